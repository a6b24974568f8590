/*
 * Builds one visitor cell: a 40dp square, centre-cropped icon above a single-line name 48dp wide,
 * in black 12sp text, centred in a vertical layout that fills the cell's width.
 */
package com.rendabex.sdk.module.personal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;

public class VisitIconNameView extends LinearLayout {
    private Context context;
    private LinearLayout contentLayout;
    private ImageView iconView;
    private TextView nameView;
    private int imageId = 1;
    private int nameId = 2;
    
    public VisitIconNameView(Context context, int imageId, int nameId) {
        super(context);
        this.context = context;
        // Ids 26 and 27 are the values VisitGridViewAdapter and its load callback use to find the
        // icon and the name.
        this.imageId = 26;
        this.nameId = 27;
        contentLayout = new LinearLayout(this.context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        iconView = new ImageView(this.context);
        iconView.setId(this.imageId);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(Tool.dip2px(40), Tool.dip2px(40), 0);
        contentLayout.addView(iconView, iconParams);
        // The fixed 48dp width together with single-line text keeps every name to one line at the
        // same width, whatever its length.
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(Tool.dip2px(48), LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        nameView = new TextView(this.context);
        nameView.setId(this.nameId);
        nameView.setSingleLine();
        nameView.setTextSize(12);
        nameView.setTextColor(Color.BLACK);
        nameView.setGravity(Gravity.CENTER);
        contentLayout.addView(nameView, tvParams);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.addView(contentLayout, contentParams);
    }


}
