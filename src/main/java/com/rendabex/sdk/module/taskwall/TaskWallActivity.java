/*
 * Runs the task wall screen: a user header with a sign-in button above a scrollable column of four
 * TaskWallView sections. onCreate builds the views, starts the user-info and task-list requests
 * and registers the download-service receiver; the network and download callbacks mostly hand
 * their UI work to small Runnables posted on handler, which run in posting order. Per-task
 * download state lives in the static downListStatus list, shared by all instances and by the
 * download Runnables, and onStart relabels the featured rows from it. The mission receiver lives
 * from onResume to onPause, the service receiver from onCreate to onDestroy.
 */
package com.rendabex.sdk.module.taskwall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.model.TaskInfo;
import com.rendabex.sdk.controller.request.ActionResult;
import com.rendabex.sdk.controller.request.CouponResult;
import com.rendabex.sdk.controller.request.ShareListener;
import com.rendabex.sdk.controller.request.SignInListener;
import com.rendabex.sdk.controller.request.SignInRequest;
import com.rendabex.sdk.controller.request.SignInResult;
import com.rendabex.sdk.controller.request.TaskActionListener;
import com.rendabex.sdk.controller.request.TaskActionRequest;
import com.rendabex.sdk.controller.request.TaskResult;
import com.rendabex.sdk.controller.request.UserInfoListener;
import com.rendabex.sdk.controller.request.UserInfoRequest;
import com.rendabex.sdk.controller.taskwall.TaskList;
import com.rendabex.sdk.controller.taskwall.TaskListListener;
import com.rendabex.sdk.controller.taskwall.TaskListRequest;
import com.rendabex.sdk.controller.taskwall.TaskListResponse;
import com.rendabex.sdk.controller.view.Advertisement;
import com.rendabex.sdk.controller.view.DialogShare;
import com.rendabex.sdk.controller.view.UserPicView;
import com.rendabex.sdk.module.pkarea.UserSimpleInfoView;
import com.rendabex.sdk.module.service.DownloadStateCallback;
import com.rendabex.sdk.module.service.ServiceReceiver;
import com.rendabex.sdk.module.service.SmsEventListener;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;
import java.util.Date;

/**
 * @ClassName: TaskWallActivity
 * @Description: 任务墙主Activity
 */
public class TaskWallActivity extends ActivityController implements TaskListListener,
		UserInfoListener, SignInListener, TaskActionListener, ShareListener, DownloadStateCallback {

	/**
	 * 发送sms成功
	 */
	public static final int SMS_SEND_SUCCESS = 112;
	/**
	 * 下载状态
	 */
	public static ArrayList downListStatus = new ArrayList();
	
	/** 判断界面是否显示中 **/
	public static boolean isActive = false;
	public static long bindTime = 0;
	/** 任务列表加载时的时间. **/
	public static long currentTime = 0;

	/**
	 * Outermost vertical layout passed to setContentLayout: the user header first, then the scroll
	 * view that holds the four walls.
	 */
	private LinearLayout rootLayout;
	
	/**
	 * Read only in onStart, which skips it while it is null.
	 */
	Advertisement advertise;
	
	/**
	 * Header filled from Utility.getUserInfo() in onCreate and onResume; its button text decides
	 * what SignInClickListener does, and its gold is rewritten by addGold, refreshWalls and
	 * MissionCompleteReceiver.
	 */
	UserSimpleInfoView userInfoView;
	
	/**
	 * Type 0 wall; like the type 1 and type 10 walls it starts hidden, because buildView hides
	 * every wall except type 2 until refreshItems gives it rows.
	 */
	TaskWallView dailyWallView;
	
	TaskWallView normalWallView;
	
	/**
	 * Type 2 wall, the only one visible after buildView; it holds the loading row, and its rows
	 * are the ones onStart, DownloadDoneTask and DownloadErrorTask relabel by task name.
	 */
	TaskWallView featuredWallView;
	
	/**
	 * Type 10 wall, which TaskWallView titles itself and lays out without dividers between rows.
	 */
	TaskWallView bonusWallView;
	
	/**
	 * Receives activity results for request codes 181 to 183 when it is non-null.
	 */
	UserPicView userPicView;
	/**
	 * Reset to an empty string by onTaskResult.
	 */
	String lastSignInStatus;
	String lastAdUrl;
	int adCount = 0;

	/**
	 * While this is null, SignInTask does nothing, so a tap on 签到 shows no progress.
	 */
	String signInUrl;
	/**
	 * Set from the coupon result before SignInButtonRunnable is posted.
	 */
	String couponTitle;
	String pendingTitle;

	/**
	 * Type from the last loadWall call, for example 83 when a finished download reports flag "0".
	 */
	int wallType;
	
	/**
	 * Recreated and registered on each onResume and unregistered on onPause, so it only listens
	 * while the activity is resumed.
	 */
	private BroadcastReceiver missionReceiver;
	
	/**
	 * Receives request code 17 results, and only when they come back RESULT_OK.
	 */
	DialogShare shareDialog;
	/**
	 * Listens for the four download-service actions from onCreate until onDestroy.
	 */
	private ServiceReceiver serviceReceiver;
	/**
	 * Installed as the shared user info's picCallback; onDestroy removes it only if it is still
	 * the installed one.
	 */
	private TaskImageCallback picCallback;
	/**
	 * Passed to requestBind on every onRefreshData call.
	 */
	SmsEventListener downloadListener = new BindCallback(this);

	/**
	 * The loading row of the featured wall, shown while the task list loads.
	 */
	View loadingView;
	/**
	 * True between onLoadingStart and onLoadingEnd.
	 */
	boolean refreshing;
	
	/**
	 * Rebinds with the port and full command cached in Utility, passing downloadListener.
	 */
	@Override
	public final void onRefreshData() {
		
		this.requestBind(Utility.getBoundPort(), Utility.getBoundFullCmd(), false, downloadListener);
	}

	/**
	 * Reloads the task list only; the header keeps its values. Each request method here overwrites
	 * currentRequest, so it holds the latest request started.
	 */
	@Override
	protected final void onRefresh() {
		CSLog.d(TaskWallActivity.class,"refresh  ----  TaskWallActivity");
		
		TaskListRequest request = new TaskListRequest(this);	
		request.setParams(getRequestParams());
		currentRequest = request;
		currentRequest.execute();
	}

	@Override
	protected void onDestroy() {
		if (serviceReceiver != null)
			unregisterReceiver(serviceReceiver);
		// The shared callback is cleared only if it is still this screen's own, so a callback
		// installed later by other code is left in place.
		if (Utility.getUserInfo().picCallback == picCallback)
			Utility.getUserInfo().picCallback = null;
		
		// The flag is static and shared, so destroying any instance clears it for all.
		isActive = false;
		super.onDestroy();
	}

	/**
	 * Undoes the registration made in onResume; the next onResume replaces the stale receiver
	 * object.
	 */
	@Override
	protected void onPause() {
		if(missionReceiver!=null)
		{
			unregisterReceiver(missionReceiver);
		}
		
		super.onPause();
	}

	/**
	 * Before the superclass start, reloads the common ad on start-icon launches and relabels each
	 * featured row's button from downListStatus.
	 */
	@Override
	protected void onStart() {
		
		if (Utility.isStartIcon() && advertise != null) {

			advertise.loadCommonAd();
		}
		
		if(featuredWallView!=null)
		{
			for(int i=0;i<featuredWallView.getItems().size();i++)
			{
				TaskInfo item = ((TaskViewItem)featuredWallView.getItems().get(i)).getItem();
				// Rows without a TaskInfo, such as the loading row, are skipped.
				if(item!=null)
				{
					// Syncs the row's state into downListStatus first, which adds an entry for a
					// name not yet present, so the lookup below finds it.
					updateDownloadStatus(item.name,item.state,item.stateText);
					for(int j=0;j<downListStatus.size();j++)
					{
						if(((DownloadStatus)downListStatus.get(j)).getName().equals(item.name))
						{
							// Status 4 shows 下载中, 1 shows 已完成 and any other value shows 下载.
							// Example: a task whose entry holds 1 after DownloadDoneTask keeps 已完成
							// when the screen starts again; one set to 0 by DownloadErrorTask
							// shows 下载.
							if(((DownloadStatus)downListStatus.get(j)).getStatus()==4)
							{
								((TaskViewItem)featuredWallView.getItems().get(i)).getActionButton().setText("下载中");
							}else if(((DownloadStatus)downListStatus.get(j)).getStatus()==1)
							{
								((TaskViewItem)featuredWallView.getItems().get(i)).getActionButton().setText("已完成");
							}else
							{
								((TaskViewItem)featuredWallView.getItems().get(i)).getActionButton().setText("下载");
							}
							// updateDownloadStatus adds a name only when it is absent, so the
							// first match is the entry.
							break;
						}
					}
				}
			}
		}
		super.onStart();
	}

	/**
	 * Repaints the header from the cached user info on every resume, then listens for mission
	 * completion until onPause.
	 */
	@Override
	protected void onResume() {
		userInfoView.setUpic(Utility.getUserInfo().pic);
		userInfoView.setUn(Utility.getUserInfo().userName);
		userInfoView.setUlen(Utility.getUserInfo().level);
		userInfoView.setUfg(Utility.getUserInfo().fg);
		userInfoView.setUg(Utility.getUserInfo().beans);
		missionReceiver = new MissionCompleteReceiver(this);
		 IntentFilter filter = new IntentFilter();
		
		 // MissionCompleteReceiver.onReceive checks this same action string again; the two must
		 // stay equal.
		 filter.addAction("misson_complete");
		 registerReceiver(missionReceiver, filter);
		
		super.onResume();
		
	}

	/**
	 * Builds rootLayout → userInfoView (70dp tall) and a ScrollView → tabLayout → featured, daily,
	 * normal and bonus walls, then sets the content, starts the user-info and task-list requests,
	 * and registers the download-service receiver.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		isActive = true;
		
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(lp1);
		
		ScrollView scrollView = new ScrollView(this);
		scrollView.setVerticalScrollBarEnabled(true);
		
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		if (MsgManager.getScreenSize() == 240)
			lp2.setMargins(0,Tool.dpToPx(0), Tool.dpToPx( 0),
					Tool.dpToPx( 0));
		

		LinearLayout tabLayout = new LinearLayout(this);
		tabLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		userInfoView = new UserSimpleInfoView(this);
		// Starts as 已签到, so a tap only shows the already-signed toast until the text is changed to
		// 签到.
		userInfoView.setButtonText("已签到");
		userInfoView.setButtonClickListener(new SignInClickListener(this));
		
		LinearLayout.LayoutParams lp_us = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				Tool.dpToPx(70), 0);
		
		if (MsgManager.getScreenSize() == 240)
			lp_us.setMargins(Tool.dpToPx(2), Tool
					.dpToPx(0), Tool.dpToPx(2), Tool.dpToPx(0));
		else
			lp_us.setMargins(Tool.dpToPx(2), Tool
					.dpToPx(2), Tool.dpToPx(2), Tool.dpToPx(2));
		
		rootLayout.addView(userInfoView, lp_us);
		
		featuredWallView = new TaskWallView(this,2,false);
		LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		lp5.setMargins(Tool.dpToPx(2), Tool.dpToPx(
				0), Tool.dpToPx(2), Tool.dpToPx(2));
		
		// A TaskViewItem built with a null TaskInfo is the loading row; it must be added before
		// buildView, which lays out only the items present at that time, and setLoading later
		// finds it by that null TaskInfo.
		TaskViewItem item = new TaskViewItem(context,null); 
		
		featuredWallView.addItem(item);
		loadingView = item;
		
		featuredWallView.buildView();
		
		tabLayout.addView(featuredWallView.getView(), lp5);

		// The type 0, 1 and 10 walls are built empty, so buildView hides each of them.
		dailyWallView = new TaskWallView(this,0,false);
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		lp6.setMargins(Tool.dpToPx(2), Tool.dpToPx(
				0), Tool.dpToPx(2), Tool.dpToPx(2));
		
		dailyWallView.buildView();
		tabLayout.addView(dailyWallView.getView(), lp6);

		normalWallView = new TaskWallView(this,1,false);
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		lp7.setMargins(Tool.dpToPx(2), Tool.dpToPx(
				0), Tool.dpToPx(2), Tool.dpToPx(2));
		
		normalWallView.buildView();
		
		tabLayout.addView(normalWallView.getView(), lp7);
		
		bonusWallView = new TaskWallView(this,10,false);
		LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		lp8.setMargins(Tool.dpToPx(2), Tool.dpToPx(
				0), Tool.dpToPx(2), Tool.dpToPx(2));
		
		bonusWallView.buildView();
		
		tabLayout.addView(bonusWallView.getView(), lp8);
		
		scrollView.addView(tabLayout,lp3);
		rootLayout.addView(scrollView, lp2);
		

		// On a start-icon launch the content is set with a null title, otherwise with 任务墙.
		if (Utility.isStartIcon()) {
			setContentLayout(rootLayout, null, Utility.isStartIcon());

		} else {
			setContentLayout(rootLayout, "任务墙", Utility.isStartIcon());
		}
		
		// On start-icon launches the user info is refreshed the first time, when no first start
		// time is stored (0), and again whenever resetFirstStartIfNewDay reports true for the
		// stored time; only the first branch stores the current time here.
		if (Utility.isStartIcon())
		{
			if (Utility.getFirstStartTime()==0) {
				CSLog.d(TaskWallActivity.class,"Date == "+Utility.getFirstStartTime());
				refreshUserInfo();
				Utility.setFirstStartTime(new Date().getTime());
			}else if(Utility.resetFirstStartIfNewDay(Utility.getFirstStartTime()))
			{
				CSLog.d(TaskWallActivity.class,"Date == "+Utility.getFirstStartTime());
				refreshUserInfo();
			}
			
		}
		// Requested on every create, in addition to any refreshUserInfo call above.
		UserInfoRequest request = new UserInfoRequest(this);
		request.setParams(getRequestParams());
		currentRequest = request;
		currentRequest.execute();
		
		
		// Fills the header from the cached values now, before any request answers.
		userInfoView.setUpic(Utility.getUserInfo().pic);
		userInfoView.setUn(Utility.getUserInfo().userName);
		userInfoView.setUlen(Utility.getUserInfo().level);
		userInfoView.setUfg(Utility.getUserInfo().fg);
		userInfoView.setUg(Utility.getUserInfo().beans);
		
		
		// Installed on the shared user info; onDestroy removes it.
		picCallback = new TaskImageCallback(this);
		Utility.getUserInfo().picCallback = picCallback;
		
		TaskListRequest request2 = new TaskListRequest(this);
		request2.setParams(getRequestParams());
		
		currentRequest = request2;
		currentRequest.execute();

		// Hides the loading row right after the request starts; onLoadingStart posts
		// ShowLoadingRunnable and refreshWalls calls setLoading(false).
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		// Built with this activity, which implements DownloadStateCallback; the filter covers the
		// finish, search-complete, in-progress and error actions.
		serviceReceiver = new ServiceReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_DOWNLOAD_FINISH");
		filter.addAction("ACTION_SEARCH_COMPLETE");
		filter.addAction("ACTION_DOWNLOAD_ING");
		filter.addAction("ACTION_DOWNLOAD_ERROR");
		registerReceiver(serviceReceiver, filter);
		
	}

	/**
	 * Stores the type in wallType, then starts a TaskActionRequest that carries the title, tip,
	 * status and URL.
	 */
	public final void loadWall(int obj, String title, String tip, String status,
			String url) {
		wallType = obj;
		TaskActionRequest request = new TaskActionRequest(this);
		request.setTitle(title);
		request.setTip(tip);
		request.setParams(getRequestParams());
		request.setStatus(status);
		request.setUrl(url);
		currentRequest = request;
		currentRequest.execute();
		
	}

	public final void addGold(String addGoldAmount) {
		// Null or empty amounts are ignored. Both values must parse as int, or parseInt throws.
		// Example: beans "120" plus "30" gives "150" in both the view and the cached info; the other
		// screens are told by the misson_complete broadcast.
		if (addGoldAmount != null && !"".equals(addGoldAmount)) {
			String gold = String.valueOf(Integer.parseInt(Utility.getUserInfo().beans)
					+ Integer.parseInt(addGoldAmount));
			userInfoView.setUg(gold);
			Utility.getUserInfo().beans = gold;
			sendBroadcast(new Intent(Advertisement.MISSON_COMPLETE_ACTION));
		}
	}

	/**
	 * Dispatches on request code only: 11 is handled for any result code, 17 only on RESULT_OK
	 * with a share dialog, 181 to 183 go to userPicView for any result code, and other codes are
	 * ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 11:
			handler.post(new MarkTaskDoneRunnable(this));
			break;
		case 17:
			if(resultCode == Activity.RESULT_OK && shareDialog!=null)
				shareDialog.onActivityResult(requestCode, resultCode, data);
			break;
		case 181:
		case 182:
		case 183:
			if (userPicView != null)
				userPicView.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets refreshing before the loading Runnable is posted, so the flag is already true when it
	 * runs.
	 */
	@Override
	public final void onLoadingStart() {
		refreshing = true;
		handler.post(new ShowLoadingRunnable(this));
	}

	@Override
	public final void onLoadingEnd() {
		refreshing = false;
		handler.post(new HideLoadingRunnable(this));
	}

	/**
	 * Only posts EmptyTask, whose run does nothing.
	 */
	@Override
	public final void onRequestFailed(String message) {

		handler.post(new EmptyTask(this));
	}

	/**
	 * Only posts EmptyTask2, whose run does nothing.
	 */
	@Override
	public final void onActionFailed(ActionResult result) {
		handler.post(new EmptyTask2(this));
	}

	@Override
	public final void onActionSuccess(ActionResult result) {
		handler.post(new NoOpRunnableE(this));
	}

	/**
	 * Stamps currentTime, then posts Runnables that run in this order: the refresh always, then
	 * the list reload and the population only when the response has a task list. totalSize is read
	 * here and handed along.
	 */
	@Override
	public final void onTaskListLoaded(TaskListResponse response) {
		TaskList taskWallManager = response.getTaskList();
		currentTime = System.currentTimeMillis();
		handler.post(new TaskWallRefreshRunnable(this));
		if (taskWallManager != null) {

			handler.post(new ReloadAllListsRunnable(this));
			int totalSize = taskWallManager.tasks.size();
			handler.post(new PopulateTaskListsRunnable(this, totalSize,
					taskWallManager));
		}
	}

	/**
	 * Progress is dismissed directly, before posting, and the result's own success flag is
	 * returned.
	 */
	@Override
	public final boolean onTaskError(TaskResult result) {
		dismissProgress();
		handler.post(new NoOpRunnableF(this));
		return result.isSuccess();
	}

	/**
	 * Clears lastSignInStatus before the result Runnable is queued, then returns the result's
	 * success flag.
	 */
	@Override
	public final boolean onTaskResult(TaskResult result) {
		String title = result.getTitle();
		String content = result.getContent();
		lastSignInStatus = "";
		dismissProgress();
		handler.post(new TaskResultRunnable(this, title, content));
		return result.isSuccess();
	}

	/**
	 * Always returns false, whatever the message.
	 */
	@Override
	public final boolean onSignInResult(String message) {
		dismissProgress();
		handler.post(new NoOpRunnableP(this));
		return false;
	}

	/**
	 * Each sign-in callback dismisses the progress that SignInTask showed before doSignIn, then
	 * posts its Runnable.
	 */
	@Override
	public final void onSignInFailed() {
		dismissProgress();
		handler.post(new SignInFailedRunnable(this));
	}

	/**
	 * Passes the result's link on to SignInSuccessRunnable.
	 */
	@Override
	public final void onSignInSuccess(SignInResult result) {
		dismissProgress();
		String advertiseLink = result.getLink();

		handler.post(new SignInSuccessRunnable(this, advertiseLink));
	}

	@Override
	public final void onLoadFinish() {
		dismissProgress();
		handler.post(new SignInErrorRunnable(this));
	}

	@Override
	public final void onUserInfoFailed() {
		
		handler.post(new NoOpRunnableR(this));
	}

	@Override
	public final void onUserInfoLoaded() {
		handler.post(new RefreshRunnable(this));
	}

	@Override
	public final void onCouponLoaded(CouponResult result) {
		couponTitle = result.getTitle();
		handler.post(new SignInButtonRunnable(this));
	}

	/**
	 * Only the state, title, task name and extra reach DownloadStartRunnable.
	 */
	@Override
	public final void onDownloading(String url, String title, String taskName, int total,
			int current, String state, String extra) {

		handler.post(new DownloadStartRunnable(this, state, title, taskName, extra));

	}

	/**
	 * A flag of "0" first starts a TaskActionRequest through loadWall with type 83, status "1" and
	 * the task name as tip; a null or other flag skips this. Every finish then relabels the row
	 * and records status 1 through DownloadDoneTask.
	 */
	@Override
	public final void onDownloadFinished(String url, String title, String taskName, int total, int current, String flag) {
		if(flag!=null&&flag.equals("0"))
		{
			loadWall(83, title, taskName, "1", "");
		}
			
		handler.post(new DownloadDoneTask(this, taskName));

	}

	/**
	 * Relabels the row to 下载 and records status 0 through DownloadErrorTask.
	 */
	@Override
	public final void onDownloadError(String url, String title, String taskName, int total, int current) {
		handler.post(new DownloadErrorTask(this, taskName));

	}

	@Override
	public final void onDownloadStateReset() {

	}

	/**
	 * Shows the queue-full toast through handler.
	 */
	@Override
	public final void onDownloadQueueFull() {
		handler.post(new QueueFullToast(this));
	}

	@Override
	public final void onDownloadProgress(String taskName, int total, int current) {
	}

	/**
	 * The task list or the user info arrived: the loading row goes and the gold shows the cached
	 * value.
	 */
	final void refreshWalls() {
		featuredWallView.setLoading(false);
		userInfoView.setUg(Utility.getUserInfo().beans);
	}

	/**
	 * Asks the server for the user info again; onUserInfoLoaded refreshes the header.
	 */
	final void refreshUserInfo() {
		UserInfoRequest request = new UserInfoRequest(this);
		request.setParams(getRequestParams());
		currentRequest = request;
		currentRequest.execute();
	}

	public final void doSignIn(String url) {
		SignInRequest request = new SignInRequest(this);
		request.setParams(getRequestParams());
		request.setUrl(url);
		currentRequest = request;
		currentRequest.execute();
	}

	/**
	 * Upserts the entry for name in downListStatus: an existing entry gets a new status only when
	 * state is non-null, and a missing one is appended, with a status only when state is non-null.
	 * A null name does nothing. The code comes from Utility.getDownloadStatus on
	 * Tool.parseState(state) and statestr.
	 */
	public static void updateDownloadStatus(String name, String state,
			String statestr) {
		int type = 0; // 0没找到 1找到
		if (name != null) {
			for (int j = 0; j < downListStatus.size(); j++) {

				if (((DownloadStatus) downListStatus.get(j)).getName().equals(
						name)) {

					type = 1;
					if (state != null) {
						int statusCode = Utility.getDownloadStatus(Tool.parseState(state),
								statestr);
						((DownloadStatus) downListStatus.get(j))
								.setStatus(statusCode);

					}
					break;

				}

			}
			// Appending only when no entry matched keeps each name in the list once.
			if (type == 0) {
				DownloadStatus info = new DownloadStatus(name);

				if (state != null) {
					info.setStatus(Utility.getDownloadStatus(Tool.parseState(state),
							statestr));
				}

				downListStatus.add(info);

			}
		}
	}

	/**
	 * Sets the status of an existing entry for name; unlike updateDownloadStatus it never adds
	 * one, so a name not yet in the list is ignored. DownloadDoneTask passes 1 and
	 * DownloadErrorTask passes 0.
	 */
	public static void setDownloadState(String name, int state) {
		if (name != null) {
			for (int j = 0; j < downListStatus.size(); j++) {

				if (((DownloadStatus) downListStatus.get(j)).getName().equals(
						name)) {

					((DownloadStatus) downListStatus.get(j)).setStatus(state);
					break;

				}

			}
		}

	}
}
