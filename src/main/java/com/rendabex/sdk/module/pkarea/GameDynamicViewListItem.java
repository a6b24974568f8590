/*
 * Builds one horizontal row in code, without a layout file: a 30 dp head icon, a blue player name,
 * and a black content line that fills the remaining width. The constructor creates and adds all
 * three children in that order. The setters afterwards change only text, image, colour, visibility
 * or click handlers. The head and content views take the ids passed in, so one shared listener can
 * tell the rows apart by view id.
 */
package com.rendabex.sdk.module.pkarea;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;

/**
 * 游戏动态的一行：头像、玩家名和动态内容。内容视图带上给定的id，点击监听据此找到这一行。
 */
public class GameDynamicViewListItem extends LinearLayout {
	private ImageView headIcon;
	private TextView playerName;
	private TextView dynamicInfo;

	/**
	 * infoId goes to the content text and headId to the head icon, so rows that must be told apart
	 * need distinct ids.
	 */
	public GameDynamicViewListItem(Context context, int infoId, int headId) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		this.headIcon = new ImageView(context);
		this.headIcon.setId(headId);
		this.headIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.headIcon.setImageDrawable(Tool.getDefaultHeadIcon());
		addView(this.headIcon, new LinearLayout.LayoutParams(Tool.dipToPx(30), Tool.dipToPx(30)));
		this.playerName = new TextView(context);
		this.playerName.setTextColor(Color.BLUE);
		this.playerName.setTextSize(13);
		this.playerName.setSingleLine(true);
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		nameParams.leftMargin = Tool.dipToPx(5);
		addView(this.playerName, nameParams);
		this.dynamicInfo = new TextView(context);
		this.dynamicInfo.setId(infoId);
		this.dynamicInfo.setTextColor(Color.BLACK);
		this.dynamicInfo.setTextSize(13);
		this.dynamicInfo.setSingleLine(true);
		this.dynamicInfo.setEllipsize(TextUtils.TruncateAt.END);
		// MATCH_PARENT width with weight 1 lets the content take whatever the icon and name leave.
		// With the END ellipsis, a long text stays on one line and ends in an ellipsis.
		LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		infoParams.leftMargin = Tool.dipToPx(5);
		addView(this.dynamicInfo, infoParams);
	}

	public final void setPlayerDynamicInfoClickListener(View.OnClickListener listener) {
		this.dynamicInfo.setOnClickListener(listener);
	}

	public final void setHeadIconClickListener(View.OnClickListener listener) {
		this.headIcon.setOnClickListener(listener);
	}

	/**
	 * GONE rather than INVISIBLE frees the name's space, so the content moves left. setPlayerName
	 * makes the name visible again.
	 */
	public final void setPlayerNameGone() {
		this.playerName.setVisibility(GONE);
	}

	public final void setPlayerName(String name) {
		this.playerName.setVisibility(VISIBLE);
		this.playerName.setText(name);
	}

	public final void setPlayerDynamicInfo(String info) {
		this.dynamicInfo.setText(info);
	}

	public final void setPlayerDynamicInfoColor(int color) {
		this.dynamicInfo.setTextColor(color);
	}

	/**
	 * Replaces the default head set in the constructor; the bitmap is cropped to the 30 dp square.
	 */
	public final void setHeadIcon(Bitmap bitmap) {
		this.headIcon.setImageBitmap(bitmap);
	}
}
