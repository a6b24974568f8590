/*
 * Builds the getGameListByCate request and parses the reply into a HotGames page whose games each
 * carry a list of playmates. Parsing depends on tag order: games creates the page, game appends a
 * HotGameInfo and sets inItem, and u appends a GameImage to the last game and clears inItem. Every
 * other tag writes into the last game, or, for uid, n and upic, into that game's last playmate.
 * position is kept only for the caller, and msginfo text is caught by handleTagText.
 */
package com.rendabex.sdk.controller.game;

import com.framework.network.NetListener;
import com.rendabex.sdk.module.rendabex.GameImage;
import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.module.rendabex.HotGames;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

/**
 * Requests one page of games for a category type (ps is page size, pn is page number) and builds a
 * HotGames page with playmates under each game.
 */
public final class GameListMessage extends GameMessage {
	/**
	 * 游戏列表实体
	 */
	private HotGames gameList;

	/**
	 * 消息提示内容
	 */
	private String msgInfo3;

	/**
	 * 相应的位置
	 */
	private int position = -1;

	/**
	 * True from a game tag until that game's first u tag, which tells upic tags on the game itself
	 * apart from those of its playmates.
	 */
	private boolean inItem;

	// Constructors

	/**
	 * 请求获取游戏列表
	 * 
	 * @param callback
	 */

	public GameListMessage(NetListener callback, String isMore, String typeID,
			String pageSize, String pageNum , String from) {
		super(callback);
		beginMessage("getGameListByCate"); 
		writeText("type", typeID);
		writeCData("mtype", MsgManager.getMobType());
		writeText("os", MsgManager.getOsVersion());
		writeText("ps", pageSize);
		writeText("pn", pageNum);
		writeText("ismore", isMore);

		writeText("uid", Utility.getUid());
		
		writeText("from", from);
		// games, game and u are the three tags onElement uses to create the page, a game and a
		// playmate.
		addEmptyTag("games");
		addEmptyTag("game");
		addEmptyTag("u");

		content = endMessage();
		setContentLength();
	}

	/**
	 * 获取游戏列表
	 * 
	 * @return
	 */
	public HotGames getGameList() {
		return gameList;
	}

	/**
	 * 获取消息提示内容
	 * 
	 * @return
	 */
	public String getMsgInfo() {
		return msgInfo3;
	}

	/**
	 * 获取相应的位置
	 * 
	 * @return
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 设置相应的位置
	 * 
	 * @param position
	 */
	public void setPosition(int position) {
		// Parsing never touches position, so it stays -1 until the caller sets it.
		this.position = position;
	}

	/**
	 * 解析获取数据
	 */
	@Override
	protected final void onElement(String name, String value) {

		if (name.equals("games")) {
			gameList = new HotGames();
		}

		// 数值只做解析, 不保存
		if (name.equals("ac")) {
			Integer.parseInt(value);
		}

		if (name.equals("aic")) {
			Integer.parseInt(value);
		}

		// A game tag before any games tag would find gameList null, so the reply must open with
		// games.
		if (name.equals("game")) {
			
			HotGameInfo gameInfo = new HotGameInfo();
			// 添加游戏
			gameList.games.add(gameInfo);
			inItem = true;
		}

		if (name.equals("gameid")) {
			if (gameList.games != null) {
				((HotGameInfo) gameList.games.get(gameList.games.size() - 1)).setGameId(value);
			}
		}

		if (name.equals("guniqcode")) {
			if (gameList.games != null) {
				((HotGameInfo) gameList.games.get(gameList.games.size() - 1)).setUniqueCode(value);
			}
		}

		if (name.equals("gname")) {
			if (gameList.games != null) {
				((HotGameInfo) gameList.games.get(gameList.games.size() - 1)).setGameName(value);
			}
		}
		if(name.equals("pkgname"))
		{
			if (gameList.games != null) {
				((HotGameInfo) gameList.games.get(gameList.games.size() - 1)).setPkgName(value);
			}
		}
		
		if (name.equals("gpic")) {
			if (gameList.games != null) {
				((HotGameInfo) gameList.games
						.get(gameList.games.size() - 1))
						.setPicUrl((new StringBuilder()).append(Utility.getGpicUrl())
								.append(value).toString());
			}
		}
		
		if (name.equals("modifytime")) {
			if (gameList.games != null) {
				((HotGameInfo) gameList.games.get(gameList.games.size() - 1)).setModifyTime(value);
			}
		}


		// A second check on modifytime copies the same value into the last-modify time as well.
		if (name.equals("modifytime")) {
			if (gameList.games != null) {
				((HotGameInfo) gameList.games.get(gameList.games.size() - 1)).setLastModifyTime(value);
			}
		}

		if (name.equals("upic")) {
			// For the sequence game, upic, u, upic: the first upic is skipped while inItem is
			// true. The second is prefixed with Utility.getUpicUrl() and stored on the new
			// playmate.
			if(inItem){
				// 游戏条目本身的 upic 不处理
			}
			 else if (((HotGameInfo) gameList.games
						.get(gameList.games.size() - 1)).getPlaymates() != null) {
					((GameImage) ((HotGameInfo) gameList.games
							.get(gameList.games.size() - 1)).getPlaymates()
							.get(((HotGameInfo) gameList.games
									.get(gameList.games.size() - 1))
									.getPlaymates().size() - 1))
							.url = (new StringBuilder())
									.append(Utility.getUpicUrl()).append(value)
									.toString();
			}
		}

		if (name.equals("gtype")) {
			if (gameList.games != null) {
				((HotGameInfo) gameList.games
						.get(gameList.games.size() - 1))
						.setGameType(value);
			}
		}

		if (name.equals("ginfo")) {
			if (gameList.games != null) {
				((HotGameInfo) gameList.games
						.get(gameList.games.size() - 1))
						.setGameInfo(value);
			}
		}

		// The stored download URL carries the Utility.getDownUrl() prefix, while Tool.parseDownUrl
		// receives the raw value without it.
		if (name.equals("downurl")) {
			if (gameList.games != null) {
				((HotGameInfo) gameList.games
						.get(gameList.games.size() - 1))
						.setDownUrl((new StringBuilder())
								.append(Utility.getDownUrl()).append(value)
								.toString());
				((HotGameInfo) gameList.games
				.get(gameList.games.size() - 1))
				.setParsedDownUrl(Tool.parseDownUrl(value));
			}
		}

		// A u tag needs a game already appended, because it adds to the playmates of the game at
		// size() - 1.
		if (name.equals("u")) {
			GameImage playmate = new GameImage();
			// 添加玩伴
			((HotGameInfo) gameList.games
					.get(gameList.games.size() - 1)).getPlaymates()
					.add(playmate);
			
			inItem = false;
		}

		// uid and n fill the last playmate of the last game, so they must follow a u tag inside
		// that game; on an empty playmate list get(-1) throws.
		if (name.equals("uid")) {
			if (((HotGameInfo) gameList.games
					.get(gameList.games.size() - 1)).getPlaymates() != null) {
				((GameImage) ((HotGameInfo) gameList.games
						.get(gameList.games.size() - 1)).getPlaymates()
						.get(((HotGameInfo) gameList.games
								.get(gameList.games.size() - 1))
								.getPlaymates().size() - 1)).userId = value;
			}
		}

		if (name.equals("n")) {
			if (((HotGameInfo) gameList.games
					.get(gameList.games.size() - 1)).getPlaymates() != null) {
				((GameImage) ((HotGameInfo) gameList.games
						.get(gameList.games.size() - 1)).getPlaymates()
						.get(((HotGameInfo) gameList.games
								.get(gameList.games.size() - 1))
								.getPlaymates().size() - 1))
						.name = value;
			}
		}
	}

	@Override
	protected final void handleTagText(String name, String value) {
		if (name.equals("msginfo")) {
			msgInfo3 = value;
		}
	}
}
