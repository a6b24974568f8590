/*
 * Runs after a share succeeds. It refreshes the displayed bean total from the stored user info and
 * toasts the reward. It then marks the first item of the normal wall as done and gives it a click
 * handler that only repeats that the task is finished. The normal wall must have an item at index
 * 0.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

import com.rendabex.sdk.util.Utility;

final class ShareSuccessTask implements Runnable {
	ShareSuccessListener shareListener;
	private final String beanCount;

	ShareSuccessTask(ShareSuccessListener shareListener, String beanCount) {
		this.shareListener = shareListener;
		this.beanCount = beanCount;
	}

	@Override
	public final void run() {
		this.shareListener.parent.parent.owner.activity.userInfoView.setUg(Utility.getUserInfo().beans);
		Toast.makeText(this.shareListener.parent.parent.owner.activity.context, "发送成功,恭喜您获得" + this.beanCount + "个豆!", Toast.LENGTH_SHORT).show();
		((TaskViewItem) this.shareListener.parent.parent.owner.activity.normalWallView.getItems().get(0)).getActionButton().setText("已完成");
		((TaskViewItem) this.shareListener.parent.parent.owner.activity.normalWallView.getItems().get(0)).getActionButton().setOnClickListener(new ShareDoneClickListener(this));
	}
}
