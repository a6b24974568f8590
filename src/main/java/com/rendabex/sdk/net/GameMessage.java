/*
 * Builds the game's XML request bodies and parses the server's XML replies. A request is written
 * in a fixed order. beginMessage opens a fresh serializer and writes the <xml> root with the
 * common fields. writeText and writeCData then add child elements, and endMessage closes the root
 * and returns the text, so the two writers belong only between those two calls. On a reply,
 * parseResponse walks the pull parser, stores the <st> code in status, and hands every other child
 * to handleTagText after a non-zero status or to onElement otherwise; subclasses override
 * onElement. The device fields in the header come from static values that MsgManager fills in.
 */
package com.rendabex.sdk.net;

import android.util.Log;
import android.util.Xml;

import com.framework.network.NetListener;
import com.framework.network.XmlNetMessage;
import com.rendabex.sdk.util.Utility;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 游戏的NetMessage<br>
 * 负责统一构建游戏自定义消息
 * 
 */
public class GameMessage extends XmlNetMessage {
	public static final String MAIN_CMD = "android/op.jsp";
	public static final String PAYMENT_CMD = "v04/addgold_v04.jsp";
	public static final String CLIENT_CMD_RECORDER = "clientCmdRecorder";

	public static final String SERVER_URL = "http://g.game.example/cogame/";
	
	// xml命令属性
	public static final String CMD = "cmd";
	public static final String FROM = "from";
	public static final String XML = "xml";
	
	public static final String SMS_DONE ="smsDone";
	public static final String REQUEST = "requestData";

	// 返回结果
	public static final int SUCCESS = 0;
	public static final int FAILED = 1;

	// 编码
	public static final String ENC = "utf-8";

	/**
	 * Both are created anew by each beginMessage, so one message object can build more than one
	 * body in turn; they stay null until the first beginMessage.
	 */
	private XmlSerializer serializer;
	private StringWriter writer;
	
	protected static final String GET_INIT = "getInit";//启动游戏的命令
	protected static final String GET_USER_INFO = "getUserInfo";//获取个人信息的标签
	protected static final String GET_USER_UID = "getUserUid";//获取UID的标签
	protected static final String GET_USERGAME_INFO = "getUserGameInfo";//获取用户游戏信息的标签
	protected static final String GET_USER_LIST = "getUserList";//获取好友列表的标签
	protected static final String GET_MSG_LIST = "getMsgList";//获取消息列表的标签
	protected static final String GET_MSG_INFO = "getMsgInfo";//获取消息内容的标签
	protected static final String SIMPLE_MSM_INFO = "getSimpleMsgInfo";
	protected static final String GET_PHOTO_LIST = "getPhotoList";
	protected static final String GET_BATTLE_LIST = "getBattleList";//获取约战列表的标签
	protected static final String GET_RANDOMID = "getrandomid";//获取randomid的标签
	protected static final String GET_MISSIONINFO = "getMissionInfo";//获得成就内容
	protected static final String GET_MISSIONLIST = "getMissionList";//获得成就列表
	protected static final String GET_BATTLE_INFO = "getBattleInfo";//获取约战信息的标签
	protected static final String START_BATTLE = "startBattle";//发起约战的标签
	protected static final String TAKE_BATTLE = "takeBattle";//约战出招的标签
	protected static final String USER_SIGN = "userSign";//获取签到数据的标签
	protected static final String USER_SIGNORNOT = "userSignOrNot";//判断是否签到的标签
	protected static final String USER_LOGIN = "userLogin";//登陆的标签
	protected static final String MISSIONDONE = "missionDone";//完成成就的标签
	protected static final String USER_UPDATEUSERINFO = "updateUserInfo";//资料修改的标签
	protected static final String USER_BLACK = "userBlack";//加入黑名单的标签
	protected static final String USER_LOOK = "userLook";//查看他人信息的标签
	protected static final String USER_SHARE = "userShare";//分享的标签
	protected static final String UPLOAD_BATTLE_SCORE = "uploadBattleScore";//约战结束后上传积分的标签
	protected static final String UPLOAD_USER_SINGLE_SCORE = "uploadUserSingleScore";//单机游戏上传积分的标签
	protected static final String GET_RANKLIST = "getUserTopboard";//获取排行榜的标签
	protected static final String UPLOAD_USERPIC = "uploadUserPic";//上传头像的命令
	protected static final String UPDATE_USERPIC = "updateUserPic";//更新头像的标签
	protected static final String GET_COST_INFO = "getCmdCostInfo";//获取命令资费信息的标签
	protected static final String GET_USERCHAT = "userChat";//发送聊天内容的标签
	protected static final String GET_USERRANDOMIDONLINE = "getUserRandomIdOnline";
	protected static final String  GET_USER_RANDOM_ID= "getUserRandomId";
	protected static final String GET_GAMELISTBYCATE = "getGameListByCate";//根据游戏分类获取游戏列表的标签
	protected static final String GET_GAMEINFO = "getGameInfo";//根据游戏id获取游戏详细信息的标签
	protected static final String GET_GAMEHOTLIST = "getGameHotList";//获取热门游戏列表的标签
	protected static final String GET_MYGAMELIST = "getMyGameList";//获取我的游戏列表的标签
	protected static final String GET_GAMECATELIST = "getGameCateList";//获取游戏分类列表的标签
	protected static final String GET_GAMEIDRELEVANCEUID = "getGameidRelevanceUid";
	protected static final String ADVALTER = "advAlter";
	public static final String MSG_PUSHALTER = "msgPushalter";
	protected static final String LINK_USER_MOBILE = "linkUserMobile";//关联用户手机

	protected static final String  PAGE_INFO= "pageInfo";
	public static final String GET_MSGPUSHINFO = "getMsgPushInfo";//获取消息推送的内容

	public static final String TAG_ST = "st";
	public static final String TAG_FROM = "from";
	public static final String TAG_MSG_INFO = "msginfo";
	public static final String TAG_MESSAGE = "message";

	public static final String TAG_GAMEID = "gameid";
	public static final String TAG_UID = "uid";
	
	/**
	 * 存储状态码
	 */
	private int status;

	/** 空文本标签 */
	private List emptyTags = new ArrayList();
	
	/**
	 * Filled only from a msginfo element that follows a non-zero st, together with message and
	 * errorMessage; a successful reply leaves the previous value in place.
	 */
	public String msgInfo;

	/** The server's text of a refused request (msginfo), as msgInfo. */
	public String message, errorMessage;
	

	/**
	 * Every message starts out addressed to the main command path under SERVER_URL; url can be
	 * reassigned afterwards, for example by a subclass.
	 */
	public GameMessage(NetListener httpclient) {
		super(httpclient);
		url = SERVER_URL + MAIN_CMD;
	}

	/**
	 * 增加空文本值的标签名<br>
	 * 在没有文本元素值的情况下，回调onElement<br>
	 * 有文本元素值的情况下，回调onElementText
	 * 
	 * @param tag
	 */
	public final void addEmptyTag(String tag) {
		// Register tags before parseResponse runs. A listed tag reaches onElement with an empty
		// value and its text is never read, which lets container elements through, because
		// nextText fails on an element that has child tags. Adding the same tag twice makes
		// onElement fire twice for it, since the matching loop does not stop at the first hit.
		emptyTags.add(tag);
	}

	/**
	 * Starts a new body and drops any half-written one. It writes the declaration (utf-8,
	 * standalone), opens <xml>, then writes the header fields in this order: cmd, entry, sdk,
	 * imei, size, openid. Exceptions are only printed, so the caller is not told that the header
	 * failed.
	 */
	public final void beginMessage(String cmd) {
		serializer = Xml.newSerializer();
		writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument(ENC, true);

			serializer.startTag("", "xml");
			writeText("cmd", cmd);
			writeText("entry", Utility.getEntrye());
			writeText("sdk", Utility.getSdkVersion());
			
			// sIMEI is set by the MsgManager constructor, which turns a missing device id into an
			// empty string, so that constructor has to run first.
			writeText("imei", MsgManager.sIMEI);

			// The screen tier as decimal text, e.g. 320 becomes "320"; it is "0" if
			// MsgManager.setScreenSizeByDensity was never called.
			writeText("size", "" + MsgManager.getScreenSize());
			writeText("openid", Utility.getRandomNum());

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes <tag><![CDATA[text]]></tag> so markup characters in text stay unescaped. Call only
	 * between beginMessage and endMessage: before beginMessage the serializer is null and the
	 * NullPointerException is not caught here.
	 */
	public final void writeCData(String tag, String text) {
		try {
			serializer.startTag(null, tag);
			serializer.cdsect(text);
			serializer.endTag(null, tag);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as writeCData, except that the serializer escapes the text; the same call-order rule
	 * applies.
	 */
	public final void writeText(String tag, String text) {
		try {
			serializer.startTag(null, tag);
			serializer.text(text);
			serializer.endTag(null, tag);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes <xml> and the document and returns the whole body, or returns null if the serializer
	 * throws; call it once per beginMessage.
	 */
	public final String endMessage() {
		try {
			serializer.endTag("", "xml");
			serializer.endDocument();
			return writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取解析出来的命令状态
	 * @return 0表示成功,1表示失败
	 */
	public final int getStatus() {
		return status;
	}

	/**
	 * 设置http包体长度
	 */
	public final void setContentLength() {
		// Counts bytes, not characters: a body holding one Chinese character counts 3 bytes in
		// utf-8, where content.length() would give 1. With content null the header is left
		// untouched, so call this after content is set.
		String length = null;
		if(content != null) {
			try {
				length = String.valueOf(content.getBytes(ENC).length);
				headers.put("Content-Length", length);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	

	
	/**
	 * 解析响应消息体
	 * 
	 * @param response
	 * @throws XmlPullParserException 
	 * @throws UnsupportedEncodingException 
	 */
	@Override
	public final void parseResponse(String response) throws UnsupportedEncodingException, XmlPullParserException {
		// Once the superclass call has run, the loop reads events from the parser field until
		// END_DOCUMENT and reacts only to START_TAG events.
		super.parseResponse(response);
		Log.e("GameSdk", "buyProp_getcostInfo:response @@: " + response);
		try {
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tag = parser.getName();

				switch (eventType) {
				case XmlPullParser.START_TAG: {
					// st must hold an integer, otherwise a NumberFormatException escapes this
					// method. Tags that come before st are judged against the status already in
					// the field, which is 0 for a new message.
					if (TAG_ST.equals(tag)) {
						// 读取第一个标签，判断是否发生了错误
						status = Integer.parseInt(parser.nextText().trim());
						break;
					}

					// 跳过根节点
					if (XML.equals(tag)) {
						break;
					}

					// 如果发生了错误，其他标签交给handleTagText处理
					if (status != SUCCESS) {
						// Example: <xml><st>1</st><msginfo>busy</msginfo></xml> sets status to 1;
						// msginfo then comes here, and msgInfo, message and errorMessage all
						// become "busy".
						handleTagText(tag, parser.nextText());
					} else {
						// 判断是否需要回调空值onElement方法
						boolean handled = false;

						Iterator iter = emptyTags.iterator();
						while (iter.hasNext()) {
							String emptyTag = (String) iter.next();

							if (tag.equals(emptyTag)) {
								// An empty tag's content is not consumed, so the following
								// parser.next() calls walk into its children, which arrive back
								// here as START_TAG events of their own.
								onElement(tag, "");
								handled = true;
							}
						}

						if (!handled) {
							// nextText leaves the parser on this element's END_TAG, so the next
							// loop step resumes after the element.
							onElement(tag, parser.nextText());
						}
					}
					break;
				}
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// A parse error is printed and rethrown to the caller; an IOException is only printed,
			// and parsing simply ends.
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 元素回调
	 * 
	 * @param tagName
	 *            元素名称
	 * @param tagValue
	 *            元素的文本值
	 */
	protected void onElement(String tagName, String tagValue) {
	}
	
	/**
	 * Default error handler: only msginfo is kept, copied into all three text fields, and any
	 * other tag reported after a failed status is dropped. Subclasses can override it to keep
	 * more.
	 */
	protected void handleTagText(String tag, String text) {
		if(tag.equals(TAG_MSG_INFO))
		{
			msgInfo=text;
			message = text;
			errorMessage = text;
		}
	}


}
