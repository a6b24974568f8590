/*
 * Chinese user-facing text for the SDK: titles, button labels, progress and error messages, hints
 * and billing notices, grouped by name prefix such as PER_, PK_, MFRI_ and BIND_. Some values
 * repeat under different names: BATTEL, PK_CHALLENGE and MFRI_CHALLENGE all hold 挑战, and
 * PER_INTEGRAL and MFRI_INTEGRAL both hold 积分. CSContactEditText reads SHARE_CONTACT_TIPS as its
 * hint.
 */
package com.rendabex.sdk.util.res;

public class Strings {
	public static final String BATTEL_FIELD = "捞战书";
	public static final String MY_CHALLENGE_LETTER = "我的战书";
	public static final String BATTEL = "挑战";
	public static final String CLASS = "分类";
	public static final String FRIEND = "战友";
	public static final String PLAYER = "摇对手";
	public static final String BIND = "绑定";
	/**
	 * Positional format pattern: String.format fills %1$s with its first argument, so a caller
	 * passes the bean amount as a string or any object whose toString gives it.
	 */
	public static final String CL_TIPS = "PK需消耗%1$s游戏豆！";
	public static final String ALL = "全部";
	public static final String REFRESH = "刷新";
	public static final String EXIT = "退出";
	public static final String BACK = "返回";
	public static final String CANCEL = "取消";
	public static final String CONFIRM = "确定";
	public static final String SHAKE_TIPS = "摇啊摇,摇到外婆桥";
	public static final String CHECK_UG = "正在获取账户信息";
	public static final String GET_INIT_ERROR = "获取初始化数据失败，请稍后再试";
	public static final String GET_INIT_NOT_FINISH = "正在初始化数据，请稍后...";
	public static final String LETTER_ONE_TIPS = "只收到1封战书哦~去挑战吧~认识更多战友！";
	public static final String EMPTY_CHALLENGE_LETTER = "没有收到战书呢..快去挑战，认识更多战友吧！";
	public static final String BINDING = "绑定中";
	public static final String BINDING_MSG = "正在绑定中,请稍后...";
	public static final String ON_LOADING = "正在加载...";
	public static final String GOON = "继续";
	public static final String LEAVE_MSG_SENDING = "正在留言,请稍后...";
	public static final String LEAVE_MSG_GETTING = "正在获取用户留言...";
	public static final String LEAVE_MSG_ERROR = "留言失败";
	public static final String LEAVE_MSG_OK = "留言成功";
	public static final String LEAVE_MSG_CONTENT_EMPTY_TIPS = "不能发送空消息";
	public static final String LEAVE_MSG_VID_EMPTY_TIPS = "vid不能为空";
	public static final String LEAVE_MSG_CLEAR_ALL = "已删除全部消息";
	public static final String SELECTED_PLAYER_TIPS = "请选择玩家";
	public final static String SCOOP_TIPS = "试试手气,捞出好运";
	
	public final static String PER_TOMBEAN = "游戏豆";
	public final static String PER_INTEGRAL = "积分";
	public final static String PER_TICKET = "抽奖券";
	public final static String PER_TAFRIEND = "TA好友";
	public final static String PER_BLACKLIST = "黑名单";
	public final static String PER_MYGAME = "我的游戏";
	public final static String PER_NO_GAME = "更多精彩游戏，点击下载。";
	public final static String PER_RECENTLYVISIT = "最近来访";
	public final static String PER_LEAVEWORDS = "留言";
	public final static String PER_PKTA = "挑战TA";
	public final static String PER_ATTENTIONTA = "关注TA";
	public final static String PER_ATTENTION = "关注";
	public final static String PER_BATTLE_AGAIN = "再来一局";
	
	public final static String MISSION_CHARGING = "任务充豆";
	public final static String CHARGING_REMIND = "充值提醒";
	public final static String CHARGING_GAME = "充值游戏";
	/**
	 * The \n escapes split this notice into separate rows when shown in a TextView, putting the
	 * fee note and the contact line on their own lines.
	 */
	public final static String CHARGING_GAME_INFO = "您将选择示例公司提供的个性空间业务，点击继续发送1条短信，资费两元，返回则不扣费。\n(不含基本通讯费)\n客服详询：01000000000";
	
	public final static String BIND_MOBILE = "认证个人信息";
	/**
	 * The \n\n pairs leave blank lines between rows, and one of them breaks point 2 partway
	 * through its sentence.
	 */
	public final static String BIND_MOBIEL_INFO = "1、 手机号免费绑定\n\n2、 将发送1条短信，运营商将向\n\n您收取0.1元短信费";
	
	public final static String PK_CHALLENGE = "挑战";
	public final static String PK_GAMERECOMMEND = "游戏推荐";
	public final static String PK_GAMERECOMMEND_CONTENT = "点击可进行下载或挑战哦~";
	public final static String PK_GAMEDYNAMIC = "游戏动态";
	
	public final static String MFRI_CHALLENGE = "挑战";
	public final static String MFRI_INTEGRAL = "积分";
	public final static String MFRI_LEAVEWORDS = "留言";
	public final static String MFRI_PLAYER = "玩家";
	
	public final static String PK_TOMBEAN = "游戏豆:";
	public final static String PK_GOLD = "金牌:";
	
	public static final String PK_DEFAULT_DECLARATION = "放马过来吧，我是最强的！";
	/**
	 * Unlike CL_TIPS, this notice has its amount written into the text instead of taking a format
	 * argument.
	 */
	public static final String PK_TIPS = "PK需消耗200游戏豆，赢家可获得金牌！";
	public static final String PK_NOW = "立即挑战";
	public static final String PK_EXTRA_PAY = "奖 励";
	public static final String PK_SHARE = "分享";
	public static final String PK_GAME_SUMMARY = "游戏简介:";
	
	/**
	 * BIND_INFO and BIND_SDK_INFO differ only in their first verb, and each has a \n before its
	 * contact line.
	 */
	public static final String BIND_INFO = "发送短信1条，认证您的手机号，以便及时领取奖品，需基本通讯费0.15元。\n客服咨询：01000000000";
	public static final String BIND_SDK_MOBILE = "绑定手机号";
	public static final String BIND_SDK_INFO = "发送短信1条，绑定您的手机号，以便及时领取奖品，需基本通讯费0.15元。\n客服咨询：01000000000";
	public static final String BIND_SDK_WAIT = "正在验证手机号码，请稍后...";
	
	public static final String SEND = "发送";
	/**
	 * Hint for CSContactEditText; its ASCII comma is the same character as that widget's
	 * SEPARATOR, which it splits numbers on.
	 */
	public static final String SHARE_CONTACT_TIPS = "收件人:多个手机号码请以,分隔！";
	public static final String CHALLENGE_DECLARATION = "挑战宣言：";
	public static final String CHALLENGE_SELF = "不能挑战自己哦，亲！";
}
