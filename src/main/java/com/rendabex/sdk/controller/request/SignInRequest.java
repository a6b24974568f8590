/*
 * Sends one SignInResult request with the url set beforehand and reduces the outcome to three
 * listener calls. Only a reply passes the message on; a refusal ends in onSignInFailed and an
 * error in onLoadFinish, and neither carries any text.
 */
package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Signs the user in for today (userSign) for the SignInListener. url is the sign-in task's link.
 */
public class SignInRequest extends NetAction {
	private SignInListener listener;
	private String url;

	public SignInRequest(SignInListener listener) {
		super(listener);
		this.listener = listener;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	@Override
	public final void execute() {
		currentMessage = new SignInResult(this, url, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onSignInSuccess((SignInResult) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onSignInFailed();
	}

	@Override
	protected final void onError(String error) {
		listener.onLoadFinish();
	}
}
