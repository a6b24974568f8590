package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of a UserListRequest. The error carries the request's cs flag back.
 */
public interface UserListListener extends MessageCallback {
	void onUserListReceived(BattleRequestInfo result);

	void onUserListFailed(BattleRequestInfo result);

	void onUserListError(String message, boolean cs);
}
