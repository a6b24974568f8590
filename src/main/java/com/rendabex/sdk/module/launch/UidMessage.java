package com.rendabex.sdk.module.launch;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.net.MsgManager;

/**
 * MessageName:"getUserUid"<br>
 * Type:Request<br>
 * Description<br>
 * Gets the uid of this device's user for the game<br>
 * IN<br>
 * String from platform name<br>
 * String imsi IMSI<br>
 * String appid the game's id<br>
 * String appkey the game's key<br>
 * OUT<br>
 * uid the user's uid<br>
 */
final class UidMessage extends GameMessage {

	String uid = "";

	UidMessage(NetListener callback, String from, String appId, String appKey) {
		super(callback);
		beginMessage(GET_USER_UID);
		writeText("from", from);
		writeText("imsi", MsgManager.sIMSI);
		writeText("appid", appId);
		writeText("appkey", appKey);
		content = endMessage();
		setContentLength();
	}

	@Override
	protected final void onElement(String tagName, String tagValue) {
		if (tagName.equals(TAG_UID)) {
			uid = tagValue;
		}
	}
}
