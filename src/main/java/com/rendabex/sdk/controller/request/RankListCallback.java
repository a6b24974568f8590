package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of a RankListRequester (getUserTopboard).
 */
public interface RankListCallback extends MessageCallback {
	void onRankListLoaded(RankListResponse response);

	void onRankListFailed(RankListResponse response);

	void onRankListError(String message);
}
