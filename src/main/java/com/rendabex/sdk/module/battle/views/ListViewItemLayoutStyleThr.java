/*
 * Builds one history row in code: a square avatar, a score text that takes the remaining width,
 * and a CSCheckBox at the right end. The fixed ids let code holding the row find the image and the
 * text by id. The two setters pass their listeners straight to the check box, the only child kept
 * in a field.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSCheckBox;
import com.rendabex.sdk.widget.OnCheckUserListener;
import com.rendabex.sdk.widget.SelectedUserListener;

/**
 * 战绩列表子项：头像、得分和再次挑战的勾选框。适配器通过id 983045、983046、983047 查找三个子视图。
 */
public class ListViewItemLayoutStyleThr extends LinearLayout {
	/**
	 * Every row reuses these same three ids, so a lookup has to start from the row itself, not
	 * from the window.
	 */
	public static final int ID_USER_IMAGE = 983045;
	public static final int ID_SCORE = 983046;
	public static final int ID_CHECK_BOX = 983047;

	private CSCheckBox checkBox = null;

	/**
	 * @param sizeDp 头像边长（dp）
	 */
	public ListViewItemLayoutStyleThr(Context context, int sizeDp) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(Tool.dipToPx(5), Tool.dipToPx(2), Tool.dipToPx(5), Tool.dipToPx(2));

		ImageView userImage = new ImageView(context);
		userImage.setId(ID_USER_IMAGE);
		userImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The avatar is sizeDp square, converted to px for each side.
		addView(userImage, new LinearLayout.LayoutParams(Tool.dipToPx(sizeDp), Tool.dipToPx(sizeDp)));

		TextView scoreText = new TextView(context);
		scoreText.setId(ID_SCORE);
		scoreText.setTextColor(Color.BLACK);
		scoreText.setTextSize(13);
		scoreText.setSingleLine(true);
		// MATCH_PARENT with weight 1 lets the score take whatever width the avatar and the check
		// box leave.
		LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		scoreParams.leftMargin = Tool.dipToPx(10);
		addView(scoreText, scoreParams);

		this.checkBox = new CSCheckBox(context);
		this.checkBox.setId(ID_CHECK_BOX);
		// 列表行中可获得焦点的子视图会吃掉行点击
		this.checkBox.setFocusable(false);
		addView(this.checkBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public final void setOnCheckUserListener(OnCheckUserListener listener) {
		this.checkBox.setOnCheckUserListener(listener);
	}

	public final void setOnSelectedUserListener(SelectedUserListener listener) {
		this.checkBox.setOnSelectedUserListener(listener);
	}
}
