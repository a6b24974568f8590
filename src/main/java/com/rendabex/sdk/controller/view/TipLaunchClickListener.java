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

	TipLaunchClickListener(PKTip paramPKTip, String paramString) {
		this.tip = paramPKTip;
		this.targetClassName = paramString;
	}

	@Override
	public final void onClick(View arg0) {
		// A null or empty class name makes the click do nothing.
		if ((this.targetClassName != null) && (!this.targetClassName.equals(""))) {
			Class localClass = ClassInfo.findClass(this.targetClassName);
			Intent localIntent = new Intent(this.tip.getContext(), localClass);
			// 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance is brought forward
			// instead of a new one being stacked.
			localIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			this.tip.getContext().startActivity(localIntent);
		}
	}
}
