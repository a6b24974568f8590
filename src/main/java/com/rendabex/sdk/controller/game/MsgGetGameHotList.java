/*
 * Writes the getGameHotList request fields, declares games, game and u as empty tags, and then
 * fills a HotGames from the reply's flat stream of elements. Each game tag opens a new HotGameInfo
 * and each u tag adds a playmate to the newest game. Later fields go to whichever of the two was
 * opened last. With OTHERS_RUN the games tag also empties the shared static othersHotGameList and
 * every game is added to it, so that list holds only the latest such reply.
 */
package com.rendabex.sdk.controller.game;

import com.framework.network.NetListener;
import com.rendabex.sdk.module.rendabex.GameImage;
import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.module.rendabex.HotGames;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

/**
 * Requests one page of the hot games (getGameHotList). The reply reads like getGameListByCate,
 * games/game{...}/u{...}, plus tp, the number of pages. A page asked for another game's arena
 * (OTHERS_RUN) also becomes HotGames.othersHotGameList.
 */
public final class MsgGetGameHotList extends GameMessage {
	/** The hot list of the game centre. */
	public static final int MY_RUN = 0;
	/** The games recommended in another game's arena. */
	public static final int OTHERS_RUN = 1;

	private final HotGames data = new HotGames();
	private final int runType;
	/** True after a game tag, false after a u tag: a upic then belongs to the newest playmate. */
	private boolean inItem;

	public MsgGetGameHotList(NetListener callback, String type, String uid, String gameId, String pageSize,
			String pageNum, int runType, String from) {
		super(callback);
		this.runType = runType;
		beginMessage(GET_GAMEHOTLIST);
		writeText("type", type);
		writeText("uid", uid);
		writeText("gameid", gameId);
		writeText("ps", pageSize);
		writeText("pn", pageNum);
		writeText("runtype", String.valueOf(runType));
		writeText("from", from);
		addEmptyTag("games");
		addEmptyTag("game");
		addEmptyTag("u");
		content = endMessage();
		setContentLength();
	}

	public HotGames getData() {
		return data;
	}

	public String getMsgInfo() {
		return msgInfo;
	}

	@Override
	protected final void onElement(String name, String value) {
		if (name.equals("games")) {
			if (runType == OTHERS_RUN) {
				// The list is static and shared between messages, so clearing it here makes a
				// second OTHERS_RUN reply replace the earlier games rather than append to them.
				HotGames.othersHotGameList.clear();
			}
		} else if (name.equals("tp")) {
			// tp must be an integer; whitespace is trimmed, and any other text makes parseInt
			// throw NumberFormatException.
			data.setTotal(Integer.parseInt(value.trim()));
		} else if (name.equals("game")) {
			HotGameInfo game = new HotGameInfo();
			data.games.add(game);
			if (runType == OTHERS_RUN) {
				HotGames.othersHotGameList.add(game);
			}
			inItem = true;
		} else if (name.equals("u")) {
			// This needs a game element read before any u, because lastGame reads the last entry
			// of the list.
			lastGame().getPlaymates().add(new GameImage());
			inItem = false;
		} else if (!data.games.isEmpty()) {
			// Elements that arrive before the first game are dropped by the guard on this branch.
			setGameValue(lastGame(), name, value);
		}
	}

	private HotGameInfo lastGame() {
		return (HotGameInfo) data.games.get(data.games.size() - 1);
	}

	private void setGameValue(HotGameInfo game, String name, String value) {
		// A field goes to the playmate only between a u tag and the next game tag. For example,
		// the sequence game, gname, u, n, upic sets the game's name, then the playmate's name and
		// picture.
		if (!inItem && !game.getPlaymates().isEmpty()) {
			GameImage playmate = (GameImage) game.getPlaymates().get(game.getPlaymates().size() - 1);
			if (name.equals("uid")) {
				playmate.userId = value;
			} else if (name.equals("n")) {
				playmate.name = value;
			} else if (name.equals("upic")) {
				playmate.url = Utility.getUpicUrl() + value;
			}
		} else if (name.equals("gameid")) {
			game.setGameId(value);
		} else if (name.equals("guniqcode")) {
			game.setUniqueCode(value);
		} else if (name.equals("gname")) {
			game.setGameName(value);
		} else if (name.equals("pkgname")) {
			game.setPkgName(value);
		} else if (name.equals("gpic")) {
			game.setPicUrl(Utility.getGpicUrl() + value);
		} else if (name.equals("modifytime")) {
			game.setModifyTime(value);
		} else if (name.equals("gtype")) {
			game.setGameType(value);
		} else if (name.equals("ginfo")) {
			game.setGameInfo(value);
		} else if (name.equals("downurl")) {
			// Two forms of downurl are kept: the value prefixed with Utility.getDownUrl(), and the
			// raw value passed through Tool.parseDownUrl.
			game.setDownUrl(Utility.getDownUrl() + value);
			game.setParsedDownUrl(Tool.parseDownUrl(value));
		}
	}
}
