/*
 * Callbacks for issuing a challenge: success and failure both pass the StartBattleResult, while an
 * error passes only a message string.
 */
package com.rendabex.sdk.controller.battle;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of a StartBattleRequest.
 */
public interface StartBattleListener extends MessageCallback {
	void onStartBattleSuccess(StartBattleResult result);

	void onStartBattleFailed(StartBattleResult result);

	void onStartBattleError(String message);
}
