package com.rendabex.sdk.module.messagelist;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;

/**
 * Group header row: icon, then name and count, then the expand arrow. MessageListAdapter finds the
 * icon and texts by the TAG_* strings, not by field.
 */
public class MessageListGroupView extends LinearLayout {

    /**
     * These values must stay equal to the tags MessageListAdapter.getGroupView passes to
     * findViewWithTag, or its holder gets null views.
     */
    public static final String TAG_ICON = "MessageListGroupView_Icon";
    public static final String TAG_NAME = "MessageListGroupView_Name";
    public static final String TAG_NUM = "MessageListGroupView_Num";

    private ImageView iconView = null;
    private TextView nameView = null;
    private TextView numView = null;
    private ImageView arrowView = null;

    private Context context = null;
    private LinearLayout rowLayout = null;

    public MessageListGroupView(Context context) {
        super(context);

        this.context = context;

        rowLayout = new LinearLayout(this.context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setPadding(Tool.dip2px(15), Tool.dip2px(5), Tool.dip2px(30), Tool.dip2px(5));

        iconView = new ImageView(this.context);
        iconView.setTag(TAG_ICON);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                Tool.dip2px(34), Tool.dip2px(34));
        iconParams.setMargins(0, 0, Tool.dip2px(20), 0);

        LinearLayout nameLayout = new LinearLayout(this.context);
        nameLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Weight 1 makes the name block take the width left after the fixed 34dp icon and the
        // arrow, so the arrow stays at the right edge.
        LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
        nameLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        nameView = new TextView(this.context);
        nameView.setTag(TAG_NAME);
        nameView.setTextColor(Color.BLACK);
        nameView.setTextSize(16);
        // Placeholder text only; the adapter replaces both name and count on every bind.
        nameView.setText("对应信息");

        numView = new TextView(this.context);
        numView.setTag(TAG_NUM);
        numView.setTextColor(Color.BLACK);
        numView.setTextSize(16);
        numView.setText("( 3 )");

        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
        nameParams.setMargins(0, 0, Tool.dip2px(5), 0);
        nameParams.gravity = Gravity.CENTER_VERTICAL;

        nameLayout.addView(nameView, nameParams);
        // Both texts share one params object, so each gets the same 5dp right margin and vertical
        // centring.
        nameLayout.addView(numView, nameParams);

        arrowView = new ImageView(this.context);
        arrowView.setImageDrawable(Tool.getDrawable("expand.png"));
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
        arrowParams.gravity = Gravity.CENTER_VERTICAL;

        rowLayout.addView(iconView, iconParams);
        rowLayout.addView(nameLayout, nameLayoutParams);
        rowLayout.addView(arrowView, arrowParams);

        // Each group row is a fixed 40dp tall.
        addView(rowLayout, new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, Tool.dip2px(40)));
    }

}
