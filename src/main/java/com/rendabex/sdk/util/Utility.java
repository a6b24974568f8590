package com.rendabex.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.rendabex.sdk.controller.data.AdvertInfo;
import com.rendabex.sdk.controller.data.UserInfo;
import com.rendabex.sdk.module.messagelist.MessageGroup;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 全局数据<br>
 * The SDK's global state: who the user is and which game runs the SDK (set at the start), the
 * prices, SMS ports and addresses of the "getInit" reply, the pay values of the cost reply, and
 * the per-day values (SMS sent today, first start of the day, leave messages checked, message
 * versions), which are kept in SharedPreferences.<br>
 * {@link #init(Context)} must be called once at the start.
 */
public final class Utility {

	/** Downloaded games (APK files). */
	public static String DOWNLOAD_DIR;

	/** The user's head pictures (head_&lt;i&gt;.jpg). */
	public static String HEADER_DIR;

	/** Working files (a picture being taken). */
	public static String fileDir;

	/** The application context. */
	public static Context context;

	private static final String PREFS = "rendabex_sdk";
	private static final String KEY_SMS_COUNT = "sms_count";
	private static final String KEY_SMS_DATE = "sms_date";
	private static final String KEY_FIRST_START = "first_start";
	private static final String KEY_LEAVE_CHECKED = "leave_checked";
	private static final String KEY_MSG_VSN = "msgvsn.";

	/** The download service, see {@link #isServiceRunning()}. */
	private static final String SERVICE_CLASS = "com.rendabex.sdk.module.service.RendaBexService";

	private static SharedPreferences prefs;

	// who and where
	private static String uid = "";
	private static String sdkVersion = "";
	private static String randomNum = "";
	private static String gameId = "";
	private static boolean startIcon;
	private static GameDetailInfo gameDetailInfo;
	private static UserInfo userInfo;
	private static String currentClassKey = "";
	private static int gameMode;
	private static int isGetInit;
	private static int battleMode;
	private static Object battleInfo;

	// from getInit
	private static String rid = "";
	private static String prepaidPort = "";
	private static String prepaidCmd = "";
	private static String actPort = "";
	private static String actCmd = "";
	private static String boundPort = "";
	private static String boundCmd = "";
	private static String rat = "0";
	private static String startBattle = "0";
	private static String takeBattleUg = "0";
	private static String smsCost = "0";
	private static String otherShareCost = "0";
	private static String costSmsNum = "0";
	private static String smsNetCost = "0";
	private static String indextab = "";
	private static String pkstr = "";
	private static String pkimg;
	private static Bitmap pkImgBitmap;
	private static String shareInfo = "";
	private static String dynstr = "";
	private static String storedGameId = "";
	private static String upicUrl = "";
	private static String gpicUrl = "";
	private static String downUrl = "";
	private static String mpicUrl = "";
	private static String msgpicUrl = "";
	private static String[] tab = new String[0];
	private static ArrayList adverList = new ArrayList();
	private static ArrayList tableList = new ArrayList();

	// from the cost reply
	private static String pf = "";
	private static String tel = "";

	// messages
	private static List msgTypeList;
	private static String allMsgUnReadNum = "0";

	private Utility() {
	}

	/**
	 * Seeds the state with the application's context: the folders, the stored per-day values and
	 * {@link Tool#init(Context)}.
	 */
	public static void init(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		Tool.init(context);
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		DOWNLOAD_DIR = new File(base, "download").getPath();
		HEADER_DIR = new File(base, "header").getPath();
		fileDir = base.getPath();
		new File(DOWNLOAD_DIR).mkdirs();
		new File(HEADER_DIR).mkdirs();
	}

	// ------------------------------------------------------------ identity

	public static String getUid() {
		return uid;
	}

	public static String getUserId() {
		return getUid();
	}

	public static void setUid(String value) {
		uid = value == null ? "" : value;
	}

	/** The entry (channel) the SDK was started from; the program names none ("" is the default). */
	public static String getEntrye() {
		return "";
	}

	public static String getSdkVersion() {
		return sdkVersion;
	}

	public static void setSdkVersion(String value) {
		sdkVersion = value == null ? "" : value;
	}

	/** The openid sent with every request. */
	public static String getRandomNum() {
		return randomNum;
	}

	public static void setRandomNum(String value) {
		randomNum = value == null ? "" : value;
	}

	/** The content provider's id; the program names none. */
	public static String getCpid() {
		return "";
	}

	/** The id of the game that runs the SDK. */
	public static String getGameId() {
		return gameId;
	}

	public static void setGameId(String value) {
		gameId = value == null ? "" : value;
	}

	/** The current game's unique code (getGameDetailInfo's), "" when none is known. */
	public static String getGameGuniqCode() {
		return getGameDetailInfo().gunIqCode == null ? "" : getGameDetailInfo().gunIqCode;
	}

	/** The key of the user's own (local) game list: the uid. */
	public static String getLocalGameKey() {
		return getUid();
	}

	/** The page the user came from: the last screen shown. */
	public static String getSource() {
		return currentClassKey;
	}

	public static void setCurrentClassKey(String key) {
		currentClassKey = key;
	}

	/** The name the platform's service is shown under; the program names none, so the default "". */
	public static String getServiceName() {
		return "";
	}

	/** Whether the SDK was started from its own icon rather than from a game. */
	public static boolean isStartIcon() {
		return startIcon;
	}

	public static void setStartIcon(boolean value) {
		startIcon = value;
	}

	/** Whether a vendor's channel runs the SDK; the program names none. */
	public static boolean isVendorChannel() {
		return false;
	}

	/** Whether challenges from the ranking are off; the program turns them off nowhere. */
	public static boolean isChallengeDisabled() {
		return false;
	}

	/** The current game; until the login tells more, the game given at init, else the one getInit named. */
	public static GameDetailInfo getGameDetailInfo() {
		if (gameDetailInfo == null) {
			gameDetailInfo = new GameDetailInfo();
			gameDetailInfo.packageName = context == null ? "" : context.getPackageName();
			gameDetailInfo.gameId = gameId.equals("") ? storedGameId : gameId;
			gameDetailInfo.gunIqCode = "";
		}
		return gameDetailInfo;
	}

	public static GameDetailInfo getCurrentGame() {
		return getGameDetailInfo();
	}

	public static void setGameDetailInfo(GameDetailInfo info) {
		gameDetailInfo = info;
	}

	/** The signed-in user, shared by every screen. */
	public static UserInfo getUserInfo() {
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		return userInfo;
	}

	/** What to do once init is done: 0 nothing, 1 bind the game's account, 2 buy a prop. */
	public static int getGameMode() {
		return gameMode;
	}

	public static void setGameMode(int mode) {
		gameMode = mode;
	}

	/** 0 running, 1 done, 2 failed (told), 3 failed (silent). */
	public static int getIsGetInit() {
		return isGetInit;
	}

	public static void setIsGetInit(int state) {
		isGetInit = state;
	}

	/** 1 a battle started here, 2 a challenge taken. */
	public static void setBattleMode(int mode) {
		battleMode = mode;
	}

	public static void setBattleInfo(Object info) {
		battleInfo = info;
	}

	// ------------------------------------------------------------ getInit

	public static void setRid(String value) {
		rid = value;
	}

	public static void setPrepaidPort(String value) {
		prepaidPort = value;
	}

	public static void setPrepaidCmd(String value) {
		prepaidCmd = value;
	}

	public static void setActPort(String value) {
		actPort = value;
	}

	public static void setActCmd(String value) {
		actCmd = value;
	}

	public static void setBoundPort(String value) {
		boundPort = value;
	}

	public static void setBoundCmd(String value) {
		boundCmd = value;
	}

	public static void setRat(String value) {
		rat = value;
	}

	public static void setStartBattle(String value) {
		startBattle = value;
	}

	public static void setTakeBattleUg(String value) {
		takeBattleUg = value;
	}

	public static void setSmsCost(String value) {
		smsCost = value;
	}

	public static void setOtherShareCost(String value) {
		otherShareCost = value;
	}

	public static void setCostSmsNum(String value) {
		costSmsNum = value;
	}

	public static void setSmsNetCost(String value) {
		smsNetCost = value;
	}

	public static void setIndextab(String value) {
		indextab = value;
	}

	public static void setPkstr(String value) {
		pkstr = value;
	}

	public static void setPkimg(String value) {
		pkimg = value;
	}

	public static String getPkimg() {
		return pkimg;
	}

	public static Bitmap getPkImgBitmap() {
		return pkImgBitmap;
	}

	public static void setPkImgBitmap(Bitmap bitmap) {
		pkImgBitmap = bitmap;
	}

	public static void setShareInfo(String value) {
		shareInfo = value;
	}

	public static String getShareInfo() {
		return shareInfo;
	}

	public static void setDynstr(String value) {
		dynstr = value;
	}

	public static String getDynstr() {
		return dynstr;
	}

	/** The game id the platform's getInit named. */
	public static void setStoredGameId(String value) {
		storedGameId = value;
	}

	public static String getStoredGameId() {
		return storedGameId;
	}

	/** The address that user picture names of the replies are joined to. */
	public static void setUpicUrl(String value) {
		upicUrl = value;
	}

	public static String getUpicUrl() {
		return upicUrl;
	}

	/** The address that game picture names of the replies are joined to. */
	public static void setGpicUrl(String value) {
		gpicUrl = value;
	}

	public static String getGpicUrl() {
		return gpicUrl;
	}

	/** The address that download names of the replies are joined to. */
	public static void setDownUrl(String value) {
		downUrl = value;
	}

	public static String getDownUrl() {
		return downUrl;
	}

	public static void setMpicUrl(String value) {
		mpicUrl = value;
	}

	public static void setMsgpicUrl(String value) {
		msgpicUrl = value;
	}

	/** The keys of the tabs of the top bar. */
	public static void setTab(String[] items) {
		tab = items;
	}

	public static String[] getTab() {
		return tab;
	}

	/**
	 * The adverts of getInit, one "cid:enabled:content" item each (enabled is "1" or "0"), e.g.
	 * "p12:1:Free beans today".
	 */
	public static void addAdverts(String[] items) {
		for (String item : items) {
			String[] parts = item.split(":", 3);
			if (parts.length < 3) {
				continue;
			}
			AdvertInfo info = new AdvertInfo();
			info.cid = parts[0].trim();
			info.enabled = "1".equals(parts[1].trim());
			info.content = parts[2];
			adverList.add(info);
		}
	}

	public static ArrayList getAdverList() {
		return adverList;
	}

	/** The dynamic tabs (TableInfo) of getInit, filled in place. */
	public static ArrayList getTableList() {
		return tableList;
	}

	// ------------------------------------------------------------ prices

	/** Beans a challenge costs to send (PK style two). */
	public static String getStartBattle() {
		return startBattle;
	}

	public static String getStyleTwoCost() {
		return startBattle;
	}

	/** Beans a challenge costs to take (PK style one). */
	public static String getStyleOneCost() {
		return takeBattleUg;
	}

	/** Beans a share by SMS earns. */
	public static String getOtherShareCost() {
		return otherShareCost;
	}

	/** The price of one charge SMS, in yuan. */
	public static String getSmsPrice() {
		return smsCost;
	}

	public static String getItemPrice() {
		return getSmsPrice();
	}

	// ------------------------------------------------------------ cost reply

	public static void setPf(String value) {
		pf = value;
	}

	public static void setTel(String value) {
		tel = value;
	}

	// ------------------------------------------------------------ SMS

	public static String getChargeSmsNumber() {
		return prepaidPort;
	}

	/**
	 * The charge command followed by the uid and the order id (rid: getInit's, then each charge
	 * order's), so the server knows whom to credit and for which order.
	 */
	public static String getChargeSmsContent() {
		return prepaidCmd + uid + rid;
	}

	public static String getBoundPort() {
		return boundPort;
	}

	/** The bind command followed by the uid. */
	public static String getBoundFullCmd() {
		return boundCmd + uid;
	}

	public static String getBindSmsNumber() {
		return getBoundPort();
	}

	public static String getBindSmsContent() {
		return getBoundFullCmd();
	}

	/** Charge messages that may be sent a day. */
	public static String getDailySmsLimit() {
		return costSmsNum;
	}

	/** Charge messages sent on the day of {@link #getSmsDate()}. */
	public static String getSentSmsCount() {
		return prefs.getString(KEY_SMS_COUNT, "0");
	}

	/** Records the count of charge messages sent today; the SMS date becomes now. */
	public static void setSentSmsCount(String count) {
		prefs.edit().putString(KEY_SMS_COUNT, count).putLong(KEY_SMS_DATE, System.currentTimeMillis()).commit();
	}

	/** When the SMS count was last recorded; 0 never. */
	public static long getSmsDate() {
		return prefs.getLong(KEY_SMS_DATE, 0);
	}

	public static void setSmsDate(long time) {
		prefs.edit().putLong(KEY_SMS_DATE, time).commit();
	}

	/** Whether today is another day than that of the time. */
	public static boolean isNewDay(long time) {
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		Calendar now = Calendar.getInstance();
		return then.get(Calendar.YEAR) != now.get(Calendar.YEAR)
				|| then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
	}

	// ------------------------------------------------------------ start of the day

	/** The first start of the day; 0 never. */
	public static long getFirstStartTime() {
		return prefs.getLong(KEY_FIRST_START, 0);
	}

	public static void setFirstStartTime(long time) {
		prefs.edit().putLong(KEY_FIRST_START, time).commit();
	}

	/** When the time is of another day, makes now the first start and returns true. */
	public static boolean resetFirstStartIfNewDay(long time) {
		if (!isNewDay(time)) {
			return false;
		}
		setFirstStartTime(System.currentTimeMillis());
		return true;
	}

	// ------------------------------------------------------------ messages

	/** The message groups (MessageGroup) the login named; null before it. */
	public static List getMsgTypeList() {
		return msgTypeList;
	}

	public static void setMsgTypeList(List list) {
		msgTypeList = list;
	}

	/** New messages of the server, all groups together. */
	public static int getMessageCount() {
		int count = 0;
		if (msgTypeList != null) {
			for (Object group : msgTypeList) {
				count += ((MessageGroup) group).count;
			}
		}
		return count;
	}

	/** Unread messages kept on the device (numeric text). */
	public static String getLeaveMessageCount() {
		return allMsgUnReadNum;
	}

	public static void setAllMsgUnReadNum(String count) {
		allMsgUnReadNum = count;
	}

	/** Whether the leave messages were fetched from the server today. */
	public static boolean isLeaveMessageChecked() {
		long time = prefs.getLong(KEY_LEAVE_CHECKED, 0);
		return time != 0 && !isNewDay(time);
	}

	public static void markLeaveMessageChecked() {
		prefs.edit().putLong(KEY_LEAVE_CHECKED, System.currentTimeMillis()).commit();
	}

	/** Records the newest version of messages seen, under a key (a message list or a sender). */
	public static void recordMsgVsn(String key, String version) {
		prefs.edit().putString(KEY_MSG_VSN + key, version).commit();
	}

	// ------------------------------------------------------------ games and downloads

	/**
	 * The state of a game on this device (HotGameInfo): 2 installed, 1 its APK downloaded (the
	 * path, or the name in the download folder), else 0.
	 */
	public static int getInstallStatus(String pkg, String apkName, String path) {
		if (pkg != null && pkg.length() > 0) {
			try {
				context.getPackageManager().getPackageInfo(pkg, 0);
				return 2;
			} catch (PackageManager.NameNotFoundException e) {
				// not installed
			}
		}
		if (path != null && new File(path).isFile()) {
			return 1;
		}
		if (apkName != null && apkName.length() > 0 && new File(DOWNLOAD_DIR, Tool.toDownloadName(apkName)).isFile()) {
			return 1;
		}
		return 0;
	}

	/**
	 * A task's download state (DownloadStatus): 4 downloading and 1 downloaded as given, 1 also when
	 * the file the text names is in the download folder, else 0.
	 */
	public static int getDownloadStatus(int state, String stateText) {
		if (state == 1 || state == 4) {
			return state;
		}
		if (stateText != null && stateText.length() > 0
				&& new File(DOWNLOAD_DIR, Tool.toDownloadName(stateText)).isFile()) {
			return 1;
		}
		return 0;
	}

	/** Whether the package is one of the platform's games: the current one. */
	public static boolean isPkgInList(String pkg) {
		return pkg != null && (pkg.equals(getGameDetailInfo().packageName) || pkg.equals(context.getPackageName()));
	}

	/** Whether the download service runs. */
	public static boolean isServiceRunning() {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		if (services != null) {
			for (ActivityManager.RunningServiceInfo info : services) {
				if (SERVICE_CLASS.equals(info.service.getClassName())) {
					return true;
				}
			}
		}
		return false;
	}

	/** Opens the installer for an APK file. */
	public static void installApk(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Now, as "yyyy-MM-dd HH:mm:ss.SSS". */
	public static String getTimestampWithMillis() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
	}
}
