/*
 * Collects the share details through setters and, on execute, sends them as one ApiResult of type
 * SHARE built from name-value pairs. A refusal first goes to onFailure and a network error to
 * onError; only when that call returns false does onShareFailed receive the text.
 */
package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Reports a share (userShare) so the server gives its reward, and hands the ApiResult to the
 * ShareCallback. uid names what was shared (a player or the share task), gid the game.
 */
public class ShareRequest extends NetAction {
	private ShareCallback listener;
	private String shareType;
	private String shareCost;
	private String shareId;
	private String uid;
	private String gid;
	/**
	 * Defaults to false, so the request carries "0" unless the setter is called.
	 */
	private boolean toWeibo;

	public ShareRequest(ShareCallback listener) {
		super(listener);
		this.listener = listener;
	}

	public final void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public final void setShareCost(String shareCost) {
		this.shareCost = shareCost;
	}

	public final void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public final void setUid(String uid) {
		this.uid = uid;
	}

	public final void setGid(String gid) {
		this.gid = gid;
	}

	public final void setToWeibo(boolean toWeibo) {
		this.toWeibo = toWeibo;
	}

	@Override
	public final void execute() {
		// The arguments alternate element name and value: uid travels under the name vuids, and
		// the boolean flag as "1" or "0".
		currentMessage = new ApiResult(this, ApiResult.SHARE, "vuids", uid, "gid", gid, "sharetype", shareType,
				"sharecost", shareCost, "shareid", shareId, "toweibo", toWeibo ? "1" : "0", "from", from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onSuccess((ApiResult) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		if (!listener.onFailure((ApiResult) message)) {
			listener.onShareFailed(message.message);
		}
	}

	@Override
	protected final void onError(String error) {
		if (!listener.onError(error)) {
			listener.onShareFailed(error);
		}
	}
}
