package com.rendabex.sdk.controller.data;

import android.graphics.Bitmap;

import com.rendabex.sdk.controller.view.BitmapCallback;

/**
 * A player's profile: the current user's (Utility.getUserInfo()) or one that getUserInfo returned.
 * The screens read the same value under several names (name/userName/nickName/un, beans/gold/ug,
 * level/ulen, gold medals fg/ufg, pic/upic/avatar); the parsers fill every one of them.
 */
public class UserInfo {
	public String id;
	public String name;
	public String userName;
	public String nickname;
	public String nickName;
	public String un;
	public String address;
	public String age;
	public String sign;
	/** The head picture's URL. */
	public String face;
	/** "0" male, "1" female, "2" secret. */
	public String gender;
	/** "yyyy-MM-dd". */
	public String birthday;
	public String level;
	public String ulen;
	/** "1" when the current user follows this one. */
	public String followState;
	/** The bound phone number, "" when none. */
	public String bindInfo;
	/** Game beans; also read as beanCount, gameBean, gold and ug. */
	public String beans;
	public String beanCount;
	public String gameBean;
	public String gold;
	public String ug;
	/** Gold medals. */
	public String fg;
	public String ufg;
	public Bitmap pic;
	public Bitmap upic;
	public Bitmap avatar;
	/** Told when the head picture has loaded (personal page, PK area, task wall). */
	public BitmapCallback picCallback;
	public BitmapCallback upicCallback;
	public BitmapCallback imageCallback;
}
