/*
 * Builds the getMsgInfo request for one message type and sender, then reads the reply in two
 * phases. List values (vsn, vid, time) are read until the first msg element, and after that every
 * value fills the newest ChatMessage. The type field starts as the requested type and is
 * overwritten by the server's info text.
 */
package com.rendabex.sdk.controller.request;

import com.framework.network.NetListener;
import com.rendabex.sdk.controller.data.ChatMessage;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

/**
 * getMsgInfo: the user's messages of one type ("2" notices, "3" battles, "4" prizes, "5"
 * activities, "6" leave-messages) with the list's newest version (vsn), sender (vid) and time. The
 * list values come first; each msg element then opens a ChatMessage.
 */
public class MessageListResult extends GameMessage {
	private ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
	private String vsn;
	private String vid;
	private String time;
	/** The message type; holds the server's text when it refused. */
	public String type;

	public MessageListResult(NetListener listener, String type, String user, String from) {
		super(listener);
		// Set before sending, so type still holds the requested value when the reply carries no
		// info text.
		this.type = type;
		beginMessage(GET_MSG_INFO);
		writeText("uid", Utility.getUid());
		writeText("vid", user == null ? "" : user);
		writeText("type", type == null ? "" : type);
		writeText("from", from == null ? "" : from);
		addEmptyTag("msg");
		content = endMessage();
		setContentLength();
	}

	public final ArrayList<ChatMessage> getChatMessages() {
		return messages;
	}

	public final String getVsn() {
		return vsn;
	}

	public final String getVid() {
		return vid;
	}

	public final String getTime() {
		return time;
	}

	@Override
	public void handleTagText(String tag, String text) {
		super.handleTagText(tag, text);
		if (TAG_MSG_INFO.equals(tag)) {
			type = text;
		}
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("msg")) {
			// Each msg element starts a new ChatMessage, and the values that follow fill it until
			// the next msg.
			messages.add(new ChatMessage());
		} else if (messages.isEmpty()) {
			if (tag.equals("vsn")) {
				vsn = value;
			} else if (tag.equals("vid")) {
				vid = value;
			} else if (tag.equals("time")) {
				time = value;
			}
		} else {
			ChatMessage msg = messages.get(messages.size() - 1);
			if (tag.equals("mid")) {
				msg.id = value;
			} else if (tag.equals("mtype")) {
				msg.type = value;
			} else if (tag.equals("content")) {
				msg.content = value;
			} else if (tag.equals("referid")) {
				msg.referId = value;
			} else if (tag.equals("fromuid")) {
				msg.fromUid = value;
			} else if (tag.equals("fromname")) {
				msg.fromName = value;
			} else if (tag.equals("mvid")) {
				msg.vid = value;
			} else if (tag.equals("mtime")) {
				msg.time = value;
			} else if (tag.equals("readed")) {
				msg.readState = value;
			}
		}
	}
}
