package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of a head-picture mission (the reward beans on success).
 */
public interface PhotoListener extends MessageCallback {
	boolean onPhotoSuccess(ApiResult result);

	boolean onPhotoFailed(ApiResult result);

	boolean onPhotoError(String message);
}
