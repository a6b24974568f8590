/*
 * Credits a task reward, then updates the wall UI according to the activity's wallType. Type 80
 * toasts and marks the first normal item done; 83 and 84 only toast. Type 82 toasts and rebinds
 * daily item buttons labeled done or binding to handlers that only show a message. The beans are
 * added before any branch, so an unmatched wallType still credits them.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

import java.util.ArrayList;

final class TaskResultRunnable implements Runnable {
	final TaskWallActivity activity;
	private final String firstFlag;
	private final String beanCount;

	TaskResultRunnable(TaskWallActivity activity, String beanCount, String firstFlag) {
		this.activity = activity;
		this.beanCount = beanCount;
		this.firstFlag = firstFlag;
	}

	@Override
	public final void run() {
		this.activity.addGold(beanCount);
		if (this.activity.wallType == 80) {
			Toast.makeText(this.activity.context, "发送成功,恭喜您获得" + this.beanCount + "tom豆", Toast.LENGTH_SHORT).show();
			((TaskViewItem) this.activity.normalWallView.getItems().get(0)).getActionButton().setText("已完成");
			((TaskViewItem) this.activity.normalWallView.getItems().get(0)).getActionButton().setOnClickListener(new TaskDoneClickListener(this));
		} else if (this.activity.wallType == 83) {
			Toast.makeText(this.activity.context, "恭喜您,获得" + this.beanCount + "个tom豆", Toast.LENGTH_SHORT).show();
		} else if (this.activity.wallType == 84) {
			// Any firstFlag other than "0", null included, takes the second message.
			if (this.firstFlag != null && this.firstFlag.equals("0")) {
				// The beans just credited (beanCount), then the task's whole reward (pendingTitle).
				Toast.makeText(this.activity.context, "您已获得" + this.beanCount + "个tom豆," + "下载完成后还将获得" + this.activity.pendingTitle + "豆~", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this.activity.context, "您已获得" + this.activity.pendingTitle + "个tom豆~", Toast.LENGTH_SHORT).show();
			}
		} else if (this.activity.wallType == 82) {
			// lastSignInStatus supplies the action word that begins the message.
			Toast.makeText(this.activity.context, this.activity.lastSignInStatus + "成功,恭喜您获得" + this.beanCount + "个tom豆!", Toast.LENGTH_SHORT).show();
			ArrayList tasks = this.activity.dailyWallView.getItems();
			if (tasks != null) {// 已完成和绑定中的任务按钮改为提示
				for (int i = 0; i < tasks.size(); i++) {
					// Buttons are matched by their current label text. Only items already showing
					// done or binding get new click handlers; all others keep theirs.
					if (((TaskViewItem) tasks.get(i)).getActionButton().getText().equals("已完成")) {
						((TaskViewItem) tasks.get(i)).getActionButton().setOnClickListener(new DailyDoneClickListener(this));
					} else if (((TaskViewItem) tasks.get(i)).getActionButton().getText().equals("绑定中")) {
						((TaskViewItem) tasks.get(i)).getActionButton().setOnClickListener(new DailyBindingClickListener(this));
					}
				}
			}
		}
	}
}
