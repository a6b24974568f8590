package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Reports a task step (missionDone): title is the mission id, tip the task's name (the game of a
 * download), status its state, url its URL. The TaskActionListener hears the outcome and then the
 * reward (onTaskResult, onTaskError, or onSignInResult with a network error's text).
 */
public class TaskActionRequest extends NetAction {
	private TaskActionListener listener;
	private String title;
	private String tip;
	private String status;
	private String url;

	public TaskActionRequest(TaskActionListener listener) {
		super(listener);
		this.listener = listener;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setTip(String tip) {
		this.tip = tip;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	@Override
	public final void execute() {
		currentMessage = new ActionResult(this, title, tip, status, url, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onActionSuccess((ActionResult) message);
		listener.onTaskResult((ActionResult) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onActionFailed((ActionResult) message);
		listener.onTaskError((ActionResult) message);
	}

	@Override
	protected final void onError(String error) {
		listener.onActionFailed((ActionResult) currentMessage);
		listener.onSignInResult(error);
	}
}
