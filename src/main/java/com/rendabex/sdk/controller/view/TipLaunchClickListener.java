/*
 * Click listener that starts the activity class named by a string, resolved through ClassInfo,
 * from the tip's context.
 */
package com.rendabex.sdk.controller.view;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.controller.data.ClassInfo;

/**
 * 启动目标界面的点击事件监听器
 */
final class TipLaunchClickListener implements View.OnClickListener {
	private PKTip tip;
	private final String targetClassName;

	TipLaunchClickListener(PKTip tip, String targetClassName) {
		this.tip = tip;
		this.targetClassName = targetClassName;
	}

	@Override
	public final void onClick(View view) {
		// A null or empty class name makes the click do nothing.
		if ((this.targetClassName != null) && (!this.targetClassName.equals(""))) {
			// The name is resolved to a Class on each click, not when the listener is built.
			Class targetClass = ClassInfo.findClass(this.targetClassName);
			Intent intent = new Intent(this.tip.getContext(), targetClass);
			// An existing instance is brought forward instead of a new one being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			this.tip.getContext().startActivity(intent);
		}
	}
}
