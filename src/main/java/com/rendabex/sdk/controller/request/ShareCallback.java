package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of a ShareRequest (userShare): the reward on success, the server's refusal,
 * or a network error. When the refusal or the error is not handled (false), onShareFailed gets
 * its text.
 */
public interface ShareCallback extends MessageCallback {
	boolean onSuccess(ApiResult result);

	boolean onFailure(ApiResult result);

	boolean onError(String message);

	void onShareFailed(String message);
}
