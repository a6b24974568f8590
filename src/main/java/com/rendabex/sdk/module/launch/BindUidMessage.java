package com.rendabex.sdk.module.launch;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * MessageName:"getGameidRelevanceUid"<br>
 * Type:Request<br>
 * Description<br>
 * Links the game's own account (id on one of its servers) to the uid<br>
 * IN<br>
 * String from platform name<br>
 * String uid uid<br>
 * String gameid the account id in the game<br>
 * String serverid the game server of that account<br>
 * OUT<br>
 * uid the uid the account is linked to<br>
 */
final class BindUidMessage extends GameMessage {

	BindUidMessage(NetListener callback, String from, String gameId, String serverId) {
		super(callback);
		beginMessage(GET_GAMEIDRELEVANCEUID);
		writeText("from", from);
		writeText("uid", Utility.getUid());
		writeText("gameid", gameId);
		writeText("serverid", serverId);
		content = endMessage();
		setContentLength();
	}
}
