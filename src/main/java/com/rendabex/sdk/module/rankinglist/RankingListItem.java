/*
 * Builds one ranking row: a rank number in a fixed-width cell, a 40dp avatar, a name-over-level
 * block, a score, and a challenge checkbox when challenges are enabled. Each child that
 * RankingAdapter fills is marked with one of the TAG constants, and the adapter finds it with
 * findViewWithTag, so the tags and the adapter's lookups must stay in step.
 */
package com.rendabex.sdk.module.rankinglist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSCheckBox;

/**
 * 排行榜条目
 * 
 */
public class RankingListItem extends LinearLayout {
	private Context context;
	private LinearLayout row;
    /**
     * Tag values only need to be distinct within a row; they are looked up, never shown.
     */
    public static final String TAG_RANKING = "RankingListItem_ranking";
    public static final String TAG_HEAD_ICON = "RankingListItem_icon";
    public static final String TAG_PLAY_NAME = "RankingListItem_name";
    public static final String TAG_PLAY_LEVEL = "RankingListItem_level";
    public static final String TAG_MARK = "RankingListItem_mark";    
    public static final String TAG_CHECK = "RankingListItem_check";
	
	public RankingListItem(Context context) {
		super(context);
		
		this.context = context;
		
		row = new LinearLayout(this.context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		row.setGravity(Gravity.CENTER_VERTICAL);

		// Vertical padding is added only at screen widths 320 and 240; other widths get none.
		if (MsgManager.getScreenWidth() == 320) {
			row.setPadding(0, Tool.dpToPx(3), 0, Tool.dpToPx(3));
		} else if (MsgManager.getScreenWidth() == 240) {
			row.setPadding(0, Tool.dpToPx(3), 0, Tool.dpToPx(2));
		}
		
		LayoutParams rankingLayoutParams = new LayoutParams(Tool.dpToPx(35), LayoutParams.WRAP_CONTENT, 0);
		TextView mPaiTextView = new TextView(this.context);
		mPaiTextView.setTag(TAG_RANKING);
		mPaiTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// Placeholder; RankingAdapter overwrites it with position plus one on every bind.
		mPaiTextView.setText("1");
		
		LinearLayout rankingLayout = new LinearLayout(this.context);
		rankingLayout.setOrientation(LinearLayout.HORIZONTAL);
		rankingLayout.setLayoutParams(rankingLayoutParams);
		rankingLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		rankingLayout.addView(mPaiTextView);

		// The avatar is a fixed 40 by 40dp square with 5dp left, 15dp right, and 3dp top and
		// bottom margins.
		LayoutParams iconLayoutParams = new LayoutParams(Tool.dpToPx(40), Tool.dpToPx(40));
		iconLayoutParams.setMargins(Tool.dpToPx(5), Tool.dpToPx(3), Tool.dpToPx(15), Tool.dpToPx(3));
		iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;		

		ImageView mHeadIcon = new ImageView(this.context);
		mHeadIcon.setTag(TAG_HEAD_ICON);
		mHeadIcon.setScaleType(ImageView.ScaleType.CENTER_CROP); // 居中裁剪
		mHeadIcon.setImageDrawable(Tool.getDefaultHeadIcon());
		
		LinearLayout userLayout = new LinearLayout(this.context);
		userLayout.setOrientation(LinearLayout.VERTICAL);

		TextView mNickTextView = new TextView(this.context);
		mNickTextView.setTag(TAG_PLAY_NAME);
		mNickTextView.setSingleLine();
		// Long names are cut with an ellipsis at the end rather than wrapping, keeping the row
		// height stable.
		mNickTextView.setEllipsize(TextUtils.TruncateAt.END);
		mNickTextView.setTextColor(Color.BLACK);
		mNickTextView.setTextSize(14);
		
		TextView mLevelTextView = new TextView(this.context);
		mLevelTextView.setTag(TAG_PLAY_LEVEL);
		mLevelTextView.setSingleLine();
		mLevelTextView.setTextColor(Color.BLACK);
		mLevelTextView.setTextSize(14);
		
		userLayout.addView(mNickTextView);
		userLayout.addView(mLevelTextView);		

		TextView mScoreTextView = new TextView(this.context);		
		mScoreTextView.setTag(TAG_MARK);
		mScoreTextView.setTextColor(Color.BLACK);
		mScoreTextView.setTextSize(16);
		
		// The checkbox is always created and tagged but only added when challenges are enabled;
		// otherwise findViewWithTag cannot find it, the adapter's reference is null, and every use
		// of it is guarded by the same check.
		CSCheckBox checkBox = new CSCheckBox(this.context);
		checkBox.setTag(TAG_CHECK);

		LayoutParams checkLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);		

		// The user block and the score share these params: an 80dp base width with weight 1, so
		// they split the spare width equally.
		LayoutParams nickAndScoreLayoutParams = new LayoutParams(Tool.dpToPx(80), LayoutParams.FILL_PARENT, 1);
		
		row.addView(rankingLayout);
		row.addView(mHeadIcon, iconLayoutParams);
		row.addView(userLayout, nickAndScoreLayoutParams);
		row.addView(mScoreTextView, nickAndScoreLayoutParams);
		
		if (!Utility.isChallengeDisabled()) {
			row.addView(checkBox, checkLayoutParams);
		}

		addView(row);		
	}
}
