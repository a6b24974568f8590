package com.rendabex.sdk.controller.login;

import com.framework.network.NetListener;
import com.rendabex.sdk.controller.request.BattleRequestInfo;
import com.rendabex.sdk.module.messagelist.MessageGroup;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

/**
 * userLogin: logs the user in to the current game. The reply describes the game and the user's
 * message groups (type, title, count of new messages, icon), each group element opening one.
 */
public class LoginResult extends GameMessage {
	private GameDetailInfo game = new GameDetailInfo();
	private ArrayList<MessageGroup> groups = new ArrayList<MessageGroup>();

	public LoginResult(NetListener listener, String from) {
		super(listener);
		beginMessage(USER_LOGIN);
		writeText("uid", Utility.getUid());
		writeText("gameid", Utility.getGameId());
		writeText("from", from == null ? "" : from);
		addEmptyTag("group");
		content = endMessage();
		setContentLength();
	}

	public final GameDetailInfo getData() {
		return game;
	}

	/** The message groups of the user, for Utility.setMsgTypeList. */
	public final ArrayList<MessageGroup> getMsgTypeList() {
		return groups;
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("group")) {
			groups.add(new MessageGroup());
		} else if (!groups.isEmpty()) {
			MessageGroup group = groups.get(groups.size() - 1);
			if (tag.equals("gtype")) {
				group.type = value;
			} else if (tag.equals("gtitle")) {
				group.title = value;
			} else if (tag.equals("gcount")) {
				group.count = Integer.parseInt(value.trim());
			} else if (tag.equals("gicon")) {
				group.iconName = value;
			}
		} else {
			BattleRequestInfo.setGameValue(game, tag, value);
		}
	}
}
