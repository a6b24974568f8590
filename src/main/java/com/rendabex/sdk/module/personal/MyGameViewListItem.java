/*
 * Builds one row of the game list. A horizontal root holds, on the left, a 40 dp framed head image
 * beside a bold game title and, on the right, a CSButton. The left part carries weight 1, so it
 * takes all width the button leaves and pushes the button to the row's end. Callers fill a row
 * through setGTitle and setStaticButton after construction. The root is the only child added to
 * this view.
 */
package com.rendabex.sdk.module.personal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSButton;

public class MyGameViewListItem extends LinearLayout {
	private Context context;
	private LinearLayout rootLayout;
	private LinearLayout leftLayout;
	private ImageView headImage;
	private TextView gameNameView;
	private CSButton challengeButton;

	/**
	 * Fixed ids on the row's parts, so code holding a row can look the parts up with findViewById.
	 */
	protected static final int ID_LAYOUT = 17;
	protected static final int ID_LEFT_LAYOUT = 33;
	protected static final int ID_HEAD_IMAGE = 65;
	protected static final int ID_GAME_NAME = 81;
	protected static final int ID_GAME_INFO = 97;
	protected static final int ID_CHALLENGE_BUTTON = 49;

	public MyGameViewListItem(Context context) {
		super(context);
		this.context = context;
		this.rootLayout = new LinearLayout(this.context);
		// No orientation is set, so the root keeps LinearLayout's default horizontal layout and
		// places leftLayout and the button side by side.
		this.rootLayout.setId(ID_LAYOUT);
		this.rootLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams rootLayoutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 6 dp margin on both sides keeps the image and the button off the row edges.
		rootLayoutLayoutParams.setMargins(Tool.dipToPx(6), 0, Tool.dipToPx(6), 0);
		this.rootLayout.setLayoutParams(rootLayoutLayoutParams);

		this.leftLayout = new LinearLayout(this.context);
		this.leftLayout.setId(ID_LEFT_LAYOUT);
		this.leftLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.leftLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Weight 1 with wrap-content width lets leftLayout grow into all free width, so the button
		// sits at the right edge.
		this.leftLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
		// Head image is a 40 by 40 dp square with 20 dp before the title. Its vertical margins are
		// 4 dp, or 2 dp on a 240 screen, so the image area is 48 dp tall, or 44 dp on small
		// screens.
		LinearLayout.LayoutParams headImageParams = new LinearLayout.LayoutParams(Tool.dipToPx(40), Tool.dipToPx(40));
		headImageParams.rightMargin = Tool.dipToPx(20);
		int i = 4;
		if (MsgManager.getScreenSize() == 240) {
			i = 2;
		}
		headImageParams.topMargin = Tool.dipToPx(i);
		headImageParams.bottomMargin = Tool.dipToPx(i);

		this.headImage = new ImageView(this.context);
		this.headImage.setId(ID_HEAD_IMAGE);

		// CENTER_CROP fills the square and crops whatever overflows; the head frame is drawn as
		// the background behind it.
		this.headImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.headImage.setBackgroundDrawable(Tool.getHeadFrame());

		this.leftLayout.addView(this.headImage, headImageParams);

		LinearLayout gameAndChallengeLayout = new LinearLayout(this.context);
		gameAndChallengeLayout.setOrientation(LinearLayout.VERTICAL);
		gameAndChallengeLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams gameAndChallengeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		LinearLayout.LayoutParams gameTitleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		LinearLayout.LayoutParams challengeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		challengeLayoutParams.topMargin = Tool.dipToPx(6);

		this.gameNameView = new TextView(this.context);
		this.gameNameView.setId(ID_GAME_NAME);
		// setGTitle replaces this text.
		this.gameNameView.setText("杨戬无双");
		this.gameNameView.getPaint().setFakeBoldText(true);
		this.gameNameView.setTextColor(Color.BLACK);
		// setTextSize(float) takes scaled pixels, so 13 follows the user's font size setting.
		this.gameNameView.setTextSize(13.0F);

		gameAndChallengeLayout.addView(this.gameNameView, gameTitleLayoutParams);

		this.leftLayout.addView(gameAndChallengeLayout, gameAndChallengeLayoutParams);

		this.rootLayout.addView(this.leftLayout);
		// Added after leftLayout, the button is the last child and ends the row; setStaticButton
		// sets its label.
		this.challengeButton = new CSButton(this.context);
		this.challengeButton.setId(ID_CHALLENGE_BUTTON);
		this.rootLayout.addView(this.challengeButton);

		addView(this.rootLayout);
	}

	public void setGPic(String gPic) {
	}

	public void setGTitle(String gTitle) {
		this.gameNameView.setText(gTitle);
	}

	public void setStaticButton(String buttonText) {
		this.challengeButton.setText(buttonText);
	}
}
