/*
 * Builds the row shown for one category group: an icon on the left, a name and a count text in the
 * middle that take the spare width, and an expand arrow on the right. All parts sit in one
 * horizontal row that fills this view's width. The icon, name and count views carry the TAG_
 * strings, so code holding the row can find them with findViewWithTag and set their content.
 */
package com.rendabex.sdk.module.rendabex;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;

public class GameCateGroupView extends LinearLayout{
	
	public static final String TAG_NAME = "MessageListGroupView_Name";
	public static final String TAG_NUM = "MessageListGroupView_Num";
	public static final String TAG_ICON= "MessageListGroupView_Icon";
	private Context context;
	private ImageView arrow,icon;
	private TextView nameView,numView;
	private LinearLayout row;

	public GameCateGroupView(Context context) {
		super(context);
		this.context = context;
		row = new LinearLayout(this.context);
		row.setOrientation(HORIZONTAL);
		// Padding is 15 dp on the left and 30 dp on the right with none vertically, so the row
		// height comes from the children, such as the name view's 11 dp top and 13 dp bottom
		// padding.
		row.setPadding(Tool.dipToPx(15), 0, Tool.dipToPx(30), 0);
		icon = new ImageView(this.context);
		icon.setTag(TAG_ICON);
		icon.setImageDrawable(Tool.loadDrawable("icon_game_act.png"));
		// The icon is a fixed 30 by 30 dp with weight 0, so it keeps its size; the 10 dp right
		// margin spaces it from the text.
		LinearLayout.LayoutParams params_ll_icon = new LinearLayout.LayoutParams(Tool.dipToPx(30), Tool.dipToPx(30), 0.0f);
		params_ll_icon.setMargins(0, 0, Tool.dipToPx(10), 0);
		params_ll_icon.gravity = Gravity.CENTER_VERTICAL;
		// nest one
		LinearLayout ll_content = new LinearLayout(this.context);
		ll_content.setOrientation(HORIZONTAL);
		// Weight 1 lets this block take whatever width the icon and arrow leave.
		LinearLayout.LayoutParams params_ll_content = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		params_ll_content.gravity = Gravity.CENTER_VERTICAL;
		nameView = new TextView(this.context);
		nameView.setTag(TAG_NAME);
		nameView.setTextColor(Color.BLACK);
		nameView.setTextSize(16);
		nameView.setText("对应信息");
		nameView.setPadding(0, Tool.dipToPx(11), 0, Tool.dipToPx(13));
		numView = new TextView(this.context);
		numView.setTag(TAG_NUM);
		numView.setTextColor(Color.BLACK);
		numView.setTextSize(16);
		numView.setText("( 3 )");
		LinearLayout.LayoutParams params_tv_num = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
		params_tv_num.setMargins(0, 0, Tool.dipToPx(5), 0);
		params_tv_num.gravity = Gravity.CENTER_VERTICAL;
		// Name and count share one LayoutParams object, so a later change to it affects both
		// views.
		ll_content.addView(nameView,params_tv_num);
		ll_content.addView(numView,params_tv_num);
		arrow = new ImageView(this.context);
		arrow.setImageDrawable(Tool.loadDrawable("expand.png"));
		LinearLayout.LayoutParams params_iv_arrow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
		params_iv_arrow.gravity = Gravity.CENTER_VERTICAL;
		row.addView(icon,params_ll_icon);
		row.addView(ll_content,params_ll_content);
		row.addView(arrow,params_iv_arrow);
		addView(row,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
	}

}
