/*
 * Callbacks for answering a challenge: success and failure both pass the TakeBattleResult, while
 * an error passes only a message string.
 */
package com.rendabex.sdk.controller.battle;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of a TakeBattleRequest.
 */
public interface ConnectionListener extends MessageCallback {
	void onTakeBattleSuccess(TakeBattleResult result);

	void onTakeBattleFailed(TakeBattleResult result);

	void onTakeBattleError(String message);
}
