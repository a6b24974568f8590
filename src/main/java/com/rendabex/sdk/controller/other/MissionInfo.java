package com.rendabex.sdk.controller.other;

/**
 * One way to earn beans offered by the cost check (a ui element of getCmdCostInfo): bind the phone
 * (48), upload a head (49), share (51) or download a game (47).
 */
public class MissionInfo {
	/** The mission's code (mid), e.g. "48". */
	public String missionId;
	/** The mission's type (mt); "47" entries are games to download. */
	public String type;
	/** The mission's text (mtitle). */
	public String name;
	/** The beans it pays (mgold). */
	public String reward;
	/** The game picture (mpic, joined to the game picture base). */
	public String iconUrl;
	/** The game's download address (downurl, joined to the download base). */
	public String url;
	/** The game's id (gid). */
	public String gameId;
	/** The game's package (pkgname). */
	public String packageName;
}
