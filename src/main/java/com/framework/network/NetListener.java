package com.framework.network;

/**
 * Receives the outcome of a {@link NetMessage} sent through {@link HttpClient}.<br>
 * Both methods are called on the client's worker thread.
 */
public interface NetListener {

	/**
	 * The server answered and the reply has been parsed into the message.
	 * 
	 * @param message
	 *            the message sent, after {@link NetMessage#parseResponse(String)}
	 */
	void onNetReceived(NetMessage message);

	/**
	 * The message could not be sent or its reply could not be read.
	 * 
	 * @param message
	 *            the message sent
	 * @param error
	 *            the reason
	 */
	void onNetError(NetMessage message, String error);
}
