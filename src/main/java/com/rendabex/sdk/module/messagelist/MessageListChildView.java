/*
 * Builds one child row of the message list: a horizontal container holding an icon, a single-line
 * message text and a close button. The message text takes up the width the icon and button leave
 * free. The button's background switches between pressed and default images through a
 * StateListDrawable. Each part carries one of the public tags, so holders of the row can find it
 * with findViewWithTag.
 */
package com.rendabex.sdk.module.messagelist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;

public class MessageListChildView extends LinearLayout {
	private Context context;
	private StateListDrawable stateDrawable = new StateListDrawable();
	
	/*消息的标记*/
	public static final String TAG_MSG = "MessageListChildView_Msg";
	/*按钮的标记*/
	public static final String TAG_BUTTON = "MessageListChildView_Button";
	/*图标的标记*/
	public static final String TAG_ICON = "MessageListChildView_Icon";
	
	private LinearLayout container;
	private TextView msgView;
	private ImageView buttonView;
	private ImageView iconView;
	
	public MessageListChildView(Context c) {
		
		super(c);
		context = c;
		
		Drawable sPressed = Tool.getDrawable("icon_close_clicked.png");
		Drawable sDefault = Tool.getDrawable("icon_close_default.png"); 
		// A StateListDrawable picks the first state set that matches, and EMPTY_STATE_SET matches
		// every state, so the pressed image must be added first or it would never show.
		stateDrawable.addState(View.PRESSED_ENABLED_STATE_SET, sPressed);
        stateDrawable.addState(View.EMPTY_STATE_SET, sDefault);
		
		LinearLayout.LayoutParams containerLp;
		LinearLayout.LayoutParams iconLp;
		LinearLayout.LayoutParams msgLp;
		LinearLayout.LayoutParams btnLp;
		
		//容器
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setPadding(Tool.dipToPx(10), Tool.dipToPx(0), Tool.dipToPx(10), Tool.dipToPx(0));
		
		//图标
		iconLp =  new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT,
						0);
		iconLp.setMargins(Tool.dipToPx(6), 0, Tool.dipToPx(20), 0);
		iconLp.gravity = Gravity.CENTER_VERTICAL;
		iconView = new ImageView(context);
		iconView.setTag(TAG_ICON);
		iconView.setImageDrawable( Tool.getDrawable("icon_msg_afqr.png"));
		
		//消息
		msgView = new TextView(context);
		msgView.setTag(TAG_MSG);
		msgView.setTextColor(Color.BLACK);
		// The later call sets the colour that is used.
		msgView.setTextColor(Tool.getTextColor());
		msgView.setTextSize(16);
		msgView.setText("雄霸滚动港行放大起哦哦并且");
		// Long messages are cut to one line and end with an ellipsis rather than wrapping past the
		// fixed row height.
		msgView.setSingleLine(true);
		msgView.setEllipsize(TextUtils.TruncateAt.END);
		msgLp = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, 
						LayoutParams.WRAP_CONTENT,
						1);
		msgLp.gravity = Gravity.CENTER_VERTICAL;
		
		//按钮
		buttonView = new ImageView(context);
		buttonView.setTag(TAG_BUTTON);
		buttonView.setClickable(true);
		buttonView.setFocusable(true);
		buttonView.setBackgroundDrawable(stateDrawable);
		btnLp = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT,
						0);
		btnLp.gravity = Gravity.CENTER_VERTICAL;
		// The 10dp padding enlarges the button's touch area around its image.
		buttonView.setPadding(Tool.dipToPx(10), Tool.dipToPx(10), Tool.dipToPx(10), Tool.dipToPx(10));
		
		
		container.addView(iconView, iconLp);
		container.addView(msgView, msgLp);
		container.addView(buttonView, btnLp);
		
		//设置
		containerLp = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, 
						Tool.dipToPx(30));
		containerLp.gravity = Gravity.CENTER_VERTICAL;
		
		// Children cannot take focus, so focus stays with the row itself rather than the focusable
		// button.
		container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		
		this.addView(container, containerLp);
	}
}
