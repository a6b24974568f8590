package com.rendabex.sdk.controller.request;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;

/**
 * The reward of a finished task: the beans given (title) and the first-step flag (content: "0"
 * when more beans follow once the download has finished).
 */
public class TaskResult extends GameMessage {
	private String reward;
	private String firstFlag;

	protected TaskResult(NetListener listener) {
		super(listener);
	}

	public final String getTitle() {
		return reward;
	}

	public final String getContent() {
		return firstFlag;
	}

	/** True when the server accepted the task as done. */
	public final boolean isSuccess() {
		return getStatus() == SUCCESS;
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("gold")) {
			reward = value;
		} else if (tag.equals("first")) {
			firstFlag = value;
		}
	}
}
