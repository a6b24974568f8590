/*
 * Sends one command record, made of a command code and its info text, and maps the three outcomes
 * onto CmdRecorderListener. The first constructor covers plain records. The second also stores a
 * third-party URL, id, price and code info, which execute sends only when the code is
 * CODE_ACT_NETGAME. Received maps to onCmdRecorded, refreshed to onCmdFailed and error to
 * onCmdError, and the error text is dropped.
 */
package com.rendabex.sdk.controller.other;

import com.framework.network.NetMessage;
import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.CSLog;

public class ClientCmdRecorderAction extends NetAction {

	/** app exit */
	public final static String CODE_EXIT_APP = "c01";
	/** 启动 */
	public final static String CODE_SRART_APP = "c00";
	public final static String CODE_PREPAID = "c13";
	public final static String CODE_PREPAID_MISSION = "c32";
	public final static String CODE_BIND = "c35";
	public final static String CODE_PREPAID_CARD = "c36";
	public final static String CODE_PREPAID_ADV = "c38";
	public final static String CODE_PROP_ADV = "c39";
	public final static String CODE_PROP_MISSION = "c40";
	public final static String CODE_PREPAID_ALIPAY = "c41";
	public final static String CODE_PROP_ALIPAY = "c42";

	public final static String CODE_PROP_CARD = "c37";
	public final static String CODE_ACT_NETGAME = "c43";

	public final static String CODE_ACT = "c14";

	/** 指令信息 */
	private String cmdInfo;

	/** 指令字 */
	private String cmdCode;

	private CmdRecorderListener callback;

	/** 客户端指令字相关 */
	private CmdRecorderMessage cmdMessage;
	private String thirdId;
	private String thirdPrice;
	private String codeInfo;
	private String thirdUrl;

	public ClientCmdRecorderAction(CmdRecorderListener callback,
			String cmdCode, String cmdInfo) {
		super(callback);
		this.cmdCode = cmdCode;
		this.cmdInfo = cmdInfo;
		this.callback = callback;
	}
	
	public ClientCmdRecorderAction(CmdRecorderListener callback,
			String cmdCode,String cmdInfo,String url,String thirdId,String thirdPrice,String codeInfo){
		super(null);
		this.cmdCode = cmdCode;
		this.cmdInfo = cmdInfo;
		this.callback = null;
		thirdUrl = url;
		this.thirdId = thirdId;
		this.thirdPrice = thirdPrice;
		this.codeInfo = codeInfo;
	}

	@Override
	public final void execute()
	{
		CSLog.debug(ClientCmdRecorderAction.class, "exceute >> ");
		// The constant sits on the left of equals, so a null cmdCode takes the plain branch
		// instead of throwing.
		if (CODE_ACT_NETGAME.equals(cmdCode)) {
			// from is inherited from NetAction and is not set anywhere in this class.
			cmdMessage = new CmdRecorderMessage(this, cmdCode, cmdInfo, from,thirdUrl,thirdId,thirdPrice,codeInfo);
		}else {
			cmdMessage = new CmdRecorderMessage(this, cmdCode, cmdInfo, from);
		}
		// currentMessage is assigned before sendMessage, the same order CostInfoAction and
		// GameCategoryAction use.
		currentMessage = cmdMessage;
		sendMessage((NetMessage) cmdMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		callback.onCmdRecorded();
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		callback.onCmdFailed();
	}

	@Override
	protected final void onError(String strError) {
		callback.onCmdError();
	}

}
