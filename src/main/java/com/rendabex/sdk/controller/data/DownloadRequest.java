package com.rendabex.sdk.controller.data;

import com.rendabex.sdk.module.rendabex.GameDetailInfo;

/**
 * One item that the lists hand on: a player of getUserList (uid, name, score, head picture,
 * selection) or a game to download (game id, URL, name, start and replace flags). The user list
 * parser fills each player value under all the names the screens read it by (uid, userId, id, vid;
 * avatarUrl, imageUrl, iconUrl).
 */
public class DownloadRequest {
	public String id;
	public String uid;
	public String userId;
	public String vid;
	public String name;
	public String title;
	public String score;
	public String gender;
	public String imageUrl;
	public String avatarUrl;
	public String iconUrl;
	public String gameId;
	public String gameName;
	public String gameUrl;
	public String url;
	public String fileName;
	public boolean selected;
	public boolean friend;
	public boolean avatarRequested;
	public boolean imageRequested;
	public boolean autoStart;
	public boolean replace;

	public DownloadRequest() {
	}

	/**
	 * The game to download for a player: the game's id, name and URL, tagged with the player.
	 */
	public DownloadRequest(GameDetailInfo game, String uid, String name) {
		if (game != null) {
			gameId = game.gameId;
			gameName = game.gameName;
			gameUrl = game.downUrl;
			url = game.downUrl;
			iconUrl = game.iconUrl;
		}
		this.uid = uid;
		this.userId = uid;
		this.id = uid;
		this.name = name;
	}
}
