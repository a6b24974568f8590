/*
 * Builds the getPhotoList request for the current user and collects the reply's pictures into
 * pics, in reply order.
 */
package com.rendabex.sdk.controller.request;

import com.framework.network.NetListener;
import com.rendabex.sdk.controller.data.PicInfo;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

/**
 * getPhotoList: the preset head pictures the user may choose from. Each pic element opens a
 * PicInfo.
 */
public class PicListResponse extends GameMessage {
	private ArrayList<PicInfo> pics = new ArrayList<PicInfo>();

	public PicListResponse(NetListener listener, String from) {
		super(listener);
		beginMessage(GET_PHOTO_LIST);
		writeText("uid", Utility.getUid());
		writeText("from", from == null ? "" : from);
		addEmptyTag("pic");
		content = endMessage();
		setContentLength();
	}

	public final ArrayList<PicInfo> getData() {
		return pics;
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("pic")) {
			pics.add(new PicInfo());
		} else if (!pics.isEmpty()) {
			if (tag.equals("picid")) {
				// picid is trimmed before parsing, so " 7 " gives 7; a value that is not a number
				// throws NumberFormatException.
				pics.get(pics.size() - 1).picId = Integer.parseInt(value.trim());
			} else if (tag.equals("url")) {
				pics.get(pics.size() - 1).url = value;
			}
		}
	}
}
