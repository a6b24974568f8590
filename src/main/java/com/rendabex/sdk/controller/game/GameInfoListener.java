/*
 * Callbacks for a game-info request: the GameInfoMessage on success or refresh, and error text on
 * failure.
 */
package com.rendabex.sdk.controller.game;

import com.rendabex.sdk.controller.MessageCallback;

public interface GameInfoListener extends MessageCallback {
	public void gameInfoReceived(GameInfoMessage msg);
	public void gameInfoRefreshed(GameInfoMessage msg);
	public void gameInfoError(String strError);
}
