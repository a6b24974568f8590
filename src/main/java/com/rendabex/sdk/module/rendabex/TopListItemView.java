/*
 * Builds one row of a game list in code: a game icon on the left, a column beside it holding a
 * bold title, an info line ending in an arrow and three player icons, and a download button placed
 * by its own rules. Every view starts with empty text or a default drawable, so something else
 * must fill them in. Child views get fixed ids, which let code holding the row find them and let
 * the column be placed relative to the icon. The bottom margins under the title and the info line
 * depend on the screen density that MsgManager reports.
 */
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

public class TopListItemView extends RelativeLayout
{
	/**
	 * Child ids for this row. The unnamed ones are 40009 for the column and GAME_TITLE + 1 = 40006
	 * and GAME_TITLE + 2 = 40007 for the info row and arrow, so no two ids in the row clash.
	 */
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

	public TopListItemView(Context context)
	{
		super(context);
		this.gameIcon = new ImageView(context);
		// The column's RIGHT_OF rule refers to this id, so changing it moves the column.
		this.gameIcon.setId(IMAGE_GAME_ICON1);
		this.gameIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.gameIcon.setImageDrawable(Tool.getDefaultGameIcon());
		// Square 40dp icon, cropped to fill.
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(Tool.dip2px(40), Tool.dip2px(40));
		iconParams.addRule(9);
		iconParams.leftMargin = Tool.dip2px(4);
		iconParams.topMargin = Tool.dip2px(4);
		addView(this.gameIcon, iconParams);
		LinearLayout textColumn = new LinearLayout(context);
		textColumn.setOrientation(LinearLayout.VERTICAL);
		textColumn.setId(40009);
		this.gameTitle = new TextView(context);
		this.gameTitle.setId(GAME_TITLE);
		this.gameTitle.setText("");
		this.gameTitle.setTextColor(Color.BLACK);
		this.gameTitle.setTextSize(13.0F);
		this.gameTitle.getPaint().setFakeBoldText(true);
		
		// The third argument is a layout weight of 0, so the column's children keep their wrapped
		// sizes.
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
		// When the reported density is 240 the gaps shrink to 3dp under the title and 5dp under
		// the info line; every other density gets 9dp under each.
		if (MsgManager.getScreenDensity() == 240)
		{
			titleParams.bottomMargin = Tool.dip2px(3);
		}
		else
		{
			titleParams.bottomMargin = Tool.dip2px(9);
		}
		textColumn.addView(this.gameTitle, titleParams);
		LinearLayout infoRow = new LinearLayout(context);
		infoRow.setOrientation(LinearLayout.HORIZONTAL);
		infoRow.setId(GAME_TITLE + 1);
		this.gameInfo = new TextView(context);
		this.gameInfo.setId(GAME_INFOMATION);
		this.gameInfo.setText("");
		this.gameInfo.setTextColor(Color.BLACK);
		this.gameInfo.setTextSize(12.0F);
		// Long info text is cut to one line with an ellipsis rather than wrapping.
		this.gameInfo.setSingleLine(true);
		this.gameInfo.setEllipsize(TextUtils.TruncateAt.END);
		LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
		infoParams.gravity = Gravity.CENTER_VERTICAL;
		infoRow.addView(this.gameInfo, infoParams);
		ImageView arrowIcon = new ImageView(context);
		arrowIcon.setId(GAME_TITLE + 2);
		arrowIcon.setImageDrawable(Tool.loadDrawable("icon_right.png"));
		LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(Tool.dip2px(9), Tool.dip2px(9), 0.0F);
		arrowParams.gravity = Gravity.CENTER_VERTICAL;
		infoRow.addView(arrowIcon, arrowParams);
		
		LinearLayout.LayoutParams infoRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
		if (MsgManager.getScreenDensity() == 240)
		{
			infoRowParams.bottomMargin = Tool.dip2px(5);
		}
		else
		{
			infoRowParams.bottomMargin = Tool.dip2px(9);
		}
		textColumn.addView(infoRow, infoRowParams);
		this.playerIconsLayout = new LinearLayout(context);
		this.playerIconsLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.playerIconsLayout.setGravity(Gravity.CENTER_VERTICAL);
		this.playerIconsLayout.setId(CNETER_BELOW_LAY);
		// The three player icons share this one params object: 32dp square with a 5dp gap to the
		// right.
		LinearLayout.LayoutParams playerIconParams = new LinearLayout.LayoutParams(Tool.dip2px(32), Tool.dip2px(32), 0.0F);
		playerIconParams.rightMargin = Tool.dip2px(5);
		this.playerIcon1 = new ImageView(context);
		this.playerIcon1.setId(IMAGE_GAME_ICON2);
		this.playerIcon1.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.playerIcon1.setImageDrawable(Tool.getDefaultPlayerIcon());
		this.playerIconsLayout.addView(this.playerIcon1, playerIconParams);
		this.playerIcon2 = new ImageView(context);
		this.playerIcon2.setId(IMAGE_GAME_ICON3);
		this.playerIcon2.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.playerIcon2.setImageDrawable(Tool.getDefaultPlayerIcon());
		this.playerIconsLayout.addView(this.playerIcon2, playerIconParams);
		this.playerIcon3 = new ImageView(context);
		this.playerIcon3.setId(IMAGE_GAME_ICON4);
		this.playerIcon3.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.playerIcon3.setImageDrawable(Tool.getDefaultPlayerIcon());
		this.playerIconsLayout.addView(this.playerIcon3, playerIconParams);
		LinearLayout.LayoutParams playerIconsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
		playerIconsLayoutParams.bottomMargin = Tool.dip2px(4);
		textColumn.addView(this.playerIconsLayout, playerIconsLayoutParams);
		RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// RelativeLayout resolves this rule by id, so the icon must carry IMAGE_GAME_ICON1.
		columnParams.addRule(RIGHT_OF, IMAGE_GAME_ICON1);
		columnParams.addRule(15);
		columnParams.leftMargin = Tool.dip2px(4);
		columnParams.rightMargin = Tool.dip2px(4);
		addView(textColumn, columnParams);
		this.downloadButton = new CSButton(context);
		this.downloadButton.setText("下载");
		this.downloadButton.setId(DOWNLOAD_BTN);
		RelativeLayout.LayoutParams downloadButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		downloadButtonParams.addRule(11);
		downloadButtonParams.rightMargin = Tool.dip2px(4);
		downloadButtonParams.topMargin = Tool.dip2px(4);
		// The later assignment wins, so the button's top margin is 12dp.
		downloadButtonParams.topMargin = Tool.dip2px(12);
		addView(this.downloadButton, downloadButtonParams);
	}

	/**
	 * Each setter only swaps the field; the view added in the constructor stays in the layout.
	 */
	public void setmGameTitle(TextView gameTitle)
	{
		this.gameTitle = gameTitle;
	}

	public void setmGameInfomation(TextView gameInfo)
	{
		this.gameInfo = gameInfo;
	}

	public void setmPlayerIcon1(ImageView playerIcon1)
	{
		this.playerIcon1 = playerIcon1;
	}

	public void setmPlayerIcon2(ImageView playerIcon2)
	{
		this.playerIcon2 = playerIcon2;
	}

	public void setmPlayerIcon3(ImageView playerIcon3)
	{
		this.playerIcon3 = playerIcon3;
	}
}
