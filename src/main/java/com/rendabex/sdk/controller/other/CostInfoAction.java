/*
 * Requests cost information for one command type and count through CostInfoMessage. It forwards
 * received, refreshed or error results to CostInfoListener, casting the message back to
 * CostInfoMessage.
 */
package com.rendabex.sdk.controller.other;

import com.framework.network.NetMessage;
import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.CSLog;

public final class CostInfoAction extends NetAction {
	private CostInfoListener listener;
	private String cmdType;
	private String num = "0";
	private CostInfoMessage costInfoRequest;
	public CostInfoAction(CostInfoListener listener,String cmdType,String num) {
		super(listener);
		this.listener = listener;
		this.cmdType = cmdType;
		this.num = num;
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.costInfoReceived((CostInfoMessage) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.costInfoRefreshed((CostInfoMessage) message);
	}

	@Override
	protected final void onError(String strError) {
		listener.costInfoError(strError);
	}
	@Override
	public final void execute() {
		CSLog.debug(GameCategoryAction.class, "exceute >> ");
		// The constructor always replaces num's "0" initializer with its argument, so a null
		// argument replaces it too.
		costInfoRequest = new CostInfoMessage(this, cmdType,num,from);
		currentMessage = costInfoRequest;
		sendMessage((NetMessage) costInfoRequest);
	}
}
