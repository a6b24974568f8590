/*
 * Builds a profile screen in code: a user info panel, a short game list and up to 15 visitors. It
 * shows either the signed-in user or another user named by the "vid" extra. Requests for user
 * info, visitors, follow, game tasks and another user's games report back through the callback
 * interfaces implemented here, and each result is forwarded to the UI thread as a small runnable
 * through runOnUiThread or the shared uiHandler. The game list is built by mergeGameLists into
 * recommendList and then copied into gameList, with gameStates kept parallel to it index by index
 * for the adapter; later download and install events change both in place. While browsing other
 * users, each loadUser call for a foreign id pushes an entry onto historyStack, and the back key
 * pops it to restore the previous profile.
 */
package com.rendabex.sdk.module.personal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.controller.data.UserInfo;
import com.rendabex.sdk.controller.game.GameInfoListener;
import com.rendabex.sdk.controller.game.GameInfoMessage;
import com.rendabex.sdk.controller.game.GameTaskRequest;
import com.rendabex.sdk.controller.request.AttentionCallback;
import com.rendabex.sdk.controller.request.AttentionRequest;
import com.rendabex.sdk.controller.request.AttentionResponse;
import com.rendabex.sdk.controller.model.GameInfo;
import com.rendabex.sdk.controller.request.BattleRequestInfo;
import com.rendabex.sdk.controller.request.GameTaskCallback;
import com.rendabex.sdk.controller.request.MyGameListListener;
import com.rendabex.sdk.controller.request.MyGameListRequest;
import com.rendabex.sdk.controller.request.SendCallback;
import com.rendabex.sdk.controller.request.SendResult;
import com.rendabex.sdk.controller.request.UserInfoCallback;
import com.rendabex.sdk.controller.request.UserInfoRequest;
import com.rendabex.sdk.controller.request.UserListListener;
import com.rendabex.sdk.controller.request.UserListRequest;
import com.rendabex.sdk.controller.response.UserInfoResponse;
import com.rendabex.sdk.controller.view.UserPicView;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;
import com.rendabex.sdk.module.rendabex.GameInfoView;
import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.module.service.DownloadStateCallback;
import com.rendabex.sdk.module.service.InstallReceiver;
import com.rendabex.sdk.module.service.ServiceReceiver;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 个人中心页面 显示个人信息、游戏列表和访客列表
 * 
 */
public class PersonalActivity extends ActivityController implements SendCallback,
		UserListListener, UserInfoCallback, AttentionCallback, GameTaskCallback,
		GameInfoListener, DownloadStateCallback, MyGameListListener {
	/**
	 * Vertical root holding the info panel, the game view and the visitor view in that order;
	 * initViews builds it and onCreate wraps it in a ScrollView.
	 */
	private LinearLayout contentLayout;
	/**
	 * Built lazily, together with emptyText, by the first loadVisitors call; bindVisitorList then
	 * toggles it against the visitor grid.
	 */
	private LinearLayout emptyLayout;
	
	TextView emptyText;
	/** Set when the visitor list failed to load; a tap on the empty text then retries. */
	boolean loadFailed = false;
	/**
	 * Created in initViews, which attaches the five click listeners declared below; bindUserData
	 * later refills its texts and avatar.
	 */
	UserInfoView userInfoView;
	private MyGameView myGameView;
	private VisitListView visitListView;
	/**
	 * Starts as the "vid" extra; on the own page it is replaced by Utility.getUid() in onCreate,
	 * so comparing userId with Utility.getUid() is how the rest of the class tells the own page
	 * from another user's page.
	 */
	String userId;
	/**
	 * Set by loadGameList only after it has scanned the local packages and the download folder;
	 * onDownloadStateChanged adds a finished download to the own list only once this is true.
	 */
	private Boolean hasLoadedGames = false;
	/**
	 * 参数表
	 */
	// 参数
	private int maxShownGames = 3;

	/**
	 * 成员变量
	 */
	// 界面参数
	private ServiceReceiver serviceReceiver;
	/**
	 * Stored on the shared user info object so avatar updates reach this page; onDestroy detaches
	 * it only while it is still the registered one.
	 */
	private UserPicCallback picCallback;
	private InstallReceiver installReceiver;
	/**
	 * Created anew on every onResume and unregistered in onPause, so each registration is paired
	 * with exactly one unregister.
	 */
	private BroadcastReceiver missionReceiver;
	private MyGameListAdapter gameAdapter;
	private VisitGridViewAdapter visitAdapter;

	// 数据参数
	private ArrayList gameList = new ArrayList();
	/**
	 * The list that mergeGameLists always clears, fills and returns; loadGameList copies it into
	 * gameList, so its contents change on each merge.
	 */
	private ArrayList recommendList = new ArrayList();
	private ArrayList installedList = new ArrayList();
	/**
	 * One int per gameList entry at the same index. Code here writes 3 for the entry whose package
	 * matches Utility.getGameDetailInfo(), 2 for entries on the own page, 1 for downloaded but
	 * uninstalled files, 4 and 0 from download events, -1 for an unmatched status, and HotGameInfo
	 * constants.
	 */
	private int[] gameStates; // 各游戏项的显示状态
	/**
	 * The same list object is handed to visitAdapter; bindVisitorList caps it at 15 entries.
	 */
	ArrayList visitorList = new ArrayList();
	
	// UI thread
	Handler uiHandler = new RefreshHandler(this);
	/**
	 * 相关事件 
	 */
	// 用户信息按钮点击
	private View.OnClickListener attentionClickListener = new AttentionClickListener(this);

	// 头像框选择点击
	private View.OnClickListener frameClickListener = new AvatarPickClickListener(this); 

	// 挑战friend
	private View.OnClickListener challengeClickListener = new BatchDownloadClickListener(this);
	
	// 关注TA按钮点击
	private View.OnClickListener attentionTaClickListener = new AttentionTaClickListener(this);
	
	// 用户点击了关注Button
	private View.OnClickListener attentionCsClickListener = new FriendsClickListener(this);
	
	// 接收拍照或者选择照片
	UserPicView userPicView;
	
	/**
	 * 用户状态
	 * pageName,userAddress,userAge,userName,userSign,userFace,isFollowing
	 */
	String pageName;
	private String userAddress,userAge,userName,userSign,userFace;
	
	Boolean isFollowing = false;
	String[] followButtonTexts = { "关注TA", "取消关注" };

	/**
	 * 覆盖方法
	 */
	
	/**
	 * 初始化数据
	 * 
	 * @param arg
	 */
	@Override
	protected void onCreate(Bundle arg) {
		// gameStates is still null when the adapter below is built; refreshGameList later hands it
		// the real array through setStates.
		super.onCreate(arg);
		// 获取用户输入id,Personal
		Intent intent = getIntent();
		userId = intent.getStringExtra("vid");
		gameAdapter = new MyGameListAdapter(this, gameList, gameStates);
		visitAdapter = new VisitGridViewAdapter(this, visitorList);
		// Opening the page with one's own id is treated the same as opening it with no id, so the
		// own-profile branch runs.
		if(userId != null && userId.equals(Utility.getUid())) userId = null;
		ScrollView sv = new ScrollView(this);
		if(userId == null){
			pageName = "PersonalActivity";
			userAddress = Utility.getUserInfo().address;
			userAge = Utility.getUserInfo().age;
			userName = Utility.getUserInfo().userName;
			userSign = Utility.getUserInfo().sign;
			// userFace is taken from the gender field and only used as the last argument of the
			// UserInfoView constructor.
			userFace = Utility.getUserInfo().gender;
			// 初始化视图
			initViews(userFace);
			// 给头像框设置照片并给默认头像
			userInfoView.setUpic(Utility.getUserInfo().pic);
			userInfoView.setUn(Utility.getUserInfo().userName);
			userInfoView.setUlen(Utility.getUserInfo().level);
			userInfoView.setUfg(Utility.getUserInfo().fg);
			userInfoView.setUg(Utility.getUserInfo().beans);
			picCallback = new UserPicCallback(this);
			// Publishes this page's callback on the shared user info so later avatar changes reach
			// it; onDestroy reverses this.
			Utility.getUserInfo().picCallback = picCallback;
			sv.addView(contentLayout);
			setContentPage(sv,null,true);
			// Refreshes the own profile on a background thread while the views built above are
			// already showing.
			new Thread(new RefreshPersonalRunnable(this)).start();
			// From here on userId is the own uid, so onStart reloads the own info on every start
			// and mergeGameLists uses the own-page state 2.
			userId = Utility.getUid();
			// 加载访客列表
			loadPage();
		} else{
			// 初始化视图
			initViews(userFace);
			sv.addView(contentLayout);
			// The other-user branch passes false where the own branch passes true; historyStack
			// must exist before loadUser, which appends to it for foreign ids.
			setContentPage(sv, null, false);
			pageName = "OthersActivity";
			historyStack = new ArrayList();
			loadUser(userId);
		}

		// 注册安装广播接收者
		installReceiver = new InstallReceiver(this);
		// Package-added intents carry a package: data URI, and an IntentFilter without that data
		// scheme would not match them.
		IntentFilter newFilter = new IntentFilter();
		newFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		newFilter.addDataScheme("package");
		registerReceiver(installReceiver, newFilter);
		// 注册接收者
		serviceReceiver = new ServiceReceiver(this);
		// Download service actions; registered for the activity's whole lifetime and unregistered
		// in onDestroy.
		IntentFilter newFilter2 = new IntentFilter();
		newFilter2.addAction("ACTION_DOWNLOAD_FINISH");
		newFilter2.addAction("ACTION_DOWNLOAD_ING");
		newFilter2.addAction("ACTION_DOWNLOAD_ERROR");
		registerReceiver(serviceReceiver, newFilter2);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// 注册 任务完成广播接收者
		missionReceiver = new MissionCompleteReceiver(this);
		IntentFilter missionFilter = new IntentFilter();
		missionFilter.addAction("misson_complete");
		registerReceiver(missionReceiver, missionFilter);
	}
	

	@Override
	protected void onStart() {
		// Only the own page (or a null id) reloads here; a foreign profile is loaded once in
		// onCreate and by later navigation.
		if (userId == null || userId.equals(Utility.getUid())) {
			userId = Utility.getUid();
			loadUser(userId);
		}
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(missionReceiver != null)
		unregisterReceiver(missionReceiver);
	}
	
	@Override
	public void onDestroy() {
		// Each receiver is unregistered only if it was created, matching the registrations made in
		// onCreate.
		if(serviceReceiver != null)
		unregisterReceiver(serviceReceiver);
		if(installReceiver != null)
		unregisterReceiver(installReceiver);
		// Another page may have installed its own callback since; clearing it only when it is
		// still this one leaves that page's callback in place.
		if(picCallback != null && Utility.getUserInfo().picCallback == picCallback)
		Utility.getUserInfo().picCallback = null;
		super.onDestroy();
	}
	/**
	 * Created only on another user's page; the own page leaves it null, which onKeyDown checks
	 * before use.
	 */
	ArrayList<HistoryEntry> historyStack;

	/**
	 * 从栈里面添加参数，或者从栈里面返回参数， 当返回的时候，更新用户信息界面
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first drops the current profile entry. If another entry remains, its user data,
		// uid, game list and visitors are rebound and the key is consumed; otherwise the default
		// back handling runs. Example: a stack of [A, B] pops B and shows A; a stack of [A] pops A
		// and falls through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (historyStack != null && historyStack.size() > 0) {
				historyStack.remove(historyStack.size() - 1);
				if (!historyStack.isEmpty()) {
					userData = ((HistoryEntry) (historyStack.get(historyStack
							.size() - 1))).userInfo;
					userId = ((HistoryEntry) (historyStack.get(historyStack
							.size() - 1))).uid;
					bindUserData(userData);
					loadGameList(((HistoryEntry) (historyStack.get(historyStack
							.size() - 1))).gameList);
					// 初始化访客listView
					bindVisitorList(((HistoryEntry) (historyStack
							.get(historyStack.size() - 1))).visitorList);
					return true;
				}
			}
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 加载访客信息
	 */
	@Override
	protected final void loadPage() {
		// 加载访客列表
		loadVisitors("3", userId);
		// The visitor request is started before the base class page load runs.
		super.loadPage();
	}
	
	/**
	 * 加载用户游戏列表之后，刷新界面
	 */
	final void refreshGameList(String packageName) {
		// The argument is forwarded to the adapter with the items; callers pass a user id here.
		// Items, states and per-item state count are reset before the view is rebound with the new
		// count.
		gameAdapter.setItems(gameList ,packageName);
		gameAdapter.setStates(gameStates);
		gameAdapter.initItemStates(gameList.size());
		int itemCount = gameList.size();
		myGameView.setAdapter(itemCount, gameAdapter);
		gameAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 用UserData 给用户信息绑定信息
	 * 
	 * @param data
	 */
	void bindUserData(UserInfo data) {
		// A null response leaves the current panel unchanged.
		if (data != null) {
			// 设置头像框
			userInfoView.setUs(data.gender);
			// A missing picture keeps the avatar already shown instead of clearing it.
			if (data.pic != null) {
				userInfoView.setUpic(data.pic);
			}
			// Indexes 0 to 3 are address, age, user name and signature, in that order.
			userInfoView.setButtonText(data.address, 0);
			userInfoView.setButtonText(data.age, 1);
			userInfoView.setButtonText(data.userName, 2);
			userInfoView.setButtonText(data.sign, 3);
			userInfoView.setUn(data.userName);
			userInfoView.setUlen(data.level);
			userInfoView.setUfg(data.fg);
			userInfoView.setUg(data.beans);
			userInfoView.setF(data.followState);
			// Replaces any previous picture callback on this data object with one bound to this
			// page.
			data.picCallback = new UserPicLoadCallback(this,data); 
		}
	}

	/**
	 * 更新游戏列表
	 * 
	 * @param gd
	 */
	void loadGameList(ArrayList gd) {
		// A null gd means the list is built from this device; a non-null gd is a game list
		// supplied for another user.
		if(gameList != null) gameList.clear();
		ArrayList target = null;
		// 获取已下载游戏
		if (gd == null) {
			List<PackageInfo> packages = getPackageManager()
					.getInstalledPackages(0);// 获取已安装的游戏列表
			if(installedList != null) installedList.clear();
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
				GameDetailInfo itemInfo = new GameDetailInfo();
				itemInfo.gameName = packageInfo.applicationInfo.loadLabel(
						getPackageManager()).toString();
				itemInfo.packageName = packageInfo.packageName;
				itemInfo.icon = packageInfo.applicationInfo
						.loadIcon(getPackageManager());
				// Only non-system packages that pass isTargetGame are kept; installedList is
				// cleared first so repeated calls do not accumulate entries.
				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 ) {
					if (isTargetGame(itemInfo)) {
						installedList.add(itemInfo);
					}
				}
			}
			ArrayList downloadedList = installedList;
			// 获取未安装但是已下载的游戏
			ArrayList fileList = new ArrayList();
			String filePath = Utility.DOWNLOAD_DIR + "/";
			File file = new File(filePath);
			// File.listFiles returns null when the folder does not exist or is not a directory,
			// which the check below treats as no downloads.
			File[] fileArray = file.listFiles();
			if (fileArray != null && fileArray.length > 0) {
				for (File f : fileArray) {
					if (!f.isDirectory()) {
						if (f.getName().toLowerCase().endsWith(".apk")) {
							GameDetailInfo detailItem = parseApkPackage(f
									.getPath());
							if (detailItem != null
									&& isTargetGame(detailItem)) {
								detailItem.apkName = f.getName();
								fileList.add(detailItem);
							}
						}
					}
				}
			}
			// Installed games are merged as the primary list and parsed APK files as the secondary
			// one.
			target = mergeGameLists(downloadedList,fileList);
			hasLoadedGames = true;
		} else {
			// A supplied list has no secondary list, so only its own entries and the placeholder
			// are used.
			target = mergeGameLists(gd,null);
		}
		for (Iterator i = target.iterator(); i.hasNext();) {
			gameList.add((GameDetailInfo) i.next());
		}
		// mergeGameLists sized gameStates to at least the merged count; this trims the array to
		// exactly gameList.size().
		gameStates = copyStates(gameStates);
		if (userId == null) {
			userId = Utility.getUid();
		}
		// On another user's page the shown states are recomputed on the UI thread after the list
		// changes.
		if (!userId.equals(Utility.getUid())) {
			// 更新游戏状态列表
			runOnUiThread(new GameStateUpdateRunnable(this));
		}
	}
	/**
	 * 合并两类游戏列表， Hot & Download/install
	 * @param gd
	 * @param dd
	 * @return 合并后的列表恒为recommendList
	 */
	private ArrayList mergeGameLists(ArrayList gd,ArrayList dd){
		// Capacity is the total of both lists, plus one slot for the placeholder when that total
		// is below maxShownGames.
		int gamesCount = 0;
		if(gd != null ) gamesCount += gd.size();
		if(dd != null) gamesCount += dd.size();
		// Screen sizes 320 and 240 lower maxShownGames to 2; the field keeps that value, so
		// addGameAt and addDownloadedGame see it too.
		if(MsgManager.getScreenSize() == 320 ){
			maxShownGames = 2;
		}
		else if(MsgManager.getScreenSize() == 240 ){
			maxShownGames = 2 ;
		}
		// Example: gd has 2 items, dd is null and the limit is 3, so gamesCount becomes 3 and the
		// third slot holds the placeholder.
		if(gamesCount < maxShownGames ){
			gamesCount += 1;
		}
		// A fresh array on each call; each added item writes its state at numAddedGames, the same
		// index it gets in recommendList.
		gameStates = new int[gamesCount];
		int numAddedGames = 0;
		if(recommendList != null) recommendList.clear();
		if(gd != null){
			// 检查并且加入推荐游戏
			for (Iterator i = gd.iterator(); i.hasNext();) {
				GameDetailInfo item = (GameDetailInfo) i.next();
				// 检查是否是custom推荐游戏
				if (item.packageName.equals(Utility.getGameDetailInfo().packageName)) {
					if (!hasPackage(item,recommendList)) {
						recommendList.add(item);
						gameStates[numAddedGames] = 3;
						numAddedGames++;
					}
				}
			}
			// If gd did not contain the recommended game, the same check is run over dd so it can
			// still lead the list.
			if (recommendList == null || recommendList.size() == 0) {
				// 检查是否装了推荐游戏
				if (dd != null) {
					for (Iterator i = dd.iterator(); i.hasNext();) {
						GameDetailInfo other = (GameDetailInfo) i.next();
						if (other.packageName.equals(Utility.getGameDetailInfo().packageName)) {
							if (!hasPackage(other, recommendList)) {
								recommendList.add(other);
								gameStates[numAddedGames] = 3;
								numAddedGames++;
							}
						}
					}
				}
			}
			// 检查并且加入热门游戏列表
			for (Iterator i = gd.iterator(); i.hasNext();) {
				GameDetailInfo item = (GameDetailInfo) i.next();
				// Second pass adds every other game from gd, skipping packages already added.
				if (!item.packageName.equals(Utility.getGameDetailInfo().packageName)) {
					if (!hasPackage(item, recommendList)) {
						recommendList.add(item);
						// 查游戏状态
						if (userId == null) {
							userId = Utility.getUid();
						}
						// On the own page every such game gets state 2; on another user's page the
						// state comes from the local install status of that package and APK name.
						if (userId.equals(Utility.getUid())) {
							gameStates[numAddedGames] = 2;
							numAddedGames++;
						} else {
							
							String apkName = Tool.getApkName(item.apkName);
								if (Utility.getInstallStatus(item.packageName, apkName, null) == HotGameInfo.INSTALLED) {
									gameStates[numAddedGames] = HotGameInfo.INSTALLED;
									numAddedGames++;
								} else if (Utility.getInstallStatus(item.packageName, apkName, null) == HotGameInfo.DOWNLOADED) {
									gameStates[numAddedGames] = HotGameInfo.DOWNLOADED;
									numAddedGames++;
								} else if (Utility.getInstallStatus(item.packageName, apkName, null) == HotGameInfo.UNDOWNLOAD){
									gameStates[numAddedGames] = HotGameInfo.UNDOWNLOAD;
									numAddedGames++;
								} else {
									// Any status other than the three checked above is stored as
									// -1.
									gameStates[numAddedGames] = -1;
									numAddedGames++;
								}
							
						}
					}
				}
			}
		}
		// Downloaded files are added with state 1 only if they are not the recommended game, not
		// already installed and not already listed.
		if(dd != null){
			// 加入推荐游戏以外的下载游戏
			for (Iterator i = dd.iterator(); i.hasNext();) {
				GameDetailInfo other = (GameDetailInfo) i.next();
				if (!other.packageName.equals(Utility.getGameDetailInfo().packageName)) {
					if (Utility.getInstallStatus(other.packageName, other.apkName,null) != HotGameInfo.INSTALLED) {
						if (!hasPackage(other, recommendList)) {
							recommendList.add(other);
							gameStates[numAddedGames] = 1;
							numAddedGames++;
						}
					}
				}
			}
		}
		// Example: with a limit of 3, two real games are followed by the placeholder at index 2
		// with state UNDOWNLOAD; with three or more games no placeholder is added.
		if(recommendList == null || recommendList.size() == 0 || recommendList.size() < maxShownGames){
			// 加入最后一格空位
			GameDetailInfo customRecomItem = new GameDetailInfo();
			customRecomItem.gameName = "更多精彩游戏，点击下载。";
			recommendList.add(customRecomItem);
			gameStates[numAddedGames] = HotGameInfo.UNDOWNLOAD;
		}
		return recommendList;
	}
	/**
	 * Scans the whole list without stopping early; an empty list gives false. Matching uses
	 * packageName.equals, so the probe item needs a non-null packageName.
	 */
	private static boolean hasPackage(GameDetailInfo packageInfo,ArrayList listToTest){
		Boolean has = false;
		for(Iterator i = listToTest.iterator() ; i.hasNext();){
			GameDetailInfo item = (GameDetailInfo)i.next();
			if(packageInfo.packageName.equals(item.packageName)){
				has = true;
			}
		}
		return has;
	}
	
	/**
	 * 更新访客列表
	 * 
	 * @param data
	 */
	void bindVisitorList(ArrayList data) {
		if(visitorList != null) visitorList.clear();
		// A null list is treated as empty, which shows the empty-state message.
		if (data == null) data = new ArrayList();
		// When there are no visitors, the empty layout is shown with this message in place of
		// the grid.
		if (data.size() == 0) {
			emptyText.setText("还没有人来拜访哦，主动去认识他们吧！");
			emptyLayout.setVisibility(View.VISIBLE);
			visitListView.gridView.setVisibility(View.GONE);
		}else{
			emptyLayout.setVisibility(View.GONE);
			visitListView.gridView.setVisibility(View.VISIBLE);
		}
		// At most 15 visitors are kept, matching the page size that loadVisitors requests.
		// Example: 20 entries keep the first 15.
		if (data.size() <= 15) {
			for (Iterator i = data.iterator(); i.hasNext();) {
				visitorList.add((DownloadRequest) i.next());
			}
		} else {
			int count = 0;
			for (Iterator i = data.iterator(); i.hasNext();) {
				if (count < 15) {
					visitorList.add((DownloadRequest) i.next());
					count++;
				} else
					break;
			}
		}
		// 刷新访客列表
		visitAdapter.setItems(visitorList);
		// The width grows by 50 per visitor, so 15 visitors give 750.
		visitListView.setWidth(visitorList.size() * 50);
		visitListView.setGridViewAdatper(visitAdapter);
		visitListView.setGridViewItemOnClickListener(new ItemClickListener(this));
		visitAdapter.notifyDataSetChanged();

	}

	/**
	 * 初始化视图
	 */
	private void initViews(String userFaceS) {
        // Uses the profile fields as they are now; on another user's page they have not been set
        // yet, so the panel starts empty until bindUserData runs.
        userInfoView = new UserInfoView(context,userId,userAddress, userAge, userName, userSign, userFaceS);
		userInfoView.setButtonClickListener(attentionClickListener);
		userInfoView.setFrameLayoutClickListener(frameClickListener);
		userInfoView.setAttentionCSTagButtonClickListener(attentionCsClickListener);
		userInfoView.setChallengeTaCSTagButtonClickListener(challengeClickListener);
		userInfoView.setAttentionTaCSTagButtonClickListener(attentionTaClickListener);
		myGameView = new MyGameView(context,userId);
		visitListView = new VisitListView(context);
		// 配置 liner layout 
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		// Each of the three sections gets 2dp side and bottom margins and no top margin.
		LinearLayout.LayoutParams infoLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		infoLP.setMargins(Tool.dpToPx(2), Tool.dpToPx(0), Tool.dpToPx(2),
                Tool.dpToPx(2));
		LinearLayout.LayoutParams gameLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		gameLP.setMargins(Tool.dpToPx(2), Tool.dpToPx(0), Tool.dpToPx(2),
                Tool.dpToPx(2));
		LinearLayout.LayoutParams visitLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		visitLP.setMargins(Tool.dpToPx(2), Tool.dpToPx(0), Tool.dpToPx(2),
                Tool.dpToPx(2));
		contentLayout.addView(userInfoView,infoLP);
		contentLayout.addView(myGameView,gameLP);
		contentLayout.addView(visitListView.createView(),visitLP);
	}
	/**
	 * 加载用户信息，查看他人时记入返回栈
	 */
	public final void loadUser(String id) {
		// Only foreign ids push an entry, so loading the own profile never needs historyStack; the
		// entry is pushed empty.
		if (!id.equals(Utility.getUid())) {
			HistoryEntry entry = new HistoryEntry();
			historyStack.add(entry);
		}
		UserInfoRequest r = new UserInfoRequest(this, id);
		// 异步请求数据
		r.setRequestHandler(getRequestHandler());
		// The new request replaces currentRequest, so only the latest request is held there.
		currentRequest = r;
		currentRequest.execute();
	}
	/**
	 * 加载访客列表
	 * @param type
	 * @param id
	 */
	public final void loadVisitors(String type, String id) {
		// The grid stays hidden until bindVisitorList decides between grid and empty message.
		visitListView.gridView.setVisibility(View.GONE);
		// emptyText doubles as a built-once flag, so the empty layout is added to the container on
		// the first call only.
		if(emptyText == null){
			LinearLayout container = visitListView.container;
			emptyLayout = new LinearLayout(context);
			emptyLayout.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams emptyLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			emptyLp.setMargins(0, Tool.dpToPx(6),0,Tool.dpToPx(6));
			emptyLayout.setLayoutParams(emptyLp);
			emptyText = new TextView(context);
			emptyText.setText("正在加载");
			emptyText.setTextColor(Color.BLACK);
			emptyText.setTextSize(13);
			emptyText.setGravity(Gravity.CENTER);
			// Tapping the empty text goes to EmptyTextClickListener, which is what loadFailed
			// feeds.
			emptyText.setOnClickListener(new EmptyTextClickListener(this));
			LinearLayout.LayoutParams emptyTextLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,Tool.dpToPx(40));
			emptyLayout.addView(emptyText,emptyTextLp);
			container.addView(emptyLayout);
		}
		// 构造请求参数，第1页，每页15条
		UserListRequest r = new UserListRequest(this, type, id, 1, 15, false);
		// 加载访客列表
		r.setRequestHandler(getRequestHandler());
		// Requests page 1 with 15 entries of list type "3" for the given id; no further pages are
		// requested here.
		currentRequest = r;
		currentRequest.execute();
	}

	/**
	 * 加载他人的游戏列表，结果由 myGameList* 回调处理
	 */
	final void requestGameList(String uid) {
		// Tagged with this page's class key as its source; this request is not stored in
		// currentRequest and gets no request handler.
		MyGameListRequest r = new MyGameListRequest(this, uid);
		r.setSource(getClassKey());
		r.execute();
	}

	/**
	 * Shows the game list again with the states of the user now shown.
	 */
	final void updateViews() {
		// Passes userId as the argument of refreshGameList.
		refreshGameList(userId);
	}

	/**
	 * 在他人页面点到自己时加载自己的信息
	 */
	final void loadMyInfo() {
		// The own uid never pushes a history entry, so switching to oneself does not grow the back
		// stack.
		loadUser(Utility.getUid());
	}

	final void requestAttention(String uid) {
		// The result arrives through the attention callbacks below.
		AttentionRequest r = new AttentionRequest(this, uid);
		r.setRequestHandler(getRequestHandler());
		r.execute();
	}

	/**
	 * 加载游戏信息
	 * 
	 * @param reason
	 */
	public final void startTaskPage(String reason, String pkgName) {
		// A loading indicator is shown first; every gameTask callback hides it.
		showLoading("正在加载...");
		GameTaskRequest r = new GameTaskRequest(this, reason, pkgName);
		// 异步请求数据
		r.setRequestHandler(getRequestHandler());
		currentRequest = r;
		currentRequest.execute();
	}

	/**
	 * 游戏自定义任务
	 */
	public final void startGameTask(String reason, String pkgName) {
		showLoading("正在加载...");

		// Reason and package are set after construction, and unlike startTaskPage no request
		// handler is set on this request.
		GameTaskRequest r = new GameTaskRequest(this);
		r.setReason(reason);
		r.setPackageName(pkgName);
        currentRequest = r;
		currentRequest.execute();
	}
	
	/**
	 * 拍照回掉
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		// Codes 181 to 183 are photo results and go to userPicView. With data, they are forwarded
		// only when the "parent" extra is absent. Without data, mUserPicHandled decides.
		case 181:
		case 182:
		case 183:
			 if(data!= null){
				 if(data.getStringExtra("parent") == null)
				userPicView.onActivityResult(requestCode, resultCode, data);
			 }else{
				 if(!mUserPicHandled){
				 userPicView.onActivityResult(requestCode, resultCode, data);
				 mUserPicHandled=false;
				 }
			 }
		    break;
		default:
			break;
		}
	}

	/**
	 * 实现线程操作 更新用户信息
	 */
	@Override
	public final void userInfoReceived(UserInfoResponse response) {
		// Request callbacks hand their work to runnables so that views are only touched on the UI
		// thread.
		runOnUiThread(new LoadUserInfoRunnable(this,response)); 
	}
	@Override
	public final void userInfoRefreshed(UserInfoResponse response) {
		uiHandler.post(new ShowErrorAndReloadRunnable(this,response));
	}
	@Override
	public final void userInfoError(String errString) {
		uiHandler.post(new ShowMessageRunnable2(this,errString));
	}
	/**
	 * 实现线程操作 加载 游戏列表
	 */
	UserInfo userData = new UserInfo();
	
	@Override
	public final void onUserListReceived(BattleRequestInfo response) {
		// Responses flagged isCs are left to the base class; all other list responses are handled
		// by this page.
		if(response != null && response.isCs()){
			super.onUserListReceived(response); 
		}else { runOnUiThread(new LoadListRunnable(this,response)); 
		}
	}
	@Override
	public final void onUserListFailed(BattleRequestInfo response) {
		if(response != null && response.isCs()){
			super.onUserListFailed(response); 
		}else {
			uiHandler.post(new OnLoadFailedRunnable(this,response)); }
	}
	@Override 
	public final void onUserListError(String errString,boolean isCs) {
		// The base class only gets errors that are both non-null and flagged isCs; everything
		// else, including a null message, is shown locally.
		if(errString != null &&isCs){
			super.onUserListError(errString, isCs);
		}else{
			uiHandler.post(new ShowStringRunnable(this,errString)); 
		}
	}
	/**
	 * 实现线程操作 加载 访客列表
	 */
	@Override
	public final void sendResultReceived(SendResult response) {
		// The loading indicator is hidden before the result is shown, on every send outcome.
		hideLoading();
		runOnUiThread(new ShowSuccessRunnable(this)); 
	}
	@Override
	public final void sendResultRefreshed(SendResult response) {
		hideLoading(); 
		uiHandler.post(new ShowResultRunnable(this,response)); 
	}
	@Override
	public final void sendError(String errString) {
		hideLoading(); 
		uiHandler.post(new ShowTextRunnable(this,errString)); 
	}
	@Override
	public final void myGameListReceived(BattleRequestInfo response) {
		runOnUiThread(new OnDataLoadedRunnable(this, response));
	}
	@Override
	public final void myGameListFailed(BattleRequestInfo response) {
		// Reads response.message, so this callback expects a non-null response.
		uiHandler.post(new ShowStringRunnable(this, response.message));
	}
	@Override
	public final void myGameListError(String errString) {
		uiHandler.post(new ShowStringRunnable(this, errString));
	}
	@Override
	public final void attentionReceived(AttentionResponse response){
		runOnUiThread(new AttentionReceivedRunnable(this,response)); 
	}
	@Override
	public final void attentionRefreshed(AttentionResponse response) {
		uiHandler.post(new AttentionRefreshedRunnable(this,response)); }
	@Override
	public final void attentionError(String errString) {
		uiHandler.post(new ShowStringRunnable(this,errString)); }
	
	@Override
	public final void gameInfoError(String errString) {
		uiHandler.post(new ShowStringRunnable(this,errString)); 
	}
	
	@Override
	public final void gameInfoRefreshed(GameInfoMessage response) {
		uiHandler.post(new ShowGameMessageRunnable(this,response)); }
	
	@Override
	public final void gameInfoReceived(GameInfoMessage response) {
		uiHandler.post(new GameInfoReceivedRunnable(this,response)); 
		}
	public final void showGameDetail(GameDetailInfo gameInfo) {	
		String apkName = gameInfo.apkName;
		// The game id is passed as the download URL argument of the download listener.
		String downloadUrl = gameInfo.gameId;
		// The package name handed to the download listener is derived from the APK name rather
		// than read from gameInfo.
		String pkgName = Tool.getApkName(apkName);
		final String title = gameInfo.gameName;

		final GameInfoView infoView = new GameInfoView(this,gameInfo);
		View.OnClickListener downloadClickListener = new ActivityWrapper(this,apkName, title, pkgName, downloadUrl);
		View.OnClickListener reportClickListener = new RefreshClickListener(this);
		showCustomDialog("游戏推荐",infoView,"下载",downloadClickListener,"返回",reportClickListener,true);
	}
	
	/**
	 * 游戏任务状态
	 * 
	 * @param response
	 */
	@Override
	public final void gameTaskReceived(GameInfo response) {
		hideLoading(); 
		runOnUiThread(new ToggleTextRunnable(this,response)); 
		}
	@Override
	public final void gameTaskRefreshed(GameInfo response) {
		hideLoading(); 
		uiHandler.post(new ShowGameTitleToastRunnable(this,response)); 
	}
	@Override
	public final void gameTaskError(String errString) {
		hideLoading(); 
		uiHandler.post(new ShowMessageRunnable(this,errString)); 
	}
	
	/**
	 * 更新游戏下载状态
	 * 
	 * @param downloadStatus
	 * @param packageName
	 * @param apkName
	 */
	public final void onDownloadStateChanged(int downloadStatus,String packageName,String apkName) {
		// 设置gameList
		ArrayList tempList = new ArrayList();
		// A snapshot of the list before any change; addDownloadedGame reads it to find the
		// placeholder and to rebuild the list.
		for(Iterator i = gameList.iterator(); i.hasNext(); ){
			tempList.add((GameDetailInfo)i.next());
		}
		// On another user's page only states change, matched by comparing each item's gameId with
		// the given packageName.
		if(userId != null && !userId.equals(Utility.getUid())){
			if(packageName != null){
			// 更新列表状态
			for (int index = 0; index < gameList.size(); index++) {
				if (packageName.equals(((GameDetailInfo) gameList.get(index)).gameId)) {
					if (downloadStatus == HotGameInfo.DOWNLOADED) {
						// DOWNLOADED is shown as 1, DOWNLOADING as 4 and UNDOWNLOAD as 0; other
						// statuses leave the state unchanged.
						gameStates[index] = 1;
					} else if (downloadStatus == HotGameInfo.DOWNLOADING) {
						gameStates[index] = 4;
					} else if (downloadStatus == HotGameInfo.UNDOWNLOAD) {
						gameStates[index] = 0;
					}
				}
			}
			gameAdapter.setStates(gameStates);
			gameAdapter.notifyDataSetChanged();
			}
		}else{
		// On the own page only a finished download matters, and only after the first local scan
		// has built the list.
		if (downloadStatus == HotGameInfo.DOWNLOADED) {
			if (hasLoadedGames) {
				addDownloadedGame(apkName, Utility.getUid(), tempList);
			}
		}
		}
	}
	/**
	 * Adds target unless its package is already listed. At the limit, it takes the placeholder's
	 * place if the snapshot ends with one, otherwise it is appended. Below the limit the last
	 * item, which the merge made the placeholder, is replaced and the placeholder is appended
	 * again. Above the limit it is appended.
	 */
	private void addGameAt(int numGames,ArrayList tempList,GameDetailInfo target,int status){
	    if(!hasPackage(target, gameList)){
	    	if(numGames == maxShownGames){
	    		// The placeholder is recognised only by its display name, read from the snapshot
	    		// rather than from gameList.
	    		if(((GameDetailInfo)tempList.get(numGames-1)).gameName.equals("更多精彩游戏，点击下载。")){
	    			if(gameList.size() != 0){
	    			gameList.remove(gameList.size() - 1);
	    			}
	    			gameList.add(target);
	    			gameStates[gameList.size() - 1 ] = status;
	    		}else{
	    			gameStates = appendState(gameStates, status);
	    			gameList.add(target);
	    		}
	    	}else if(numGames < maxShownGames){
	    		// Example with limit 3: [A, placeholder] becomes [A, T, placeholder], and the
	    		// state array grows from 2 to 3 entries.
	    		gameList.remove(gameList.size() - 1 );
	    		gameList.add(target);
				gameStates[gameList.size() - 1] = status;
				// Add custom tag
				GameDetailInfo lastItem= new GameDetailInfo();
				lastItem.gameName = "更多精彩游戏，点击下载。";
				gameList.add(lastItem);
				gameStates = appendState(gameStates, HotGameInfo.UNDOWNLOAD);
	    	}else{
	    		gameStates = appendState(gameStates, status);
	    		gameList.add(target);
	    	}
	    }
	}
	private void addInstalledGame(int numGames, ArrayList tempList, GameDetailInfo target) {
		// Installed games use the same placement rules with state INSTALLED.
		addGameAt(numGames, tempList, target, HotGameInfo.INSTALLED);
	}
	/**
	 * 添加已下载游戏，但是该游戏不在installed列表中
	 * 
	 * @param pname
	 *            下载完成的apk文件名
	 * @param uid
	 * @param tempList
	 *            保存的是没改变之前的 Hot & Downloaded
	 */
	private void addDownloadedGame(String pname, String uid, ArrayList tempList) {
		// 获取未安装但是已下载的游戏
		int numGames = gameList.size();
		GameDetailInfo itemInfo;
		// Only the file whose name equals pname is parsed; other files in the folder are ignored.
		String filePath = Utility.DOWNLOAD_DIR + "/";
		File file = new File(filePath);
		File[] fileArray = file.listFiles();
		if (fileArray.length > 0) {
			for (File f : fileArray) {
				if (!f.isDirectory()) {
					if (f.getName().equals(pname)) {
						itemInfo = parseApkPackage(f.getPath());
						if (itemInfo != null) {
							// custom 推荐游戏，如果有以下载，直接替代其他，放在列表头
							if (itemInfo.packageName.equals(Utility.getGameDetailInfo().packageName)) {
								if (!hasPackage(itemInfo, gameList)) {
									gameList.clear();
									// numGames is the list size before the change, so this
									// compares the old count with the limit.
									if (numGames == maxShownGames) {
										// 有“更多精彩游戏，点击下载”标志
										if (((GameDetailInfo) tempList.get(numGames - 1)).gameName.equals("更多精彩游戏，点击下载。")) {
											// 删除最后一项
											gameList.add(itemInfo);
											tempList.remove(tempList.size()- 1);
											for (Iterator i = tempList .iterator(); i.hasNext();) {
												gameList.add((GameDetailInfo) i.next());
											}
											// The placeholder is dropped from the snapshot; with
											// insertHeaderState(..., 0) the state array keeps its
											// length. Example: [2, 2, UNDOWNLOAD] becomes [3, 2,
											// 2].
											gameStates = insertHeaderState(gameStates, 3, 0);
										} else {
											// No placeholder to drop, so the state array grows by
											// one to make room for the new head.
											gameStates = insertHeaderState(gameStates, 3, 1);
											gameList.add(itemInfo);
											for (Iterator i = tempList.iterator(); i.hasNext();) {
												gameList.add((GameDetailInfo) i.next());
											}
										}
									} else {
										// 没有“更多精彩游戏，点击下载”标志, 放在列表头
										gameList.add(itemInfo);
										gameStates = insertHeaderState(gameStates, 3, 1);
										for (Iterator i = tempList.iterator(); i.hasNext();) {
											gameList.add((GameDetailInfo) i.next());
										}
									}
									refreshGameList(uid);
								}
							} else {
								// Other games are added as downloaded only if they are not
								// installed, not already listed by APK name and pass isTargetGame.
								if (Utility.getInstallStatus(itemInfo.packageName, itemInfo.apkName,null) !=HotGameInfo.INSTALLED) {
									if (!hasApkName(pname, tempList)) {
										if (itemInfo != null && isTargetGame(itemInfo)) {
											itemInfo.apkName = f.getName();
											addGameAt(numGames, tempList,itemInfo, HotGameInfo.DOWNLOADED);
											refreshGameList(uid);
										}
									}
								}
							}
						}

					}
				}
			}

		}
	}
	
	/**
	 * 游戏列表是否包含游戏
	 * 
	 * @param pname
	 * @param listToTest
	 * @return
	 */
	private static boolean hasPackageName(String pname, ArrayList listToTest) {
		// Scans the whole list; a null or empty list gives false.
		Boolean has = false;
		if (listToTest != null) {
			for (Iterator i = listToTest.iterator(); i.hasNext();) {
				GameDetailInfo other = (GameDetailInfo) i.next();
				if (pname.equals(other.packageName)) {
					has = true;
				}
			}
		} else
			has = false;
		return has;
	}

	/**
	 * Compares by APK file name rather than package; a null list gives false.
	 */
	private static boolean hasApkName(String apkName, ArrayList listToTest) {
		Boolean has = false;
		if (listToTest != null) {
			for (Iterator i = listToTest.iterator(); i.hasNext();) {
				GameDetailInfo other = (GameDetailInfo) i.next();
				if (apkName.equals(other.apkName)) {
					has = true;
				}
			}
		} else
			has = false;
		return has;
	}

	/**
	 * Keeps the first gameList.size() states, so other must be at least that long.
	 */
	private int[] copyStates(int[] other) {
		int[] returnStates = new int[gameList.size()];
		for (int i = 0; i < returnStates.length; i++) {
			returnStates[i] = other[i];
		}
		return returnStates;
	}

	/**
	 * Returns a new array one longer, with the given state last. Example: [3, 2] and 1 give [3, 2,
	 * 1].
	 */
	private static int[] appendState(int[] states, int state) {
		int[] returnState = new int[states.length + 1];
		for (int i = 0; i < returnState.length; i++) {
			if (i < states.length) {
				returnState[i] = states[i];
			} else {
				returnState[i] = state;
			}
		}
		return returnState;
	}

	/**
	 * Index 0 is always set to 3 and the old states shift right by one. A last argument of 0 drops
	 * the old last state; 1 keeps all. Example: [2, 1] with 1 gives [3, 2, 1].
	 */
	private static int[] insertHeaderState(int[] states, int state, int leftMoveSteps) {
		int[] returnState = new int[states.length + leftMoveSteps];
		returnState[0] = 3;
		for (int i = 1; i < returnState.length; i++) {
			returnState[i] = states[i - 1];
		}
		return returnState;
	}
	
	/**
	 * A package counts when it has more than two dot segments, the first being "com" and the third
	 * "tom", or when Utility.isPkgInList accepts it. Example: "com.a.tom.b" passes and "com.a.b"
	 * needs the list check.
	 */
	private static Boolean isTargetGame(GameDetailInfo itemInfo) {
		Boolean is = false;
		if (itemInfo != null) {
			String pkgName = itemInfo.packageName;
			if ((pkgName.split("\\.").length > 2 && pkgName.split("\\.")[0].equals("com") 
					&& pkgName.split("\\.")[2].equals("tom"))
					|| Utility.isPkgInList(pkgName)) {
				is = true;
			}
		}
		return is;
	}
	
	/**
	 * 更新位置游戏状态
	 * 
	 * @param downloadStatus
	 * @param pkgName
	 */
	public final void updateGameState(int downloadStatus, String pkgName) {
		// Only INSTALLED is handled: a game not yet listed is looked up among installed packages
		// and added, and a listed one has its state set to INSTALLED.
		int numGames = gameList.size();
		// 临时列表保存以前的所有游戏列表
		GameDetailInfo itemInfo = null;
		ArrayList tempList = new ArrayList();
		for (Iterator i = gameList.iterator(); i.hasNext();) {
			tempList.add((GameDetailInfo) i.next());
		}
		if(pkgName != null){
			if (downloadStatus == HotGameInfo.INSTALLED) {
				if (!hasPackageName(pkgName, gameList)) {
					itemInfo = new GameDetailInfo();
					// The installed package list is scanned for the one whose name matches, to
					// fill in label, package name and icon.
					List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);// 获取已安装的游戏列表
					for (int i = 0; i < packages.size(); i++) {
						PackageInfo packageInfo = (PackageInfo) packages.get(i);
						if (pkgName.equals(packageInfo.packageName)) {
							itemInfo.gameName = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
							itemInfo.packageName = packageInfo.packageName;
							itemInfo.icon = packageInfo.applicationInfo.loadIcon(getPackageManager());
						}
					}
					if (isTargetGame(itemInfo)) {
						addInstalledGame(numGames, tempList, itemInfo);
					}
				} else {
					// 更新已安装游戏位置游戏
					int index = 0;
					GameDetailInfo currentItem;
					for (; index < gameList.size(); index++) {
						currentItem = (GameDetailInfo) gameList.get(index);
						if (pkgName.equals(currentItem.packageName)) {
								if (downloadStatus == HotGameInfo.INSTALLED) {
									gameStates[index] = HotGameInfo.INSTALLED;
							} 
						}
					}
				}
			}
			// The adapter is refreshed for every non-null package, even when nothing changed.
			gameAdapter.setStates(gameStates);
			gameAdapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * 游戏下载队列已满
	 */
	@Override
	public final void onDownloadQueueFull() {
		// Download service callbacks only post to uiHandler, so list and state changes happen on
		// the UI thread.
		uiHandler.post(new QueueFullRunnable(this)); }

	/**
	 * 下载完成
	 */
	@Override
	public final void onDownloadFinished(String apkName, String id, String title,
			int progress, int total, String status) {
		CSLog.d(PersonalActivity.class,"下载完成");
		// The id and APK name are handed on so the runnable can find the matching list item.
		uiHandler.post(new DownloadedStateRunnable(this,id,apkName)); }
	
	/**
	 * 正在下载中
	 */
	@Override
	public final void onDownloading(String apkName, String id, String title,
			int progress, int total, String status, String isVip) {
		CSLog.d(PersonalActivity.class,"正在下载中...");
		CSLog.d(PersonalActivity.class,"id == "+id);
		uiHandler.post(new DownloadingStateRunnable(this,id,apkName)); }

	@Override
	public final void onDownloadStateReset() {	}

	/**
	 * 安装成功
	 */
	@Override
	public final void onPackageInstalled(String packageName, int state, int size) {
		// The package name goes to the runnable, which works from it rather than from an APK name.
		uiHandler.post(new InstalledStateRunnable(this,packageName)); 
	}
	
	/**
	 * 下载失败
	 */
	@Override
	public final void onDownloadError(String apkName, String id, String title,
			int progress, int total) {
		// A failed download is handed on with the same id and APK name as the other download
		// events.
		uiHandler.post(new UndownloadStateRunnable(this,id,apkName)); 
	}
	
	// a method to parse a apk package
		private GameDetailInfo parseApkPackage(String file) {
			// Reads an APK file's package name, label and icon without installing it.
			// PackageParser and AssetManager.addAssetPath are reached through reflection, and a
			// Resources object is built over the file's assets with this activity's display
			// metrics and configuration. Any exception returns null.
			GameDetailInfo itemInfo = new GameDetailInfo();
			Object assetMag = null;
			try {
				// 获取packageParser类
				Class<?> packageParserClass;
				packageParserClass = Class.forName("android.content.pm.PackageParser");
				Object packageParser = packageParserClass.getConstructor(String.class).newInstance(file);
				CSLog.d(Utility.class,"pkgParser:" + packageParser.toString());

				// 这个是与显示有关的, 里面涉及到一些像素显示等等, 我们使用默认的情况
				DisplayMetrics metrics = new DisplayMetrics();
				metrics.setToDefaults();
				Method packageParser_parsePackageMtd = packageParserClass.getDeclaredMethod("parsePackage", File.class, String.class,
						DisplayMetrics.class, int.class);
				// The parser is called with default display metrics and flags 0, and the parsed
				// package's applicationInfo field supplies the package name and resource ids.
				Object pkg = packageParser_parsePackageMtd.invoke(packageParser, new File(file), file, metrics, 0);
				// application/package/pkg
				Field appInfoFld = pkg.getClass().getDeclaredField("applicationInfo");
				ApplicationInfo info = (ApplicationInfo) appInfoFld.get(pkg);
				CSLog.d(Utility.class,"pkg:" + info.packageName + " uid=" + info.uid);

				// 为apk文件创建AssetManager
				Class<?> assetMagClass;
				assetMagClass = Class.forName("android.content.res.AssetManager");
				Constructor<?> assetMagCons = assetMagClass.getConstructor((Class[]) null);
				assetMag = assetMagCons.newInstance((Object[]) null);
				Method assetMag_addAssetPathMtd = assetMagClass.getDeclaredMethod("addAssetPath", String.class);

				assetMag_addAssetPathMtd.invoke(assetMag, file);

				// 用apk的资源读取名称和图标
				Class<Resources> resClass = Resources.class;
				Resources res = PersonalActivity.this.getResources();
				// The Resources constructor is looked up with the classes of the AssetManager,
				// DisplayMetrics and Configuration it is given.
				Constructor<Resources> resCons = resClass.getConstructor(assetMag.getClass(), res.getDisplayMetrics().getClass(), res
						.getConfiguration().getClass());
				res = resCons.newInstance(assetMag, res.getDisplayMetrics(), res.getConfiguration());

				CharSequence label = null;
				// A zero resource id means the APK declares no label or icon, and that field is
				// then left unset.
				if (info.labelRes != 0) {
					label = res.getText(info.labelRes);
				}
				CSLog.d(Utility.class,"label=" + label);
				if (info.icon != 0) {
					Drawable icon = res.getDrawable(info.icon);
					itemInfo.icon = icon;
				}

				if (info.packageName != null) {
					itemInfo.packageName = info.packageName;
				}
				// When there is no label, the string concatenation stores the text "null" as the
				// game name.
				itemInfo.gameName = label + "";

			} catch (Exception e) {
				itemInfo = null;
				e.printStackTrace();
			} finally {
				// The AssetManager built for the file is closed whether or not parsing succeeded.
				if (assetMag != null) {
					((AssetManager) assetMag).close();
				}
			}
			return itemInfo;
		}

}
