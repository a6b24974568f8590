/*
 * Builds one grid cell in code: a 40 dp icon above a single-line name, both centred. Callers fill
 * the cell through the fixed ids 752 and 1008 set here, so those ids must stay unique within the
 * cell.
 */
package com.rendabex.sdk.module.pkarea;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;

/**
 * One cell of the recommended games: the icon (id 752) above the name (id 1008).
 */
public class GameIconNameView extends LinearLayout {
	public GameIconNameView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		ImageView icon = new ImageView(context);
		icon.setId(752);
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(icon, new LinearLayout.LayoutParams(Tool.dip2px(40), Tool.dip2px(40)));
		TextView name = new TextView(context);
		name.setId(1008);
		name.setTextColor(Color.BLACK);
		name.setTextSize(12);
		name.setSingleLine(true);
		name.setEllipsize(TextUtils.TruncateAt.END);
		name.setGravity(Gravity.CENTER);
		// The fixed 48 dp width, a little wider than the icon, cuts a longer name with an end
		// ellipsis instead of widening the cell.
		addView(name, new LinearLayout.LayoutParams(Tool.dip2px(48), LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
