package com.rendabex.sdk.controller.other;

import com.rendabex.sdk.controller.MessageCallback;

public interface GameCategoryListListener extends MessageCallback {

	/**
	 * 处理新接收的游戏分类列表数据
	 */
	public void categoryListReceived(CategoryListMessage msg);

	public void categoryListError(String strError);

	/**
	 * Called with no data when the category reply is received.
	 */
	public void categoryListDone();

}
