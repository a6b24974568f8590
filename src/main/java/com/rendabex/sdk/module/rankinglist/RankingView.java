/*
 * Builds the ranking list area: a column header, a divider image, a loading indicator and a
 * weighted list view, stacked vertically. The loading indicator is shown from construction until
 * RankListLoadTask calls setAnimationLayout with GONE and installs the adapter through
 * setListViewAdapter, so those two calls hand over from loading to showing rows.
 */
package com.rendabex.sdk.module.rankinglist;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSListView;

/**
 * 排行榜主界面
 * 
 */
public class RankingView extends LinearLayout {
	private Context context;
	private LinearLayout root;
	private LinearLayout loadingLayout;
	private TextView loadingLabel = null;
	private CSListView listView;

	public RankingView(Context context) {
		super(context);
		
		this.context = context;
		
		root = new LinearLayout(this.context);
		root.setOrientation(LinearLayout.VERTICAL);
		
		//表头
		root.addView(new RankingListHeadView(this.context));
		
		ImageView divisionView = new ImageView(this.context);  
		divisionView.setBackgroundDrawable(Tool.getAssetDrawable("division_line.png"));
		
		LayoutParams divisionLayoutParams;

		// Only width 480 gets the tighter divider margins, 5dp above and 1dp below; every other
		// width uses 6dp and 3dp.
		if (MsgManager.getScreenWidth() == 480) {			
			divisionLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			divisionLayoutParams.setMargins(Tool.dpToPx(2), Tool.dpToPx(5), Tool.dpToPx(2), Tool.dpToPx(1));
		} else {
			divisionLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			divisionLayoutParams.setMargins(Tool.dpToPx(2), Tool.dpToPx(6), Tool.dpToPx(2), Tool.dpToPx(3));
		}
		
		root.addView(divisionView, divisionLayoutParams);
		
		//添加正在载入界面
		loadingLayout = new LinearLayout(this.context);
		loadingLayout.setOrientation(HORIZONTAL);
		
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.gravity=Gravity.CENTER;	
		// The loading block gets margins only on screens 480 or wider, unlike the divider's
		// exact-480 test.
		if (MsgManager.getScreenWidth() >= 480) {
			lp.setMargins(Tool.dpToPx(5), Tool.dpToPx(5), Tool.dpToPx(5), Tool.dpToPx(2));
		}
		loadingLayout.setLayoutParams(lp);
		loadingLayout.setGravity(Gravity.CENTER);
		
		ProgressBar progressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleSmall);
		LayoutParams pbLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pbLp.setMargins(Tool.dpToPx(2), Tool.dpToPx(5), Tool.dpToPx(2),Tool.dpToPx(5));		
		progressBar.setLayoutParams(pbLp);
		
		loadingLabel = new TextView(this.context);
		loadingLabel.setText("正在加载...");
		LayoutParams loadLabelLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		loadLabelLP.setMargins(Tool.dpToPx(10), Tool.dpToPx(2), Tool.dpToPx(2),Tool.dpToPx(2));
		loadingLabel.setLayoutParams(loadLabelLP);
		loadingLabel.setTextColor(Color.BLACK);		
		
		loadingLayout.addView(progressBar);
		loadingLayout.addView(loadingLabel);
		// Visible at start so the indicator shows while the request is outstanding.
		setAnimationLayout(RelativeLayout.VISIBLE);
		root.addView(loadingLayout);		

		listView = new CSListView(this.context);
		listView.setDrawSelectorOnTop(false);
		// A transparent cache colour hint keeps the list from painting a solid colour over the
		// panel background while scrolling.
		listView.setCacheColorHint(Color.TRANSPARENT);
		// Weight 1 makes the list take the space left in the column.
		root.addView(listView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
		
		addView(root, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));		
	}

	public void setListViewAdapter(ListAdapter la) {
		listView.setAdapter(la);
	}

	/**
	 * Only GONE and VISIBLE are acted on; any other value, such as INVISIBLE, leaves the indicator
	 * as it was. The RelativeLayout.GONE passed by RankListLoadTask is the same inherited View
	 * constant.
	 */
	public void setAnimationLayout(int visibility) {
	     if(visibility == View.GONE) {
	    	 loadingLayout.setVisibility(View.GONE);
	     } else if(visibility == View.VISIBLE) {
	    	 loadingLayout.setVisibility(View.VISIBLE);
	     }		
	}	
}
