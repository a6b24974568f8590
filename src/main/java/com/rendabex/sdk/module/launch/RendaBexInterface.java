package com.rendabex.sdk.module.launch;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.framework.network.HttpClient;
import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;
import com.rendabex.sdk.controller.other.CmdRecorderListener;
import com.rendabex.sdk.controller.other.CostInfoAction;
import com.rendabex.sdk.controller.other.CostInfoListener;
import com.rendabex.sdk.controller.other.CostInfoMessage;
import com.rendabex.sdk.controller.other.MissionInfo;
import com.rendabex.sdk.controller.view.ChargingSuccessRemind;
import com.rendabex.sdk.controller.view.TomCoinChargingRemind;
import com.rendabex.sdk.controller.view.ViewCallback;
import com.rendabex.sdk.module.pkarea.GameIconAdapter;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.module.service.RendaBexService;
import com.rendabex.sdk.module.welcome.WelcomeActivity;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.util.res.Strings;
import com.rendabex.sdk.widget.PkDialog;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;

import java.util.ArrayList;
import java.util.Random;

/**
 * The SDK's facade for a game that runs in its own Activity (the AIR game): init, binding the game's
 * account, prop purchase, the update address and the way into the SDK's screens. It shows its
 * dialogs over that Activity, as ActivityController does for the SDK's own screens.
 */
public class RendaBexInterface implements CmdRecorderListener, CostInfoListener {

	/** The game's Activity, or the SDK screen that asked for the facade last. */
	public static Activity activity;
	/** Full SDK mode: the SDK was started from its own icon. */
	public static boolean isFull = false;

	private static RendaBexInterface instance;
	private static boolean paymentStarted = false;

	private static final int SMS_CHARGE = 1;
	private static final int SMS_BIND = 2;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Dialog dialog;
	private ProgressDialog progressDialog;

	// ----- init and bind
	private String appId = "";
	private String appKey = "";
	/** Those waiting for the init that runs: the game, a bind or purchase, a retry. */
	private ArrayList initListeners = new ArrayList();
	private boolean initRunning = false;
	private OnBindUidListener bindListener;
	/** The game's own account and server, from bindUid. */
	String gameUid = "";
	String gameToken = "";
	/** A purchase asked for before init: its pay channel, tip and {amount, propId}. */
	String cityCode;
	String areaCode;
	ArrayList rankList;
	/** The game's props from getPropInfo: String[] {pid, pname, price, pos}. */
	private ArrayList propInfos = new ArrayList();

	// ----- purchase state
	boolean isVerifying = false;
	int verifyCount = 0;
	String payStatus = "1";
	String payResultTag = "";
	OnBuyPropListener buyPropListener;
	String payChannel = "";
	int buyMode = 0;
	int propCount;
	String propCountStr = "0";
	String unusedCountStr = "0";
	int unusedCount;
	String tomCoinBalance = "0";
	String costAmount = "0";
	TomPaymentInfo tomPaymentInfo;
	int propPayPosition = 0;
	private String chargeTip = "";
	private String smsNote = "";
	private int smsCount = 1;

	// ----- charge dialog
	String chargeTitle = "购买道具";
	TomCoinChargingRemind chargingRemindDialog;
	ViewCallback missionMsgListener = new EmptyDialogListener(this);
	ChargingSuccessRemind chargingSuccessRemind;
	View.OnClickListener onRechargeClick = new SkipBuyClickListener(this);
	private String smsButtonText;
	private View.OnClickListener smsButtonListener;

	// ----- SMS
	private int smsKind = -1;
	private int smsLeft = 0;
	private PayResultReceiver payResultReceiver;

	private RendaBexInterface(Context ctx) {
		context = ctx.getApplicationContext();
		Utility.init(ctx);
		try {
			Utility.setSdkVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			CSLog.warn(RendaBexInterface.class, e.toString());
		}
		Utility.setRandomNum(String.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
		new MsgManager(ctx);
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		MsgManager.setScreenSizeByDensity(Math.min(dm.widthPixels, dm.heightPixels));
		MsgManager.setDensityDpi(dm.densityDpi);
		context.startService(new Intent(context, RendaBexService.class));
	}

	/**
	 * The one facade. Its first call sets the SDK up; each call from an Activity makes that Activity
	 * the one dialogs and screens start from.
	 */
	public static synchronized RendaBexInterface getInstance(Context ctx) {
		if (ctx instanceof Activity) {
			activity = (Activity) ctx;
		}
		if (instance == null) {
			instance = new RendaBexInterface(ctx);
		}
		if (ctx instanceof Activity) {
			TomPaymentStartup.activity = activity;
			if (!paymentStarted) {
				paymentStarted = true;
				TomPaymentStartup.startUpNotify(activity);
			}
			if (ctx instanceof WelcomeActivity) {
				isFull = true;
				Utility.setStartIcon(true);
			}
		}
		return instance;
	}

	public static String getUid() {
		return Utility.getUid();
	}

	// ------------------------------------------------------------------ init

	/**
	 * Gets the uid (when there is none yet) and the init data. The listener is called on the UI
	 * thread in every case; Utility.getIsGetInit() tells how it went: 1 done, 2 refused, 3 no
	 * network. An init asked for while one runs waits for that one.
	 */
	public synchronized void init(String appId, String appKey, OnInitFinishedListener l) {
		if (appId != null) {
			this.appId = appId;
			Utility.setGameId(appId);
		}
		if (appKey != null) {
			this.appKey = appKey;
		}
		if (l != null) {
			initListeners.add(l);
		}
		if (initRunning) {
			return;
		}
		initRunning = true;
		Utility.setIsGetInit(0);
		if (Utility.getUid().equals("")) {
			send(LaunchAction.UID, this.appId, this.appKey);
		} else {
			send(LaunchAction.INIT, null, null);
		}
	}

	private void send(int kind, String first, String second) {
		LaunchAction action = new LaunchAction(this, kind, first, second);
		action.setSource("p13");
		action.execute();
	}

	final void onLaunchReceived(int kind, GameMessage message) {
		switch (kind) {
		case LaunchAction.UID:
			Utility.setUid(((UidMessage) message).uid);
			send(LaunchAction.INIT, null, null);
			break;
		case LaunchAction.INIT:
			Utility.setIsGetInit(1);
			handler.post(new StartupStateRunnable(this));
			finishInit();
			break;
		case LaunchAction.BIND:
			handler.post(new BindResultTask(this, true));
			break;
		case LaunchAction.UPDATE:
			handler.post(new UpdateResultTask(this, ((GameUpdateMessage) message).url));
			break;
		default:
			propInfos = ((PropInfoMessage) message).props;
			break;
		}
	}

	final void onLaunchRefused(int kind, GameMessage message) {
		CSLog.warn(RendaBexInterface.class, "refused " + kind + ": " + message.msgInfo);
		switch (kind) {
		case LaunchAction.UID:
			handler.post(new UserInfoFailRunnable(this));
			initFailed(2);
			break;
		case LaunchAction.INIT:
			handler.post(new GameInfoFailLogger(this));
			initFailed(2);
			break;
		case LaunchAction.BIND:
			handler.post(new ToastRunnableR(this, message.msgInfo));
			handler.post(new BindResultTask(this, false));
			break;
		case LaunchAction.UPDATE:
			handler.post(new ToastRunnableS(this, message.msgInfo));
			handler.post(new UpdateResultTask(this, ""));
			break;
		default:
			handler.post(new ToastRunnableT(this, message.msgInfo));
			break;
		}
	}

	final void onLaunchError(int kind, String error) {
		CSLog.warn(RendaBexInterface.class, "error " + kind + ": " + error);
		switch (kind) {
		case LaunchAction.UID:
		case LaunchAction.INIT:
			initFailed(3);
			break;
		case LaunchAction.BIND:
			handler.post(new BindResultTask(this, false));
			break;
		case LaunchAction.UPDATE:
			handler.post(new UpdateResultTask(this, ""));
			break;
		default:
			break;
		}
	}

	/**
	 * A failed init also ends the bind or purchase that waited for it.
	 */
	private void initFailed(int state) {
		Utility.setIsGetInit(state);
		if (Utility.getGameMode() == 1) {
			Utility.setGameMode(0);
			handler.post(new BindResultTask(this, false));
		} else if (Utility.getGameMode() == 2) {
			Utility.setGameMode(0);
			handler.post(new BuyFailedTask(this));
		}
		finishInit();
	}

	private synchronized void finishInit() {
		initRunning = false;
		for (int i = 0; i < initListeners.size(); i++) {
			handler.post(new InitFinishedTask((OnInitFinishedListener) initListeners.get(i)));
		}
		initListeners.clear();
	}

	/** Mode 0 after init: the game's props, for the player's account when one was bound. */
	final void onGetPropInfo(String gameUid, String gameToken) {
		send(LaunchAction.PROP_INFO, gameUid, gameToken);
	}

	// ------------------------------------------------------------------ bind

	/**
	 * Links the game's account (its id on one game server) to the uid; inits first when needed.
	 */
	public void bindUid(String gameId, String serverId, OnBindUidListener l) {
		bindListener = l;
		gameUid = gameId == null ? "" : gameId;
		gameToken = serverId == null ? "" : serverId;
		if (Utility.getIsGetInit() != 1) {
			Utility.setGameMode(1);
			init(null, null, null);
		} else {
			onBindUid();
		}
	}

	final void onBindUid() {
		send(LaunchAction.BIND, gameUid, gameToken);
	}

	final void onBindResult(boolean success) {
		if (bindListener != null) {
			bindListener.onBindUidListener(success);
		}
	}

	// ------------------------------------------------------------------ update

	public void getGameUpdateURL(Activity a, String version, OnGetGameUpdateListener l) {
		if (a != null) {
			activity = a;
		}
		updateListener = l;
		send(LaunchAction.UPDATE, version, null);
	}

	private OnGetGameUpdateListener updateListener;

	final void onUpdateResult(String url) {
		if (updateListener != null) {
			updateListener.onGetGameUpdateResultListener(url);
		}
	}

	// ------------------------------------------------------------------ screens

	/** Opens the SDK's home screen from the game. */
	public void startRendaBex() {
		dismissDialogs();
		Intent intent = new Intent(activity, PkAreaActivity.class);
		activity.startActivity(intent);
	}

	/** Opens the game's ranking list from the game (RankingListRunnable). */
	public void startRankingList() {
		handler.post(new RankingListRunnable(this));
	}

	public Drawable getWelcomeImage() {
		return context.getResources().getDrawable(Tool.getResourceId("drawable", "welcome"));
	}

	// ------------------------------------------------------------------ purchase

	/**
	 * Buys a prop without the payment-selection screen. amount is the price, callbackURL the pay
	 * channel ("" or "defaultTom": the default pay page), tip the text shown in the charge dialog.
	 */
	public void buyProp_NoSlt(int amount, String callbackURL, String tip, int propId, OnBuyPropListener l) {
		buyMode = 0;
		buyPropListener = l;
		if (Utility.getIsGetInit() != 1) {
			cityCode = callbackURL;
			areaCode = tip;
			rankList = new ArrayList();
			rankList.add(Integer.valueOf(amount));
			rankList.add(Integer.valueOf(propId));
			Utility.setGameMode(2);
			init(null, null, null);
		} else {
			startPurchase(propId, chargeTitle, tip, amount, callbackURL);
		}
	}

	/** Mode 2 after init: the purchase that waited for it. */
	final void onBuyProp(String channel, String tip, ArrayList numbers) {
		buyProp_NoSlt(((Integer) numbers.get(0)).intValue(), channel, tip,
				((Integer) numbers.get(1)).intValue(), buyPropListener);
	}

	/**
	 * Buys a prop through the payment-selection screens; inits first when needed (retried 1: this is
	 * already the second try).
	 */
	void buyProp(int propId, String title, String desc, int price, OnBuyPropListener l, int retried) {
		if (Utility.getIsGetInit() == 1) {
			buyPropNow(propId, title, desc, price, l);
		} else if (retried == 1) {
			buyPropListener = l;
			handler.post(new BuyFailedTask(this));
		} else {
			init(null, null, new PropBuyAfterInit(this, propId, title, desc, price, l));
		}
	}

	void buyPropNow(int propId, String title, String desc, int price, OnBuyPropListener l) {
		buyMode = 1;
		buyPropListener = l;
		startPurchase(propId, title, desc, price, "");
	}

	private void startPurchase(int propId, String title, String tip, int amount, String channel) {
		payChannel = channel == null ? "" : channel;
		chargeTitle = title;
		chargeTip = tip == null ? "" : tip;
		propCount = amount;
		propCountStr = String.valueOf(amount);
		propPayPosition = 0;
		for (int i = 0; i < propInfos.size(); i++) {
			String[] prop = (String[]) propInfos.get(i);
			if (prop[0].equals(String.valueOf(propId))) {
				propPayPosition = Integer.parseInt(prop[3]);
			}
		}
		isVerifying = false;
		verifyCount = 0;
		payResultTag = "";
		chargingRemindDialog = null;
		if (!HttpClient.isNetworkAvailable()) {
			showDialogText("网络错误", "网络连接失败，请检查网络配置！", "设置", new WirelessSettingsClickListener(this),
					"关闭", new CloseClickListener(this), false);
			buyPropListener.onBuyPropResultListener(false, "");
			return;
		}
		showProgress("正在获取道具信息...");
		if ((payChannel != null) && (!payChannel.equals(""))) {
			queryPayResult(this, "7", propCount);
		} else {
			queryPayResult(this, "6", propCount);
		}
	}

	/**
	 * Asks the server for the cost of count with cmdType "6" (default pay channel) or "7" (the
	 * game's own channel); the reply reaches costInfoReceived. Also used to check a payment.
	 */
	static void queryPayResult(RendaBexInterface game, String cmdType, int count) {
		CostInfoAction action = new CostInfoAction(game, cmdType, String.valueOf(count));
		action.setSource("p13");
		action.execute();
	}

	@Override
	public void costInfoReceived(CostInfoMessage message) {
		// The getters are named as CostInfoMessage names them: getUserGold is isok, getSmsInfo
		// ugold and getIsOk the SMS count.
		payStatus = message.getUserGold();
		tomCoinBalance = message.getSmsInfo();
		unusedCountStr = tomCoinBalance;
		costAmount = propCountStr;
		smsCount = Integer.parseInt(message.getIsOk());
		smsNote = message.getSmsNote();
		ArrayList missionTypes = new ArrayList();
		ArrayList hotGames = new ArrayList();
		ArrayList propList = message.getPropList();
		for (int i = 0; i < propList.size(); i++) {
			MissionInfo missionInfo = (MissionInfo) propList.get(i);
			if (missionInfo.type != null) {
				if (!Tool.contains(missionTypes, missionInfo.type)) {
					missionTypes.add(missionInfo.type);
				}
				if (missionInfo.type.equals("47")) {
					HotGameInfo info = new HotGameInfo();
					info.setDownloadUrl(missionInfo.url);
					info.setName(missionInfo.name);
					info.setGameId(missionInfo.gameId);
					info.setType(missionInfo.type);
					info.setIconUrl(missionInfo.iconUrl);
					info.setPackageName(missionInfo.packageName);
					hotGames.add(info);
				}
			}
		}
		handler.post(new BuyPropRetryTask(this, propList, message.getNoteCost(), message.getOtherCost(),
				message.getAlipayCost(), missionTypes, hotGames));
	}

	@Override
	public void costInfoRefreshed(CostInfoMessage message) {
		endVerify();
		handler.post(new ToastMessageTask2(this, message.errorMessage));
		handler.post(new BuyFailedTask(this));
	}

	@Override
	public void costInfoError(String strError) {
		endVerify();
		handler.post(new BuyFailedTask(this));
		handler.post(new ToastMessageTask3(this, "网络连接失败，请稍后重试"));
	}

	private void endVerify() {
		isVerifying = false;
		verifyCount = 0;
		payResultTag = "";
	}

	/**
	 * The charge dialog: the T coin line with its pay button, the bean line (continue when the
	 * balance covers the price), the card and Alipay rows, the missions, and the SMS charge as the
	 * dialog's button. Cancelling it ends the purchase.
	 */
	void showChargeDialog(boolean refresh, String balance, String cost, ArrayList propList, String smsFlag,
			String cardFlag, String alipayFlag, ArrayList missionTypes, ArrayList hotGames) {
		boolean enough = Integer.parseInt(balance) >= Integer.parseInt(cost);
		chargingRemindDialog = new TomCoinChargingRemind(activity, enough, new SkipBuyClickListener(this),
				missionTypes, propList, enough, cardFlag.equals("1"), alipayFlag.equals("1"), smsNote);
		String coins = balance;
		int rate = 0;
		try {
			TomPaymentStartup.Tompay4GameInit();
			rate = TomPaymentStartup.GetRate4PKSDK();
		} catch (Exception e) {
			// Without the payment's product data the T coin line reports the failed fetch.
			coins = "";
		}
		chargingRemindDialog.setTomCoinRemindMessage(coins, cost, rate);
		chargingRemindDialog.setBuyPropTomBean(balance, cost, "", chargeTip, enough);
		chargingRemindDialog.setPayBtnOnClickListener(new TomPayClickListener(this));
		if (cardFlag.equals("1")) {
			chargingRemindDialog.setTelephoneCardOnClickListener(new PrepaidCardClickListener(this));
		}
		if (alipayFlag.equals("1")) {
			chargingRemindDialog.setAlipayOnClickListener(new AlipayClickListener(this));
		}
		if (Tool.contains(missionTypes, "48")) {
			chargingRemindDialog.setBindOnClickListener(new ChargeDialogClickListener(this));
		}
		if (Tool.contains(missionTypes, "51")) {
			chargingRemindDialog.setShareOnClickListener(new TaskWallClickListener(this));
		}
		if (Tool.contains(missionTypes, "49")) {
			chargingRemindDialog.setUploadHeadOnClickListener(new TaskWallButtonListener(this));
		}
		if (Tool.contains(missionTypes, "47") && !hotGames.isEmpty()) {
			GameIconAdapter adapter = new GameIconAdapter(activity, hotGames);
			adapter.setInDialog(true);
			chargingRemindDialog.setGridViewAdatper(adapter);
		}
		smsButtonText = null;
		smsButtonListener = null;
		if (smsFlag.equals("1")) {
			smsButtonText = smsNote;
			if (smsCount > 1) {
				smsButtonListener = new ConfirmDialogClickListener(this);
			} else {
				smsButtonListener = new BindClickListener(this);
			}
		}
		showDialogView(chargeTitle, chargingRemindDialog, null, null, null, null, true);
		chargingRemindDialog.setOnMissionMsgListener(missionMsgListener);
	}

	/** Confirm dialog of the one-message SMS charge. */
	void showChargeDialogSms(OnClickListener ok, OnClickListener back) {
		showDialogText("充值游戏", smsChargeText(1), "继续", ok, "返回", back, false);
	}

	/** Confirm dialog of the SMS charge that takes several messages. */
	void showChargeDialogRandom(OnClickListener ok, OnClickListener back) {
		showDialogText("充值游戏", smsChargeText(smsCount), "继续", ok, "返回", back, false);
	}

	private String smsChargeText(int count) {
		String info = "您将选择示例公司提供的个性空间业务，点击继续发送" + count + "条短信，资费"
				+ count * Integer.parseInt(Utility.getSmsPrice()) + "元，返回则不扣费。\n(不含基本通讯费)\n客服详询：01000000000";
		if ((Utility.getServiceName() != null) && !Utility.getServiceName().equals("")) {
			info = info.replaceAll("个性空间", Utility.getServiceName());
		}
		return info;
	}

	void showBindDialog(OnClickListener cont, OnClickListener back) {
		showDialogText(Strings.BIND_SDK_MOBILE, Strings.BIND_SDK_INFO, "继续", cont, "返回", back, false);
	}

	/**
	 * Sends the charge SMS when today's count in propdata.db leaves room for it: one message, or
	 * all the messages the charge takes (multi).
	 */
	void checkSmsQuota(boolean multi) {
		int count = multi ? smsCount : 1;
		if (count <= 0) {
			handler.post(new SmsNotNeededToast(this));
			handler.post(new RefreshRunnable(this));
			return;
		}
		if (!Tool.hasSimCard()) {
			handler.post(new NoSimCardToastLong(this));
			handler.post(new RefreshRunnableAlt(this));
			return;
		}
		int limit = Integer.parseInt(Utility.getDailySmsLimit());
		if (sentToday() + count > limit) {
			handler.post(new ToastMessageTask(this, "今日短信条数已达上线，请选择其他计费方式支付"));
			handler.post(new RefreshRunnableSecond(this));
			return;
		}
		showProgress("正在发送..");
		smsKind = SMS_CHARGE;
		smsLeft = count;
		sendSms(Utility.getChargeSmsNumber(), Utility.getChargeSmsContent());
	}

	/** Messages sent today, from propdata.db; a row of an earlier day is dropped. */
	private int sentToday() {
		PropDataDBHelp db = new PropDataDBHelp(context);
		PayInfoHolder row = db.queryFirst();
		if (row == null) {
			return 0;
		}
		if (Utility.isNewDay(Long.parseLong(row.firstValue))) {
			db.deleteById(row.thirdValue);
			return 0;
		}
		return Integer.parseInt(row.secondValue);
	}

	private void recordSmsSent() {
		int count = sentToday() + 1;
		PropDataDBHelp db = new PropDataDBHelp(context);
		PayInfoHolder row = db.queryFirst();
		if (row != null) {
			db.deleteById(row.thirdValue);
		}
		PayInfoHolder today = new PayInfoHolder();
		today.secondValue = String.valueOf(count);
		today.firstValue = String.valueOf(System.currentTimeMillis());
		db.insert(today);
	}

	/** Bind mission: the bind SMS, which earns beans. */
	void sendBindSms() {
		if (!Tool.hasSimCard()) {
			handler.post(new NoSimCardToast(this));
			handler.post(new RefreshRunnable(this));
		} else {
			showProgress("正在发送..");
			smsKind = SMS_BIND;
			sendSms(Utility.getBindSmsNumber(), Utility.getBindSmsContent());
		}
	}

	private void sendSms(String number, String content) {
		String action = Tool.getActionPrefix() + "PROP_SMS_SENT";
		if (payResultReceiver == null) {
			payResultReceiver = new PayResultReceiver(this);
			context.registerReceiver(payResultReceiver, new IntentFilter(action));
		}
		PendingIntent sent = PendingIntent.getBroadcast(context, 0, new Intent(action), 0);
		SmsManager.getDefault().sendTextMessage(number, null, content, sent, null);
	}

	void onSmsSent() {
		if (smsKind == SMS_CHARGE) {
			recordSmsSent();
			smsLeft--;
			if (smsLeft > 0) {
				sendSms(Utility.getChargeSmsNumber(), Utility.getChargeSmsContent());
				return;
			}
			ClientCmdRecorderAction action = new ClientCmdRecorderAction(null, "c13",
					Utility.getChargeSmsNumber() + "+" + Utility.getChargeSmsContent());
			action.setSource("p13");
			action.execute();
			smsKind = -1;
			handler.post(new BuyVerifyTask(this));
		} else if (smsKind == SMS_BIND) {
			ClientCmdRecorderAction action = new ClientCmdRecorderAction(null, "c35",
					Utility.getBindSmsNumber() + "+" + Utility.getBindSmsContent());
			action.setSource("p13");
			action.execute();
			smsKind = -1;
			handler.post(new ToastRunnableU(this, Strings.BIND_SDK_WAIT));
			handler.post(new RefreshRunnable(this));
		}
	}

	void onSmsSendFailed() {
		if (smsKind == SMS_CHARGE) {
			handler.post(new RechargeFailedTask(this));
		} else {
			handler.post(new BeanRechargeFailedTask(this));
		}
		smsKind = -1;
		handler.post(new RefreshRunnableAlt(this));
	}

	/** Records the prop paid with the beans the user has. */
	void reportSmsPayment() {
		ClientCmdRecorderAction action = new ClientCmdRecorderAction(this, "c40", propCountStr);
		action.setSource("p13");
		action.execute();
	}

	/** Shows the charge dialog again, so another way to pay can be chosen. */
	void refresh() {
		if (chargingRemindDialog != null) {
			showDialogView(chargeTitle, chargingRemindDialog, null, null, null, null, true);
		} else {
			dismissDialogs();
		}
	}

	/** The charge dialog was cancelled: the purchase ends unpaid. */
	final void onChargeCancelled() {
		chargingRemindDialog = null;
		handler.post(new BuyFailedTask(this));
	}

	// ------------------------------------------------------------------ dialogs

	public void showProgress(String msg) {
		dismissDialogs();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(msg == null ? "正在加载..." : msg);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public void showDialogText(String title, String msg, String posText, View.OnClickListener pos, String negText,
			View.OnClickListener neg, boolean cancelable) {
		dismissDialogs();
		PkDialog d = new PkDialog(activity);
		d.setTitle(title);
		d.setMessage(msg);
		if (pos != null) {
			d.setPositiveButton(posText, pos);
		}
		if (neg != null) {
			d.setNegativeButton(negText, neg);
		}
		d.setCancelable(cancelable);
		dialog = d;
		d.show();
	}

	/**
	 * A dialog around a view. The charge dialog always gets its SMS button and ends the purchase
	 * when it is cancelled.
	 */
	void showDialogView(String title, View content, String posText, OnClickListener pos, String negText,
			OnClickListener neg, boolean cancelable) {
		dismissDialogs();
		if (content.getParent() != null) {
			((ViewGroup) content.getParent()).removeView(content);
		}
		PkDialog d = new PkDialog(activity);
		d.setTitle(title);
		d.setView(content);
		if (content == chargingRemindDialog) {
			if (pos == null && smsButtonListener != null) {
				posText = smsButtonText;
				pos = smsButtonListener;
			}
			d.setOnCancelListener(new ChargeCancelListener(this));
			d.setOnKeyListener(new NoBackKeyListener(this));
		}
		if (pos != null) {
			d.setPositiveButton(posText, pos);
		}
		if (neg != null) {
			d.setNegativeButton(negText, neg);
		}
		d.setCancelable(cancelable);
		dialog = d;
		d.show();
	}

	/** Closes the dialog and the progress this facade shows. */
	public void dismissDialogs() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	// ------------------------------------------------------------------ CmdRecorderListener

	@Override
	public void onCmdRecorded() {
		CSLog.debug(RendaBexInterface.class, "cmd recorded");
	}

	@Override
	public void onCmdFailed() {
		CSLog.warn(RendaBexInterface.class, "cmd not recorded");
	}

	@Override
	public void onCmdError() {
		CSLog.warn(RendaBexInterface.class, "cmd record error");
	}

	@Override
	public void onMessage(String message) {
		handler.post(new ToastMessageTask4(this, message));
	}

	@Override
	public boolean isFinishing() {
		return false;
	}
}
