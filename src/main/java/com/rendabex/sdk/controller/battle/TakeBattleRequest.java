package com.rendabex.sdk.controller.battle;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Answers a challenge (takeBattle) and hands the TakeBattleResult to the ConnectionListener. The
 * battle is named by its id and the user's entry in it (BattleItem.battleId, battleCode); the third
 * value is the page the answer came from.
 */
public class TakeBattleRequest extends NetAction {
	private ConnectionListener listener;
	private String battleId;
	private String battleCode;

	public TakeBattleRequest(ConnectionListener listener, String battleId, String battleCode, String from) {
		super(listener);
		this.listener = listener;
		this.battleId = battleId;
		this.battleCode = battleCode;
		setSource(from);
	}

	@Override
	public final void execute() {
		currentMessage = new TakeBattleResult(this, battleId, battleCode, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onTakeBattleSuccess((TakeBattleResult) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onTakeBattleFailed((TakeBattleResult) message);
	}

	@Override
	protected final void onError(String error) {
		listener.onTakeBattleError(error);
	}
}
