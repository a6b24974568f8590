package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of a BattleListRequest: the parsed page, the server's refusal, or a network
 * error.
 */
public interface BattleListListener extends MessageCallback {
	void onBattleListReceived(BattleListResponse response);

	void onBattleListFailed(BattleListResponse response);

	void onBattleListError(String message);
}
