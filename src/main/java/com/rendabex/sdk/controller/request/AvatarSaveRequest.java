package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * Makes a preset head picture the user's (updateUserPic with its picture id) for the
 * AvatarSaveListener. Its URL becomes the user's face.
 */
public class AvatarSaveRequest extends NetAction {
	private AvatarSaveListener listener;
	private int picId;

	public AvatarSaveRequest(AvatarSaveListener listener, int picId) {
		super(listener);
		this.listener = listener;
		this.picId = picId;
	}

	@Override
	public final void execute() {
		currentMessage = new ApiResult(this, ApiResult.UPDATE_PICTURE, "picid", String.valueOf(picId), "from", from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		Utility.getUserInfo().face = ((ApiResult) message).get("pic");
		listener.onAvatarSaved();
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onAvatarCancelled();
	}

	@Override
	protected final void onError(String error) {
		listener.onAvatarFailed();
	}
}
