package com.rendabex.sdk.module.rendabex;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSButton;

/**
 * Hot-list row with the game icon on the left, a column of title, info and three player icons, and
 * a download button on the right. Fixed ids let the RelativeLayout rules refer to sibling views.
 */
public class TopListItemView extends RelativeLayout
{
	public static final int CNETER_BELOW_LAY = 40010;
	public static final int DOWNLOAD_BTN = 40008;
	public static final int GAME_INFOMATION = 40004;
	public static final int GAME_TITLE = 40005;
	public static final int IMAGE_GAME_ICON1 = 40000;
	public static final int IMAGE_GAME_ICON2 = 40001;
	public static final int IMAGE_GAME_ICON3 = 40002;
	public static final int IMAGE_GAME_ICON4 = 40003;
	private CSButton downloadButton;

	private ImageView gameIcon;
	private TextView gameInfo;
	
	private TextView gameTitle;
	private LinearLayout playerIconsLayout;
	private ImageView playerIcon1;
	private ImageView playerIcon2;
	private ImageView playerIcon3;

	public TopListItemView(Context paramContext)
	{
		super(paramContext);
		this.gameIcon = new ImageView(paramContext);
		this.gameIcon.setId(IMAGE_GAME_ICON1);
		this.gameIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.gameIcon.setImageDrawable(Tool.getDefaultGameIcon());
		RelativeLayout.LayoutParams paramImageView = new RelativeLayout.LayoutParams(Tool.dip2px(40), Tool.dip2px(40));
		// RelativeLayout verb 9 is ALIGN_PARENT_LEFT, 11 is ALIGN_PARENT_RIGHT and 15 is
		// CENTER_VERTICAL.
		paramImageView.addRule(9);
		paramImageView.leftMargin = Tool.dip2px(4);
		paramImageView.topMargin = Tool.dip2px(4);
		addView(this.gameIcon, paramImageView);
		LinearLayout localLinearLayout1 = new LinearLayout(paramContext);
		// Orientation 1 is vertical and 0 is horizontal.
		localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
		localLinearLayout1.setId(40009);
		this.gameTitle = new TextView(paramContext);
		this.gameTitle.setId(GAME_TITLE);
		this.gameTitle.setText("");
		// -16777216 is 0xFF000000, opaque black.
		this.gameTitle.setTextColor(Color.BLACK);
		this.gameTitle.setTextSize(13.0F);
		this.gameTitle.getPaint().setFakeBoldText(true);
		
		// -2 is WRAP_CONTENT and -1 is MATCH_PARENT.
		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
		// Screens at exactly 240 dpi get a smaller gap under the title than all other densities.
		if (MsgManager.getScreenDensity() == 240)
		{
			localLayoutParams2.bottomMargin = Tool.dip2px(3);
		}
		else
		{
			localLayoutParams2.bottomMargin = Tool.dip2px(9);
		}
		localLinearLayout1.addView(this.gameTitle, localLayoutParams2);
		LinearLayout localLinearLayout2 = new LinearLayout(paramContext);
		localLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
		// Ids derived from GAME_TITLE are 40006 and 40007. With 40009 used for the column, they
		// sit between the declared constants and must not reuse any of them.
		localLinearLayout2.setId(GAME_TITLE + 1);
		this.gameInfo = new TextView(paramContext);
		this.gameInfo.setId(GAME_INFOMATION);
		this.gameInfo.setText("");
		this.gameInfo.setTextColor(Color.BLACK);
		this.gameInfo.setTextSize(12.0F);
		this.gameInfo.setSingleLine(true);
		this.gameInfo.setEllipsize(TextUtils.TruncateAt.END);
		LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
		localLayoutParams3.gravity = Gravity.CENTER_VERTICAL;
		localLinearLayout2.addView(this.gameInfo, localLayoutParams3);
		ImageView localImageView2 = new ImageView(paramContext);
		localImageView2.setId(GAME_TITLE + 2);
		localImageView2.setImageDrawable(Tool.loadDrawable("icon_right.png"));
		LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(Tool.dip2px(9), Tool.dip2px(9), 0.0F);
		localLayoutParams4.gravity = Gravity.CENTER_VERTICAL;
		localLinearLayout2.addView(localImageView2, localLayoutParams4);
		
		LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
		if (MsgManager.getScreenDensity() == 240)
		{
			localLayoutParams5.bottomMargin = Tool.dip2px(5);
		}
		else
		{
			localLayoutParams5.bottomMargin = Tool.dip2px(9);
		}
		localLinearLayout1.addView(localLinearLayout2, localLayoutParams5);
		this.playerIconsLayout = new LinearLayout(paramContext);
		this.playerIconsLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.playerIconsLayout.setGravity(Gravity.CENTER_VERTICAL);
		this.playerIconsLayout.setId(CNETER_BELOW_LAY);
		// One LayoutParams is shared by all three player icons, each 32dp square with a 5dp right
		// gap.
		LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(Tool.dip2px(32), Tool.dip2px(32), 0.0F);
		localLayoutParams6.rightMargin = Tool.dip2px(5);
		this.playerIcon1 = new ImageView(paramContext);
		this.playerIcon1.setId(IMAGE_GAME_ICON2);
		this.playerIcon1.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.playerIcon1.setImageDrawable(Tool.getDefaultPlayerIcon());
		this.playerIconsLayout.addView(this.playerIcon1, localLayoutParams6);
		this.playerIcon2 = new ImageView(paramContext);
		this.playerIcon2.setId(IMAGE_GAME_ICON3);
		this.playerIcon2.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.playerIcon2.setImageDrawable(Tool.getDefaultPlayerIcon());
		this.playerIconsLayout.addView(this.playerIcon2, localLayoutParams6);
		this.playerIcon3 = new ImageView(paramContext);
		this.playerIcon3.setId(IMAGE_GAME_ICON4);
		this.playerIcon3.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.playerIcon3.setImageDrawable(Tool.getDefaultPlayerIcon());
		this.playerIconsLayout.addView(this.playerIcon3, localLayoutParams6);
		LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
		localLayoutParams7.bottomMargin = Tool.dip2px(4);
		localLinearLayout1.addView(this.playerIconsLayout, localLayoutParams7);
		RelativeLayout.LayoutParams localLayoutParams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Positions the column by the icon's id, so the icon must keep IMAGE_GAME_ICON1 and be
		// added first.
		localLayoutParams8.addRule(RIGHT_OF, IMAGE_GAME_ICON1);
		localLayoutParams8.addRule(15);
		localLayoutParams8.leftMargin = Tool.dip2px(4);
		localLayoutParams8.rightMargin = Tool.dip2px(4);
		addView(localLinearLayout1, localLayoutParams8);
		this.downloadButton = new CSButton(paramContext);
		this.downloadButton.setText("下载");
		this.downloadButton.setId(DOWNLOAD_BTN);
		RelativeLayout.LayoutParams localLayoutParams9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams9.addRule(11);
		localLayoutParams9.rightMargin = Tool.dip2px(4);
		localLayoutParams9.topMargin = Tool.dip2px(4);
		localLayoutParams9.topMargin = Tool.dip2px(12);
		addView(this.downloadButton, localLayoutParams9);
	}

	/**
	 * These setters only swap the field reference. The view created in the constructor stays in
	 * the layout.
	 */
	public void setmGameTitle(TextView paramTextView)
	{
		this.gameTitle = paramTextView;
	}

	public void setmGameInfomation(TextView paramTextView)
	{
		this.gameInfo = paramTextView;
	}

	public void setmPlayerIcon1(ImageView paramPlayerIcon1)
	{
		this.playerIcon1 = paramPlayerIcon1;
	}

	public void setmPlayerIcon2(ImageView paramPlayerIcon2)
	{
		this.playerIcon2 = paramPlayerIcon2;
	}

	public void setmPlayerIcon3(ImageView paramPlayerIcon3)
	{
		this.playerIcon3 = paramPlayerIcon3;
	}
}
