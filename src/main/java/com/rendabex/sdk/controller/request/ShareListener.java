package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the reward of a finished task (missionDone): the result, the server's refusal, or the
 * text of a network error. The return values tell whether the task was done.
 */
public interface ShareListener extends MessageCallback {
	boolean onTaskResult(TaskResult result);

	boolean onTaskError(TaskResult result);

	boolean onSignInResult(String message);
}
