package com.rendabex.sdk.module.launch;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

/**
 * MessageName:"getPropInfo"<br>
 * Type:Request<br>
 * Description<br>
 * Gets the props the game sells<br>
 * IN<br>
 * String from platform name<br>
 * String uid uid<br>
 * String gameid the game's id<br>
 * String gameuid the player's account in the game<br>
 * String serverid the game server of that account<br>
 * OUT<br>
 * prop one prop, then its pid, pname, price and pos (pay position)<br>
 */
final class PropInfoMessage extends GameMessage {

	static final String GET_PROP_INFO = "getPropInfo";

	/** One String[] {pid, pname, price, pos} per prop. */
	ArrayList props = new ArrayList();

	PropInfoMessage(NetListener callback, String from, String gameUid, String serverId) {
		super(callback);
		beginMessage(GET_PROP_INFO);
		writeText("from", from);
		writeText("uid", Utility.getUid());
		writeText("gameid", Utility.getGameId());
		writeText("gameuid", gameUid);
		writeText("serverid", serverId);
		addEmptyTag("prop");
		content = endMessage();
		setContentLength();
	}

	@Override
	protected final void onElement(String tagName, String tagValue) {
		// "prop" opens a new entry; the other tags fill the newest one.
		if (tagName.equals("prop")) {
			props.add(new String[] { "", "", "0", "0" });
		} else if (tagName.equals("pid")) {
			((String[]) props.get(props.size() - 1))[0] = tagValue;
		} else if (tagName.equals("pname")) {
			((String[]) props.get(props.size() - 1))[1] = tagValue;
		} else if (tagName.equals("price")) {
			((String[]) props.get(props.size() - 1))[2] = tagValue;
		} else if (tagName.equals("pos")) {
			((String[]) props.get(props.size() - 1))[3] = tagValue;
		}
	}
}
