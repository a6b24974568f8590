package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of an AvatarSaveRequest: saved, refused by the server, or not sent.
 */
public interface AvatarSaveListener extends MessageCallback {
	void onAvatarSaved();

	void onAvatarCancelled();

	void onAvatarFailed();
}
