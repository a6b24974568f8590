package com.rendabex.sdk.controller;

import android.widget.Toast;

/**
 * A mission paid out beans: says how many and shows the new count in the top bar.
 */
final class PhotoSuccessTask implements Runnable {
	private ActivityController controller;
	private final String beans;

	PhotoSuccessTask(ActivityController controller, String beans) {
		this.controller = controller;
		this.beans = beans;
	}

	@Override
	public final void run() {
		controller.closeDialog();
		String text = (beans == null || beans.equals("")) ? "操作成功" : "恭喜您获得" + beans + "游戏豆";
		Toast.makeText(controller, text, Toast.LENGTH_SHORT).show();
		controller.refreshTabBar();
	}
}
