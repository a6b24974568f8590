/*
 * Drives a game-browsing screen with two views, a paged hot-games list and a category list whose
 * groups expand into games, and switchTab flips between them. Requests go out as message objects
 * stored in the inherited message field and sent, and results come back through the listener
 * callbacks, which hand view work to the handler or runOnUiThread as runnables. Both game lists
 * are static, so they outlive one activity and are shared with the static status updaters, which
 * match entries by unique code or by package name. Downloads start by broadcast, and download and
 * install events arrive through two receivers registered in onCreate and removed in onDestroy.
 */
package com.rendabex.sdk.module.rendabex;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.framework.network.HttpClient;
import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.game.GameCategoryListMessage;
import com.rendabex.sdk.controller.game.GameHotListListener;
import com.rendabex.sdk.controller.game.GameInfoListener;
import com.rendabex.sdk.controller.game.GameInfoMessage;
import com.rendabex.sdk.controller.game.GameListListener;
import com.rendabex.sdk.controller.game.GameListMessage;
import com.rendabex.sdk.controller.game.MsgGameDownload;
import com.rendabex.sdk.controller.game.MsgGetGameHotList;
import com.rendabex.sdk.controller.game.HotListRequest;
import com.rendabex.sdk.controller.other.GameCategoryAction;
import com.rendabex.sdk.controller.other.GameCategoryListListener;
import com.rendabex.sdk.controller.view.FooterViewLayout;
import com.rendabex.sdk.module.service.DownloadStateCallback;
import com.rendabex.sdk.module.service.InstallReceiver;
import com.rendabex.sdk.module.service.ServiceReceiver;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSExpandableListView;

import java.util.ArrayList;

public class RendaBexActivity extends ActivityController implements GameCategoryListListener, GameHotListListener, GameInfoListener, GameListListener, DownloadStateCallback {
	/**
	 * Hot games in page order: hotListReceived appends each page, onCreate clears the list, and
	 * moveCurrentGameToTop may reorder it.
	 */
	public static ArrayList<HotGameInfo> myHotGameList = new ArrayList<HotGameInfo>();
	/**
	 * Games per category, indexed by the group position that gameListReceived gets; slots for
	 * groups not loaded yet hold empty lists.
	 */
	public static ArrayList<ArrayList<HotGameInfo>> BYCATEGAMELIST = new ArrayList<ArrayList<HotGameInfo>>();

	// A-热门游戏列表初始页和分类游戏列表初始页  
	TopListLayout pageViews;

	// C-热门游戏列表页面
	ListView hotListView;

	// D-分类游戏列表页面
	CSExpandableListView categoryListView;

	// 热门游戏列表适配器
	HotGameAdapter hotAdapter;
	// 分类游戏列表适配器
	GameExpandableAdapter categoryAdapter;

	// 页尾，刷新页面视图
	FooterViewLayout hotFooter;
	FooterViewLayout categoryFooter;

	/**
	 * Highest page merged into myHotGameList. The value 0 means none yet, which lets
	 * loadHotGamePage request page 1 before totalPages is known.
	 */
	int loadedPage = 0; // 已加载的页码
	private int pageIndex;
	private int pageSize;
	/**
	 * Page count from the last hot-list response; loadHotGamePage stops once loadedPage reaches
	 * it.
	 */
	int totalPages;
	/**
	 * Page number of the request in flight; it is copied into loadedPage only when that page's
	 * response arrives.
	 */
	private int requestedPage = 0;
	boolean hasFooter = true; // 显示页尾
	private AbsListView.OnScrollListener scrollListener = new GameListScrollListener(this);
	/**
	 * True while a hot-list request is in flight, so scrolling does not send a second one.
	 */
	boolean loading = false; // 正在加载数据
	int retryCount = 0;
	/**
	 * Game picked for download, set by gameInfoReceived or startDownloadService and read back by
	 * DownloadStartRunnable.
	 */
	String gameId;
	String downloadUrl;
	String gameName;
	private ServiceReceiver serviceReceiver;
	private InstallReceiver installReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageViews = new TopListLayout(context);
		this.setContentLayout(pageViews.root, null, true);
		installReceiver = new InstallReceiver(this);
		// PACKAGE_ADDED broadcasts carry a package: data URI, so without the package scheme this
		// filter would match none of them.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		filter.addDataScheme("package");
		registerReceiver(installReceiver, filter);
		serviceReceiver = new ServiceReceiver(this);
		IntentFilter serviceFilter = new IntentFilter();
		// These action names carry no prefix, unlike the CMD_START_DOWNLOAD_TASK action this class
		// sends.
		serviceFilter.addAction("ACTION_DOWNLOAD_FINISH");
		serviceFilter.addAction("ACTION_SEARCH_COMPLETE");
		serviceFilter.addAction("ACTION_DOWNLOAD_ING");
		serviceFilter.addAction("ACTION_DOWNLOAD_ERROR");
		registerReceiver(serviceReceiver, serviceFilter);
		
		//热门游戏列表设置（包括设置列表头）
		hotListView = pageViews.listView;
		hotFooter = new FooterViewLayout(context);
		hotFooter.setButtonOnClickListener(new ClearClickListener(this));
		hotAdapter = new HotGameAdapter(this);
		if (hasFooter) {
			// The footer goes in before setAdapter, which older ListView versions require, and is
			// marked not selectable.
			hotListView.addFooterView(hotFooter, null, false);
		}
		hotListView.setAdapter(hotAdapter);
		hotListView.setOnScrollListener(scrollListener);
		hotListView.setOnItemClickListener(new HotItemClickListener(this));
		// Pages hold 5 items each. The first call below requests page 1, so a new screen starts
		// the shared list again.
		myHotGameList.clear();
		pageIndex = 0;
		pageSize = 5;
		totalPages = 0;
		// A new instance starts with loading false and loadedPage 0, so this call requests page 1.
		loadHotGamePage();
		
		//分类游戏列表设置显示
		categoryListView = pageViews.footerView.expandableListView;
		categoryFooter = new FooterViewLayout(context);
		categoryFooter.setButtonOnClickListener(new CategoryFooterClickListener(this));
		categoryListView.addFooterView(categoryFooter, null, false);
		categoryAdapter = new GameExpandableAdapter(this);
		categoryListView.setAdapter(categoryAdapter);
		categoryListView.setOnGroupClickListener(new GroupClickListener(this));
	}

	public final void switchTab(int tab) {
		// Only 0 and 1 are handled, and any other value changes nothing. Both runnables touch
		// views, so they go through runOnUiThread.
		if (tab == 0) {
			runOnUiThread(new ShowHotListRunnable(this));
		} else {
			if (tab == 1) {
				runOnUiThread(new ShowCategoryRunnable(this));
			}
		}
	}

	public final void showNoUserTip(int tab) {
		// Posts code 0 for every tab value, so each call shows the same toast.
		handler.post(new NoUserTipRunnable(this, 0));
	}

	public final void loadGameTypes() {
		GameCategoryAction msg = new GameCategoryAction(this);
		// The request is stored in the inherited message field before sending, as each request
		// method here does.
		message = msg;
		message.send();
	}

	public final void startGameDownload(String gid, String downloadUrl, int runType) {
		// Sends a download request for one game and the current user; it sends no broadcast and
		// does no network check.
		MsgGameDownload msg = new MsgGameDownload(this);
		msg.setType("1");
		msg.setDownloadUrl(downloadUrl);
		msg.setUserId(Utility.getUid());
		msg.setAction(String.valueOf(1));
		msg.setGameId(gid);
		msg.setRunType(runType);
		message = msg;
		message.send();
	}

	public final void loadHotGamePage() {
		// With totalPages 3: loadedPage 0 requests page 1, then 1 requests 2 and 2 requests 3, and
		// at 3 the guard fails. The loadedPage == 0 test lets the first request through while
		// totalPages is still 0.
		if (!loading && (loadedPage == 0 || loadedPage < totalPages)) {
			loading = true;// 正在加载
			requestedPage = loadedPage + 1;// 要请求的页
			HotListRequest msg = new HotListRequest(this);
			msg.setType("1");
			msg.setUserId(Utility.getUid());
			msg.setPageIndex(String.valueOf(requestedPage));
			msg.setPageSize(String.valueOf(pageSize));
			msg.setRunType(MsgGetGameHotList.MY_RUN);
			message = msg;
			message.send();
		}
	}

	@Override
	public void onDestroy() {
		// Nulling each receiver after unregistering makes a repeated call skip unregisterReceiver,
		// which throws for a receiver that is not registered.
		if (serviceReceiver != null) {
			unregisterReceiver(serviceReceiver);
			serviceReceiver = null;
		}
		if (installReceiver != null) {
			unregisterReceiver(installReceiver);
			installReceiver = null;
		}
		if (this.hotAdapter != null) {
			// After this hotAdapter is null, and reloadData checks for that.
			this.hotAdapter.release();
			this.hotAdapter = null;
		}
		pageViews = null;
		hotListView = null;
		hotFooter = null;
		super.onDestroy();
	}

	public static void updateGameStatusById(int status, String guniqCode) {
		// Sets the status on every entry in both lists whose unique code equals guniqCode; a null
		// code changes nothing. The adapters are not notified here.
		if (guniqCode != null) {
			// 更新热门游戏状态
			for (int i=0; i<myHotGameList.size(); i++) {
				if (guniqCode.equals(myHotGameList.get(i).getGunIqCode())) {
					myHotGameList.get(i).setStatus(status);
				}
			}
		}

		// 更新分类游戏状态
		if (guniqCode != null) {
			for (int i=0; i<BYCATEGAMELIST.size(); i++) {
				for (int j=0; j<BYCATEGAMELIST.get(i).size(); j++) {
					if (guniqCode.equals(BYCATEGAMELIST.get(i).get(j).getGunIqCode())) {
						BYCATEGAMELIST.get(i).get(j).setStatus(status);
					}
				}
			}
		}
	}

	public static void updateGameStatusByKey(int status, String guniqKey) {
		// Works like updateGameStatusById, but compares the key with each entry's package name.
		if (guniqKey != null) {
			// 更新热门游戏状态
			for (int i=0; i<myHotGameList.size(); i++) {
				if (guniqKey.equals(myHotGameList.get(i).getPackageName())) {
					myHotGameList.get(i).setStatus(status);
				}
			}
		}

		// 更新分类游戏状态
		if (guniqKey != null) {
			for (int i=0; i<BYCATEGAMELIST.size(); i++) {
				for (int j=0; j<BYCATEGAMELIST.get(i).size(); j++) {
					if (guniqKey.equals(BYCATEGAMELIST.get(i).get(j).getPackageName())) {
						BYCATEGAMELIST.get(i).get(j).setStatus(status);
					}
				}
			}
		}
	}

	/**
	 * Shows the game-info dialog; its 下载 button downloads this game.
	 */
	public final void gameInfoReceived(GameDetailInfo gameInfo) {
		// These must be set before the dialog shows, since the runnable behind its download button
		// reads them from this activity.
		this.gameId = gameInfo.gunIqCode;
		this.downloadUrl = gameInfo.downUrl;
		this.gameName = gameInfo.gameName;
		GameInfoView gameDetail = new GameInfoView(this, gameInfo);
		this.showDialog("游戏推荐", gameDetail, "下载", new GameInfoDownloadClickListener(this), "返回", new RefreshClickListener(this), true);
	}

	public final void startDownloadService(String gid, String downloadUrl, int runType, String gname) {
		// With no network only a toast appears, and the stored game fields keep their earlier
		// values.
		if (!HttpClient.isNetworkAvailable()) {
			Tool.showToast("无法连接网络，请检查网络配置");
		} else {
			this.gameId = gid;
			this.downloadUrl = downloadUrl;
			this.gameName = gname;
			
			// 向下载服务发送开始下载的广播
			Intent intent = new Intent();
			// The download service is reached by broadcast: the action is Tool's prefix plus the
			// command name, and filename is derived from the URL.
			intent.setAction(Tool.getActionPrefix() + "CMD_START_DOWNLOAD_TASK");
			intent.putExtra("cmd", 9);
			intent.putExtra("url", downloadUrl);
			intent.putExtra("gname", gameName);
			intent.putExtra("filename", Tool.getFileName(downloadUrl));
			intent.putExtra("id", gid);
			intent.putExtra("runType", runType);
			sendBroadcast(intent);
		}
	}

	public static void deleteDownloadedFile(String downUrl) {
		// Builds the path DOWNLOAD_DIR, slash, file name taken from the URL, and passes it to
		// Utility.installApk; a null URL does nothing.
		if (downUrl != null) {
			String filename = Tool.getFileName(downUrl);
			Utility.installApk(Utility.DOWNLOAD_DIR + "/" + filename);
		}
	}

	public final void reloadHotList() {
		this.setRefreshing(true);
	}

	public final void refreshCategoryView() {
		handler.post(new DownloadingToastRunnable(this));	
	}

	@Override
	public final void hotListError(String error) {
		// Clearing loading lets a later scroll request the same page again, since loadedPage has
		// not moved.
		canRefresh = true;
		loading = false; 
		CSLog.debug(RendaBexActivity.class, "onGetGameHotListError");
		handler.post(new ErrorToastRunnable(this, error));
	}

	@Override
	public final void hotListRefreshed(MsgGetGameHotList msg) {
		canRefresh = true;
		loading =false;
		CSLog.debug(RendaBexActivity.class, "onGetGameHotListOtherStatus");
		handler.post(new ErrorListRunnable(this, msg));
	}

	@Override
	public final void hotListReceived(MsgGetGameHotList msg) {
		// A null message only clears loading; otherwise the page's games are appended in the order
		// received.
		if (msg != null) {
			for(int i=0; i < msg.getData().games.size(); i++) {
				myHotGameList.add((HotGameInfo) msg.getData().games.get(i));
			}
			// Only the first page triggers a full reload, which may move the current game to the
			// top and rebinds the adapter.
			if(loadedPage==0) {
				handler.post(new ReloadRunnable(this));
			}
			// Set only after the games are appended; with requestedPage 2 this becomes 2, and
			// getStartIndex then returns 5.
			loadedPage = requestedPage;
			runOnUiThread(new PageCheckRunnable(this));
			CSLog.debug(RendaBexActivity.class, "onGetGameHotListSuccess");
			totalPages = msg.getData().getTotalPage();
			CSLog.debug(RendaBexActivity.class, "totalPage == " + totalPages);
			runOnUiThread(new StartDownloadRunnable(this));
			// On this path loading stays true, so resetLoadingState or setLoadingState must clear
			// it before loadHotGamePage will request another page.
			dismissDialog();		
		}		else {
			loading = false;		
		}
	}

	public static void moveCurrentGameToTop() {
		// Moves only the first entry whose unique code equals Utility.getGameGuniqCode() to index
		// 0 and marks it CURRENTGAME, so [A, B, C] with C matching becomes [C, A, B]. If the game
		// detail has no name, nothing moves.
		if(Utility.getGameDetailInfo().gameName!=null) {
			for (int i=0; i<myHotGameList.size(); i++) {
				CSLog.debug(RendaBexActivity.class, myHotGameList.get(i).getGunIqCode() + " ---- " + Utility.getGameDetailInfo().gameName);
				if (myHotGameList.get(i).getGunIqCode()!=null && myHotGameList.get(i).getGunIqCode().equals(Utility.getGameGuniqCode())) {
					CSLog.debug(RendaBexActivity.class, "move to the first!  -- " + Utility.getGameDetailInfo().gameName);
					
					HotGameInfo temp = ((HotGameInfo)myHotGameList.get(i));
					temp.setStatus(HotGameInfo.CURRENTGAME);
					myHotGameList.remove(i);
					myHotGameList.add(0, temp);
					break;
				}
			}
		}
	}

	@Override
	public final void gameInfoError(String error) {		
		dismissDialog();
	}

	@Override
	public final void gameInfoRefreshed(GameInfoMessage msg) {
		dismissDialog();
	}

	@Override
	public final void gameInfoReceived(GameInfoMessage msg) {
		GameDetailInfo gameInfo = msg.getGameInfo();
		// The dialog is closed first, and the detail then goes to GameInfoReadyRunnable through
		// the handler.
		dismissDialog();
		handler.post(new GameInfoReadyRunnable(this, gameInfo));
	}

	@Override
	public final void onDownloading(String url, String tag, String filePath, int state, int progress, String speed, String filename) {
		CSLog.debug(RendaBexActivity.class, "正在下载中...");
		CSLog.debug(RendaBexActivity.class, "id == " + tag);
		// Views may only change on the UI thread, so each download and install callback hands its
		// state to a runnable there.
		runOnUiThread(new DownloadingStateRunnable(this, tag, state, progress));
	}

	@Override
	public final void onDownloadFinished(String url, String tag, String filePath, int state, int progress, String filename) {
		CSLog.debug(RendaBexActivity.class, "下载完成");
		runOnUiThread(new DownloadedStateRunnable(this, tag, state, progress));
	}

	@Override
	public final void onDownloadQueueFull() {
		handler.post(new DownloadQueueFullTask(this));
	}

	@Override
	public final void onDownloadStateReset() {
		runOnUiThread(new AdapterRefreshRunnable(this));
	}

	@Override
	public final void onPackageInstalled(String tag, int progress, int secondaryProgress) {
		runOnUiThread(new InstalledStatusRunnable(this, tag, progress, secondaryProgress));
	}


	@Override
	public final void onDownloadError(String url, String tag, String filePath, int progress, int secondaryProgress)
	{
		CSLog.debug(RendaBexActivity.class, "下载失败...");
		CSLog.debug(RendaBexActivity.class, "id == " + tag);
		runOnUiThread(new UndownloadStatusRunnable(this, tag, progress, secondaryProgress));
	}

	@Override
	public final void categoryListError(String error) {
//		获取游戏分类列表错误
		CSLog.error(RendaBexActivity.class, "onGetGameCateListError");
		// Category-list errors and game-list errors both end in CategoryFooterRunnable with the
		// error text.
		handler.post(new CategoryFooterRunnable(this, error));
	}

	@Override
	public final void categoryListRefreshed(GameCategoryListMessage msg) {
		CSLog.error(RendaBexActivity.class, "onGetGameCateListOtherStatus");
		String info = msg.getMsgInfo();
		handler.post(new RetryCategoryFooterRunnable(this, info));
	}

	@Override
	public final void categoryListReceived() {
		CSLog.error(RendaBexActivity.class, "onGetGameCateListSuccess");
		runOnUiThread(new CategoryLoadRunnable(this));
	}

	@Override
	public final void gameListError(String error) {
//		该分类下游戏获取错误响应
		CSLog.error(RendaBexActivity.class, "onGetGameListByCateError");
		handler.post(new CategoryFooterRunnable(this, error));
	}

	@Override
	public final void gameListRefreshed(GameListMessage msg) {
		CSLog.error(RendaBexActivity.class, "onGetGameListByCateOtherStatus");
		String info = msg.getMsgInfo();
		handler.post(new RetryCategoryFooterRunnable(this, info));
	}

	@Override
	public final void gameListReceived(GameListMessage msg) {
//		游戏列表加载完成回调
		int position = msg.getPosition();
		CSLog.error(RendaBexActivity.class, "onGetGameListByCateSuccess");
		int size = BYCATEGAMELIST.size();
		// Pads with empty lists so the games land at index position: with size 2 and position 4,
		// missingCount is 2, empty lists fill 2 and 3, and the games go to 4. With size 0 and
		// position 0 nothing is padded.
		if ((position+1 > size)||(size == 0)) {		
			int missingCount = position - size;
			for (int i=0; i<missingCount; i++) {
				ArrayList<HotGameInfo> list = new ArrayList<HotGameInfo>();
				BYCATEGAMELIST.add(list);
			}
			BYCATEGAMELIST.add(msg.getGameList().games);
		} else {			
			// A group already loaded has its list replaced, not merged.
			BYCATEGAMELIST.set(position, msg.getGameList().games);
		}
		// The list is stored before these run, so the expansion and the download task see the new
		// games.
		runOnUiThread(new ExpandGroupRunnable(this, position));
		runOnUiThread(new StartDownloadTaskRunnable(this, position));
		dismissDialog();
	}

	public static void moveCurrentGameToTopOfCategory(int position) {
		if(Utility.getGameDetailInfo().gameName!=null) {
			// position must already be an index of BYCATEGAMELIST, as gameListReceived makes sure;
			// otherwise get throws IndexOutOfBoundsException.
			for (int i=0; i<BYCATEGAMELIST.get(position).size(); i++) {
				CSLog.debug(RendaBexActivity.class, BYCATEGAMELIST.get(position).get(i).getGunIqCode() + " ---- " + Utility.getGameDetailInfo().gameName);
				if (BYCATEGAMELIST.get(position).get(i).getGunIqCode()!=null && BYCATEGAMELIST.get(position).get(i).getGunIqCode().equals(Utility.getGameGuniqCode())) {
					CSLog.debug(RendaBexActivity.class, "move to the first!  -- " + Utility.getGameDetailInfo().gameName);
					
					HotGameInfo temp = ((HotGameInfo)BYCATEGAMELIST.get(position).get(i));
					temp.setStatus(HotGameInfo.CURRENTGAME);
					BYCATEGAMELIST.get(position).remove(i);
					BYCATEGAMELIST.get(position).add(0, temp);
					break;
				}
			}
		}
	}

	/**
	 * Set after each hot-list failure: a later refresh may load again.
	 */
	boolean canRefresh = false;

	/**
	 * Ends a hot-list load: a later scroll may request again, and an open dialog closes (as on
	 * success).
	 */
	final void resetLoadingState() {
		loading = false;
		closeDialog();
	}

	final void setLoadingState(boolean state) {
		loading = state;
	}

	final void updateFooterState(boolean shown) {
		hasFooter = shown;
	}

	/**
	 * Index in myHotGameList of the first game of the page loaded last.
	 */
	final int getStartIndex() {
		// With loadedPage 3 and pageSize 5 this gives 10, so that page sits at indices 10 to 14.
		return (loadedPage - 1) * pageSize;
	}

	/**
	 * Shows the first page: the current game goes to the top, then the hot list redraws.
	 */
	final void reloadData() {
		// When Utility.isStartIcon() is true, the list keeps the order it was received in.
		if (!Utility.isStartIcon()) {
			moveCurrentGameToTop();
		}
		// After onDestroy hotAdapter is null, so a late call only reorders the list.
		if (hotAdapter != null) {
			hotAdapter.setGameList(myHotGameList);
			hotAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void refresh() {
//		刷新游戏列表
		CSLog.debug(RendaBexActivity.class, "refresh  ----  RendaBexActivity");
		// The footer update runs through the handler, not on the caller's thread.
		handler.post(new RefreshHotFooterRunnable(this));
	}
}
