package com.rendabex.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.res.Dimens;

/**
 * One cell of the user's tag row: the tag text on a button background.
 */
public class CSTagButton extends Button {
	private StateListDrawable stateDrawable = new StateListDrawable();

	/**
	 * @param index
	 *            position of the cell in the tag row (0 to 3)
	 */
	public CSTagButton(Context context, int index, String text, View.OnClickListener l) {
		super(context);
		stateDrawable.addState(View.PRESSED_ENABLED_STATE_SET,
				getResources().getDrawable(Tool.getResourceId("drawable", "rendabex_btn_bg_r")));
		stateDrawable.addState(View.EMPTY_STATE_SET,
				getResources().getDrawable(Tool.getResourceId("drawable", "rendabex_btn_bg_b")));
		setBackgroundDrawable(stateDrawable);
		setTextColor(Color.WHITE);
		setTextSize(Dimens.TEXT_MINI);
		setSingleLine(true);
		setGravity(Gravity.CENTER);
		setPadding(Tool.dp(6), 0, Tool.dp(6), 0);
		setMinWidth(Tool.dp(52));
		setHeight(Tool.dp(26));
		setButtonText(index, text);
		setOnClickListener(l);
	}

	/**
	 * Shows text; index is the cell's position, which the owner has already used to pick it.
	 */
	public void setButtonText(int index, String text) {
		setText(text);
	}
}
