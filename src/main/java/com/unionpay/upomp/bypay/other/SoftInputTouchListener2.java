/*
 * On each touch of the view it is attached to, forces the soft keyboard to show through the
 * activity's InputMethodManager. It returns false, so the view still handles the touch itself.
 */
package com.unionpay.upomp.bypay.other;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

import com.unionpay.upomp.bypay.activity.PayItActivity;

/**
 * 软键盘
 * 
 */
public final class SoftInputTouchListener2 implements OnTouchListener {
	private PayItActivity activity;
	public SoftInputTouchListener2(PayItActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// 获得输入法管理器
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
		return false;
	}
}
