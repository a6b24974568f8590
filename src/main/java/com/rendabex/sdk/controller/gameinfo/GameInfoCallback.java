package com.rendabex.sdk.controller.gameinfo;

import com.rendabex.sdk.controller.MessageCallback;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;

/**
 * Receives the user's standing in a game (GameInfoRequest); a refusal carries the server's text in
 * GameDetailInfo.message.
 */
public interface GameInfoCallback extends MessageCallback {
	public void onGameDetailReceived(GameDetailInfo gameInfo);

	public void onGameDetailFailed(GameDetailInfo gameInfo);

	public void onGameDetailError(String message);
}
