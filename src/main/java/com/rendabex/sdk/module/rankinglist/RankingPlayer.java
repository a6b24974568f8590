package com.rendabex.sdk.module.rankinglist;

/**
 * 排行榜玩家
 */
public class RankingPlayer {
	public String uid;
	public String name;
	public String level;
	/** Score on the board. */
	public String mark;
	/** Avatar URL. */
	public String iconUrl;
	/** Picked for a challenge. */
	public boolean checked;
}
