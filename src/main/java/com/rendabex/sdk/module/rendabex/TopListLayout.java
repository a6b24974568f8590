package com.rendabex.sdk.module.rendabex;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSExpandableListView;
import com.rendabex.sdk.widget.CSListView;

/**
 * Game-centre page: the HeaderView (title and 热门/分类 tab) on top, then the hot list, and below
 * it the category list, hidden until the category tab is picked. root and titleBar are the same
 * view; its first child is the header.
 */
public final class TopListLayout {
	LinearLayout root;
	LinearLayout titleBar;
	ListView listView;
	CategoryPanel footerView;

	/**
	 * Holder of the category list.
	 */
	public static final class CategoryPanel {
		public CSExpandableListView expandableListView;
	}

	public TopListLayout(Context context) {
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundDrawable(Tool.getPanelBackground());
		titleBar = root;
		HeaderView header = new HeaderView(context);
		root.addView(header.root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		listParams.topMargin = Tool.dip2px(5);
		listView = new CSListView(context);
		listView.setCacheColorHint(0);
		root.addView(listView, listParams);
		footerView = new CategoryPanel();
		footerView.expandableListView = new CSExpandableListView(context);
		footerView.expandableListView.setGroupIndicator(null);
		footerView.expandableListView.setCacheColorHint(0);
		footerView.expandableListView.setVisibility(View.GONE);
		root.addView(footerView.expandableListView, listParams);
	}
}
