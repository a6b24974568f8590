package com.rendabex.sdk.controller.request;

import com.framework.network.NetListener;
import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

/**
 * A list of a player: getUserList, one page of players of a list type ("0" players to challenge,
 * "1" the players the owner follows, "2" the players who follow the owner, "3" the owner's
 * visitors) with the list's cursor and page count, each user element opening a DownloadRequest; or
 * getMyGameList, the owner's games, each game element opening a GameDetailInfo.
 */
public class BattleRequestInfo extends GameMessage {
	private ArrayList items = new ArrayList();
	private String cursor;
	private String token;
	private int maxPages = -1;
	private boolean cs;

	public BattleRequestInfo(NetListener listener, String type, String owner, int page, int pageSize,
			String gameId, boolean cs, String from) {
		super(listener);
		this.cs = cs;
		beginMessage(GET_USER_LIST);
		writeText("uid", Utility.getUid());
		writeText("vid", owner == null ? Utility.getUid() : owner);
		writeText("type", type == null ? "0" : type);
		writeText("pn", String.valueOf(page));
		writeText("ps", String.valueOf(pageSize));
		writeText("gameid", gameId == null ? "" : gameId);
		writeText("from", from == null ? "" : from);
		addEmptyTag("user");
		content = endMessage();
		setContentLength();
	}

	/** getMyGameList of the player owner. */
	public BattleRequestInfo(NetListener listener, String owner, String from) {
		super(listener);
		beginMessage(GET_MYGAMELIST);
		writeText("uid", Utility.getUid());
		writeText("vid", owner == null ? Utility.getUid() : owner);
		writeText("from", from == null ? "" : from);
		addEmptyTag("game");
		content = endMessage();
		setContentLength();
	}

	/** The players (DownloadRequest) or the games (GameDetailInfo). */
	public final ArrayList getUsers() {
		return items;
	}

	public final ArrayList getItems() {
		return items;
	}

	public final ArrayList getData() {
		return items;
	}

	public final String getCursor() {
		return cursor;
	}

	/** The text the battle field offers as the user's declaration. */
	public final String getToken() {
		return token;
	}

	/** The number of pages, -1 when the reply gave none. */
	public final int getMaxPages() {
		return maxPages;
	}

	public final int getPageCount() {
		return maxPages;
	}

	/** The flag the request was made with (true: the challenge letter asked). */
	public final boolean isCs() {
		return cs;
	}

	/** Fills the game's value of one element of a game (getMyGameList, userLogin). */
	public static void setGameValue(GameDetailInfo game, String tag, String value) {
		if (tag.equals("gameid")) {
			game.gameId = value;
		} else if (tag.equals("gname")) {
			game.gameName = value;
		} else if (tag.equals("guniqcode")) {
			game.gunIqCode = value;
		} else if (tag.equals("pkg")) {
			game.packageName = value;
		} else if (tag.equals("icon")) {
			game.iconUrl = value;
		} else if (tag.equals("downurl")) {
			game.downUrl = value;
		} else if (tag.equals("desc")) {
			game.description = value;
		}
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("cursor")) {
			cursor = value;
		} else if (tag.equals("token")) {
			token = value;
		} else if (tag.equals("pagecount")) {
			maxPages = Integer.parseInt(value.trim());
		} else if (tag.equals("user")) {
			items.add(new DownloadRequest());
		} else if (tag.equals("game")) {
			items.add(new GameDetailInfo());
		} else if (items.isEmpty()) {
			return;
		} else if (items.get(items.size() - 1) instanceof GameDetailInfo) {
			setGameValue((GameDetailInfo) items.get(items.size() - 1), tag, value);
		} else {
			DownloadRequest user = (DownloadRequest) items.get(items.size() - 1);
			if (tag.equals("uid")) {
				user.uid = value;
				user.userId = value;
				user.id = value;
				user.vid = value;
			} else if (tag.equals("name")) {
				user.name = value;
				user.title = value;
			} else if (tag.equals("gender")) {
				user.gender = value;
			} else if (tag.equals("pic")) {
				user.avatarUrl = value;
				user.imageUrl = value;
				user.iconUrl = value;
			} else if (tag.equals("score")) {
				user.score = value;
			} else if (tag.equals("friend")) {
				user.friend = "1".equals(value);
			}
		}
	}
}
