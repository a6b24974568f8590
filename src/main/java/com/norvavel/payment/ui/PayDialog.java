package com.norvavel.payment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The dialog every pay screen shows its code-built view in. The keyboard pans the window
 * (SOFT_INPUT_ADJUST_PAN), which the back-key listeners check for.
 */
public final class PayDialog extends Dialog {

	private PayDialog(Activity activity, int theme) {
		super(activity, theme);
	}

	public static PayDialog create(Activity activity, View content) {
		int theme = activity.getResources().getIdentifier("tompaystyledialog", "style", activity.getPackageName());
		PayDialog dialog = new PayDialog(activity, theme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		return dialog;
	}

	public static PayDialog newInstance(Activity activity, View content) {
		return create(activity, content);
	}
}
