/*
 * Builds the getUserTopboard request for the current user and one game, then splits the reply by
 * position. title and summary are read only before the first player element, and every later value
 * fills the last RankingPlayer appended.
 */
package com.rendabex.sdk.controller.request;

import com.framework.network.NetListener;
import com.rendabex.sdk.module.rankinglist.RankingData;
import com.rendabex.sdk.module.rankinglist.RankingPlayer;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

/**
 * getUserTopboard: the ranking of one game's players by score, the user's declaration (title) and
 * a line about the user's own place (summary). Each player element opens a RankingPlayer.
 */
public class RankListResponse extends GameMessage {
	private ArrayList<RankingPlayer> players = new ArrayList<RankingPlayer>();
	/**
	 * Created up front, so getRankingData never returns null, even when the reply has no title or
	 * summary.
	 */
	private RankingData rankingData = new RankingData();

	public RankListResponse(NetListener listener, String gameId, String from) {
		super(listener);
		beginMessage(GET_RANKLIST);
		writeText("uid", Utility.getUid());
		writeText("gameid", gameId == null ? "" : gameId);
		writeText("from", from == null ? "" : from);
		addEmptyTag("player");
		content = endMessage();
		setContentLength();
	}

	public final ArrayList<RankingPlayer> getPlayers() {
		return players;
	}

	public final RankingData getRankingData() {
		return rankingData;
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("player")) {
			players.add(new RankingPlayer());
		} else if (players.isEmpty()) {
			if (tag.equals("title")) {
				rankingData.title = value;
			} else if (tag.equals("summary")) {
				rankingData.summary = value;
			}
		} else {
			RankingPlayer player = players.get(players.size() - 1);
			if (tag.equals("uid")) {
				player.uid = value;
			} else if (tag.equals("name")) {
				player.name = value;
			} else if (tag.equals("level")) {
				player.level = value;
			} else if (tag.equals("mark")) {
				player.mark = value;
			} else if (tag.equals("pic")) {
				player.iconUrl = value;
			}
		}
	}
}
