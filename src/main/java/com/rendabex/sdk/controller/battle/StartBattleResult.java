package com.rendabex.sdk.controller.battle;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * startBattle: challenges the players (comma-separated uids) with a talk in the current game. The
 * reply gives the new battle's id.
 */
public class StartBattleResult extends GameMessage {
	private String battleId;

	public StartBattleResult(NetListener listener, String vsUids, String talk, String from) {
		super(listener);
		beginMessage(START_BATTLE);
		writeText("uid", Utility.getUid());
		writeText("vsuids", vsUids == null ? "" : vsUids);
		writeText("msg", talk == null ? "" : talk);
		writeText("gameid", Utility.getGameId());
		writeText("from", from == null ? "" : from);
		content = endMessage();
		setContentLength();
	}

	/** The id of the battle started. */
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
