package com.rendabex.sdk.controller.request;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * userChat: leaves a message on a player's board. The reply names the board's owner (vid), the
 * new message's serial number (vsn) and its time (etag).
 */
public class SendResult extends GameMessage {
	private String vid;
	private String vsn;
	private String etag;

	public SendResult(NetListener listener, String content, String vid, String from) {
		super(listener);
		beginMessage(GET_USERCHAT);
		writeText("uid", Utility.getUid());
		writeText("vid", vid);
		writeText("content", content);
		writeText("from", from == null ? "" : from);
		this.content = endMessage();
		setContentLength();
	}

	public final String getVid() {
		return vid;
	}

	public final String getVsn() {
		return vsn;
	}

	public final String getEtag() {
		return etag;
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("vid")) {
			vid = value;
		} else if (tag.equals("vsn")) {
			vsn = value;
		} else if (tag.equals("etag")) {
			etag = value;
		}
	}
}
