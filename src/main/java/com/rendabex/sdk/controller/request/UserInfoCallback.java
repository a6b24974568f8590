package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;
import com.rendabex.sdk.controller.response.UserInfoResponse;

/**
 * Receives the profile that a UserInfoRequest or UpdateUserInfoRequest returned.
 */
public interface UserInfoCallback extends MessageCallback {
	void userInfoReceived(UserInfoResponse response);

	void userInfoRefreshed(UserInfoResponse response);

	void userInfoError(String message);
}
