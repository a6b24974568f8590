package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of a SignInRequest: the reward, the server's refusal, or a network error
 * (onLoadFinish).
 */
public interface SignInListener extends MessageCallback {
	void onSignInSuccess(SignInResult result);

	void onSignInFailed();

	void onLoadFinish();
}
