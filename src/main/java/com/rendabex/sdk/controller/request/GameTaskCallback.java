package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;
import com.rendabex.sdk.controller.model.GameInfo;

/**
 * Receives the outcome of a game task request (controller.game.GameTaskRequest).
 */
public interface GameTaskCallback extends MessageCallback {
	void gameTaskReceived(GameInfo response);

	void gameTaskRefreshed(GameInfo response);

	void gameTaskError(String message);
}
