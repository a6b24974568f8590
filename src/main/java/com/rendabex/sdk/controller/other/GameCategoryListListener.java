package com.rendabex.sdk.controller.other;

import com.rendabex.sdk.controller.MessageCallback;
import com.rendabex.sdk.controller.game.GameCategoryListMessage;

public interface GameCategoryListListener extends MessageCallback {

	/**
	 * The server refused the category list; the message carries its text.
	 */
	public void categoryListRefreshed(GameCategoryListMessage msg);

	public void categoryListError(String strError);

	/**
	 * 处理新接收的游戏分类列表数据: the categories are in GameTypes.
	 */
	public void categoryListReceived();

}
