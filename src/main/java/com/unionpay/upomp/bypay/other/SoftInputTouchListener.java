/*
 * Forces the soft keyboard open for whichever view is touched, using the activity's input method
 * service.
 */
package com.unionpay.upomp.bypay.other;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.unionpay.upomp.bypay.activity.AddCardActivity;


public final class SoftInputTouchListener implements View.OnTouchListener {
	private AddCardActivity activity;

	public SoftInputTouchListener(AddCardActivity addCardActivity) {
		activity = addCardActivity;
	}

	@Override
	 public final boolean onTouch(View view, MotionEvent event) {
		 ((InputMethodManager) activity.getSystemService(
					Context.INPUT_METHOD_SERVICE)).showSoftInput(view,
					InputMethodManager.SHOW_FORCED);
	
		// Returning false leaves the touch unconsumed, so the view still handles focus and cursor
		// placement.
		return false;
	}

}
