package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the preset head pictures of a PicListRequest. A refusal or an error goes to onMessage.
 */
public interface PicListListener extends MessageCallback {
	void onPicListLoaded(PicListResponse response);
}
