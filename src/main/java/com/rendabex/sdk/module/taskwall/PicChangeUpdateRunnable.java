/*
 * Runs on the activity handler once the avatar has changed. It dismisses the progress, shows a
 * toast naming the reward amount, credits it through addGold and shows the new bitmap in
 * userInfoView. It then marks the daily item at index "已完成" and replaces its click listener with a
 * TaskDoneClickListener.
 */
package com.rendabex.sdk.module.taskwall;

import android.graphics.Bitmap;
import android.widget.Toast;

final class PicChangeUpdateRunnable implements Runnable {
	final PicChangeCallback callback;
	private final String taskId;
	private final Bitmap picBitmap;
	private final int index;

	PicChangeUpdateRunnable(PicChangeCallback callback, String s2,
			Bitmap bitmap, int i) {
		this.callback = callback;
		taskId = s2;
		picBitmap = bitmap;
		index = i;
	}

	public final void run() {
		callback.picPick.populateTask.activity.dismissProgress();
		Toast.makeText(callback.picPick.populateTask.activity.context, "修改成功,恭喜您获得"
				+ taskId + "个tom豆", Toast.LENGTH_SHORT).show();
		// taskId carries the reward value passed down from the item, so addGold receives that
		// amount string.
		callback.picPick.populateTask.activity.addGold(taskId);
		callback.picPick.populateTask.activity.userInfoView.setUpic(picBitmap);
		((TaskViewItem) callback.picPick.populateTask.activity.dailyWallView.getItems()
				.get(index)).getActionButton().setText("已完成");
		((TaskViewItem) callback.picPick.populateTask.activity.dailyWallView.getItems()
				.get(index)).getActionButton().setOnClickListener(new TaskDoneClickListener(this));
	}
}
