/*
 * Callbacks for a hot-list request: the MsgGetGameHotList message on receipt or refresh, and text
 * on error.
 */
package com.rendabex.sdk.controller.game;

import com.rendabex.sdk.controller.MessageCallback;

public interface GameHotListListener extends MessageCallback {
	public void hotListReceived(MsgGetGameHotList message);
	public void hotListRefreshed(MsgGetGameHotList message);
	public void hotListError(String strError);
}
