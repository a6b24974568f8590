package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the games of a player (MyGameListRequest); the BattleRequestInfo holds GameDetailInfo
 * items.
 */
public interface MyGameListListener extends MessageCallback {
	void myGameListReceived(BattleRequestInfo response);

	void myGameListFailed(BattleRequestInfo response);

	void myGameListError(String message);
}
