/*
 * Wraps one getMissionList round trip for a TaskListListener. execute announces onLoadingStart
 * before sending, and each of the three outcome callbacks calls onLoadingEnd before the result or
 * failure, so the loading state closes on every path.
 */
package com.rendabex.sdk.controller.taskwall;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Fetches the task wall (getMissionList) for the TaskListListener, telling it when loading starts
 * and ends.
 */
public class TaskListRequest extends NetAction {
	private TaskListListener listener;

	public TaskListRequest(TaskListListener listener) {
		super(listener);
		this.listener = listener;
	}

	@Override
	public final void execute() {
		listener.onLoadingStart();
		currentMessage = new TaskListResponse(this, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onLoadingEnd();
		listener.onTaskListLoaded((TaskListResponse) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onLoadingEnd();
		// A refused reply passes on the server's message text, so the listener gets the same
		// failure callback it gets for a transport error.
		listener.onRequestFailed(message.message);
	}

	@Override
	protected final void onError(String error) {
		listener.onLoadingEnd();
		listener.onRequestFailed(error);
	}
}
