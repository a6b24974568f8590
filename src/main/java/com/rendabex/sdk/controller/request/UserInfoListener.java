package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the current user's refresh by a UserInfoRequest: the shared UserInfo is updated first,
 * then onUserInfoLoaded and onCouponLoaded (today's sign-in state) follow.
 */
public interface UserInfoListener extends MessageCallback {
	void onUserInfoLoaded();

	void onUserInfoFailed();

	void onCouponLoaded(CouponResult result);
}
