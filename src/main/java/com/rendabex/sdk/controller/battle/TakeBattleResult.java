package com.rendabex.sdk.controller.battle;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * takeBattle: the user answers a challenge, named by the battle's id and the user's entry in it
 * (BattleItem.battleId, battleCode). The reply gives the battle's id.
 */
public class TakeBattleResult extends GameMessage {
	private String battleId;

	public TakeBattleResult(NetListener listener, String battleId, String battleCode, String from) {
		super(listener);
		beginMessage(TAKE_BATTLE);
		writeText("uid", Utility.getUid());
		writeText("bid", battleId == null ? "" : battleId);
		writeText("bbid", battleCode == null ? "" : battleCode);
		writeText("from", from == null ? "" : from);
		content = endMessage();
		setContentLength();
	}

	/** The id of the battle taken. */
	public final String getBattleInfo() {
		return battleId;
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("bid")) {
			battleId = value;
		}
	}
}
