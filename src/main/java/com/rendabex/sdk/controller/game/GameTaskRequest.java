package com.rendabex.sdk.controller.game;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.controller.model.GameInfo;
import com.rendabex.sdk.controller.request.GameTaskCallback;
import com.rendabex.sdk.net.GameMessage;

/**
 * Takes on a game's task for the user (model.GameInfo, getMissionInfo): the reason is the game's
 * id and the package name the game's name, as the personal page passes them.
 */
public final class GameTaskRequest extends NetAction {
	private GameTaskCallback listener;
	private String reason = "";
	private String packageName = "";

	public GameTaskRequest(GameTaskCallback listener) {
		super(listener);
		this.listener = listener;
	}

	public GameTaskRequest(GameTaskCallback listener, String reason, String packageName) {
		this(listener);
		this.reason = reason;
		this.packageName = packageName;
	}

	public final void setReason(String reason) {
		this.reason = reason;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public final void execute() {
		currentMessage = new GameInfo(this, reason, packageName, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.gameTaskReceived((GameInfo) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.gameTaskRefreshed((GameInfo) message);
	}

	@Override
	protected final void onError(String error) {
		listener.gameTaskError(error);
	}
}
