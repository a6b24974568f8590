/*
 * Builds the getGameInfo request for one game, identified by id, unique code and package name, and
 * parses the reply into a single GameDetailInfo read through getGameInfo. The game tag creates the
 * object and later field tags fill it, so a field tag arriving before game would hit a null
 * gameInfo.
 */
package com.rendabex.sdk.controller.game;

import com.framework.network.NetListener;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

public final class GameInfoMessage extends GameMessage {

	/**
	 * 游戏实体
	 */
	private GameDetailInfo gameInfo;
	/**
	 * 获取游戏信息
	 * 
	 * @param callback
	 */
	public GameInfoMessage(NetListener callback, String gameID,
			String uniqueCode , String from ,String pkg) {
		super(callback);
		beginMessage("getGameInfo"); // 消息开始
		writeText("gameid", gameID);
		writeText("guniqcode", uniqueCode);
		writeText("pkg", pkg);
		writeText("uid", Utility.getUid()); // 用户ID
		writeText("from", from);
		addEmptyTag("game");
		content = (endMessage()); // 消息结束
		setContentLength();
	}

	/**
	 * 获取游戏信息实体
	 * 
	 * @return
	 */
	public GameDetailInfo getGameInfo() {
		return gameInfo;
	}

	// 解析获取数据
	@Override
	protected final void onElement(String name, String value) {
		// The do/while(false) runs once, and each break leaves after the first matching tag. Tags
		// such as gtype, size, lang and star are matched only to be dropped.
		do {
			// 游戏实体
			if (name.equals("game")) {
				gameInfo = new GameDetailInfo();
				break;
			}

			// 游戏id

			if (name.equals("gameid")) {
				gameInfo.gameId = value;
				break;
			}
			// 游戏uid
			if (name.equals("guniqcode")) {
				gameInfo.gunIqCode = value;
				break;
			}

			if (name.equals("gname")) {
				gameInfo.gameName = value;
				break;
			}

			if (name.equals("gtype")) {
				break;
			}

			if (name.equals("sysinfo")) {
				break;
			}
			if (name.equals("size")) {
				break;
			}
			if (name.equals("pkgsize")) {
				gameInfo.pkgSize = value;
				break;
			}
			if(name.equals("pkgname"))
			{
				gameInfo.packageName = value;
				break;
			}

			if (name.equals("lang")) {
				break;
			}
			if (name.equals("dcount")) {
				break;
			}

			if (name.equals("pulishtime")) {
				break;
			}

			if (name.equals("gamevsn")) {
				break;
			}

			if (name.equals("gamedesc")) {
				gameInfo.description = value;
				break;
			}

			if (name.equals("star")) {
				break;
			}

			// 游戏图片Url
			if (name.equals("gpic")) {
				// Image and download paths arrive relative. A gpic value icon.png becomes
				// Utility.getGpicUrl() followed by icon.png, and downurl is joined to
				// Utility.getDownUrl() the same way.
				gameInfo.iconUrl = (new StringBuilder()).append(Utility.getGpicUrl())
						.append(value).toString();
				break;
			}

			// 下载地址
			if (name.equals("downurl")) {
				gameInfo.downUrl = (new StringBuilder()).append(Utility.getDownUrl())
						.append(value).toString();
				break;
			}

			// 游戏信息修改时间
			if (name.equals("modifytime")) {
				gameInfo.modifyTime = value;
				break;
			}
		} while (false);
	}
}
