/*
 * Builds one friend row in code. It has a clickable info strip with a 41 dip avatar, the name, and
 * a second line holding the title, a fixed score caption and the score value. Leave-message and
 * challenge buttons follow the strip. The row is a horizontal LinearLayout: the info strip is
 * added with weight 1 and the buttons wrap their content. Getters hand the child views to
 * FriendsListAdapter, which caches them in an ItemViewHolder.
 */
package com.rendabex.sdk.module.myfriends;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSButton;

public class MyFriendsListItemView extends LinearLayout {

    private CSButton leaveMessageButton;
    private LinearLayout infoLayout;
    private CSButton challengeButton;
    private TextView nameView;
    private ImageView avatarView;
    private TextView infoView;
    private TextView scoreLabel;
    private TextView detailView;

	public MyFriendsListItemView(Context context) {
		super(context);
		
		setGravity(Gravity.CENTER_VERTICAL);
		
		infoLayout = new LinearLayout(getContext());
		infoLayout.setOrientation(HORIZONTAL);
		infoLayout.setGravity(Gravity.CENTER_VERTICAL);


		
		// Wraps the avatar so it gets its own 13 dip left margin inside the info strip.
		LinearLayout device = new LinearLayout(getContext());
		device.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams ivLL= new LinearLayout.LayoutParams(Tool.dip(41), Tool.dip(41));
		ivLL.leftMargin = Tool.dip(13);
		avatarView = new ImageView(getContext());
		// Center-crop fills the fixed 41 by 41 dip box whatever the bitmap's shape; the default
		// avatar shows until the adapter binds an image.
		avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		avatarView.setImageDrawable(Tool.getDefaultAvatar());		
		device.addView(avatarView, ivLL);
		
		LinearLayout textLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
		// textParams is reused for both lines of the text column, so each line gets the same
		// weight and a 13 dip left margin.
		textParams.leftMargin = Tool.dip(13);
		textLayout.setOrientation(VERTICAL);
		textLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		nameView = new TextView(getContext());
		nameView.setTextColor(Color.BLACK);
		nameView.setTextSize(13);
		textLayout.addView(nameView, textParams);

		LinearLayout msgLayout = new LinearLayout(getContext());
		msgLayout.setOrientation(HORIZONTAL);
		// The 10 dip top padding separates the second line from the name.
		msgLayout.setPadding(0, Tool.dip(10), 0, 0);
				
		infoView = new TextView(getContext());
		infoView.setTextColor(Color.BLACK);
		infoView.setTextSize(10);
		TextPaint paint = infoView.getPaint();
		// Fake bold is set on the paint, so the title draws bold without a bold typeface.
		paint.setFakeBoldText(true);
		msgLayout.addView(infoView);
		
		// scoreLabel only carries the fixed score caption; the adapter writes the score into
		// detailView, which getDetailView returns.
		scoreLabel = new TextView(getContext());
		LinearLayout.LayoutParams turnParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		scoreLabel.setLayoutParams(turnParam);
		scoreLabel.setPadding(Tool.dip(17), 0, 0, 0);
		scoreLabel.setText("积分");
		scoreLabel.setTextColor(Color.BLACK);
		scoreLabel.setTextSize(10);
		msgLayout.addView(scoreLabel);
		
		detailView = new TextView(getContext());
		LinearLayout.LayoutParams feeParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		detailView.setLayoutParams(feeParam);
		// A single line keeps a long score from wrapping inside the row.
		detailView.setSingleLine();
		detailView.setTextColor(Color.BLACK);
		detailView.setTextSize(10);
		msgLayout.addView(detailView);
		
		textLayout.addView(msgLayout,textParams);
		
		LinearLayout buttonLayout = new LinearLayout(getContext());
		buttonLayout.setOrientation(HORIZONTAL);
		LinearLayout.LayoutParams leaveMessageParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 3 dip separates the two buttons, and 13 dip keeps the challenge button off the right
		// edge.
		leaveMessageParam.rightMargin = Tool.dip(3);
		LinearLayout.LayoutParams challangeParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		challangeParam.rightMargin = Tool.dip(13);
		
		leaveMessageButton = new CSButton(getContext());
		leaveMessageButton.setText("留言");
		challengeButton = new CSButton(getContext());
		challengeButton.setText("挑战");
		buttonLayout.addView(leaveMessageButton, leaveMessageParam);
		buttonLayout.addView(challengeButton, challangeParam);
		
		RelativeLayout.LayoutParams infoParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		infoParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		RelativeLayout.LayoutParams textLayoutParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams buttonLayoutParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttonLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		
		// Row height is 47 dip when the reported screen size equals 240, and 56 dip otherwise.
		int h = MsgManager.getScreenSize() == 240 ? 47 :56;
		LinearLayout.LayoutParams infoLayoutParam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, Tool.dip(h),1f);
		
		
		// Only infoLayout receives the adapter's item click listener; the buttons beside it get
		// their own listeners.
		infoLayout.addView(device, infoParam);
		infoLayout.addView(textLayout, textLayoutParam);
		addView(infoLayout, infoLayoutParam);
		addView(buttonLayout, buttonLayoutParam);
		}


    public final LinearLayout getInfoLayout() {
        return infoLayout;
    }

    public final CSButton getLeaveMessageButton() {
        return leaveMessageButton;
    }

    public final CSButton getChallengeButton() {
        return challengeButton;
    }

    public final TextView getNameView() {
        return nameView;
    }

    public final ImageView getAvatarView() {
        return avatarView;
    }

    public final TextView getInfoView() {
        return infoView;
    }

    public final TextView getDetailView() {
        return detailView;
    }

}
