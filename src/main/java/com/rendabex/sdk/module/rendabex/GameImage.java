package com.rendabex.sdk.module.rendabex;

/**
 * A player shown under a game (a u element of the game list): uid, name and avatar URL.
 */
public class GameImage {
	public String userId;
	public String name;
	/** Avatar URL. */
	public String url;
	/** Set once the avatar load has been started. */
	public boolean loaded;
}
