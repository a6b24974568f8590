/*
 * Builds the getMissionList request for the current uid and parses its reply into a TaskList.
 * onElement is called once per element: a task tag appends a fresh TaskInfo, and the tags after it
 * fill that newest one until the next task tag.
 */
package com.rendabex.sdk.controller.taskwall;

import com.framework.network.NetListener;
import com.rendabex.sdk.controller.model.TaskInfo;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * getMissionList: the task wall of the user. Each task element opens a TaskInfo.
 */
public class TaskListResponse extends GameMessage {
	private TaskList taskList = new TaskList();
	/**
	 * The TaskInfo being filled, null until the first task element, so fields that arrive before
	 * any task tag are dropped.
	 */
	private TaskInfo task;

	public TaskListResponse(NetListener listener, String from) {
		super(listener);
		beginMessage(GET_MISSIONLIST);
		writeText("uid", Utility.getUid());
		writeText("from", from == null ? "" : from);
		addEmptyTag("task");
		content = endMessage();
		setContentLength();
	}

	public final TaskList getTaskList() {
		return taskList;
	}

	@Override
	protected final void onElement(String tag, String value) {
		// Elements arrive in document order, so a task's fields must follow its own task tag or
		// they land in the previous task.
		if (tag.equals("task")) {
			task = new TaskInfo();
			taskList.tasks.add(task);
		} else if (task != null) {
			if (tag.equals("mid")) {
				// mid fills both id and type; below, gid likewise fills three fields and icon
				// fills two.
				task.id = value;
				task.type = value;
			} else if (tag.equals("gid")) {
				task.gid = value;
				task.name = value;
				task.downloadName = value;
			} else if (tag.equals("title")) {
				task.title = value;
			} else if (tag.equals("desc")) {
				task.desc = value;
			} else if (tag.equals("reward")) {
				task.reward = value;
			} else if (tag.equals("url")) {
				task.url = value;
			} else if (tag.equals("pkg")) {
				task.packageName = value;
			} else if (tag.equals("icon")) {
				task.iconUrl = value;
				task.imageUrl = value;
			} else if (tag.equals("gname")) {
				task.gameName = value;
			} else if (tag.equals("before")) {
				task.before = value;
			} else if (tag.equals("after")) {
				task.after = value;
			} else if (tag.equals("section")) {
				task.sectionTitle = value;
			} else if (tag.equals("state")) {
				task.state = value;
			} else if (tag.equals("statetext")) {
				task.stateText = value;
			}
		}
	}
}
