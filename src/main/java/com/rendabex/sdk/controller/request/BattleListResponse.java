/*
 * Builds the getBattleList request and turns the reply's flat run of elements into BattleItem
 * objects with their players, plus a page count and footer text. Parsing depends on order: a
 * battle element appends an item and clears the current player, and a player element attaches a
 * new BattlePlayer to the newest item.
 */
package com.rendabex.sdk.controller.request;

import com.framework.network.NetListener;
import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.module.battle.entity.BattlePlayer;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

/**
 * getBattleList: one page of the battles that challenge the user (type, page size, page), or the
 * one battle with the given id. Each battle element opens a BattleItem; its own values come before
 * its player elements, whose values fill the newest BattlePlayer.
 */
public class BattleListResponse extends GameMessage {
	private ArrayList<BattleItem> battles = new ArrayList<BattleItem>();
	private int maxPages = -1;
	/** The footer text: the reply's note, or the server's text when it refused. */
	public String extra;
	/**
	 * The player being filled; it is null between a battle element and that battle's first player
	 * element, so the battle's own values reach the item.
	 */
	private BattlePlayer player;

	public BattleListResponse(NetListener listener, String type, String pageSize, String page, String id, String from) {
		super(listener);
		beginMessage(GET_BATTLE_LIST);
		writeText("uid", Utility.getUid());
		writeText("type", type == null ? "" : type);
		writeText("ps", pageSize == null ? "" : pageSize);
		writeText("pn", page == null ? "" : page);
		writeText("id", id == null ? "" : id);
		writeText("from", from == null ? "" : from);
		addEmptyTag("battle");
		addEmptyTag("player");
		content = endMessage();
		setContentLength();
	}

	public final ArrayList<BattleItem> getItems() {
		return battles;
	}

	public final ArrayList<BattleItem> getBattles() {
		return battles;
	}

	public final ArrayList<BattleItem> getBattleList() {
		return battles;
	}

	/** The number of pages, -1 when the reply gave none. */
	public final int getMaxPages() {
		return maxPages;
	}

	public final int getTotalPages() {
		return maxPages;
	}

	@Override
	public void handleTagText(String tag, String text) {
		super.handleTagText(tag, text);
		// When the tag is the message info tag, extra takes its text and overwrites any note read
		// from an extra element.
		if (TAG_MSG_INFO.equals(tag)) {
			extra = text;
		}
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("pagecount")) {
			// Spaces are trimmed first, so " 3 " gives 3; non-numeric text throws
			// NumberFormatException.
			maxPages = Integer.parseInt(value.trim());
		} else if (tag.equals("extra")) {
			extra = value;
		} else if (tag.equals("battle")) {
			battles.add(new BattleItem());
			// Reset so the new battle's values go to the item, not to the previous battle's last
			// player.
			player = null;
		} else if (tag.equals("player")) {
			player = new BattlePlayer();
			// Assumes a battle element came first; with an empty list, get(-1) throws
			// IndexOutOfBoundsException.
			battles.get(battles.size() - 1).addPlayer(player);
		} else if (player != null) {
			if (tag.equals("pid")) {
				player.id = value;
			} else if (tag.equals("pname")) {
				player.name = value;
			} else if (tag.equals("pgender")) {
				player.gender = value;
			} else if (tag.equals("ppic")) {
				player.imageUrl = value;
			} else if (tag.equals("pfriend")) {
				// Only the exact text "1" marks a friend; any other value gives false.
				player.friend = "1".equals(value);
			} else if (tag.equals("pscore")) {
				player.score = value;
			} else if (tag.equals("pstate")) {
				player.state = Integer.parseInt(value.trim());
			}
		} else if (!battles.isEmpty()) {
			BattleItem item = battles.get(battles.size() - 1);
			if (tag.equals("bid")) {
				item.battleId = value;
				// bid fills both battleId and the item's id through setId.
				item.setId(value);
			} else if (tag.equals("bbid")) {
				item.battleCode = value;
			} else if (tag.equals("title")) {
				item.title = value;
			} else if (tag.equals("talk")) {
				item.talk = value;
				item.description = value;
			} else if (tag.equals("nickname")) {
				item.nickname = value;
			} else if (tag.equals("endtime")) {
				item.endTime = value;
			} else if (tag.equals("remain")) {
				item.remainingTime = value;
			} else if (tag.equals("status")) {
				item.statusText = value;
			} else if (tag.equals("medal")) {
				item.setMedalCount(value);
			} else if (tag.equals("pkcost")) {
				item.pkCost = Integer.parseInt(value.trim());
			} else if (tag.equals("num")) {
				item.count = Integer.parseInt(value.trim());
			} else if (tag.equals("pcount")) {
				item.setPlayerCount(value);
			}
		}
	}
}
