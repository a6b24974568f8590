package com.rendabex.sdk.controller.login;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the reply of a LoginTask. A refusal or an error goes to onMessage.
 */
public interface LoginListener extends MessageCallback {
	void onDataReceived(LoginResult result);
}
