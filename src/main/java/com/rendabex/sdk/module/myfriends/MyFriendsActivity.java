/*
 * Shows a user's friend lists in two tabs, each with its own FriendsState, and drives their paged
 * loading. loadData sends a request for the shown tab and stores it on that tab. The list
 * callbacks use stateOf to find the tab that asked, then post runnables that apply items, paging
 * flags and footer changes on the UI thread. Chat send results only hide progress and show toasts.
 */
package com.rendabex.sdk.module.myfriends;

import android.content.Intent;
import android.os.Bundle;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.request.BattleRequestInfo;
import com.rendabex.sdk.controller.request.UserListListener;
import com.rendabex.sdk.controller.request.UserListRequest;
import com.rendabex.sdk.controller.request.SendCallback;
import com.rendabex.sdk.controller.request.SendResult;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Utility;

public class MyFriendsActivity extends ActivityController implements SendCallback, UserListListener {

	public static final int TYPE_ME = 0;
	public static final int TYPE_MY = 1;

	public static final String UL_TYPE_0 = "0";
	public static final String UL_TYPE_1 = "1";
	public static final String UL_TYPE_2 = "2";
	public static final String UL_TYPE_3 = "3";
	public static final String UL_TYPE_4 = "4";
	public static final String UL_TYPE_5 = "5";
	
	private FriendsState mainState;

	private FriendsState otherState;

	private String cursor;
	
	int pageCount;
	MyFriendsListView listView;
	
	private final String[] tabTitles = { "战友列表", "玩家列表" };
	private int currentTab = 0;
	FriendsState currentState;
	UserListRequest request;
	boolean loadFailed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		
		mainState = new FriendsState(this);
		mainState.userId = intent.getStringExtra("vid");
		CSLog.d(MyFriendsActivity.class,"---------002:|mVid:"+mainState.userId);
		mainState.type = intent.getStringExtra("type");
		// Without a vid extra the list shows the signed-in user's friends, and without a type
		// extra it uses UL_TYPE_1.
		if(mainState.userId == null)
		{
			mainState.userId = Utility.getUid();
		}
		if(mainState.type == null)
		{
			mainState.type = UL_TYPE_1;
		}
		
		listView = new MyFriendsListView(this, mainState);
		setState(mainState);
		
		loadData();
		// UL_TYPE_0 gets the second title and page code p02. Otherwise, when isStartIcon holds, no
		// title is shown and the flag is true only for the signed-in user's own list.
		if (currentState.type.equals(UL_TYPE_0)) {
			showContentView(listView, tabTitles[1], false);
			setPageCode("p02");
		} else {
			if (Utility.isStartIcon()) {
				if (mainState.userId.equals(Utility.getUid())) {
					showContentView(listView, null,true);
				} else {
					showContentView(listView, null,false);
				}
			} else {
				showContentView(listView, tabTitles[0], false);
			}
		}		
		
	}
	
	
    /**
     * 选中tab. 选中tab的时候，状态也相应的变化。
     * @param tab
     */
	public final void selectTab(int tab) {
		// Reselecting the shown tab does nothing, and an unknown index returns before currentTab
		// changes.
		if (currentTab == tab) {
			return;
		}
		switch (tab) {
		case 0:
			setState(mainState);
			break;
		case 1:
			// The second tab takes the user of the tab shown when it is first opened, and it lists
			// UL_TYPE_2.
			if (otherState == null) { 
				otherState = new FriendsState(this);
				otherState.userId = currentState.userId;
				otherState.type = UL_TYPE_2;
			}
			setState(otherState);
			// The tab keeps loading on each visit until one reply has succeeded; after that,
			// switching back reuses its items.
			if (!currentState.loaded) {
				loadData();
			}
			break;
		default:
			return;
		}
		currentTab = tab;
		
	}
	
	/** The tab whose request the reply answers. */
	final FriendsState stateOf(BattleRequestInfo info) {
		// Compares the reply's listener by reference with the request the second tab last sent;
		// any other reply, or any reply before the second tab exists, goes to mainState.
		return otherState != null && otherState.request == info.listener ? otherState : mainState;
	}

	public final String getCursor() {
		return cursor;
	}
	
	private void setState(FriendsState state) {
		currentState = state;
		listView.setController(currentState);
	}

	@Override
	protected final void loadData() {
		request = new UserListRequest(this, currentState.type, currentState.userId, currentState.page, currentState.pageSize, false);
		request.setGameId(getGameId());
		// The request is stored on the tab before sending so that stateOf can match the reply to
		// it.
		currentState.request = request;
		request.send();
		currentState.loading = true;
	}

	@Override
	public final void onUserListReceived(BattleRequestInfo info) {
			// pageCount, cursor and loaded are set here on the callback's thread; the rest of the
			// update runs on the UI thread.
			pageCount = info.getPageCount();
			cursor = info.getCursor();
			stateOf(info).loaded = true;
			runOnUiThread(new LoadSucceededRunnable(this, info));
	}
	
	@Override
	public final void onUserListFailed(BattleRequestInfo info) {
		
		hideProgress();
		
		handler.post(new LoadFailedRunnable(this, info));
		
		if (stateOf(info).page == 1) {
			loadFailed = true;
		}
		
	}

	@Override
	public final void onUserListError(String errorMsg, boolean notMsg) {

		hideProgress();
		handler.post(new ErrorFooterRunnable(this, errorMsg));
	
		if (currentState.page == 1) {
			loadFailed = true;
		}
		
	}
	
	@Override
	public final void sendResultReceived(SendResult result) {
		hideProgress();
		runOnUiThread(new ChatSucceededRunnable(this));
	}
	
	@Override
	public final void sendResultRefreshed(SendResult result) {
		hideProgress();
		handler.post(new ChatFailedRunnable(this,result));
	}
	
	@Override
	public final void sendError(String msg) {
		hideProgress();
		handler.post(new ErrorToastRunnable(this,msg));
	}
}
