package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Fetches the preset head pictures (getPhotoList) for the PicListListener; a refusal's or an
 * error's text goes to its onMessage.
 */
public class PicListRequest extends NetAction {
	private PicListListener listener;

	public PicListRequest(PicListListener listener) {
		super(listener);
		this.listener = listener;
	}

	@Override
	public final void execute() {
		currentMessage = new PicListResponse(this, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onPicListLoaded((PicListResponse) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onMessage(message.message);
	}

	@Override
	protected final void onError(String error) {
		listener.onMessage(error);
	}
}
