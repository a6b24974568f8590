package com.rendabex.sdk.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Spinner;

import com.rendabex.sdk.util.Tool;

/**
 * Spinner that opens its choices in a dialog headed by its prompt, on the SDK's drop-down
 * background.
 */
public class CSSpinner extends Spinner {
	private StateListDrawable stateDrawable = new StateListDrawable();

	public CSSpinner(Context context) {
		super(context, Spinner.MODE_DIALOG);
		stateDrawable.addState(View.PRESSED_ENABLED_STATE_SET,
				getResources().getDrawable(Tool.getResourceId("drawable", "rendabex_btn_dropdown_pressed")));
		stateDrawable.addState(View.EMPTY_STATE_SET,
				getResources().getDrawable(Tool.getResourceId("drawable", "rendabex_btn_dropdown_normal")));
		setBackgroundDrawable(stateDrawable);
	}
}
