/*
 * Button whose background comes from two drawable resources found through Tool.getResourceId, one
 * for the pressed or focused look and one for the default, with white 16 sp centred text and a
 * fixed height.
 */
package com.rendabex.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.rendabex.sdk.util.Tool;

public class CSButton extends Button {
	private StateListDrawable stateDrawable = new StateListDrawable();
	public CSButton (Context context) {
		super(context);		
		Drawable drawable1 = getResources().getDrawable(Tool.getResourceId("drawable", "rendabex_btn_default"));
		Drawable drawable2 = getResources().getDrawable(Tool.getResourceId("drawable", "rendabex_btn_pressed"));
	
		// StateListDrawable uses the first entry whose state set matches, so pressed and focused
		// entries must come before ENABLED_STATE_SET; EMPTY_STATE_SET matches any state and is the
		// last fallback.
		stateDrawable.addState(View.PRESSED_ENABLED_STATE_SET, drawable2);
		stateDrawable.addState(View.ENABLED_FOCUSED_STATE_SET, drawable2);
		stateDrawable.addState(View.ENABLED_STATE_SET, drawable1);
		stateDrawable.addState(View.FOCUSED_STATE_SET, drawable2);
		stateDrawable.addState(View.EMPTY_STATE_SET, drawable1);
		
		setBackgroundDrawable(stateDrawable);
		setTextColor(Color.WHITE);
		setTextSize(16);
		
		setPadding(Tool.dp(5), 0, Tool.dp(5), 0);//设置居中
		setGravity(Gravity.CENTER);
		setMinWidth(Tool.dp(52));
		setHeight(Tool.dp(28));
	}
}
