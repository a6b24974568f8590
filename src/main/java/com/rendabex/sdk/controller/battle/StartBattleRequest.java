package com.rendabex.sdk.controller.battle;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Challenges players (startBattle: their uids joined by commas, a talk, and the page or list the
 * challenge came from) and hands the StartBattleResult to the StartBattleListener.
 */
public class StartBattleRequest extends NetAction {
	private StartBattleListener listener;
	private String vsUids;
	private String talk;

	public StartBattleRequest(StartBattleListener listener, String vsUids, String talk, String from) {
		super(listener);
		this.listener = listener;
		this.vsUids = vsUids;
		this.talk = talk;
		setSource(from);
	}

	@Override
	public final void execute() {
		currentMessage = new StartBattleResult(this, vsUids, talk, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onStartBattleSuccess((StartBattleResult) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onStartBattleFailed((StartBattleResult) message);
	}

	@Override
	protected final void onError(String error) {
		listener.onStartBattleError(error);
	}
}
