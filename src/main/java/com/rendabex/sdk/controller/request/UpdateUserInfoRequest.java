package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.controller.response.UserInfoResponse;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * Changes the user's nickname, gender, age and birthday (updateUserInfo; null values stay), copies
 * the profile the server returns into the shared UserInfo and hands it to the UserInfoCallback.
 */
public class UpdateUserInfoRequest extends NetAction {
	private UserInfoCallback listener;
	private String nickname;
	private String gender;
	private String age;
	private String birthday;

	public UpdateUserInfoRequest(UserInfoCallback listener, String nickname, String gender, String age,
			String birthday) {
		super(listener);
		this.listener = listener;
		this.nickname = nickname;
		this.gender = gender;
		this.age = age;
		this.birthday = birthday;
	}

	@Override
	public final void execute() {
		currentMessage = new UserInfoResponse(this, nickname, gender, age, birthday, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		UserInfoResponse response = (UserInfoResponse) message;
		UserInfoRequest.copy(response.getUserInfo(), Utility.getUserInfo());
		listener.userInfoReceived(response);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.userInfoRefreshed((UserInfoResponse) message);
	}

	@Override
	protected final void onError(String error) {
		listener.userInfoError(error);
	}
}
