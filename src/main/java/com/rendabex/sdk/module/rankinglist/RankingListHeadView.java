/*
 * Builds the single header row over the ranking list with rank, avatar, nickname and score labels.
 * The rank and avatar columns use the same fixed widths as RankingListItem: 35dp for rank, and
 * 40dp with a 15dp right gap for the avatar.
 */
package com.rendabex.sdk.module.rankinglist;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

/**
 * 排行榜表格头部视线
 * 
 */
public class RankingListHeadView extends LinearLayout {
	private Context context;
	private LinearLayout row;
	
	public RankingListHeadView(Context context) {
		super(context);
		
		this.context = context;		

		//初始化数据
		row = new LinearLayout(this.context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		row.setPadding(Tool.dpToPx(5), 0, 0, 0);
		
		// Weight 0 keeps the rank column at exactly 35dp.
		LayoutParams rankingLayoutParams = new LayoutParams(Tool.dpToPx(35), LayoutParams.WRAP_CONTENT, 0);
		TextView mPaiTextView = new TextView(this.context);
		mPaiTextView.setText("排名");
		mPaiTextView.setTextColor(Color.BLACK);
		mPaiTextView.setTextSize(14);
		
		LayoutParams iconLayoutParams = new LayoutParams(Tool.dpToPx(40), LayoutParams.WRAP_CONTENT);
		iconLayoutParams.setMargins(0, 0, Tool.dpToPx(15), 0);
		TextView mHeadIconTextView = new TextView(this.context);
		mHeadIconTextView.setText("头像");
		mHeadIconTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		mHeadIconTextView.setTextColor(Color.BLACK);
		mHeadIconTextView.setTextSize(14);
		
		TextView mNickTextView = new TextView(this.context);
		mNickTextView.setText("昵称");
		// Single-line labels keep the header one row high.
		mNickTextView.setSingleLine();
		mNickTextView.setTextColor(Color.BLACK);
		mNickTextView.setTextSize(14);
		
		TextView mScoreTextView = new TextView(this.context);
		mScoreTextView.setText("积分");
		mScoreTextView.setSingleLine();
		mScoreTextView.setTextColor(Color.BLACK);
		mScoreTextView.setTextSize(14);
		
		LayoutParams nickAndScoreLayoutParams;
		// With challenges enabled both text columns stay at a fixed 80dp; when they are disabled,
		// weight 1 lets the columns share the spare width of the row.
		if (!Utility.isChallengeDisabled()) {
			nickAndScoreLayoutParams = new LayoutParams(Tool.dpToPx(80), LayoutParams.WRAP_CONTENT);			
		} else {
			nickAndScoreLayoutParams = new LayoutParams(Tool.dpToPx(80), LayoutParams.WRAP_CONTENT, 1);			
		}
		
		row.addView(mPaiTextView, rankingLayoutParams);
		row.addView(mHeadIconTextView, iconLayoutParams);
		row.addView(mNickTextView, nickAndScoreLayoutParams);
		// One params object serves both text columns, so they always get the same width and
		// weight.
		row.addView(mScoreTextView, nickAndScoreLayoutParams);
		
		addView(row);		
	}
}
