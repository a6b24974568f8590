package com.rendabex.sdk.controller;

/**
 * Base of every request listener. A NetAction hands a reply to its listener only while the
 * listener is not finishing.
 */
public interface MessageCallback {

	/**
	 * A text for the user, e.g. the server's message.
	 */
	public void onMessage(String message);

	/**
	 * True once the listener no longer takes replies; they are then dropped.
	 */
	public boolean isFinishing();

	/**
	 * A request failed; by default the text goes to onMessage.
	 */
	public default void onRequestError(String info) {
		onMessage(info);
	}

	/**
	 * The charge-SMS order was stored and the message can be sent. Only the screens send
	 * charge messages, so other listeners ignore it.
	 */
	public default void onSmsOrderSuccess() {
	}
}
