package com.rendabex.sdk.controller.data;

import android.graphics.Bitmap;

import com.rendabex.sdk.controller.view.BitmapCallback;

/**
 * A player's profile: the current user's (Utility.getUserInfo()) or one that getUserInfo returned.
 */
public class UserInfo {
	public String id;
	public String userName;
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
	/** "1" when the current user follows this one. */
	public String followState;
	/** The bound phone number, "" when none. */
	public String bindInfo;
	/** Game beans. */
	public String beans;
	/** Gold medals. */
	public String fg;
	/** The head picture. */
	public Bitmap pic;
	/** Told when the head picture has loaded (personal page, PK area, task wall). */
	public BitmapCallback picCallback;
}
