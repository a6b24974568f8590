package com.rendabex.sdk.controller.data;

import android.graphics.Bitmap;

/**
 * One player event of the PK area (getSimpleMsgInfo type 9). Type "3" with topPid "0" offers the
 * game to download; a topPid above 0 names the battle it tells of.
 */
public class DynamicInfo {
	/** The player's uid. */
	public String uid;
	public String playerName;
	public String content;
	public Bitmap headIcon;
	public String iconUrl;
	public String gameId;
	public String gameUrl;
	public String gameName;
	public String topPid;
	public String type;
}
