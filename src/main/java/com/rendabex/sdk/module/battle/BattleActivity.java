/*
 * Screen with two sections in a scroll view: battle letters fetched page by page, and a random
 * sample of users for a shake-driven pick. Lists come from request objects that take this activity
 * as listener. The callbacks update paging counters and flags, then post Runnables to the UI
 * thread for view changes. While refreshing is set, each battle-list callback either requests a
 * user page, when no users are held, or posts a take-battle Runnable. In the same state a
 * non-empty user page posts ReloadBattlesRunnable. Page counters cycle from 1 up to the server's
 * reported maximum.
 */
package com.rendabex.sdk.module.battle;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.RandomPicker;
import com.rendabex.sdk.controller.ShakeHandler;
import com.rendabex.sdk.controller.data.ClassInfo;
import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.controller.battle.ConnectionListener;
import com.rendabex.sdk.controller.battle.StartBattleListener;
import com.rendabex.sdk.controller.battle.StartBattleResult;
import com.rendabex.sdk.controller.battle.TakeBattleResult;
import com.rendabex.sdk.controller.request.BattleListListener;
import com.rendabex.sdk.controller.request.BattleListRequest;
import com.rendabex.sdk.controller.request.BattleListResponse;
import com.rendabex.sdk.controller.request.BattleRequestInfo;
import com.rendabex.sdk.controller.request.UserListListener;
import com.rendabex.sdk.controller.request.UserListRequest;
import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.module.battle.views.BattleFieldLayout;
import com.rendabex.sdk.module.battle.views.BattleLayout;
import com.rendabex.sdk.module.battle.views.DivideLineView;
import com.rendabex.sdk.module.battle.views.PlayerLayout;
import com.rendabex.sdk.module.battle.views.ScoopItemLayout;
import com.rendabex.sdk.module.battle.views.ScoopLayout;
import com.rendabex.sdk.module.battle.views.ShakeItemLayout;
import com.rendabex.sdk.module.battle.views.TitleLayout;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 戰鬥控制類
 */
public class BattleActivity extends ActivityController implements
		BattleListListener, StartBattleListener, ConnectionListener,
		UserListListener {
	/**
	 * Returns false whatever activity is passed.
	 */
	static boolean isBattleListLoaded(BattleActivity activity) {
		return false;
	}

	/** 默认每次获取的战书数目 */
	private static final int DEFAULT_GET_BATTLES_NUM = 5;
	/** 默认每页获取的用户数目 */
	private static final int DEFAULT_GET_USERS_NUM = 5;
	private static final int DEFAULT_GET_USERS_PAGE = 1;
	/** 获取列表的类型 */
	private static final String DEFAULT_SEND_TYPE = "0";
	/** 默认显示用户数目 */
	private static final int DEFAULT_USERS_NUM_DISPLAY = 5;
	/** 默认选择用户数目 */
	private static final int DEFAULT_USERS_NUM_SELECTED = 3;
	public static final int HANDLER_MSG_GETUSER_LOADING = 2;
	public static final int HANDLER_MSG_LETTER_ONE = 3;
	public static final int HANDLER_MSG_SELECT_EMPTY = 1;
	private BattleFieldLayout battleFieldLayout = null;
	private DivideLineView battleDivideLine = null;
	private ScoopLayout scoopLayout = null;
	ScoopItemLayout scoopItemLayout = null;
	private PlayerLayout playerLayout = null;
	private DivideLineView playerDivideLine = null;
	ShakeItemLayout shakeItemLayout = null;
	BattleLayout battleLayout = null;
	/**
	 * The latest battle page from the server; each successful result replaces it rather than
	 * appending.
	 */
	ArrayList battles = null;
	BattleItem battleAdapter = null;
	/**
	 * users holds the current user page, sampledUsers up to five of them, and chosenUsers up to
	 * three of those. All three hold the same objects, so a selected flag set through one list
	 * shows in the others.
	 */
	ArrayList users = null;
	ArrayList sampledUsers = null;
	ArrayList chosenUsers = null;
	String userCursor = null;
	/**
	 * Token from the latest non-null user-list response.
	 */
	String listToken = null;
	/**
	 * Paging state for users and battles. Loaded is the last page that arrived with data and
	 * Requested the page asked for last. The max field is the server's page count, -1 while
	 * unknown or after a failure.
	 */
	private int userPageLoaded = 1;
	private int userPageRequested = 1;
	private int maxUserPages = -1;
	private int battlePageLoaded = 1;
	private int battlePageRequested = 1;
	private int maxBattlePages = -1;
	/**
	 * userLoading keeps a second user request from going out while one is in flight. refreshing
	 * makes battle-list callbacks chain into user loading or a take-battle step. requestFailed is
	 * set by every list failure and error callback.
	 */
	boolean userLoading = false;
	boolean refreshing = false;
	boolean requestFailed = false;
	private boolean pending = false;
	/**
	 * Shared with the scoop and shake item layouts built in buildContentView.
	 */
	Handler uiHandler = new BattleMessageHandler(this);

	private View.OnClickListener scoopClickListener = new BattleCancelClickListener(this);
	private View.OnClickListener csClickListener = new BattleStartClickListener(this);
	/**
	 * Installed as the shake callback on each resume.
	 */
	private ShakeHandler activityController = new ShakeHandler(this);
	BattleActionListener battleListener = new BattleCallback(this);

	/**
	 * activity界面初始化时候会调用
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏软键盘
		getWindow().setSoftInputMode(3);
		setupContent(buildContentView(), null, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShakeHandler controller = this.activityController;
		// The sensor lookup and registration run only while mSensorManager is null, and the
		// vibrator lookup only while mVibrator is null, so repeated resumes do not register again.
		// The shake callback is reassigned every time.
		if (mSensorManager == null) {
            mSensorManager = (SensorManager)getSystemService("sensor");
            mSensorManager.registerListener(this, 2, 1);
        }
        if (mVibrator == null)
            mVibrator = (Vibrator)getSystemService("vibrator");
        mShakeCallback = controller;
		// With battles present, only a missing or empty user list is fetched. Otherwise the scoop
		// animation starts and a refreshing battle request goes out, whose result then fetches
		// users or posts the take-battle step.
		if (this.battles != null && !this.battles.isEmpty()) {
			if ((this.users == null) || (this.users.isEmpty()))
				requestUserPage(true);
		} else {
			if (this.scoopItemLayout != null)
				this.scoopItemLayout.startScoopAnimation();
			requestBattlePage(true, true);
		}
	}

	@Override
	protected void onPause() {
		releaseListeners();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Each view is released only if it exists, and its background is dropped before the base
		// class is destroyed. The lists are emptied, but the list objects stay.
		if (this.scoopLayout != null)
			this.scoopLayout.release();
		if (this.scoopItemLayout != null)
			this.scoopItemLayout.release();
		if (this.shakeItemLayout != null)
			this.shakeItemLayout.release();
		if (this.battleLayout != null)
			this.battleLayout.recycle();
		if (this.battleFieldLayout != null)
			this.battleFieldLayout.setBackgroundDrawable(null);
		if (this.playerLayout != null)
			this.playerLayout.setBackgroundDrawable(null);
		if (this.battleDivideLine != null)
			this.battleDivideLine.setBackgroundDrawable(null);
		if (this.playerDivideLine != null)
			this.playerDivideLine.setBackgroundDrawable(null);
		if (this.battles != null) {
			this.battles.clear();
		}
		if ((this.users != null) && (!this.users.isEmpty())) {
			this.users.clear();
		}
		if ((this.sampledUsers != null) && (!this.sampledUsers.isEmpty())) {
			this.sampledUsers.clear();
		}
		if ((this.chosenUsers != null) && (!this.chosenUsers.isEmpty()))
			this.chosenUsers.clear();
		super.onDestroy();
	}

	/**
	 * Builds the battle-field section (title, divider, scoop area, scoop item) above the player
	 * section (title, divider, shake item, battle layout), all inside a ScrollView. The order of
	 * the add calls is the order on screen.
	 */
	private View buildContentView() {
		LinearLayout sections = new LinearLayout(this);
		sections.setOrientation(LinearLayout.VERTICAL);
		sections.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
				1.0F));
		this.battleFieldLayout = new BattleFieldLayout(this);
		TitleLayout battleTitle = new TitleLayout(this);
		battleTitle.setTitleAndTips("捞战书", null);
		battleTitle.setRightText("我的战书");
		battleTitle.setRightTextColor(Tool.getHighlightColor());
		battleTitle.setOnRightTextViewClickListener(new MyBattleClickListener(this));
		this.battleDivideLine = new DivideLineView(context, 2);
		this.scoopLayout = new ScoopLayout(this);
		this.scoopLayout.setOnButtonClickListener(this.scoopClickListener);
		this.scoopItemLayout = new ScoopItemLayout(context, this.uiHandler, 4);
		this.scoopItemLayout.setOnCSButtonClickListener(this.csClickListener);

		this.battleFieldLayout.addView(battleTitle);
		this.battleFieldLayout.addView(this.battleDivideLine);
		this.battleFieldLayout.addView(this.scoopLayout);
		this.battleFieldLayout.addView(this.scoopItemLayout);
		this.playerLayout = new PlayerLayout(this);
		TitleLayout playerTitle = new TitleLayout(this);
		this.playerDivideLine = new DivideLineView(context, 2);

		this.shakeItemLayout = new ShakeItemLayout(this, this.uiHandler, 5);
		String classTips = null;
		// A failed ClassInfo lookup is logged and treated like missing tips, so the default line
		// is shown.
		try {
			classTips = ClassInfo.forClass(getClass()).tips;
		} catch (Exception exception) {
			exception.printStackTrace();
			classTips = null;
		}
		String tips = "摇啊摇,摇到外婆桥";
		if (classTips != null)
			tips = classTips;
		playerTitle.setTitleAndTips("摇对手", tips);
		playerTitle.setRightText("刷新");
		playerTitle.setOnRightTextViewClickListener(new DismissLoadingClickListener(this));
		this.battleLayout = new BattleLayout(this);
		this.battleLayout.setButtonOnClickListener(new RefreshClickListener(this));

		this.playerLayout.addView(playerTitle);
		this.playerLayout.addView(this.playerDivideLine);
		this.playerLayout.addView(this.shakeItemLayout);
		this.playerLayout.addView(this.battleLayout);

		sections.addView(this.battleFieldLayout);
		sections.addView(this.playerLayout);

		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(sections);
		return scrollView;
	}

	/**
	 * 从用户列表中随机抽取展示的用户和选中的用户
	 */
	private void refreshRandomUsers() {
		// Every user's selected flag is cleared first, so only the new picks end up marked.
		if ((this.users != null) && (!this.users.isEmpty())) {
			Iterator iterator = this.users.iterator();
			while (iterator.hasNext())
				((DownloadRequest) iterator.next()).selected = false;
		}
		ArrayList sampled = new ArrayList(5);
		if ((this.users != null) && (!this.users.isEmpty())) {
			// Up to five users are all kept, in list order. With more, RandomPicker gives five
			// indices into users and each non-negative one adds that user; for 12 users the call
			// is pickIndices(12, 5).
			if (this.users.size() <= 5) {
				Iterator iterator = this.users.iterator();
				while (iterator.hasNext())
					sampled.add((DownloadRequest) iterator.next());
			} else {
				int[] pickedIndices = (int[]) null;
				if ((this.users != null) && (5 > 0))
					pickedIndices = RandomPicker.pickIndices(this.users.size(), 5);
				if (pickedIndices != null) {
					int[] indices = pickedIndices;
					int i = indices.length;
					int j = 0;
					while (j < i) {
						int k = indices[j];
						if (k >= 0)
							sampled.add((DownloadRequest) this.users
									.get(k));
						j++;
					}
				}
			}
		}
		// The sample is stored before pickRandomUsers runs, since that method reads sampledUsers.
		// The picks are then flagged and TalkUpdateTask is posted to the UI thread.
		this.sampledUsers = sampled;
		this.chosenUsers = pickRandomUsers(3);
		markChosenUsers();
		runOnUiThread(new TalkUpdateTask(this));
	}

	/**
	 * 将选中的用户标记为已选
	 */
	private void markChosenUsers() {
		// Null entries are skipped; every other chosen user gets selected set to true, which also
		// shows through users and sampledUsers.
		if ((this.chosenUsers == null) || (this.chosenUsers.isEmpty()))
			return;
		Iterator iterator = this.chosenUsers.iterator();
		while (true) {
			DownloadRequest user;
			do {
				if (!iterator.hasNext())
					return;
				user = (DownloadRequest) iterator.next();
			} while (user == null);
			user.selected = true;
		}
	}

	/**
	 * Draws from sampledUsers with a fixed limit of three, whatever count is passed. Three or
	 * fewer are all taken, and more go through RandomPicker with negative indices skipped. An
	 * empty sample gives an empty list.
	 */
	private ArrayList pickRandomUsers(int count) {
		ArrayList picked = new ArrayList(3);
		if ((this.sampledUsers == null) || (this.sampledUsers.isEmpty()))
			return picked;
		if (this.sampledUsers.size() <= 3) {
			Iterator iterator = this.sampledUsers.iterator();
			while (iterator.hasNext())
				picked
						.add((DownloadRequest) iterator.next());
		} else {
			int[] pickedIndices = (int[]) null;
			if ((this.sampledUsers != null) && (3 > 0))
				pickedIndices = RandomPicker
						.pickIndices(this.sampledUsers.size(), 3);
			if (pickedIndices != null) {
				int[] indices = pickedIndices;
				int i = indices.length;
				int j = 0;
				while (j < i) {
					int k = indices[j];
					if (k >= 0)
						picked
								.add((DownloadRequest) this.sampledUsers
										.get(k));
					j++;
				}
			}
		}
		return picked;
	}

	/**
	 * 返回用户列表中已标记为选中的用户
	 */
	static ArrayList collectChosenUsers(BattleActivity activity) {
		// Scans the whole user page rather than chosenUsers and returns each user whose selected
		// flag is set, in page order. The result is empty when there are no users.
		ArrayList chosen = new ArrayList();
		if ((activity.users != null) && (!activity.users.isEmpty())) {
			Iterator iterator = activity.users.iterator();
			while (iterator.hasNext()) {
				DownloadRequest user = (DownloadRequest) iterator.next();
				if (user.selected)
					chosen.add(user);
			}
		}
		return chosen;
	}

	/**
	 * 把选中用户的id用逗号连接起来，没有选中用户时返回null
	 */
	static String getChosenUserIds(BattleActivity activity) {
		// Null ids are skipped and commas go only between written ids, so a, null, b gives a,b. If
		// every chosen user has a null id, the result is an empty string, not null.
		if ((activity.chosenUsers != null) && (!activity.chosenUsers.isEmpty())) {
			int size = activity.chosenUsers.size();
			StringBuilder builder = new StringBuilder();
			for (int index = 0; index < size; index++) {
				String id = ((DownloadRequest) activity.chosenUsers.get(index)).id;
				if (id != null) {
					if (builder.length() > 0)
						builder.append(",");
					builder.append(id);
				}
			}
			return builder.toString();
		}
		return null;
	}

	/**
	 * Both flags are ignored: this always sends a non-refreshing request for the next battle page,
	 * which also clears refreshing.
	 */
	static void refreshBattles(BattleActivity activity, boolean refresh,
			boolean unusedFlag) {
		activity.requestBattlePage(false, false);
	}

	/**
	 * 重新加载
	 * 
	 * @param activity
	 * @param unusedFlag
	 */
	public static void reloadUserPage(BattleActivity activity,
			boolean unusedFlag) {
		// The flag is ignored. With exactly one known page the users are resampled; otherwise the
		// next user page is requested unless one is already loading.
		activity.requestUserPage(true);
	}

	/**
	 * Ends a refresh: later battle pages no longer fetch users or take a battle.
	 */
	final void endRefresh() {
		this.refreshing = false;
	}

	/**
	 * 请求下一页战书列表
	 */
	private void requestBattlePage(boolean refresh, boolean unusedFlag) {
		// refreshing follows the argument on every call, so a plain page request ends a refresh in
		// progress.
		if (refresh)
			this.refreshing = true;
		else {
			this.refreshing = false;
		}
		// Pages cycle from 1. With 3 pages: loaded 1 requests 2, loaded 2 requests 3, loaded 3
		// requests 3 % 3 + 1 = 1. With 1 or unknown (-1) pages, page 1 is requested.
		if (this.maxBattlePages > 1)
			this.battlePageRequested = this.battlePageLoaded
					% this.maxBattlePages + 1;
		else {
			this.battlePageRequested = 1;
		}
		CSLog.infoWithTag(BattleActivity.class, "sendGetBattleListMsg",
				new StringBuilder("mMaxBattlePages:")
						.append(this.maxBattlePages).append("|mBattleCurrentPage:")
						.append(this.battlePageRequested).toString());
		// Asks for five battles of DEFAULT_SEND_TYPE on the computed page, with this activity as
		// the listener for the result.
		BattleListRequest request = new BattleListRequest(this, DEFAULT_SEND_TYPE,
				String.valueOf(5), String.valueOf(this.battlePageRequested),
				getPageId());
		request.send();
	}

	private void requestUserPage(boolean isForceRefresh) {
		// Pages cycle from 1 to maxUserPages. For example, with 4 pages, loaded 4 gives 4 % 4 + 1 = 1.
		if (this.maxUserPages > 1)
			this.userPageRequested = this.userPageLoaded
					% this.maxUserPages + 1;
		else {
			this.userPageRequested = 1;
		}
		CSLog.infoWithTag(BattleActivity.class, "sendGetUserListMsg",
				new StringBuilder("mMaxUserPages:").append(this.maxUserPages)
						.append("|mCurrentPage:").append(this.userPageRequested)
						.append("|DEFAULT_GET_USERS_NUM:").append(5).toString());
		// With exactly one known page nothing new can come, so the current users are resampled
		// without a request. Otherwise a request goes out only when none is in flight; every
		// user-list callback clears userLoading.
		if (this.maxUserPages == 1) {
			refreshRandomUsers();
		} else if (!this.userLoading) {
			this.userLoading = true;
			runOnUiThread(new LoadingTipRunnable(this));
			UserListRequest userListRequest = new UserListRequest(
					this, DEFAULT_SEND_TYPE, Utility.getUid(),
					this.userPageRequested, 5, false);
			userListRequest.setPageId(getPageId());
			userListRequest.send();
		}
	}

	@Override
	public final void onBattleListReceived(BattleListResponse battleInfo) {
		// The refresh chaining runs before the response is checked, so it happens for a null
		// response too. With no users a user page is requested; otherwise TakeBattleRunnable is
		// posted.
		if (this.refreshing) {
			if ((this.users == null) || (this.users.isEmpty()))
				requestUserPage(false);
			else {
				runOnUiThread(new TakeBattleRunnable(this));
			}
		}
		if (battleInfo != null) {
			// 获取最大分页数值
			int maxBattlePages = battleInfo.getMaxPages();
			// A negative maximum keeps the previous value.
			if (maxBattlePages >= 0) {
				this.maxBattlePages = maxBattlePages;
			}
			// The requested page counts as loaded only after a non-null response, so the next
			// request advances from here.
			this.battlePageLoaded = this.battlePageRequested;
			
			// The new page replaces battles before PickRandomBattleRunnable is posted.
			this.battles = battleInfo.getItems();
			runOnUiThread(new PickRandomBattleRunnable(this));
		}
	}

	@Override
	public final void onBattleListFailed(BattleListResponse response) {
		// Resetting the maximum to -1 makes the next battle request ask for page 1.
		this.requestFailed = true;
		this.maxBattlePages = -1;
		
		// Same chaining as on success, but with CheckTakeBattleRunnable. ClearSelectionRunnable is
		// posted whether or not a refresh is running.
		if (this.refreshing) {
			if ((this.users == null) || (this.users.isEmpty()))
				requestUserPage(false);
			else {
				runOnUiThread(new CheckTakeBattleRunnable(this));
			}
		}
		runOnUiThread(new ClearSelectionRunnable(this));
	}

	@Override
	public final void onBattleListError(String message) {
		this.requestFailed = true;
		// Handled like onBattleListFailed, with ConfirmTakeBattleRunnable on the refresh path and
		// ShowBattleListFailedRunnable posted in every case.
		this.maxBattlePages = -1;
		if (this.refreshing) {
			if ((this.users == null) || (this.users.isEmpty()))
				requestUserPage(false);
			else {
				runOnUiThread(new ConfirmTakeBattleRunnable(this));
			}
		}
		runOnUiThread(new ShowBattleListFailedRunnable(this));
	}

	/**
	 * These battle and request overrides only forward to the base class.
	 */
	@Override
	public final void onStartBattleSuccess(StartBattleResult communicationListener) {
		super.onStartBattleSuccess(communicationListener);
	}

	@Override
	public final void onStartBattleFailed(StartBattleResult communicationListener) {
		super.onStartBattleFailed(communicationListener);
	}

	@Override
	public final void onRequestError(String message) {
		super.onRequestError(message);
	}

	@Override
	public final void onTakeBattleSuccess(TakeBattleResult errorInfo) {
		super.onTakeBattleSuccess(errorInfo);
	}

	@Override
	public final void onTakeBattleFailed(TakeBattleResult errorInfo) {
		super.onTakeBattleFailed(errorInfo);
	}

	@Override
	public final void onTakeBattleError(String message) {
		super.onTakeBattleError(message);
	}

	@Override
	public final void onUserListReceived(BattleRequestInfo controllerResponse) {
		// userLoading is cleared first, so a null or empty response still lets a new user request
		// go out.
		this.userLoading = false;
		if (controllerResponse != null) {
			this.listToken = controllerResponse.getToken();
			int maxUserPages = controllerResponse.getMaxPages();

			// A negative maximum keeps the previous count.
			if (maxUserPages >= 0)
				this.maxUserPages = maxUserPages;
			ArrayList list = controllerResponse.getItems();
			// A null or empty item list leaves users, the loaded page and the picks untouched, and
			// posts no reload even during a refresh.
			if ((list != null) && (!list.isEmpty())) {
				// Only a non-empty page counts as loaded, so after an empty one the same page is
				// asked for again.
				this.userPageLoaded = this.userPageRequested;
				if (this.users == null)
					this.users = new ArrayList();
				// The existing list is reused: it is cleared, refilled in response order, then
				// resampled.
				this.users.clear();
				Iterator iterator = list.iterator();
				while (iterator.hasNext()) {
					DownloadRequest user = (DownloadRequest) iterator
							.next();
					this.users.add(user);
				}
				refreshRandomUsers();
				this.userLoading = false;
				// During a refresh, ReloadBattlesRunnable is posted only after the new users are
				// in place.
				if (this.refreshing)
					runOnUiThread(new ReloadBattlesRunnable(this));
				return;
			}
		}
	}

	@Override
	public final void onUserListFailed(BattleRequestInfo controllerResponse) {
		this.requestFailed = true;
		this.userLoading = false;
		// Resetting the maximum to -1 makes the next user request ask for page 1 and turns off the
		// one-page resample shortcut.
		this.maxUserPages = -1;
		runOnUiThread(new ShowBattleErrorRunnable(this, controllerResponse));
	}

	@Override
	public final void onUserListError(String message, boolean cs) {
		this.requestFailed = true;
		// The message also goes to handleError before the flags are reset and
		// ShowErrorMessageRunnable is posted.
		handleError(message);
		this.userLoading = false;
		this.maxUserPages = -1;
		runOnUiThread(new ShowErrorMessageRunnable(this, message));
	}
}
