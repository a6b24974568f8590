package com.rendabex.sdk.controller;

import com.framework.network.NetListener;
import com.framework.network.NetMessage;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.net.MsgManager;

/**
 * Base of every request. A subclass builds its GameMessage in execute(), with this action as the
 * message's NetListener and {@link #from} as the page key, and sends it with sendMessage. The
 * reply's status picks the hook: 0 goes to onReceived, any other value to onRefreshed (the message
 * then carries the server's text), and a network failure to onError. The hooks run on the network
 * thread. Nothing is dispatched after cancel(), without a listener, or while the listener is
 * finishing.
 */
public abstract class NetAction implements NetListener {

	/** The page key sent as the request's from. */
	protected String from = "";

	/** The message sent last. */
	protected GameMessage currentMessage;

	private final MessageCallback listener;
	private volatile boolean cancelled = false;

	public NetAction(MessageCallback listener) {
		this.listener = listener;
	}

	/**
	 * Builds the request message and sends it.
	 */
	public abstract void execute();

	protected abstract void onReceived(GameMessage message);

	protected abstract void onRefreshed(GameMessage message);

	protected abstract void onError(String error);

	public void send() {
		execute();
	}

	public void start() {
		execute();
	}

	public void setSource(String source) {
		from = source == null ? "" : source;
	}

	public void setFrom(String source) {
		setSource(source);
	}

	public void setPageId(String source) {
		setSource(source);
	}

	public void setRequestContext(String source) {
		setSource(source);
	}

	public void setParams(String source) {
		setSource(source);
	}

	public void setRequestHandler(String source) {
		setSource(source);
	}

	public void setContext(String source) {
		setSource(source);
	}

	public void setClassId(String source) {
		setSource(source);
	}

	public void addParam(String source) {
		setSource(source);
	}

	/**
	 * Drops the reply of the request in flight.
	 */
	public void cancel() {
		cancelled = true;
	}

	protected void sendMessage(NetMessage message) {
		cancelled = false;
		// Without a started MsgManager nothing is sent, so the listener hears of it at once.
		if (MsgManager.sendMessage(message) < 0) {
			onNetError(message, "网络连接失败，请稍后再试");
		}
	}

	@Override
	public final void onNetReceived(NetMessage message) {
		if (!isListening()) {
			return;
		}
		GameMessage reply = (GameMessage) message;
		if (reply.getStatus() == GameMessage.SUCCESS) {
			onReceived(reply);
		} else {
			onRefreshed(reply);
		}
	}

	@Override
	public final void onNetError(NetMessage message, String error) {
		if (isListening()) {
			onError(error);
		}
	}

	private boolean isListening() {
		return !cancelled && listener != null && !listener.isFinishing();
	}
}
