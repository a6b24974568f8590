package com.rendabex.sdk.controller.response;

import com.framework.network.NetListener;
import com.rendabex.sdk.controller.data.UserInfo;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * A player's profile: getUserInfo (the user or another player, whose visitors then list the user)
 * or updateUserInfo (the user's new nickname, gender, age and birthday).
 */
public class UserInfoResponse extends GameMessage {
	private UserInfo userInfo = new UserInfo();
	private String signState;

	/** getUserInfo of the player vid. */
	public UserInfoResponse(NetListener listener, String vid, String from) {
		super(listener);
		beginMessage(GET_USER_INFO);
		writeText("uid", Utility.getUid());
		writeText("vid", vid == null ? Utility.getUid() : vid);
		writeText("from", from == null ? "" : from);
		content = endMessage();
		setContentLength();
	}

	/** updateUserInfo of the user; a null value leaves it as it is. */
	public UserInfoResponse(NetListener listener, String nickname, String gender, String age, String birthday,
			String from) {
		super(listener);
		beginMessage(USER_UPDATEUSERINFO);
		writeText("uid", Utility.getUid());
		if (nickname != null) {
			writeText("nickname", nickname);
		}
		if (gender != null) {
			writeText("gender", gender);
		}
		if (age != null) {
			writeText("age", age);
		}
		if (birthday != null) {
			writeText("birthday", birthday);
		}
		writeText("from", from == null ? "" : from);
		content = endMessage();
		setContentLength();
	}

	public final UserInfo getUserInfo() {
		return userInfo;
	}

	public final UserInfo getData() {
		return userInfo;
	}

	/** "1" when the player has signed in today, else "0". */
	public final String getSignState() {
		return signState;
	}

	@Override
	protected final void onElement(String tag, String value) {
		UserInfo u = userInfo;
		if (tag.equals("uid")) {
			u.id = value;
		} else if (tag.equals("name")) {
			u.userName = value;
		} else if (tag.equals("gender")) {
			u.gender = value;
		} else if (tag.equals("age")) {
			u.age = value;
		} else if (tag.equals("birthday")) {
			u.birthday = value;
		} else if (tag.equals("sign")) {
			u.sign = value;
		} else if (tag.equals("address")) {
			u.address = value;
		} else if (tag.equals("level")) {
			u.level = value;
		} else if (tag.equals("ug")) {
			u.beans = value;
		} else if (tag.equals("ufg")) {
			u.fg = value;
		} else if (tag.equals("pic")) {
			u.face = value;
		} else if (tag.equals("follow")) {
			u.followState = value;
		} else if (tag.equals("phone")) {
			u.bindInfo = value;
		} else if (tag.equals("signed")) {
			signState = value;
		}
	}
}
