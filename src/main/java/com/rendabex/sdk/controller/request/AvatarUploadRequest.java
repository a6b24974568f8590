package com.rendabex.sdk.controller.request;

import android.util.Base64;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * Uploads the user's own head picture (uploadUserPic: the image bytes in Base64 and the user's
 * key) for the AvatarUploadListener. The URL the server stored it under becomes the user's face.
 */
public class AvatarUploadRequest extends NetAction {
	private AvatarUploadListener listener;
	private byte[] data;
	private String userKey;

	public AvatarUploadRequest(AvatarUploadListener listener, byte[] data, String userKey) {
		super(listener);
		this.listener = listener;
		this.data = data;
		this.userKey = userKey;
	}

	@Override
	public final void execute() {
		currentMessage = new ApiResult(this, ApiResult.UPLOAD_PICTURE, "key", userKey, "data",
				Base64.encodeToString(data, Base64.NO_WRAP), "from", from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		Utility.getUserInfo().face = ((ApiResult) message).get("pic");
		listener.onAvatarUploaded();
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onAvatarUploadFailed();
	}

	@Override
	protected final void onError(String error) {
		listener.onAvatarUploadError();
	}
}
