/*
 * Builds the getGameCateList request and parses the reply into one GameTypes holding a list of
 * GameCategory entries. The constructor writes the client type, OS version, user id and the
 * caller's from value, then fixes content. onElement then runs once per reply element and depends
 * on their order: gametypes creates the holder, each gtype appends a category, and the field tags
 * that follow fill the category appended last. handleTagText separately keeps the msginfo text.
 */
package com.rendabex.sdk.controller.game;

import com.framework.network.NetListener;
import com.rendabex.sdk.module.rendabex.GameCategory;
import com.rendabex.sdk.module.rendabex.GameTypes;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Utility;

public final class GameCategoryListMessage extends GameMessage {

	private String msgInfo2;
	/**
	 * 游戏分类
	 */
	private GameTypes gameTypes;

	/**
	 * 更新游戏分类
	 * 
	 * @param callback
	 */
	public GameCategoryListMessage(NetListener callback, String from) {
		super(callback);
		beginMessage("getGameCateList"); // 消息开始
		writeCData("mtype", MsgManager.getMobType());
		writeText("os", MsgManager.getOsVersion());
		writeText("uid", Utility.getUid());
		writeText("from", from);
		// gametypes and gtype are exactly the two tags onElement uses to create the holder and to
		// append a category.
		addEmptyTag("gametypes");
		addEmptyTag("gtype");
		content = (endMessage()); // 消息结束
		setContentLength();

	}

	/**
	 * 获取消息内容
	 * 
	 * @return
	 */
	public String getMsgInfo() {
		return msgInfo2;
	}

	// 解析获取数据
	@Override
	protected final void onElement(String strTagName, String strTagValue) {

		if (strTagName.equals("gametypes")) {
			gameTypes = new GameTypes();
		}

        if (strTagName.equals("ac"))
        {
        	// Counts must be numeric, since Integer.parseInt throws NumberFormatException
        	// otherwise. Like every field tag here, this one needs a gametypes tag to have arrived
        	// first.
        	gameTypes.setAc(Integer.parseInt(strTagValue));
        }

        if (strTagName.equals("aic"))
        {
        	gameTypes.setAic(Integer.parseInt(strTagValue));
        }

        if (strTagName.equals("gtype"))
        {
        	GameCategory gameCategory = new GameCategory();
        	// 添加游戏分类
        	gameTypes.gameTypeList.add(gameCategory);
        }

		if (strTagName.equals("typeid"))
		{
			// Each field tag writes to the category at size() - 1, so a typeid seen before any
			// gtype would call get(-1) and throw.
			if (gameTypes.gameTypeList != null) {
				((GameCategory) gameTypes.gameTypeList.get(gameTypes.gameTypeList
						.size() - 1)).typeId = (strTagValue);
			}
		}

		if (strTagName.equals("typename"))
		{
			if (gameTypes.gameTypeList != null) {
				((GameCategory) gameTypes.gameTypeList.get(gameTypes.gameTypeList
						.size() - 1)).typeName = (strTagValue);
			}
		}

		if (strTagName.equals("gamecount"))
		{
			if (gameTypes.gameTypeList != null) {
				((GameCategory) gameTypes.gameTypeList.get(gameTypes.gameTypeList
						.size() - 1)).gameCount = (strTagValue);
			}
		}

		if (strTagName.equals("typeicon"))
		{
			if (gameTypes.gameTypeList != null) {
				((GameCategory) gameTypes.gameTypeList.get(gameTypes.gameTypeList
						.size() - 1)).typeIcon = (strTagValue);
			}
		}

	}

	//读取 <msginfo? 标签
	@Override
	protected final void handleTagText(String strTagName, String strTagValue) {
		if (strTagName.equals("msginfo")) {
			msgInfo2 = strTagValue;
		}
	}
}
