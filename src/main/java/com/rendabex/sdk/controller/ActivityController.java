/*
 * Gives each screen that extends it a shared frame, a set of dialogs, and the arena's battle,
 * charging and challenger-list flows. setupLayout builds the top bar, the content area and the
 * optional tip bar. onStart adds the advertisement, reports the visit and registers a connectivity
 * receiver. onDestroy recycles the views and cancels pending requests. Most dialogs are staged in
 * fields and then shown with Activity.showDialog, so onCreateDialog or onPrepareDialog reads that
 * state back. A battle starts with a cost query, may pass through SMS charging and verification,
 * and ends in startGame, with mPkStyle, mSmsCount and mIsOk carrying state between the
 * asynchronous callbacks.
 */
package com.rendabex.sdk.controller;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rendabex.sdk.controller.battle.ConnectionListener;
import com.rendabex.sdk.controller.battle.StartBattleListener;
import com.rendabex.sdk.controller.battle.StartBattleRequest;
import com.rendabex.sdk.controller.battle.StartBattleResult;
import com.rendabex.sdk.controller.battle.TakeBattleRequest;
import com.rendabex.sdk.controller.battle.TakeBattleResult;
import com.rendabex.sdk.controller.data.ClassInfo;
import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.controller.data.MissionItem;
import com.rendabex.sdk.controller.data.UserInfo;
import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;
import com.rendabex.sdk.controller.other.CostInfoAction;
import com.rendabex.sdk.controller.other.CostInfoListener;
import com.rendabex.sdk.controller.other.CostInfoMessage;
import com.rendabex.sdk.controller.other.MissionInfo;
import com.rendabex.sdk.controller.report.ReportAction;
import com.rendabex.sdk.controller.request.ApiResult;
import com.rendabex.sdk.controller.request.BattleRequestInfo;
import com.rendabex.sdk.controller.request.MessageListResult2;
import com.rendabex.sdk.controller.request.PhotoListener;
import com.rendabex.sdk.controller.request.RequestBuilder;
import com.rendabex.sdk.controller.request.ShareCallback;
import com.rendabex.sdk.controller.request.ShareRequest;
import com.rendabex.sdk.controller.request.SimpleMsgCallback;
import com.rendabex.sdk.controller.request.SmsOrderRequest;
import com.rendabex.sdk.controller.request.UserListListener;
import com.rendabex.sdk.controller.request.UserListRequest;
import com.rendabex.sdk.controller.view.Advertisement;
import com.rendabex.sdk.controller.view.ChargingRemind;
import com.rendabex.sdk.controller.view.DialogShare;
import com.rendabex.sdk.controller.view.PKTip;
import com.rendabex.sdk.controller.view.TopBar;
import com.rendabex.sdk.controller.view.UserPicView;
import com.rendabex.sdk.controller.view.ViewCallback;
import com.rendabex.sdk.module.battle.BattleActionListener;
import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.module.battle.views.ChallengeLetterDialogViewStyleOne;
import com.rendabex.sdk.module.battle.views.ChallengeLetterDialogViewStyleTwo;
import com.rendabex.sdk.module.leavemessage.data.DatabaseService;
import com.rendabex.sdk.module.messagelist.MessageListDetailActivity;
import com.rendabex.sdk.module.pkarea.GameIconAdapter;
import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.module.service.DownloadStateCallback;
import com.rendabex.sdk.module.service.NetCheckReceiver;
import com.rendabex.sdk.module.service.ServiceReceiver;
import com.rendabex.sdk.module.service.SmsActionListener;
import com.rendabex.sdk.module.service.SmsController;
import com.rendabex.sdk.module.service.SmsEventListener;
import com.rendabex.sdk.module.taskwall.TaskWallActivity;
import com.rendabex.sdk.module.welcome.WelcomeActivity;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.PkDialog;
import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 *	Activity控制类
 *  有关竞技场相关操作的处理，通过各Activity对该类的继承实现
 *
 */
public class ActivityController extends Activity 
									implements SensorListener, StartBattleListener, 
											   ConnectionListener, MessageCallback, SimpleMsgCallback,
											   ShareCallback, UserListListener, 	
											   PhotoListener, CostInfoListener {
		
	//------------------------[定义]------------------------
	public static final int EIXT_APP = 0;
	/**
	 * With EIXT_APP above, these ids pick the branch in onCreateDialog and are stored in
	 * mDialogType while open, so closeDialog knows which id to dismiss.
	 */
	public static final int INFO_DIALOG = 1;
	public static final int VIEW_DIALOG = 3;
	public static final int CONFIRM_CANCEL_DIALOG = 6;
	public static final int CHARGING_GAME_DIALOG = 8;
	public static final int MISSION_CHARGING_DIALOG = 9;
	public static final int CHARGING_SUCCESS_DIALOG = 10;
	/**
	 * loadUserList requests 8 challengers per page, and loadUserPages keeps up to 8 of the
	 * returned list and marks 3 of those as selected.
	 */
	private static final int DEFAULT_GET_USERS_NUM = 8; //一页从接口获取的挑战者数量
	private static final int DEFAULT_USERS_NUM_RANDOM = 8; //随机显示在界面的挑战者数量
	private static final int DEFAULT_USERS_NUM_SELECTED = 3; //随机显示在界面的挑战者中默认选中的数量
	private static final int DEFAULT_GET_USERS_PAGE = 1; //获取挑战者时，默认page页数
	
	//-----------------------[控件变量]-------------------------
	private TopBar mTopBar;
	/**
	 * Vertical root passed to setContentView: the top bar sits at index 0, the optional PKTip is
	 * inserted at index 1, then comes the content container, and the advertisement is appended at
	 * the end.
	 */
	private LinearLayout mContentLayout;
	protected LinearLayout mContentContainer;
	protected Advertisement mAdvertisement;
	private ProgressDialog mProgressDialog;
	private PKTip mPkTip;

	//------------------------[数据变量]------------------------
	public NetAction mNetAction;
	/**
	 * Built while the activity is constructed on the main thread, so runnables posted to it run on
	 * the UI thread. The handler field further down refers to this same instance.
	 */
	public Handler mMainHandler = new Handler();
	private String mClassKey;
	/**
	 * Guards initPkTip so the tip bar is inserted and the top bar login runs only on the first
	 * call per activity.
	 */
	private boolean mTabsInitialized = false;
	private boolean mHasTopBar = false;
	//Sensor相关变量
	public SensorManager mSensorManager;
	public Vibrator mVibrator;
	public ShakeCallback mShakeCallback;
	/**
	 * Starts at 0, so the first accelerometer event always passes the 100 ms gate, and its huge
	 * time difference keeps the computed speed far below the threshold.
	 */
	private long mLastSensorTime; //记录加速度状态变化的时间
	private float mLastX, mLastY, mLastZ; //记录上一次加速度感应信息
	//对话框相关参数
	private int mDialogType = -1;
	private String mProgressMessage;
	private DialogInterface.OnCancelListener mProgressCancelListener;
	private String mDialogMessage;
	private String mPositiveText;
	private String mDialogTitle;
	private String mNegativeText;
	private View mDialogView;
	private DialogInterface.OnCancelListener mDialogCancelListener;
	private boolean mDialogCancelable = true;
	private View.OnClickListener mPositiveListener;
	private View.OnClickListener mNegativeListener;
	//对话框按键事件
	DialogInterface.OnKeyListener mDialogKeyListener;
	private NetCheckReceiver mNetCheckReceiver;
	private String mChallengeSession;
	private String mChallengeCode;
	private ArrayList mStyleTwoList;
	private ArrayList mStyleOneList;
	private ChallengeLetterDialogViewStyleTwo mChallengeDialogTwo;
	public boolean mPendingRestart = false;
	public Context mContext = this;
	public SmsController mSmsController = null;
	String mSmsInfo, mShareCost, mPkStyle;
	/**
	 * Both hold "-1" until costInfoReceived fills them. mIsOk then chooses in onSmsSent between
	 * starting the game ("0") and verifying the charge ("1"), and mSmsCount is the number of
	 * charge messages one purchase needs.
	 */
	String mIsOk = "-1";
	String mSmsCount = "-1";
	/**
	 * Created only when a purchase needs more than one message. Collects the content of each
	 * charge message as it is sent, so onMultiSmsSent can tell how far the purchase has got and
	 * build the joined report.
	 */
	ArrayList mSmsNumbers;
	//任务列表相关变量
	private ArrayList mTopIconList = new ArrayList();
	TomPaymentInfo mPaymentInfo;
	PayCallback mPayCallback;
	ChargingRemind mChargingRemind;
	//挑战者相关变量
	DialogShare mDialogShare;
	/**
	 * mLastPage is the page last received, mCurrentPage the page being requested, and mMaxPages
	 * the server's page count, where -1 means unknown or reset after an error.
	 */
	private int mLastPage = DEFAULT_GET_USERS_PAGE;	//上一页页数
	private int mCurrentPage = DEFAULT_GET_USERS_PAGE; //本页页数
	private int mMaxPages = -1;	//最大挑战者页数
	String mNextCursor = null;
	private ArrayList mUserList = null;	//从服务器端获取的全部数量挑战者
	ArrayList mPageUsers = null;	//一页加载显示的8名挑战者
	private ArrayList mRandomUsers = null;	//从一页加载的挑战者中选出3名随机显示
	UserPicView mUserPicView;	//记录头像
	protected boolean mUserPicHandled = false;

	/**
	 * Stores the share request in mNetAction before running it, so releaseNetAction can cancel it
	 * if the screen is destroyed first. This activity is passed as the request's callback.
	 */
	public final void showShareDialog(String type, String cost, String mid, boolean toWeibo) {	
		ShareRequest na = new ShareRequest(this);
		na.setShareType(type);
		na.setShareCost(cost);
		na.setSource("p12");
		na.setShareId(mid);
		na.setToWeibo(true);
		mNetAction = na;
        mNetAction.execute();
	}

	//-----------------------[数据库相关变量]--------------------------
	DatabaseService mDatabaseService = null;
	ServiceReceiver mServiceReceiver = null;
	//----------------------[短信验证相关变量]-----------------------
	private int mRecycleCount = 0;
	/**
	 * Values for mCurrSmsKind, which tells onSmsSent whether the sent message was a charge or a
	 * bind; -1 means nothing is pending.
	 */
	private static int smsKindSend = 0;
	static int smsKindBind = 1;
	private BattleActionListener mBattleListener = null;
	int mVerifyCount = 0; //匹配验证短信计数；
	boolean mVerifying = false;//true: 正等待验证， false: 验证完成，等待用户回复数据；
	int mCurrSmsKind = -1; //当前短信状态
	int mSmsRetryCount = 0;

	/**
	 * Opens the shared service on first use. If opening throws, the field is cleared and null is
	 * returned, so a later call tries again.
	 */
	public final DatabaseService getDatabaseService() {
		try {
			if(null == mDatabaseService) {
				mDatabaseService = DatabaseService.SingletonHolder.getInstance();
				mDatabaseService.open(mContext);
			}
		} catch(Exception e) {
			e.printStackTrace();
			mDatabaseService = null;
		}

		return mDatabaseService;
	}
	
	/**
	 * Each listener object holds this activity and is built once per instance. showChargingRemind
	 * hands them to the reminder view, and sendSms hands the SMS listener to the controller.
	 */
	private SmsActionListener mSmsActionListener = new SmsCallbackHandler(this);
	DialogInterface.OnKeyListener mOnKeyListener = new BackKeyListener(this);
	ViewCallback mMissionMsgListener = new MissionMsgHandler(this);
	private View.OnClickListener mSendMessageListener = new SendMessageClickListener(this);
	private View.OnClickListener mTelephoneCardListener = new TelephoneCardClickListener(this);
	private View.OnClickListener mAlipayListener = new AlipayClickListener(this);
	private View.OnClickListener mBindListener = new BindClickListener(this);
	private View.OnClickListener mUploadHeadListener = new UploadHeadClickListener(this);
	private View.OnClickListener mShareListener = new ShareClickListener(this);
	private AdapterView.OnItemClickListener mDownloadListener = new DownloadItemClickListener(this);
	DownloadStateCallback mDownloadStateCallback = new DownloadStateHandler(this);
	
	/**
	 * Clears the stored key listener whatever listener is passed in, so onPrepareDialog installs
	 * none until showDialogWithState stores another.
	 */
	static void clearDialogKeyListener(ActivityController controller, DialogInterface.OnKeyListener listener) {
		controller.mDialogKeyListener = null;
	}

	/**
	 * Stores whatever getDatabaseService returns, which is null when opening failed.
	 */
	static void initDatabaseService(ActivityController controller) {
		try {
			controller.mDatabaseService = controller.getDatabaseService();
		} catch (Exception e) {
			e.printStackTrace();
			controller.mDatabaseService = null;
		}
	}

	/**
	 * Empties the shared image loader's cache when a loader instance is available.
	 */
	static void clearImageCache(ActivityController controller) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (imageLoader != null) {
			imageLoader.clearCache();
		}
	}

	//接口请求出错时关闭对话框并提示
	@Override
	public void onRequestError(String info) {
		// closeDialog runs on the calling thread, while the error toast is posted to mMainHandler
		// so it appears on the UI thread even when the request replies from elsewhere.
		closeDialog();
		mMainHandler.post(new ErrorToastTask(this, info));
	}
	
	//-----------------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before any content view is set, so subclasses call
		// setupLayout only after this super call.
		super.onCreate(savedInstanceState);
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setWindowAnimations(1);

        // WelcomeActivity keeps its own theme; every other screen gets the black no-title theme.
        if (!this.getClass().equals(WelcomeActivity.class)) {
        	setTheme(android.R.style.Theme_Black_NoTitleBar);
        }
        
        // The SMS controller is created here, and sendSms recreates it if it has been cleared. The
        // shared image loader is switched on, and clearImageCache can empty it.
        mSmsController = new SmsController(this);
        ImageLoader imageLoader = ImageLoader.getInstance();
		if(imageLoader != null) {
			imageLoader.setActive(true);
		}
	}
	
	/**
	 * Unregisters before dropping the references, so no further onSensorChanged call reaches the
	 * shake code, which uses mShakeCallback and mVibrator without null checks.
	 */
	public final void releaseSensor() {
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
			mSensorManager = null;
		}
		if (mVibrator != null) {
			mVibrator = null;
		}
		mShakeCallback = null;
	}

    //--------------------------------[界面设置]----------------------------------
	protected final void setupLayout(View mainLayout, String title, boolean hasTab) {
		// mHasTopBar records hasTab and later gates back-key handling, the PKTip, and the reload
		// in onStart.
		this.mHasTopBar = hasTab;
		mContentLayout = new LinearLayout(this);
		mContentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		mContentLayout.setOrientation(LinearLayout.VERTICAL);
		mContentLayout.setBackgroundDrawable(Tool.getBackground());
		// Tab screens and plain screens are pushed onto separate stacks kept by ActivityManager.
		if (hasTab) {
			ActivityManager.getInstance();
			ActivityManager.pushTabActivity(this);
		} else {
			ActivityManager.pushActivity(this);
		}

		mTopBar = new TopBar(this, title, hasTab);
		mContentLayout.addView(mTopBar);

		mContentContainer = new LinearLayout(this);
		mContentContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// Weight 1 lets the container take the height left over after the top bar, the tip bar and
		// any advertisement added later.
		containerLayoutParams.weight = 1;
		// A WebView fills the container edge to edge; other content gets a 5 dip margin on the
		// left, right and bottom.
		if (!(mainLayout instanceof WebView)) {
			containerLayoutParams.setMargins(Tool.dip(5), 0, Tool.dip(5), Tool.dip(5));
		}
		mContentContainer.setLayoutParams(containerLayoutParams);
		if (mainLayout != null) {
			mContentContainer.addView(mainLayout);
		}
		mContentLayout.addView(mContentContainer);
		setContentView(mContentLayout);
		// The tip bar needs mContentLayout and mTopBar in place, so it is set up only after the
		// layout is built.
		if (hasTab) {
			initPkTip();
		}
	}
	
	public final void initPkTip()
	{
		//初始化tab项,只初始化一次
		if (!mTabsInitialized) {
			// Without a top bar no PKTip is inserted, but the top bar login still runs on this
			// first call. Reached through completeInit, this still requires setupLayout to have
			// run.
			if (mHasTopBar) {
				mPkTip = new PKTip(this);
				mContentLayout.addView(mPkTip, 1);
			}
			mTopBar.login();
			mTabsInitialized = true;
		}
	}
	
	public final void setActivityTitle(String title) {
		mTopBar.setTitle(title);
	}

	//---------------------------强制垃圾回收------------------------------
	private void recycleViews(View root) {
		//递归循环所有View，清除Drawable.
		if (root != null) {
			// Clearing the callback breaks the drawable's link back to its view. mRecycleCount
			// only counts how many backgrounds were detached.
			if (root.getBackground() != null) {
				root.getBackground().setCallback(null);
				mRecycleCount++;
			}
			// Children are walked depth first, then the group is emptied. AdapterView subclasses
			// throw UnsupportedOperationException from removeAllViews, so these exceptions are
			// caught and ignored to let the walk finish.
			if (root instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
					recycleViews(((ViewGroup) root).getChildAt(i));
				}
				try {
					((ViewGroup) root).removeAllViews();
				} catch (UnsupportedOperationException e) {
				} catch (IllegalArgumentException e) {
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// mContentLayout contains the other two, so they are already emptied when it is walked.
		// Pending requests, the sensor and the service receiver are released before the Activity's
		// own teardown.
		recycleViews(mTopBar);
		recycleViews(mContentContainer);
		recycleViews(mContentLayout);
		releaseNetAction();
		releaseSensor();
		if (mServiceReceiver != null) {
			unregisterReceiver(mServiceReceiver);
			mServiceReceiver = null;
		}
		super.onDestroy();
	}

	@Override
    public void onLowMemory(){
		CSLog.debugWithTag(getClass(), "onLowMemory", "----System.gc()");
		// Only requests a collection and logs the low-memory event; nothing held by this class is
		// released here.
		System.gc();
        super.onLowMemory();
    }

//----------------------------------------------------------------------------------------------------
	public final void releaseNetAction() {
		// Cancels and forgets each request reference. Only the request currently held in each
		// field is covered, because storing a new request replaces the old reference.
		if(mNetAction != null) {
			mNetAction.cancel();
			mNetAction = null;
		}
		// The screens' own request fields are dropped the same way.
		if (currentRequest != null) {
			currentRequest.cancel();
			currentRequest = null;
		}
		if (message != null) {
			message.cancel();
			message = null;
		}
	}
//----------------------------Activity生命周期--------------------------------------------------------	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		//取消广播接收器
		if( null != mNetCheckReceiver) {
			// Pairs with the registration in onStart, so each stop removes the receiver the last
			// start added; the null check covers a stop after it was already removed.
			unregisterReceiver(mNetCheckReceiver);
			mNetCheckReceiver = null;
		}	
		super.onStop();
	}

	//刷新消息数目
	public final void refreshMessageCount() {
		if( !this.getClass().equals( WelcomeActivity.class ) ){ 
			// The leave-message count is kept as a string and must parse as an integer, or this
			// throws NumberFormatException. Example: 3 messages plus "2" shows 5.
			int count = Utility.getMessageCount() + Integer.parseInt( Utility.getLeaveMessageCount() );
			mTopBar.setMessageNum( count );
		}
	}

	@Override
	protected void onStart() {
		// TaskWallActivity and WelcomeActivity get no advertisement. The first start creates it
		// and adds it only when it has a selection, and later starts just reload the common ad.
		if( !this.getClass().equals( TaskWallActivity.class ) && 
			!this.getClass().equals( WelcomeActivity.class )) {
			
			if (mAdvertisement == null)                                     
			{
				mAdvertisement = new Advertisement(this, false);
				if (mAdvertisement.hasSelection())
					mContentLayout.addView(mAdvertisement);
			}
			else
				mAdvertisement.loadCommonAd();
		}
		
		// A reload requested through setRefreshing happens here on the next start, and only for
		// screens with a top bar. The flag is cleared first so the reload fires once.
		if (mPendingRestart && mHasTopBar) {
			mPendingRestart = false;
			onDataReady();
		}

		//刷新消息数目
		refreshMessageCount();
		
		//发送用户访问指令
		if( !this.getClass().equals( WelcomeActivity.class ) &&
			!this.getClass().equals( MessageListDetailActivity.class ) ) {
			// Every screen except the welcome and message-detail screens reports the visit under
			// its class key. The report takes the mNetAction slot, so releaseNetAction can cancel
			// it.
			mNetAction = new ReportAction(null, getClassKey());
			mNetAction.setSource( Utility.getSource() );
			mNetAction.execute();	
			Utility.setCurrentClassKey( getClassKey() );
		}
		
		//创建广播接收器
		IntentFilter mIntentFilter = new IntentFilter();
		// A new receiver is registered on every start and unregistered in onStop.
		mIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		mNetCheckReceiver = new NetCheckReceiver(this);
		registerReceiver(mNetCheckReceiver, mIntentFilter);
		super.onStart();

	}
	
	// Data can be (re)loaded, e.g. after login: each screen reloads through its own hook.
	public void onDataReady() {
		// All six hooks are empty here and run in this fixed order, so a screen that overrides any
		// one of them is called on each reload.
		loadPage();
		loadData();
		onDataRefresh();
		refresh();
		onRefresh();
		onRefreshData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	//----------------------------------响应按键事件-----------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press first closes the open dialog and the progress box.
		closeDialog();
		if (mHasTopBar && keyCode == KeyEvent.KEYCODE_BACK) {
			// Comparing simple names tells whether this screen is the top bar's target. If so, the
			// back key asks whether to exit; otherwise it opens the target screen. Either way the
			// event is consumed.
			if(this.getClass().getSimpleName().equals(mTopBar.getTargetClass().getSimpleName())) {
				mDialogType = EIXT_APP;
				showDialog(EIXT_APP);
			} else {
				mTopBar.startTargetIntent();
			}
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);			
		}
	}

    //---------------------------------Activity生命周期结束------------------------------------------
	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(int sensor, float[] values) {
		//每隔100ms以上比较一次三个方向加速度之和的变化速度，超过阈值即视为摇一摇
		if (sensor == SensorManager.SENSOR_ACCELEROMETER) {
			long curTime = System.currentTimeMillis();
			// Events less than 100 ms after the last sample are ignored and leave the stored
			// sample unchanged.
			if ((curTime - mLastSensorTime) > 100) {
				long diffTime = (curTime - mLastSensorTime);
				mLastSensorTime = curTime;
				float x = values[SensorManager.DATA_X];
				float y = values[SensorManager.DATA_Y];
				float z = values[SensorManager.DATA_Z];
				
				// Example: 200 ms after the last sample, a change of 60 in x+y+z gives 60 / 200 *
				// 10000 = 3000, which is above 2500, so a shake fires with a 500 ms vibration. The
				// same change over 300 ms gives 2000 and does not fire.
				float speed = Math.abs(x + y + z - mLastX - mLastY - mLastZ) / diffTime * 10000;
				if (speed > 2500) { //检测到摇一摇动作时产生摇动效果
					mShakeCallback.onShake();
					mVibrator.vibrate(500);
				}
				//记录新数据
				mLastX = x;
				mLastY = y;
				mLastZ = z;
			}
		}
	}
	
//---------------------------[对话框]-------------------------------------------
    public final void showProgress(String message) {
		
		// closeDialog runs first, so only one progress box or showDialog dialog is up at a time.
		// The cancel and key listeners are attached to the new box.
		ProgressCancelListener cancelListener = new ProgressCancelListener(this);
		
		//首先关闭已弹出的对话框
		closeDialog();
		
		// A null message falls back to the default loading text.
		if(null == message) {
			mProgressMessage = "正在加载...";
		} else {
			mProgressMessage = message;
		}
		
		mProgressCancelListener = cancelListener;
			
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage(mProgressMessage);
		mProgressDialog.setOnCancelListener(mProgressCancelListener);
        mProgressDialog.setOnKeyListener(new ProgressKeyListener(this));
		
		mProgressDialog.show();
	}

	public final void showViewDialog(String title, View view, String positiveText, View.OnClickListener positiveListener) {
		// removeDialog drops the cached instance, so onCreateDialog builds VIEW_DIALOG again
		// around the new view instead of reusing the old one.
		removeDialog( VIEW_DIALOG );
		showDialogWithState(title, view, positiveText, positiveListener, null, null, true, null, null);
	}
	
	public final void showViewDialog(String title, View view, String positiveText, View.OnClickListener positiveListener, DialogInterface.OnKeyListener keyListner) {
		removeDialog( VIEW_DIALOG );
		showDialogWithState(title, view, positiveText, positiveListener, null, null, true, null, keyListner);
	}
	
	public final void showViewDialog(String title, View view, String positiveText, View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener, boolean cancelable) {
		removeDialog( VIEW_DIALOG );
		showDialogWithState(title, view, positiveText, positiveListener, negativeText, negativeListener, cancelable, null, null);
	}

	private void showDialogWithState(String title, View view, String positiveText, View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener, boolean cancelable, DialogInterface.OnCancelListener cancelListener, DialogInterface.OnKeyListener keyListener) {
		// Stages every field, including nulls for unused buttons and listeners, so nothing from
		// the previous dialog carries over. Unlike showInfoDialog it does not call closeDialog
		// itself.
		mDialogTitle = title;
		mDialogView = view;
		mPositiveListener = positiveListener;
		mDialogCancelListener = cancelListener;
		mDialogCancelable = cancelable;
		mPositiveText = positiveText;
		mNegativeListener = negativeListener;
		mNegativeText = negativeText;
		mDialogKeyListener = keyListener;
		mDialogType = VIEW_DIALOG;
		
		showDialog(VIEW_DIALOG);
	}

	//接口返回异常事件提示 以及其它接口显示 （通用的Dialog）
	private void showInfoDialog(String title, String info, String positiveButton, View.OnClickListener positiveListener, String negativeButton, View.OnClickListener negativeListener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		//首先关闭已弹出的对话框
		closeDialog();

		// INFO_DIALOG is not removed first, so a cached instance is reused and onPrepareDialog
		// copies these fields onto it before it is shown.
		mDialogTitle = title;
		mDialogMessage = info;
		mPositiveListener = positiveListener;
		mNegativeListener = negativeListener;
		mDialogCancelListener = cancelListener;
		mDialogCancelable = cancelable;

		// A null positive text falls back to the default confirm text, while the negative text may
		// stay null.
		if (positiveButton == null) {
			mPositiveText= "确定";
		} else {
			mPositiveText = positiveButton;
		}
		mNegativeText = negativeButton;

		mDialogType = INFO_DIALOG;

		showDialog(INFO_DIALOG);
	}
	
	public final void showInfoDialog(String title, String info, String positiveButton, View.OnClickListener positiveListener, String negativeButton, View.OnClickListener negativeListener) {
		// This overload always makes the dialog cancelable and sets no cancel listener.
		showInfoDialog(title, info, positiveButton, positiveListener, negativeButton, negativeListener, true, null);
	}

	//显示扣豆提醒对话框
	public final void showChargingRemind(boolean refresh, String totalBeans, String costBeans, ArrayList propList, String sendMsg, String report, String alipay, ArrayList missionTypes, ArrayList hotGames) {
		ChargingCloseListener closeListener = new ChargingCloseListener(this);
		boolean smsEnabled;
		// Each payment option is enabled only by the exact string "1"; any other value hides it.
		// The three flags are read with equals on the arguments, so they must not be null.
		if (sendMsg.equals("1")) {
			smsEnabled = true;
		} else {
			smsEnabled = false;
		}
		boolean cardEnabled;
		if (report.equals("1")) {
			cardEnabled = true;
		} else {
			cardEnabled = false;
		}
		boolean alipayEnabled;
		if (alipay.equals("1")) {
			alipayEnabled = true;
		} else {
			alipayEnabled = false;
		}
		mChargingRemind = new ChargingRemind(this, false, closeListener, missionTypes, propList, smsEnabled, cardEnabled, alipayEnabled, null);
		mChargingRemind.setUserTomBean(totalBeans, costBeans, false);
		if (smsEnabled) {
			mChargingRemind.setSendMessageOnClickListener(mSendMessageListener);
		}
		if (cardEnabled) {
			mChargingRemind.setTelephoneCardOnClickListener(mTelephoneCardListener);
		}
		if (alipayEnabled) {
			mChargingRemind.setAlipayOnClickListener(mAlipayListener);
		}
		// The type codes present in missionTypes decide which mission listeners are attached, and
		// hot games fill the grid only when that list is non-empty.
		if (Tool.contains(missionTypes, "48")) {
			mChargingRemind.setBindOnClickListener(mBindListener);
		}
		if (Tool.contains(missionTypes, "49")) {
			mChargingRemind.setUploadHeadOnClickListener(mUploadHeadListener);
		}
		if (Tool.contains(missionTypes, "51")) {
			mChargingRemind.setShareOnClickListener(mShareListener);
		}
		if (hotGames != null && !hotGames.isEmpty()) {
			GameIconAdapter adapter = new GameIconAdapter(this, hotGames);
			adapter.setInDialog(true);
			mChargingRemind.setGridViewAdatper(adapter);
		}
		if (Tool.contains(missionTypes, "47")) {
			mChargingRemind.setDownLoadOnClickListener(mDownloadListener);
		}
		// No positive text or listener is passed, so the dialog has no positive button. The
		// mission listener is attached after showing and detached again in closeDialog.
		showViewDialog("扣豆提醒", mChargingRemind, null, null);
		mChargingRemind.setOnMissionMsgListener(mMissionMsgListener);
	}

	//关闭当前显示的对话框及进度框
	public final void closeDialog() {
		// Only a dialog opened through showDialog is dismissed here. dismissDialog keeps the
		// instance cached, so the next showDialog with the same id goes through onPrepareDialog.
		// The picture-view and share-dialog references are dropped, so onActivityResult ignores
		// their results afterwards.
		if (mDialogType != -1) {
			if (mDialogView != null && mDialogView instanceof ChargingRemind && mChargingRemind != null) {
				mChargingRemind.setOnMissionMsgListener(null);
			}
			if (mUserPicView != null) {
				mUserPicView = null;
				mUserPicHandled = false;
			}
			if (mDialogShare != null) {
				mDialogShare = null;
			}
			dismissDialog(mDialogType);
			mDialogType = -1;
		}
		// The progress box is tracked apart from mDialogType and is closed in every case.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	
	//--------------------------[绑定相关发送短信]--------------------------
	public final void startBindPhone() {
		//判断是否存在sim卡
		if(!Tool.hasSimCard()) {
			// Without a SIM card the notice is shown on the UI thread and nothing is sent.
			runOnUiThread(new BindNoSimTask(this));
		} else {
			showProgress("正在发送..");
			// mCurrSmsKind must be set before sending so that onSmsSent treats the message as a
			// bind.
			mCurrSmsKind = smsKindBind;
			sendSms(Utility.getBindSmsNumber(), Utility.getBindSmsContent(), true, null);
			CSLog.error(ActivityController.class, "mCurrSmsKind绑定获游戏豆");
		}
	}

	//按每日短信条数上限发送充值短信
	public final void sendSmsByLimit() {
		// A stored date of 0 means no daily count has been kept yet. The date is recorded, the
		// count reset, and the purchase checked against the whole daily limit.
		if(Utility.getSmsDate() == 0) {
			Utility.setSmsDate(new Date().getTime());
			Utility.setSentSmsCount("0");
			if(Integer.parseInt(mSmsCount) <= Integer.parseInt(Utility.getDailySmsLimit())) {
				sendSmsIfAllowed();
			} else {
				Toast.makeText(this, "今日短信条数已达上线，请选择其他计费方式支付", Toast.LENGTH_LONG).show(); 
			}
		} else {
			// On a new day the sent count restarts at 0 before the check.
			if(Utility.isNewDay(Utility.getSmsDate())) {
				//第二天
				Utility.setSentSmsCount("0");
			}
			Class cLass = ActivityController.class;
			int totalSms = Integer.parseInt(Utility.getDailySmsLimit());
			int usedSms = Integer.parseInt(Utility.getSentSmsCount());
			CSLog.error(cLass, "今天还可以发送" + (totalSms - usedSms) + "条短信");
			// Example: a limit of 10 with 7 already sent leaves 3, so a purchase of 3 messages
			// goes ahead and one of 4 is refused with a toast.
			if(Integer.parseInt(mSmsCount) <= totalSms - usedSms) {
				sendSmsIfAllowed();
			} else {
				Toast.makeText(this, "今日短信条数已达上线，请选择其他计费方式支付", Toast.LENGTH_LONG).show(); 
			}
		}
	}
	
	@Override
	public void onSmsOrderSuccess() {
		// For purchases of more than one message, the charge content is recorded in mSmsNumbers
		// before it is sent; the growing size of that list is how onMultiSmsSent tracks progress.
		if(Integer.parseInt(mSmsCount) > 1) {
			if(mSmsNumbers != null) {
				mSmsNumbers.add(Utility.getChargeSmsContent());
			}
		}
		sendSms(Utility.getChargeSmsNumber(), Utility.getChargeSmsContent(), true, null);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds a dialog the first time an id is shown. Later shows reuse it, and only
		// VIEW_DIALOG and INFO_DIALOG are refreshed in onPrepareDialog.
		switch (id) {
			case EIXT_APP:			
				PkDialog exitDialog = new PkDialog(this);
				exitDialog.setTitle("退出");
				exitDialog.setMessage("您要确定退出竞技场？");
				exitDialog.setPositiveButton("确定", new ExitConfirmListener(this));
				exitDialog.setNegativeButton("取消", new ExitCancelListener(this));
				// Not cancelable, so the back key cannot dismiss the exit question; only its two
				// buttons close it.
				exitDialog.setCancelable(false);
				return exitDialog;
			
			case INFO_DIALOG:
				PkDialog builder = new PkDialog(this);
				builder.setTitle(mDialogTitle);
				builder.setMessage(mDialogMessage);	
				if (null != mDialogCancelListener) {
					builder.setOnCancelListener(mDialogCancelListener);
				}
				builder.setCancelable(mDialogCancelable);			
				if (mNegativeListener != null) {					
					builder.setNegativeButton(mNegativeText, mNegativeListener);
				}
				if (mPositiveListener != null) {
					builder.setPositiveButton(mPositiveText, mPositiveListener);
				}
				return builder;
				
			case CHARGING_GAME_DIALOG:
				PkDialog builder8 = new PkDialog(this);
				builder8.setTitle("充值游戏");
				
				String info9;
				// The placeholder product name in the fixed text is replaced by the configured
				// service name only when one is set.
				if ( (Utility.getServiceName() == null) || Utility.getServiceName().equals("") ){
					info9 = "您将选择示例公司提供的个性空间业务，点击继续发送1条短信，资费两元，返回则不扣费。\n(不含基本通讯费)\n客服详询：01000000000";
				} else {
					info9 = "您将选择示例公司提供的个性空间业务，点击继续发送1条短信，资费两元，返回则不扣费。\n(不含基本通讯费)\n客服详询：01000000000";					
					info9 = info9.replaceAll("个性空间", Utility.getServiceName());
				}
				builder8.setMessage( info9 );
				builder8.setPositiveButton("继续", mPositiveListener);
				return builder8;
			case MISSION_CHARGING_DIALOG:
				PkDialog builder9 = new PkDialog(this);
				builder9.setTitle("任务充豆");
				builder9.setView((View)null);
				builder9.setPositiveButton("继续", mPositiveListener);
				return builder9;
			case CHARGING_SUCCESS_DIALOG:
				PkDialog builder10 = new PkDialog(this);
				builder10.setTitle(mDialogTitle);
				builder10.setMessage((CharSequence) null);
				builder10.setPositiveButton("继续", mPositiveListener);
				return builder10;
		
			case CONFIRM_CANCEL_DIALOG:
				PkDialog builder6 = new PkDialog(this);
				builder6.setTitle(mDialogTitle);
				
				builder6.setPositiveButton("确定", mPositiveListener);
				
				builder6.setNegativeButton("取消", new ConfirmCancelListener(this));
				return builder6;
				
			
			case VIEW_DIALOG:
				PkDialog builder2 = new PkDialog(this);
				builder2.setTitle(mDialogTitle);
				//在添加包含View之前，先判断该View是否已经有父View，如果有，移除掉该View在原来的父View的引用
				if( ((LinearLayout)mDialogView.getParent()) != null) {
					((LinearLayout)mDialogView.getParent()).removeAllViews();
				}
				builder2.setView(mDialogView);
				if (mNegativeListener != null) {
					builder2.setNegativeButton(mNegativeText, mNegativeListener);
				}
				if (mPositiveListener != null) {
					builder2.setPositiveButton(mPositiveText, mPositiveListener);
				}

				if (null != mDialogCancelListener) {
					builder2.setOnCancelListener(mDialogCancelListener);
				}
				builder2.setCancelable(mDialogCancelable);

				return builder2;

			default:
				return super.onCreateDialog(id);
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			// Android calls this before every show, including right after onCreateDialog, so even
			// a freshly built view dialog gets its key listener here. The other dialog ids keep
			// what they were built with.
			case VIEW_DIALOG:
				((PkDialog) dialog).setTitle(mDialogTitle);
				((PkDialog) dialog).setView(mDialogView);
				if (null != mDialogCancelListener) {
					((PkDialog) dialog).setOnCancelListener(mDialogCancelListener);
				}
				dialog.setCancelable(mDialogCancelable);

				if (mNegativeListener != null) {
					((PkDialog) dialog).setNegativeButton(mNegativeText, mNegativeListener);
				}
				if (mPositiveListener != null) {
					((PkDialog) dialog).setPositiveButton(mPositiveText, mPositiveListener);
				}
				if(mDialogKeyListener != null) {
					((PkDialog) dialog).setOnKeyListener(mDialogKeyListener);
				}
				break;
			case INFO_DIALOG:
				((PkDialog) dialog).setTitle(mDialogTitle);
				((PkDialog) dialog).setMessage(mDialogMessage);
				if (null != mDialogCancelListener) {
					((PkDialog) dialog).setOnCancelListener(mDialogCancelListener);
				}
				dialog.setCancelable(mDialogCancelable);				
				
				if (mNegativeListener != null) {					
					((PkDialog) dialog).setNegativeButton(mNegativeText, mNegativeListener);
				}
				if (mPositiveListener != null) {
					((PkDialog) dialog).setPositiveButton(mPositiveText, mPositiveListener);
				}
				break;
			default:
				break;
		}
		super.onPrepareDialog(id, dialog);
	}
	
	//定义用户充值 充豆对话框事件
	public final void showRechargeDialog(View.OnClickListener exitListener, View.OnClickListener backListener) {		
		// Example: mSmsCount "2" and a price of "2" give a text naming 2 messages costing 4. Both
		// strings must parse as integers.
		String info;
		info = "您将选择示例公司提供的个性空间业务，点击继续发送" 
				+mSmsCount+ "条短信，资费" +Integer.parseInt(mSmsCount) * Integer.parseInt(Utility.getSmsPrice())+ "元，返回则不扣费。\n(不含基本通讯费)\n客服详询：01000000000";
				if((Utility.getServiceName() != null) && !Utility.getServiceName().equals("")) {
					info = info.replaceAll("个性空间", Utility.getServiceName());
				}
		showInfoDialog("充值游戏", info, "继续", exitListener, "返回", backListener);
	}

	//绑定手机号对话框
	public final void showBindDialog(View.OnClickListener continueListener, View.OnClickListener backListener) {
		// The bind prompt uses fixed text, and its continue and back buttons run the given
		// listeners.
		showInfoDialog("绑定手机号", "发送短信1条，绑定您的手机号，以便及时领取奖品，需基本通讯费0.15元。\n客服咨询：01000000000", "继续", continueListener, "返回", backListener);
	}
	
	//--------------------------[短信验证各种状态下的处理]---------------------------
	protected final void onSmsSent() {	
		//短信发送成功
		Toast.makeText(mContext, "短信发送成功", Toast.LENGTH_SHORT).show();
		// A charge message counts toward today's total and is reported. A bind message starts
		// verification and sends two reports.
		if(mCurrSmsKind == smsKindSend) {
			recordSmsSent();//记录发送短信的数量
			ClientCmdRecorderAction clientCmdRecorderAction = new ClientCmdRecorderAction(null, "c13", Utility.getChargeSmsNumber() + "+" + Utility.getChargeSmsContent());
			clientCmdRecorderAction.setSource("p12");
			clientCmdRecorderAction.execute();
		} else if(mCurrSmsKind == smsKindBind) {
			//绑定成功后验证
			Tool.showToast("正在验证手机号码，请稍后...");		
			ClientCmdRecorderAction clientCmdRecorderAction = new ClientCmdRecorderAction(null, "c35", (Utility.getBindSmsNumber() + "+" + Utility.getBindSmsContent()));
			clientCmdRecorderAction.setSource("p12");
			clientCmdRecorderAction.execute();			
			ClientCmdRecorderAction clientCmdRecorderAction2 = new ClientCmdRecorderAction(null, "c32","");
			clientCmdRecorderAction2.setSource("p12");
			clientCmdRecorderAction2.execute();			
		}
		
		// mIsOk from the cost query picks the next step: "0" starts the game at once, and "1"
		// shows progress and repeats the cost query, counting the attempt in mVerifyCount. The
		// code is "2" for style one and "1" for style two, the same codes startBattleStyleOne and
		// startBattleStyleTwo send.
		if (mIsOk.equals("0")) {
			startGame();
		} else if (mIsOk.equals("1")) {
			showProgress("正在验证充值是否成功");
			mVerifying = true;
			mVerifyCount++;
			if (mPkStyle.equals("PkStyleOne")) {
				sendBattleCost("2");
			} else if(mPkStyle.equals("PkStyleTwo")) {
				sendBattleCost("1");
			}
		}
		
		// Reset so that a later send is not mistaken for this one.
		mCurrSmsKind = -1;
	}

	//多条充值短信中的一条发送成功，全部发送完成后上报并继续后续流程
	static void onMultiSmsSent(ActivityController controller, int sentIndex, int failedCount, int total) {
		// Every sent part counts toward today's total, even before the whole purchase is done.
		recordSmsSent();
		if (controller.mSmsNumbers != null) {
			// Progress is the size of mSmsNumbers, which grows by one in onSmsOrderSuccess.
			// Example with total 3: after the first and second sends the size is 1 and then 2, so
			// another order request is made. At size 3 the joined report
			// "number+content1,number+content2,number+content3" goes out and the flow continues as
			// in onSmsSent.
			if (controller.mSmsNumbers.size() >= total) {
				Toast.makeText(controller.mContext, "短信发送成功", Toast.LENGTH_SHORT).show();
				String report = "";
				// The loop reads mSmsCount entries, so mSmsNumbers must hold at least that many by
				// the time the size check passes.
				for (int i = 0; i < Integer.parseInt(controller.mSmsCount); i++) {
					if (report.equals("")) {
						report = report + Utility.getChargeSmsNumber() + "+" + (String) controller.mSmsNumbers.get(i);
					} else {
						report = report + "," + Utility.getChargeSmsNumber() + "+" + (String) controller.mSmsNumbers.get(i);
					}
				}
				ClientCmdRecorderAction clientCmdRecorderAction = new ClientCmdRecorderAction(null, "c13", report);
				clientCmdRecorderAction.setSource("p12");
				clientCmdRecorderAction.execute();
				if (controller.mIsOk.equals("0")) {
					controller.startGame();
				} else if (controller.mIsOk.equals("1")) {
					controller.showProgress("正在验证充值是否成功");
					controller.mVerifying = true;
					controller.mVerifyCount++;
					if (controller.mPkStyle.equals("PkStyleOne")) {
						controller.sendBattleCost("2");
					} else if (controller.mPkStyle.equals("PkStyleTwo")) {
						controller.sendBattleCost("1");
					}
				}
				// All multi-send state is reset so the next purchase starts fresh.
				controller.mCurrSmsKind = -1;
				controller.mSmsRetryCount = 0;
				controller.mSmsNumbers = null;
				return;
			}
			SmsOrderRequest smsOrderRequest = new SmsOrderRequest(controller);
			smsOrderRequest.setSource(controller.getClassKey());
			smsOrderRequest.execute();
		}
	}

	//多条充值短信发送失败时最多重发3次
	static void retryMultiSms(ActivityController controller, int sentIndex, int failedCount) {
		// Resends the most recently recorded content up to 3 times. After that the failure notice
		// is shown and all multi-send state is cleared. mSmsNumbers must be non-null when this
		// runs.
		if (controller.mSmsRetryCount < 3) {
			controller.sendSms(Utility.getChargeSmsNumber(), (String) controller.mSmsNumbers.get(controller.mSmsNumbers.size() - 1), true, null);
			controller.mSmsRetryCount++;
		} else {
			controller.runOnUiThread(new SmsRetryFailedTask(controller));
			controller.mCurrSmsKind = -1;
			controller.mSmsRetryCount = 0;
			controller.mSmsNumbers = null;
		}
	}
	
	//----------------------[充豆]----------------------
	protected final void onRechargeFailed() {
		//发送失败恢复
		closeDialog();
		// Also clears the pending kind and the retry counter, so the next purchase starts without
		// a stale state.
		Toast.makeText(mContext, "充豆失败", Toast.LENGTH_SHORT).show();
		mCurrSmsKind = -1;
		mSmsRetryCount = 0;
	}
	
	public final void sendSms(String number, String msg, boolean needConfirmUI, SmsEventListener pendingSending) {
		// With needConfirmUI the two-argument send is used; otherwise the given listener is passed
		// along. Either way this activity's SMS listener is installed first, so sent and failed
		// events reach SmsCallbackHandler.
		if(mSmsController == null) {
			mSmsController = new SmsController(this);
		}
		mSmsController.setListener(mSmsActionListener);
		if(needConfirmUI){
			mSmsController.send(number, msg);
		}else {
			mSmsController.send(number, msg, pendingSending);
		}
	}
	
	//-------------------[接口请求响应]---------------------------
	@Override
	public final boolean onSuccess(ApiResult result) {
		// Any success on this shared callback is handled as a photo upload success, which credits
		// the reward beans.
		return onPhotoSuccess(result);
	}

	@Override
	public final boolean onFailure(ApiResult result) {
		// A failure reply is shown through the share-failure path using its error message.
		onShareFailed(result.errorMessage);
		return true;
	}
	
	@Override
	public final boolean onError(final String msg) {
		// The notice is posted to the UI thread, while the dialogs are closed on the calling
		// thread.
		runOnUiThread(new ShareErrorTask(this, msg));
		closeDialog();
		return true;
	}

	@Override
	public final void onShareFailed(String info) {
		runOnUiThread(new ShareFailedTask(this, info));
		closeDialog();
	}
	
	/**
	 * Empty hook that a screen can override.
	 */
	protected void requestBeanCount() {
	}

	//--------------------[查询消费标准接口请求]---------------
	@Override
	public final void costInfoReceived(CostInfoMessage message ) {
		CSLog.error(ActivityController.class, "onGetCostInfoSuccess:onGetCostInfoSuccess");
		// The three fields are filled from the message exactly as the getters are named; mSmsInfo
		// is used as the bean total and is also written into the user info.
		mIsOk = message.getUserGold();
		mSmsInfo = message.getSmsInfo(); 
		mSmsCount = message.getIsOk();
		
		// A fresh list is created for multi-message purchases, dropping any list left over from
		// before.
		if(Integer.parseInt(mSmsCount) > 1) {
			mSmsNumbers = new ArrayList();
		}
		if(null != Utility.getUserInfo()) {
			Utility.getUserInfo().beans = mSmsInfo;
		}
		// mPkStyle must be set by a start or challenge method before this reply arrives. It picks
		// which configured cost applies, and if it matches neither style, mShareCost keeps its
		// previous value.
		if(mPkStyle.equals("PkStyleOne"))
			mShareCost = Utility.getStyleOneCost();
		else if(mPkStyle.equals("PkStyleTwo"))
			mShareCost = Utility.getStyleTwoCost();

		// Both the total and the cost must parse as integers.
		int totalBean = Integer.valueOf(mSmsInfo);
		int consumeBean = Integer.valueOf(mShareCost);
		ArrayList gameNameList=new ArrayList();
		ArrayList modelGameInfo=new ArrayList();
		ArrayList propList = message.getPropList();
		
		// gameNameList collects each distinct mission type in first-seen order. Items of type "47"
		// are also copied into HotGameInfo entries in modelGameInfo, and entries with a null type
		// are skipped.
		for(int i=0;i<propList.size();i++) {
			MissionInfo missionInfo=(MissionInfo)propList.get(i);
			if(missionInfo.type != null) {					
				if(!Tool.contains(gameNameList, missionInfo.type))
					gameNameList.add(missionInfo.type);
				
				if(missionInfo.type.equals("47")){
					HotGameInfo info = new HotGameInfo();
					info.setDownloadUrl(missionInfo.url);
					info.setName(missionInfo.name);
					info.setGameId(missionInfo.gameId);
					info.setType(missionInfo.type);
					info.setIconUrl(missionInfo.iconUrl);
					info.setPackageName(missionInfo.packageName);
					modelGameInfo.add(info);
				}
			}
		}
		
		String sendMsg = message.getNoteCost();
		String report = message.getOtherCost();
		String alipay = message.getAlipayCost();
		
		CSLog.error(ActivityController.class, "当前tom豆：" + mSmsInfo);
		CSLog.error(ActivityController.class, "isOk：" + mIsOk);
		CSLog.error(ActivityController.class, "SMS：" + mSmsCount);
		
		// The dialog work is posted to the UI thread, so this reply may arrive on any thread.
		runOnUiThread(new CostInfoTask(this, totalBean, consumeBean, propList, sendMsg, report, alipay, gameNameList, modelGameInfo));
	}
	
	private void notifyBattleStarted() {
		runOnUiThread(new BattleStartedTask(this));
	}
	
	//--------------[查询消费标准接口错误响应]-------------------------
	@Override
	public final void costInfoError(final String infoString) {
		// The error notice is posted to the UI thread and any open dialogs are closed.
		runOnUiThread(new CostInfoErrorTask(this, infoString));
		closeDialog();
	}
	
	@Override
	public final void costInfoRefreshed(CostInfoMessage message) {
		// The message's error text is shown as a failure on the UI thread.
		String infoString = message.errorMessage;
		runOnUiThread(new CostInfoFailedTask(this, infoString));
		closeDialog();
	}

	/**
	 * Charging goes through an order request first; onSmsOrderSuccess then sends the actual charge
	 * message. mCurrSmsKind marks it as a charge, so onSmsSent counts and reports it.
	 */
	private void sendSmsIfAllowed() {
		if(!Tool.hasSimCard()) {
			runOnUiThread(new SendNoSimTask(this));
		} else {	
			int count = Integer.parseInt(mSmsCount);
			showProgress("正在发送..");
			SmsOrderRequest dnaa = new SmsOrderRequest(this);
			dnaa.setSource(getClassKey());
			dnaa.execute();
			mCurrSmsKind = smsKindSend;
		}
	}
	
	//记录这天发送的短信的条数
	private static void recordSmsSent() {
		// Example: a stored count of "4" becomes "5". The stored value must parse as an integer.
		int count = Integer.parseInt(Utility.getSentSmsCount()) + 1;
		Utility.setSentSmsCount(String.valueOf(count));
		CSLog.error(ActivityController.class, "今天已经成功发送了" + count + "条短信");
	}
		
//	-----------------------[对战]-----------------------------
	public final void startBattleStyleOne(BattleActionListener listener, String code) {
		// Keeps the listener so startGame hands control back to it, sets the style that the cost
		// and SMS steps read, and queries the cost with type "2". The reply comes to
		// costInfoReceived or costInfoError.
		mBattleListener = listener;
		mPkStyle = "PkStyleOne";
		sendCostInfo("2", code);
		showProgress("正在获取账户信息");
	}
	
	//显示战书样式一
	public final void showChallengeLetterOne(ArrayList list, String session) {
		// Only the first battle item is shown, and startGame and sendBattleCost later read that
		// same item. The session is kept as mChallengeCode and sent as the game id when the
		// challenge is taken.
		mStyleOneList = list;
		mChallengeCode = session;
		mPkStyle = "PkStyleOne";
		ChallengeLetterDialogViewStyleOne clDialog = new ChallengeLetterDialogViewStyleOne(this, 4);
		if(mStyleOneList.size() > 0) {
			BattleItem battleItem = (BattleItem) mStyleOneList.get(0);
			clDialog.setBattle(battleItem);
		}		
		closeDialog();
		showViewDialog("战书", clDialog, "马上应战", new StyleOneAcceptListener(this));
	}

	public final void startBattleStyleTwo(BattleActionListener listener, String session) {
		// Same flow as style one, but the cost query uses type "1" and the session as its count
		// argument.
		mBattleListener = listener;
		mPkStyle = "PkStyleTwo";
		sendCostInfo("1", session);
		showProgress("正在获取账户信息");
	}

	//显示战帖样式二
	public final void showChallengeLetterTwo(ArrayList list, String session) {
		// The list entries carry a selected flag that getStyleTwoSelected and sendBattleCost read
		// back when the challenge is confirmed.
		mPkStyle = "PkStyleTwo";
		mStyleTwoList = list;
		mChallengeSession = session;
		mChallengeDialogTwo = new ChallengeLetterDialogViewStyleTwo(this, 4);
		mChallengeDialogTwo.setPlayers(list);
		closeDialog();
		showViewDialog("下战书", mChallengeDialogTwo, "立即挑战", new StyleTwoChallengeListener(this));
	}

	public final void showChallengeLetterTwoWithText(ArrayList list, String session, String text) {		
		// Same as showChallengeLetterTwo, but the challenge text is filled in beforehand.
		mPkStyle = "PkStyleTwo";
		mStyleTwoList = list;
		mChallengeSession = session;
		mChallengeDialogTwo = new ChallengeLetterDialogViewStyleTwo(this, 4);
		mChallengeDialogTwo.setPlayers(list);
		mChallengeDialogTwo.setEditText(text);
		closeDialog();
		showViewDialog("下战书", mChallengeDialogTwo, "立即挑战", new StyleTwoTextChallengeListener(this));
	}

	static void launchGame(ActivityController controller) {
		controller.startGame();
	}
	
	//----------------------------[充豆或者支付成功后，支付验证 启动游戏]-----------------------------
	private void startGame() {
		// With a stored listener the start is delegated and the listener is then dropped, so it is
		// used once. Without one, style one takes the shown challenge with a TakeBattleRequest and
		// style two starts a new battle against the selected users.
		if(mBattleListener != null) {
			showProgress("正在启动游戏..");
			if(mPkStyle.equals("PkStyleOne")) {
				mBattleListener.startStyleOne();
			} else if(mPkStyle.equals("PkStyleTwo")) {
				mBattleListener.startStyleTwo();
			} else {
				closeDialog();
				Toast.makeText(mContext, "游戏启动失败", Toast.LENGTH_LONG).show();
			}
			mBattleListener = null;
		} else {
			showProgress("正在启动游戏..");
			if(mPkStyle.equals("PkStyleOne")) {
				if( (null != mStyleOneList) && !mStyleOneList.isEmpty()) {
					// The first battle item supplies the opponent id and the weapon code, and
					// mChallengeCode supplies the game id.
					String vsUid = ((BattleItem)mStyleOneList.get(0)).battleId;	
					String weaponId = ((BattleItem)mStyleOneList.get(0)).battleCode;	
					String gameId = mChallengeCode;
					new TakeBattleRequest(this, vsUid, weaponId, gameId).execute();
				}
			} else if(mPkStyle.equals("PkStyleTwo")) {
				ArrayList selectedUidList = getStyleTwoSelected();
				String vsUids = null;
				// Example: selected uids a, b and c become "a,b,c". With no selection vsUids stays
				// null.
				if((selectedUidList != null) && (selectedUidList.size() != 0)) {
					int selectSize = selectedUidList.size();
					StringBuilder builder = new StringBuilder();
					for (int i = 0; i < selectSize; i++) {
						String vsuid = ((DownloadRequest) selectedUidList.get(i)).uid;
						if(vsuid != null) {
							builder.append(vsuid);
							if (i < selectSize - 1) { //如果不是最后一个元素，就添加逗号以便分隔
								builder.append(",");
							}
						}
					}
					vsUids = builder.toString();
				}
				
				// mChallengeDialogTwo must exist, so showChallengeLetterTwo or its text variant
				// must have run first.
				startBattle(vsUids, mChallengeDialogTwo.getChallengeText(), mChallengeSession, null);
			} else {
				closeDialog();
				Toast.makeText(mContext, "游戏启动失败", Toast.LENGTH_LONG).show();
			}
		}
		// Cleared so that later callbacks comparing mPkStyle match neither style.
		mPkStyle = "";
	}

	//查询对战消费信息
	private void sendCostInfo(String type, String count) {
		// Replies come back to this activity's CostInfoListener methods, with the class key as the
		// request source.
		CostInfoAction costInfoAction = new CostInfoAction(this, type, count);
		costInfoAction.setSource(getClassKey());
		costInfoAction.execute();
	}

	static void requestBattleCost(ActivityController controller, String cost) {
		controller.sendBattleCost(cost);
	}

	private void sendBattleCost(String cost){
		// Example: style two with 3 of 8 challengers selected queries with count "3"; style one
		// uses the first battle item's count. With no data the count stays "0".
		String costCount = "0";
		if(mPkStyle.equals("PkStyleOne")) { 
			if((mStyleOneList != null) && (mStyleOneList.size() != 0)) {
				costCount = String.valueOf(((BattleItem)mStyleOneList.get(0)).count);
			}
		} else if (mPkStyle.equals("PkStyleTwo")) {
			if((mStyleTwoList != null) && (mStyleTwoList.size() != 0)) {
				int selectedCount = 0;
				Iterator iterator = mStyleTwoList.iterator();
				while(iterator.hasNext()) {
					DownloadRequest pkAccountStyle = (DownloadRequest) iterator.next();
					if( pkAccountStyle.selected == true) {
						selectedCount++;
					}
				}
				costCount = String.valueOf(selectedCount);
			}
		}
		
		sendCostInfo(cost, costCount);
	}

	@Override
	public void onStartBattleSuccess(StartBattleResult result) {
		// Starting a battle costs the style-two cost. Example: beans "100" and cost "20" leave
		// "80". A parse error is caught and printed, which skips the bean update and the
		// notification.
		try {
			closeDialog();
			Utility.setBattleInfo(result.getBattleInfo());
			Utility.setBattleMode(1);
			int totalBeans = Integer.valueOf(Utility.getUserInfo().beans);
			int costBeans = Integer.valueOf(Utility.getStyleTwoCost());
			Utility.getUserInfo().beans = String.valueOf(totalBeans - costBeans);
			notifyBattleStarted();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStartBattleFailed(StartBattleResult result) {
		runOnUiThread(new StartBattleFailedTask(this, result));
		closeDialog();
	}

	@Override
	public void onStartBattleError(String info) {
		runOnUiThread(new StartBattleErrorTask(this, info));
		closeDialog();
	}

	@Override
	public void onTakeBattleSuccess(TakeBattleResult result) {
		closeDialog();
		Utility.setBattleInfo(result.getBattleInfo());
		Utility.setBattleMode(2);
		// Unlike onStartBattleSuccess, this path has no exception guard around the bean
		// arithmetic. Taking a challenge costs the style-one cost, as the cost check counts it.
		int totalBeans = Integer.valueOf(Utility.getUserInfo().beans);
		// Example: beans "50" and cost "10" leave "40".
		int costBeans = Integer.valueOf(Utility.getStyleOneCost());
		Utility.getUserInfo().beans = String.valueOf(totalBeans - costBeans);
		notifyBattleStarted();
	}

	@Override
	public void onTakeBattleFailed(TakeBattleResult result) {
		String info = result.errorMessage;
		runOnUiThread(new TakeBattleFailedTask(this, info));
		closeDialog();
	}

	@Override
	public void onTakeBattleError(String info) {
		runOnUiThread(new TakeBattleErrorTask(this, info));
		closeDialog();
	}

	//发起对战，未指定监听时由当前Activity接收结果
	public final void startBattle(String vsUids, String message, String from, StartBattleListener listener) {
		// A null listener makes this activity receive the result through onStartBattleSuccess,
		// onStartBattleFailed or onStartBattleError.
		CSLog.error(ActivityController.class, "SetStartBattleInfo | vsuids" + vsUids + "| from:" + from);
		(listener == null ? new StartBattleRequest(this, vsUids, message, from)
				: new StartBattleRequest(listener, vsUids, message, from)).execute();
	}

	static ArrayList selectedUsersOf(ActivityController controller) {
		return controller.getStyleTwoSelected();
	}
	
	//--------------------------[交互接口]-------------------------------
	private ArrayList getStyleTwoSelected() {
		// Returns a new list in the original order, empty when there is no style-two list or
		// nothing is selected.
		ArrayList mStyleTwoSelectedAccounts = new ArrayList();
		if ((mStyleTwoList != null) && (mStyleTwoList.size() != 0)) {
			Iterator iterator = mStyleTwoList.iterator();
			while(iterator.hasNext()) {
				DownloadRequest pkAccountStyle = (DownloadRequest) iterator.next();
				if( pkAccountStyle.selected == true) {
					mStyleTwoSelectedAccounts.add(pkAccountStyle);
				}
			}
		} 
		return mStyleTwoSelectedAccounts ;
	}

	//说明：随机获取擂台或者挑战者的数据
	private ArrayList pickRandomUsers(ArrayList poolList, int count) {
		//从全部数量列表中随机取出几个来显示在界面的功能函数
		ArrayList res = new ArrayList(count);
		
		// A null or empty pool gives an empty list, and a pool no larger than count is copied
		// whole, in order. Otherwise RandomPicker picks count indices and any negative index is
		// skipped. Example: a pool of 5 with count 8 returns all 5.
		if (null == poolList ||
			0 == poolList.size()) {
			
			return res;
		} 			
		
		else {
			if(poolList.size() <= count) {
				for (Object object : poolList) {
					res.add(object);
				}
			}else {
				int[] pickList = null;
				if (null != poolList && count > 0) {
					pickList = RandomPicker.pickIndices(poolList.size(), count);
				}
				if (null != pickList) {
					for (int i : pickList) {
						if (i >= 0) {
							res.add(poolList.get(i));
						}
					}
				}
			}
		}
		
		return res;
	}
	
	public final String getClassKey() {
		// Computed once from the runtime class and cached; setClassKey overrides it. The key
		// serves as the source of most requests made here.
		if (null == mClassKey) {
			mClassKey = ClassInfo.getKey(this.getClass());
		}
		return mClassKey;
	}

	public final void setClassKey(String nclassKey) {
		mClassKey = nclassKey;
	}
	
	// --------------------[任务核心函数、入口]--------------------------------------------------------
	public final void requestMissionList() {
		// 获取消息列表
		RequestBuilder rb = new RequestBuilder(this);
		// The reply arrives at onMissionListReceived, onMissionListFailed or onMissionListError,
		// and the request takes the mNetAction slot so releaseNetAction can cancel it.
		rb.setSource(getClassKey());
		rb.setReadType("a");
		mNetAction = rb;
		mNetAction.execute();
	}
	
	/*********************************** 对于接口的响应接口**************************/

	@Override
	public void onMissionListError(String result) {
	}

	@Override
	public void onMissionListFailed(MessageListResult2 result) {
	}
	
	public final void showNextMission() {
		String positive = "升级";
		String negative = "以后再说";
		// Shows the first queued mission and removes it, so each call uses up one item; an empty
		// queue shows nothing.
		if ( mTopIconList.size() > 0) {
			CSLog.debug(TaskWallActivity.class, "成功取得简单即时消息");
			String action = ((MissionItem) mTopIconList.get(0)).action;
			String url = ((MissionItem) mTopIconList.get(0)).url;
			String title = ((MissionItem) mTopIconList.get(0)).title;
			
			// Action "7" switches the buttons to a download pair; other actions keep the default
			// pair.
			if ( action != null ) {
				if ( action.equals("7") ) {
					positive = "下载";
					negative = "返回";
				} else if ( action.equals("1")) {
					negative = "以后再说";
				}
			}
			
			// Not cancelable, so the user must answer with one of the two buttons.
			showInfoDialog( ((MissionItem) mTopIconList.get(0)).title, 
							((MissionItem) mTopIconList.get(0)).content,
							positive,
							new MissionActionListener(this, url, title),
							negative,
							new MissionLaterListener(this),
							false , null);	
			mTopIconList.remove(0);
		}
	}
	
	@Override
	public void onMissionListReceived(MessageListResult2 result) {
		// A null result is ignored. Otherwise the queue is replaced and the first mission is shown
		// from the main handler.
		if( null == result) {
			return;
		}
		mTopIconList = result.getMissions();
		CSLog.debug(TaskWallActivity.class, "mTopBody size = " + mTopIconList.size());
		mMainHandler.post(new NextMissionTask(this));
	}
	
	//------------------------[刷新TopBar中的金豆]----------------------------
	public final void refreshTabBar() {
		// Refreshes the bean display, then runs the assets hook so a screen can update its own
		// figures.
		mTopBar.refreshBeans();		
		onUserAssetsChanged();
	}
	
	//===================== 布局部分 =======================
	public final void loadUserList(boolean challengeListOpened) {
		//计算本次需要获取的页数
		if(mMaxPages > 1) {
			// The result always lies between 1 and mMaxPages. Example: with mMaxPages 3 and
			// mLastPage 1, the request asks for page 2, and mLastPage 3 asks for page 1. A value of
			// 1 or less, including the -1 set after a failure, falls back to page 1.
			mCurrentPage = mLastPage % mMaxPages + 1;
		} else {
			mCurrentPage = DEFAULT_GET_USERS_PAGE;
		}
		
		CSLog.infoWithTag(ActivityController.class, "sendGetUserListMsg", "mMaxUserPages:" +mMaxPages+ "|mCurrentPage:" + mCurrentPage + "|DEFAULT_GET_USERS_NUM:" + DEFAULT_GET_USERS_NUM);
		// With exactly one page, the list already held is reshuffled locally instead of requested
		// again. Otherwise page mCurrentPage is fetched with 8 users behind a progress box; on the
		// first call mMaxPages is -1, so page 1 is fetched.
		if( mMaxPages == 1 ) {
			loadUserPages();
		} else {
			showProgress("正在加载...");
			UserListRequest dna =  new UserListRequest(this
					, "0"
					, Utility.getUserId()
					, mCurrentPage
					, DEFAULT_GET_USERS_NUM, true);
			dna.setSource(getClassKey());
			dna.execute();
		}
	}

	private void loadUserPages() {
		// Picks up to 8 users, clears every selection in the full list, then marks up to 3 of the
		// picked users as selected. Clearing comes first so picks from an earlier round do not
		// stay selected.
		mPageUsers = pickRandomUsers(mUserList, DEFAULT_GET_USERS_NUM);
		//清除所有用户的选中状态
		if ((mUserList != null) && !mUserList.isEmpty()) {
			for (Object object : mUserList) {
				((DownloadRequest) object).selected = false;
			}
		}
		mRandomUsers = pickRandomUsers(mPageUsers, DEFAULT_USERS_NUM_SELECTED);
		
		//遍历出随机选出的接口里返回的挑战者，使其处于被选中的初始状态
		if ((mRandomUsers != null) && !mRandomUsers.isEmpty()) {
			for (Object object : mRandomUsers) {
				if (null != object) {
					((DownloadRequest) object).selected = true;
				}
			}
		}
		// The picks are handed to the UI thread for display.
		runOnUiThread(new UserPagesLoadedTask(this));
	}
	
	//挑战者列表返回
	@Override
	public void onUserListReceived(BattleRequestInfo result) {
		// mLastPage is updated before the list is checked, so even an empty reply advances the
		// paging. A negative page count leaves mMaxPages unchanged. An empty list returns without
		// redrawing, and if reading the reply throws, the list held before is used.
		closeDialog();
		if (result != null) {
			try {
				mLastPage = mCurrentPage;
				mNextCursor = result.getCursor();
				int maxUserPages = result.getMaxPages();
				if (maxUserPages >= 0) {
					mMaxPages = maxUserPages;
				}
				
				ArrayList list = result.getUsers();
				if( list != null && !list.isEmpty() ) {
					mUserList = list;
				} else {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			loadUserPages();
		}
	}

	//挑战者列表返回出错
	@Override
	public void onUserListFailed(BattleRequestInfo result) {
		closeDialog();
		// -1 makes the next loadUserList start again from page 1 with a fresh request.
		mMaxPages = -1;
	}

	@Override
	public void onUserListError(String str, boolean info) {
		onRequestError(str);
		mMaxPages = -1;
	}
	
	public final void updateUserList() {
		// Posts the list refresh to the UI thread, so it can be called from any thread.
		runOnUiThread(new UserListRefreshTask(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		CSLog.error(ActivityController.class, "onActivityResult " + requestCode + "  " + resultCode);
		// Results for request 17 go to the share dialog, and results for 181 to 183 go to the
		// picture view, each only while closeDialog has not dropped that object; other codes are
		// ignored.
		switch(requestCode) {
			case 17: {
				if(resultCode == Activity.RESULT_OK && mDialogShare!=null) {
					mDialogShare.onActivityResult(requestCode, resultCode, data);
					// The extra is added after the share dialog has handled the result.
					data.putExtra("parent", "finished");
				}
				
				break;
			}
			case 181:
			case 182: 
			case 183: {
				if(mUserPicView!=null) {
					// When data is null, mUserPicHandled records that the picture view received a
					// result without data.
					if(data!=null) {
						data.putExtra("parent", "finished");
					}
					else
						mUserPicHandled = true;
					mUserPicView.onActivityResult(requestCode, resultCode, data);			
				}
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * 将获得的豆数累加到当前用户的豆数中
	 * The screens that show the beans are told by the misson_complete broadcast.
	 * @param sendResMsg 获得的豆数
	 */
	public static void addBeanCount(String sendResMsg) {
		// Null or empty amounts are ignored. Example: beans "30" plus "5" gives "35". Both strings
		// must parse as integers.
		if (null != sendResMsg && !"".equals(sendResMsg)) {			
			int totalCount = Integer.parseInt(Utility.getUserInfo().beans)+ Integer.parseInt(sendResMsg);
			Utility.getUserInfo().beans = String.valueOf(totalCount);
			Utility.context.sendBroadcast(new Intent(Advertisement.MISSON_COMPLETE_ACTION));
		}
	}

	@Override
	public boolean onPhotoError(String result) {
		// The error is left unhandled, so the caller's own handling applies.
		return false;
	}

	@Override
	public boolean onPhotoFailed(ApiResult result) {
		// Whether the failure counts as handled comes from the result itself.
		return result.isHandled();
	}

	@Override
	public boolean onPhotoSuccess(ApiResult result) {
		// The reward beans are credited right away and the success notice is posted to the UI
		// thread; the return value comes from the result itself.
		String str = result.getRewardBeans();
		addBeanCount(str);
		mMainHandler.post(new PhotoSuccessTask(this, str));
		return result.isHandled();
	}

	@Override
	public void onMessage(String message) {
	}

	//--------------------[names the screens use]--------------------
	public final Context context = this;
	/**
	 * Field initialisers run in declaration order and mMainHandler comes first, so this refers to
	 * the same handler; assigning mMainHandler later does not change it.
	 */
	public final Handler handler = mMainHandler;
	// Requests some screens keep under their own names; releaseNetAction cancels them too.
	public NetAction currentRequest;
	public NetAction message;

	/**
	 * Each of these forwards unchanged to one method above, so that method's rules apply; every
	 * hide and dismiss name here is closeDialog, and every key getter is getClassKey.
	 */
	public final void hideProgress() { closeDialog(); }
	public final void dismissProgress() { closeDialog(); }
	public final void hideLoading() { closeDialog(); }
	public final void dismissLoading() { closeDialog(); }
	public final void stopProgress() { closeDialog(); }
	public final void dismissDialogs() { closeDialog(); }
	public final void dismissDialog() { closeDialog(); }
	public final void dismissLoadingDialog() { closeDialog(); }
	public final void showLoading(String message) { showProgress(message); }
	public final void showLoadingDialog(String message) { showProgress(message); }
	public final void setContentLayout(View mainLayout, String title, boolean hasTab) { setupLayout(mainLayout, title, hasTab); }
	public final void setContentPage(View mainLayout, String title, boolean hasTab) { setupLayout(mainLayout, title, hasTab); }
	public final void showContentView(View mainLayout, String title, boolean hasTab) { setupLayout(mainLayout, title, hasTab); }
	public final void setupContent(View mainLayout, String title, boolean hasTab) { setupLayout(mainLayout, title, hasTab); }
	public final String getPageId() { return getClassKey(); }
	public final String getCid() { return getClassKey(); }
	public final String getFrom() { return getClassKey(); }
	public final String getRequestContext() { return getClassKey(); }
	public final String getRequestParams() { return getClassKey(); }
	public final String getRequestHandler() { return getClassKey(); }
	public final void setPageCode(String key) { setClassKey(key); }
	public final void showDialog(String title, View view, String positiveText, View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener, boolean cancelable) { showViewDialog(title, view, positiveText, positiveListener, negativeText, negativeListener, cancelable); }
	public final void showCustomDialog(String title, View view, String positiveText, View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener, boolean cancelable) { showViewDialog(title, view, positiveText, positiveListener, negativeText, negativeListener, cancelable); }
	public final void showDialog(String title, View view, String positiveText, View.OnClickListener positiveListener) { showViewDialog(title, view, positiveText, positiveListener); }
	public final void updateUnreadTip() { refreshMessageCount(); }
	public final void completeInit() { initPkTip(); }
	public final void reload() { onDataReady(); }
	public final void releaseListeners() { releaseSensor(); }
	public final void pauseController() { releaseNetAction(); }
	public final void handleError(String info) { onRequestError(info); }
	public final void openMessages() { requestMissionList(); }
	public final void startChallenge(String vsUids, String message, String from, StartBattleListener listener) { startBattle(vsUids, message, from, listener); }
	public final void confirmTakeBattle(BattleActionListener listener, String code) { startBattleStyleOne(listener, code); }
	public final void confirmStartBattle(BattleActionListener listener, String session) { startBattleStyleTwo(listener, session); }

	//--------------------[hooks: a screen overrides the one it uses]--------------------
	protected void loadPage() {
	}

	protected void loadData() {
	}

	protected void onDataRefresh() {
	}

	protected void refresh() {
	}

	protected void onRefresh() {
	}

	public void onRefreshData() {
	}

	// The user's beans or gold changed.
	protected void onUserAssetsChanged() {
	}

	// A screen marks its data stale; it is reloaded when the screen starts again.
	public final void setRefreshing(boolean refreshing) {
		// onStart reloads only when this flag is set and the screen has a top bar; otherwise the
		// flag stays set.
		mPendingRestart = refreshing;
	}

	public final boolean isRefreshing() {
		return mPendingRestart;
	}

	public final UserInfo getUserInfo() {
		return Utility.getUserInfo();
	}

	public final String getGameId() {
		return Utility.getGameId();
	}

	// Binds the phone number with the given port and command, reporting to the listener.
	public final void requestBind(String port, String cmd, boolean needConfirmUI, SmsEventListener listener) {
		// Unlike startBindPhone, there is no SIM check and no progress box. The kind is set before
		// sending so that onSmsSent treats the message as a bind.
		mCurrSmsKind = smsKindBind;
		sendSms(port, cmd, needConfirmUI, listener);
	}
}
