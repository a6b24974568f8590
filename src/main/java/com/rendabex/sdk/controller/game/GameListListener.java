/*
 * Callbacks for a category game-list request: the GameListMessage on success or refresh, and text
 * on error.
 */
package com.rendabex.sdk.controller.game;

import com.rendabex.sdk.controller.MessageCallback;

public interface GameListListener extends MessageCallback {
	public void gameListReceived(GameListMessage msg);
	public void gameListRefreshed(GameListMessage msg);
	public void gameListError(String strError);
}
