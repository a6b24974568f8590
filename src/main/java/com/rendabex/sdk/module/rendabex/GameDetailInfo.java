package com.rendabex.sdk.module.rendabex;

import android.graphics.drawable.Drawable;

/**
 * Details of one game: the current game, an installed or downloaded package, or a game-info
 * reply. Every value has one field.
 */
public class GameDetailInfo {
	public String gameId;
	/** The game's unique code (guniqcode). */
	public String gunIqCode;
	public String gameName;
	public String packageName;
	public String description;
	/** Icon or picture URL (gpic). */
	public String iconUrl;
	/** Cache key of the icon image. */
	public String iconKey;
	/** Local path of the icon image. */
	public String iconPath;
	public String downUrl;
	public String pkgSize;
	public String modifyTime;
	/** File name of a downloaded APK. */
	public String apkName;
	/** Icon of an installed package. */
	public Drawable icon;
	/** Server message of a failed reply. */
	public String message;
	public String totalPlayers;
	public String gamePosition;
	public String primaryTarget;
	public String secondaryTarget;

	public final String getTotalPlayers() {
		return totalPlayers;
	}

	public final String getGamePosition() {
		return gamePosition;
	}

	public final String getPrimaryTarget() {
		return primaryTarget;
	}

	public final String getSecondaryTarget() {
		return secondaryTarget;
	}
}
