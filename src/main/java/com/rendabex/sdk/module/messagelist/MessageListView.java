package com.rendabex.sdk.module.messagelist;

import android.content.Context;
import android.graphics.Color;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSExpandableListView;

/**
 * Panel with a title, a divider and an expandable list. The list is private and is reached only
 * through the methods below, which pass straight through.
 */
public class MessageListView extends LinearLayout {

    private Context context = null;

    private LinearLayout contentLayout = null;

    private CSExpandableListView listView = null;

    public MessageListView(Context context) {
        super(context);
        this.context = context;

        // Fills its parent in both directions.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));

        contentLayout = new LinearLayout(this.context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(0, Tool.dip2px(5), 0, 0);

        TextView title = new TextView(this.context);
        title.setText("公告");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(Tool.dip2px(2), 0, 0, Tool.dip2px(2));

        ImageView divisionLine = new ImageView(this.context);
        divisionLine.setBackgroundDrawable(Tool.getDrawable("division_line.png"));
        LinearLayout.LayoutParams divisionLineParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, Tool.dip2px(2));
        divisionLineParams.setMargins(Tool.dip2px(2), Tool.dip2px(15), Tool.dip2px(2),
                Tool.dip2px(10));

        // Added last in a vertical layout with FILL_PARENT height, so it takes the height left
        // below the title and the divider.
        listView = new CSExpandableListView(this.context);
        LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        listViewParams.setMargins(Tool.dip2px(0), 0, Tool.dip2px(0), 0);

        listView.setGroupIndicator(null);// 去掉向下指引箭头
        listView.setCacheColorHint(0);// 防止拖动ListView的背景变成黑色

        contentLayout.addView(title, titleParams);
        contentLayout.addView(divisionLine, divisionLineParams);
        contentLayout.addView(listView, listViewParams);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        contentLayout.setBackgroundDrawable(Tool.getPanelBackground());
        addView(contentLayout, contentParams);
    }

    public void setExpandableListViewAdapter(
            ExpandableListAdapter expandableListAdapter) {
        listView.setAdapter(expandableListAdapter);
    }

    /**
     * Child clicks from the list only arrive for selectable children. MessageListAdapter marks
     * none selectable, so its rows handle their own clicks.
     */
    public void setOnChildClickListener(ExpandableListView.OnChildClickListener onChildClickListener) {
        listView.setOnChildClickListener(onChildClickListener);
    }

    /**
     * The listener's return value decides the default toggle: true skips the list's own expand or
     * collapse, false lets it happen.
     */
    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener onGroupClickListener) {
        listView.setOnGroupClickListener(onGroupClickListener);
    }

    /**
     * Positions follow the adapter's group order.
     */
    public final void expandGroup(int groupPosition) {
        listView.expandGroup(groupPosition);
    }

    public final boolean isGroupExpanded(int groupPosition) {
        return listView.isGroupExpanded(groupPosition);
    }

}
