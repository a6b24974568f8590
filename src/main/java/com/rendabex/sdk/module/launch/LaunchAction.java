/*
 * Runs one launch request chosen by kind. execute builds the matching GameMessage, with first and
 * second as its arguments, and sends it. Each outcome goes back to RendaBexInterface tagged with
 * kind, so one set of callbacks serves all five requests.
 */
package com.rendabex.sdk.module.launch;

import com.framework.network.NetMessage;
import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.controller.other.InitMessage;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.CSLog;

/**
 * Sends one of the facade's own requests (uid, init, bind, update URL, prop info) and hands the
 * outcome back to RendaBexInterface with the request's kind.
 */
final class LaunchAction extends NetAction {

	/**
	 * Any kind outside 0 to 3 falls to the default branch and is sent as a prop info request.
	 */
	static final int UID = 0;
	static final int INIT = 1;
	static final int BIND = 2;
	static final int UPDATE = 3;
	static final int PROP_INFO = 4;

	private final RendaBexInterface game;
	private final int kind;
	private final String first;
	private final String second;

	LaunchAction(RendaBexInterface game, int kind, String first, String second) {
		super(game);
		this.game = game;
		this.kind = kind;
		// Nulls become empty strings here, so every message gets a non-null first and second.
		this.first = first == null ? "" : first;
		this.second = second == null ? "" : second;
	}

	@Override
	public final void execute() {
		CSLog.debug(LaunchAction.class, "exceute >> " + kind);
		GameMessage message;
		switch (kind) {
		case UID:
			message = new UidMessage(this, from, first, second);
			break;
		case INIT:
			// INIT uses neither first nor second, and UPDATE uses only first, as the version.
			message = new InitMessage(this, from);
			break;
		case BIND:
			message = new BindUidMessage(this, from, first, second);
			break;
		case UPDATE:
			message = new GameUpdateMessage(this, from, first);
			break;
		default:
			message = new PropInfoMessage(this, from, first, second);
			break;
		}
		currentMessage = message;
		sendMessage((NetMessage) message);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		game.onLaunchReceived(kind, message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		game.onLaunchRefused(kind, message);
	}

	@Override
	protected final void onError(String strError) {
		game.onLaunchError(kind, strError);
	}
}
