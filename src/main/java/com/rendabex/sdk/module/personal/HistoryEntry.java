package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.controller.data.UserInfo;

import java.util.ArrayList;

/**
 * One other user viewed on the personal page: what Back shows again when it returns to them.
 */
final class HistoryEntry {
	UserInfo userInfo;
	String uid;
	ArrayList gameList;
	ArrayList visitorList;
}
