package com.rendabex.sdk.controller.taskwall;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the task wall of a TaskListRequest. onLoadingStart comes when it is sent and
 * onLoadingEnd when the reply or the error has arrived.
 */
public interface TaskListListener extends MessageCallback {
	void onTaskListLoaded(TaskListResponse response);

	void onRequestFailed(String message);

	void onLoadingStart();

	void onLoadingEnd();
}
