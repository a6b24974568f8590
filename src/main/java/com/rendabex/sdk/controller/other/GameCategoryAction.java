package com.rendabex.sdk.controller.other;

import com.framework.network.NetMessage;
import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.CSLog;

/**
 * Fetches the category list through CategoryListMessage and reports the result to
 * GameCategoryListListener.
 */
public class GameCategoryAction extends NetAction {

	private GameCategoryListListener listener;
	private CategoryListMessage categoryRequest;

	public GameCategoryAction(GameCategoryListListener listener) {
		super(listener);
		this.listener = listener;
	}

	/**
	 * Received only signals completion; the parsed list is handed over from onRefreshed.
	 */
	@Override
	protected final void onReceived(GameMessage message) {
		listener.categoryListDone();
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.categoryListReceived((CategoryListMessage) message);
	}

	@Override
	protected final void onError(String strError) {
		listener.categoryListError(strError);
	}

	@Override
	public final void execute() {
		CSLog.debug(GameCategoryAction.class, "exceute >> ");
		categoryRequest = new CategoryListMessage(this,from);
		currentMessage = categoryRequest;
		sendMessage((NetMessage) categoryRequest);
	}
}
