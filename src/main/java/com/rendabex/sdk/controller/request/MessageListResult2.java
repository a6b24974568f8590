/*
 * Builds a getSimpleMsgInfo request for one message type and parses its reply into two lists. The
 * constructor writes uid (the current user's when none is given), type and from, then stores the
 * finished body in content. onElement then gets each reply element in turn and routes it by
 * whichever object was opened last, so the order of elements in the reply decides where each value
 * lands.
 */
package com.rendabex.sdk.controller.request;

import com.framework.network.NetListener;
import com.rendabex.sdk.controller.data.DynamicInfo;
import com.rendabex.sdk.controller.data.MissionItem;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

/**
 * getSimpleMsgInfo: the simple messages of one type ("a" notice dialogs, "b" the PK tip, "4" the
 * welcome title, "9" the PK area's top messages and player events). An item element opens a
 * MissionItem and a dyn element a DynamicInfo; the values after it fill the one opened last.
 */
public class MessageListResult2 extends GameMessage {
	private ArrayList<MissionItem> missions = new ArrayList<MissionItem>();
	private ArrayList<DynamicInfo> dynamics = new ArrayList<DynamicInfo>();
	private String action;
	/**
	 * The object most recently opened by an item or dyn element. It stays null until the first
	 * one, so values that arrive before any opener are dropped.
	 */
	private Object current;

	public MessageListResult2(NetListener listener, String type, String uid, String from) {
		super(listener);
		// A null type is sent and kept as an empty string, so getAction never returns null.
		action = type == null ? "" : type;
		beginMessage(SIMPLE_MSM_INFO);
		writeText("uid", uid == null ? Utility.getUid() : uid);
		writeText("type", action);
		writeText("from", from == null ? "" : from);
		addEmptyTag("item");
		addEmptyTag("dyn");
		content = endMessage();
		setContentLength();
	}

	/** The type that was asked for. */
	public final String getAction() {
		return action;
	}

	/**
	 * getMissions, getItems and getTopMessages all return this same live list.
	 */
	public final ArrayList<MissionItem> getMissions() {
		return missions;
	}

	public final ArrayList<MissionItem> getItems() {
		return missions;
	}

	public final ArrayList<MissionItem> getTopMessages() {
		return missions;
	}

	public final ArrayList<DynamicInfo> getDynamicMessages() {
		return dynamics;
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("item")) {
			MissionItem item = new MissionItem();
			missions.add(item);
			current = item;
		} else if (tag.equals("dyn")) {
			DynamicInfo info = new DynamicInfo();
			dynamics.add(info);
			current = info;
		} else if (current instanceof MissionItem) {
			MissionItem item = (MissionItem) current;
			if (tag.equals("action")) {
				item.action = value;
			} else if (tag.equals("url")) {
				item.url = value;
			} else if (tag.equals("title")) {
				item.title = value;
			} else if (tag.equals("content")) {
				item.content = value;
			} else if (tag.equals("text")) {
				item.text = value;
			} else if (tag.equals("classname")) {
				item.className = value;
			} else if (tag.equals("name")) {
				item.name = value;
			} else if (tag.equals("img")) {
				item.imageUrl = value;
			} else if (tag.equals("icon")) {
				item.iconUrl = value;
			}
		} else if (current instanceof DynamicInfo) {
			DynamicInfo info = (DynamicInfo) current;
			if (tag.equals("uid")) {
				info.uid = value;
			} else if (tag.equals("name")) {
				info.playerName = value;
			} else if (tag.equals("content")) {
				info.content = value;
			} else if (tag.equals("icon")) {
				info.iconUrl = value;
			} else if (tag.equals("type")) {
				info.type = value;
			} else if (tag.equals("topid")) {
				info.topPid = value;
			} else if (tag.equals("gameid")) {
				info.gameId = value;
			} else if (tag.equals("gameurl")) {
				info.gameUrl = value;
			} else if (tag.equals("gamename")) {
				info.gameName = value;
			}
		}
	}
}
