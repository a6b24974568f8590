/*
 * Image button that swaps between two trash images as it is pressed, on a transparent background
 * so only the image shows.
 */
package com.rendabex.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageButton;

import com.rendabex.sdk.util.Tool;

/**
 * Trash (delete) button: the trash image, with its own pressed image.
 */
public class CSTrushButton extends ImageButton {
	private StateListDrawable stateDrawable = new StateListDrawable();

	public CSTrushButton(Context context) {
		super(context);
		stateDrawable.addState(View.PRESSED_ENABLED_STATE_SET,
				getResources().getDrawable(Tool.getResourceId("drawable", "trush_btn_pressed")));
		// EMPTY_STATE_SET matches every state, so it must follow the pressed state; the first
		// matching state wins.
		stateDrawable.addState(View.EMPTY_STATE_SET,
				getResources().getDrawable(Tool.getResourceId("drawable", "trush_btn_default")));
		setImageDrawable(stateDrawable);
		setBackgroundColor(Color.TRANSPARENT);
	}
}
