/*
 * Builds the getCmdCostInfo request (command type, uid, count, from, IMSI) and parses the billing
 * reply into plain fields plus a list of MissionInfo entries. onElement uses a run-once do/while,
 * so only the first matching tag acts. Scalar tags overwrite fields, ui appends a MissionInfo, and
 * the mission tags that follow fill the last one. pf and tel go to static setters on Utility
 * rather than to this message.
 */
package com.rendabex.sdk.controller.other;

import android.util.Log;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

public final class CostInfoMessage extends GameMessage {
	/**
	 * Holds one MissionInfo per ui tag; mission field tags that arrive before any ui call get(-1)
	 * and throw.
	 */
	private ArrayList propList = new ArrayList();
	private String userGold;
	private String smsInfo;
	/**
	 * These three labels are defaults, kept when the reply omits the matching note tag or sends it
	 * empty.
	 */
	private String smsNote ="发短信 , 充值";
	private String otherNote = "话费充值卡 , 充值";
	private String alipayNote = "支付宝 , 充值";
	/**
	 * Costs stay "0" unless note, other or alipay tags arrive.
	 */
	private String noteCost = "0", otherCost = "0",alipayCost = "0";
	private String isOk;

	public CostInfoMessage(NetListener callback, String type, String num,
			String from) {
		super(callback);
		beginMessage("getCmdCostInfo"); // 消息开始
		writeText("cmdtype", type);
		writeText("uid", Utility.getUid());
		writeText("num", num);
		writeText("from",from);
		writeText("imsi", MsgManager.sIMSI);
		 // ui is the tag onElement turns into a new MissionInfo; billing and task are registered
		 // alongside it but are not handled there.
		 addEmptyTag("billing");
			addEmptyTag("task");
			addEmptyTag("ui");
		content = endMessage();
		setContentLength();
		// Logs the whole request body at error level under the PKSDK tag.
		Log.e("PKSDK", "buyProp_getcostinfo request:"+content);

	}

	public String getIsOk() {
		return smsInfo;
	}

	public String getUserGold() {
		return isOk;
	}

	public String getSmsInfo() {
		return userGold;
	}

	public ArrayList getPropList() {
		return propList;
	}

	public String getNoteCost() {
		return noteCost;
	}

	public String getOtherCost() {
		return otherCost;
	}
	
	public String getAlipayCost() {
		return alipayCost;
	}

	public String getSmsNote() {
		return smsNote;
	}

	public String getOtherNote() {
		return otherNote;
	}
	
	public String getAlipayNote() {
		return alipayNote;
	}

	@Override
	protected final void onElement(String strTagName, String strTagValue) {
		do {
			// costg and oweg are matched only so the loop stops, and their values are dropped.
			if (strTagName.equals("costg")) {
				break;
			}

			if (strTagName.equals("isok")) {
				isOk = strTagValue;
				break;
			}

			if (strTagName.equals("ugold")) {
				userGold = strTagValue;
				break;
			}

			if (strTagName.equals("sms")) {
				smsInfo = strTagValue;
				break;
			}

			if (strTagName.equals("oweg")) {
				break;
			}

			if (strTagName.equals("note")) {
				noteCost = strTagValue;
				break;
			}

			if (strTagName.equals("other")) {
				otherCost = strTagValue;
				break;
			}
			
			if (strTagName.equals("alipay")) {
				alipayCost = strTagValue;
				break;
			}
			
			if (strTagName.equals("smsnote")) {
				// Null or empty note values are ignored, so the defaults survive a blank tag.
				if (null != strTagValue && !strTagValue.equals("")) {
					smsNote = strTagValue;
				}
				break;
			}
			
			if (strTagName.equals("othernote")) {
				if (null != strTagValue && !strTagValue.equals("")) {
					otherNote = strTagValue;
				}
				break;
			}
			
			if (strTagName.equals("alipaynote")) {
				if (null != strTagValue && !strTagValue.equals("")) {
					alipayNote = strTagValue;
				}
				break;
			}

			if (strTagName.equals("ui")) {
				MissionInfo playmate = new MissionInfo();
				propList.add(playmate);
				break;
			}

			if (strTagName.equals("mid")) {
				((MissionInfo) propList.get(propList
						.size() - 1)).missionId = strTagValue;
				break;
			}

			if (strTagName.equals("mt")) {
				((MissionInfo) propList.get(propList
						.size() - 1)).type = strTagValue;
				break;
			}

			if (strTagName.equals("mtitle")) {
				((MissionInfo) propList.get(propList
						.size() - 1)).name = strTagValue;
				break;
			}

			// mpic and downurl are relative and get the Utility.getGpicUrl() or
			// Utility.getDownUrl() prefix; other mission fields are stored as received.
			if (strTagName.equals("mpic")) {
				((MissionInfo) propList.get(propList
						.size() - 1)).iconUrl = (new StringBuilder())
						.append(Utility.getGpicUrl()).append(strTagValue)
						.toString();
				break;
			}

			if (strTagName.equals("mc")) {
				propList.get(propList
						.size() - 1);
				break;
			}

			if (strTagName.equals("mgold")) {
				((MissionInfo) propList.get(propList
						.size() - 1)).reward =strTagValue;
				break;
			}
			
			if (strTagName.equals("downurl")) {
				((MissionInfo) propList.get(propList
						.size() - 1)).url = (new StringBuilder())
						.append(Utility.getDownUrl()).append(strTagValue)
						.toString();
				break;
			}
			
			if (strTagName.equals("pkgname")) {
				((MissionInfo) propList.get(propList
						.size() - 1)).packageName = strTagValue;
				break;
			}
			
			if (strTagName.equals("gid")) {
				((MissionInfo) propList.get(propList
						.size() - 1)).gameId =strTagValue;
				break;
			}
			
			// pf and tel are handed to Utility.setPf and Utility.setTel instead of being kept in
			// fields of this message.
			if (strTagName.equals("pf")) {
				Utility.setPf(strTagValue);
				break;
			}
			
			if (strTagName.equals("tel")) {
				Utility.setTel(strTagValue);
				break;
			}
		} while (false);
	}

}
