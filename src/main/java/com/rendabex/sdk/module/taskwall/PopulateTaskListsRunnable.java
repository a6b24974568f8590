/*
 * Fills the four task walls from a fetched task list, then wires each item's action button. An
 * Advertisement is added to bonusWallView first if it has a selection. The first taskCount entries
 * are then routed by id: "47" to featured, "48" to "50" to daily, "51" to normal, while "52" only
 * sets signInUrl. After each wall's refreshItems, buttons get listeners chosen by their label and
 * list position, and those listeners reach the activity through this runnable's activity field.
 */
package com.rendabex.sdk.module.taskwall;

import com.rendabex.sdk.controller.model.TaskInfo;
import com.rendabex.sdk.controller.taskwall.TaskList;
import com.rendabex.sdk.controller.view.Advertisement;

import java.util.ArrayList;

final class PopulateTaskListsRunnable implements Runnable {
	final TaskWallActivity activity;
	/**
	 * Number of entries read from taskInfos.tasks; it must not exceed that list's size, because
	 * get(i) is called for every i below it.
	 */
	private final int taskCount;
	private final TaskList taskInfos;

	PopulateTaskListsRunnable(TaskWallActivity taskwallactivity,
			int i, TaskList taskinfolist) {
		activity = taskwallactivity;
		taskCount = i;
		taskInfos = taskinfolist;
	}

	public final void run() {
		activity.advertise = new Advertisement(activity.context, false);
		if (activity.advertise.hasSelection()) {
			activity.bonusWallView.addItem(activity.advertise);
		}
		for (int i = 0; i < taskCount; i++) {
			TaskInfo taskinfo = (TaskInfo) taskInfos.tasks
					.get(i);
			// Null entries are skipped, not placed on any wall.
			if (taskinfo == null) {
				continue;
			}
			// Featured entries first refresh their download status from gid, url and packageName
			// before being shown.
			if ("47".equals(taskinfo.id)) {
				TaskWallActivity.updateDownloadStatus(taskinfo.gid,
						taskinfo.url, taskinfo.packageName);
				TaskViewItem taskviewitem = new TaskViewItem(
						activity.context, taskinfo);
				// Each matching entry sets the title again, so the wall ends up with the last
				// matching entry's sectionTitle.
				activity.featuredWallView.setTitle(taskinfo.sectionTitle);
				activity.featuredWallView.addItem(taskviewitem);
			} else if ("48"
					.equals(taskinfo.id)
					|| "49"
							.equals(taskinfo.id)
					|| "50"
							.equals(taskinfo.id)) {
				TaskViewItem taskviewitem1 = new TaskViewItem(
						activity.context, taskinfo);
				activity.dailyWallView.setTitle(taskinfo.sectionTitle);
				activity.dailyWallView.addItem(taskviewitem1);
			} else if ("51"
					.equals(taskinfo.id)) {
				TaskViewItem taskviewitem2 = new TaskViewItem(
						activity.context, taskinfo);
				activity.normalWallView.setTitle(taskinfo.sectionTitle);
				activity.normalWallView.addItem(taskviewitem2);
			} else if (!"点我吧".equals(taskinfo.id)
					&& "52"
							.equals(taskinfo.id)) {
				// The "52" entry adds no item. A null or empty url posts
				// SignedButtonUpdateRunnable, which sets the button text to "已签到".
				activity.signInUrl = taskinfo.url;
				if (activity.signInUrl == null
						|| "".equals(activity.signInUrl)) {
					activity.handler.post(new SignedButtonUpdateRunnable(this));
				}
			}
		}

		// Listeners are attached only after refreshItems, with each item's list position as its
		// index.
		activity.bonusWallView.refreshItems();
		activity.featuredWallView.refreshItems();
		// Every featured button gets a DownloadClickListener with its position, whatever its
		// label; the label is checked only at click time.
		ArrayList arraylist = activity.featuredWallView.getItems();
		if (arraylist != null) {
			for (int i1 = 0; i1 < arraylist.size(); i1++) {
				((TaskViewItem) arraylist.get(i1)).getActionButton().setOnClickListener(new DownloadClickListener(this,
						i1));
			}

		}
		activity.dailyWallView.refreshItems();
		ArrayList arraylist1 = activity.dailyWallView.getItems();
		// Daily buttons are wired by their current label: "绑定" gets BindClickListener with id and
		// position, "绑定中" gets BindingClickListener, "修改" gets PicPickClickListener with id,
		// reward and position, and "登录" gets LoginClickListener with id. Any other label gets no
		// listener here.
		if (arraylist1 != null) {
			for (int j1 = 0; j1 < arraylist1.size(); j1++) {
				String s;
				if (((TaskViewItem) arraylist1.get(j1)).getActionButton().getText().equals("绑定")) {
					s = ((TaskViewItem) arraylist1.get(j1)).getItem().id;
					((TaskViewItem) arraylist1.get(j1)).getActionButton().setOnClickListener(new BindClickListener(this,
							s, j1));
					continue;
				}
				if (((TaskViewItem) arraylist1.get(j1)).getActionButton().getText().equals("绑定中")) {
					((TaskViewItem) arraylist1.get(j1)).getActionButton().setOnClickListener(new BindingClickListener(this));
					continue;
				}
				if (((TaskViewItem) arraylist1.get(j1)).getActionButton().getText().equals("修改")) {
					s = ((TaskViewItem) arraylist1.get(j1)).getItem().id;
					String s1 = ((TaskViewItem) arraylist1.get(j1)).getItem().reward;
					((TaskViewItem) arraylist1.get(j1)).getActionButton().setOnClickListener(new PicPickClickListener(this,
							s, s1, j1));
					continue;
				}
				if (((TaskViewItem) arraylist1.get(j1)).getActionButton().getText().equals("登录")) {
					s = ((TaskViewItem) arraylist1.get(j1)).getItem().id;
					((TaskViewItem) arraylist1.get(j1)).getActionButton().setOnClickListener(new LoginClickListener(this,
							s));
				}
			}

		}
		activity.normalWallView.refreshItems();
		// Only the first normal item is wired, with its id and reward; later items in
		// normalWallView get no listener here.
		if (activity.normalWallView.getItems() != null
				&& activity.normalWallView.getItems()
						.size() > 0) {
			String s2 = ((TaskViewItem) activity.normalWallView
					.getItems().get(0))
					.getItem().id;
			String s3 = ((TaskViewItem) activity.normalWallView
					.getItems().get(0))
					.getItem().reward;
			((TaskViewItem) activity.normalWallView.getItems()
					.get(0)).getActionButton().setOnClickListener(new NormalTaskClickListener(this, s2, s3));
		}
	}
}
