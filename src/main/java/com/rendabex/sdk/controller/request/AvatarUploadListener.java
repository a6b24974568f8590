package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of an AvatarUploadRequest: stored, refused, or not sent.
 */
public interface AvatarUploadListener extends MessageCallback {
	void onAvatarUploaded();

	void onAvatarUploadFailed();

	void onAvatarUploadError();
}
