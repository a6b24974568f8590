/*
 * Builds a clientCmdRecorder request in one of two forms. The plain form sends from, uid, command
 * code and info. The third-party form adds URL, id, price, code info and an encrypted key.
 * onElement only logs the reply.
 */
package com.rendabex.sdk.controller.other;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Encript;
import com.rendabex.sdk.util.Utility;

import java.net.URLEncoder;

public class CmdRecorderMessage extends GameMessage {

	public CmdRecorderMessage(NetListener callback, String cmdCode,
			String cmdInfo,String from) {
		super(callback);
		beginMessage("clientCmdRecorder");
		writeText("from", from);
		writeText("uid", Utility.getUid());
		writeText("cmdcode", cmdCode);
		writeText("cmdinfo", cmdInfo);
		content = endMessage();
		setContentLength();
	}
	
	/**
	 * 统计
	 * 
	 * @param cmdCode
	 *            指令字
	 * @param cmdInfo
	 *            指令信息
	 * @param thirdUrl
	 *            第三方交易平台链接
	 * @param thirdId
	 *            第三方编号
	 * @param thirdPrice
	 *            交易总价格
	 * @param codeInfo
	 *            加密码
	 */
	public CmdRecorderMessage(NetListener callback, String cmdCode, String cmdInfo,
			String from,String thirdUrl,String thirdId,String thirdPrice,String codeInfo) {
		super(callback);
		// The URL is encoded once with URLEncoder, and that same encoded text is both sent and
		// folded into the key. A null thirdUrl throws here.
		String url = URLEncoder.encode(thirdUrl);
		beginMessage("clientCmdRecorder");
		writeText("from", from);
		writeText("uid", Utility.getUid());
		writeText("cmdcode", cmdCode);
		writeText("cmdinfo", cmdInfo);
		writeText("thirdurl", url);
		writeText("thirdid", thirdId);
		writeText("thirdprice", thirdPrice);
		writeText("codeinfo", codeInfo);
		// The key joins uid, code, Utility.getRandomNum(), info, encoded URL, id and price with a
		// fixed suffix, in that order, and the output of Encript.encrypt is what goes out.
		String key = Utility.getUid() + cmdCode + Utility.getRandomNum() + cmdInfo + url + thirdId + thirdPrice + "thirdtrans"; //加密串
		writeText("key", Encript.encrypt(key));
		
		content = endMessage();
		setContentLength();
	}

	@Override
	protected final void onElement(String strTagName, String strTagValue) {
		CSLog.error(CmdRecorderMessage.class, strTagName + "|" + strTagValue);
	}

}
