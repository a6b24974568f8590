/*
 * Activity that lists the user's battles page by page. onCreate builds a title, a divider and a
 * list with an optional footer, then requests page 1. Each BattleListRequest reports back through
 * onBattleListReceived, onBattleListFailed or onBattleListError, which update the paging state and
 * post UI work with runOnUiThread. loadNextPage uses the loading flag and totalPages so that no
 * second request starts while one is pending, and none starts after the last page. Tapping a row
 * calls selectBattle, which asks to confirm taking that battle.
 */
package com.rendabex.sdk.module.battle;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.battle.ConnectionListener;
import com.rendabex.sdk.controller.battle.TakeBattleResult;
import com.rendabex.sdk.controller.request.BattleListListener;
import com.rendabex.sdk.controller.request.BattleListRequest;
import com.rendabex.sdk.controller.request.BattleListResponse;
import com.rendabex.sdk.controller.view.FooterViewLayout;
import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.module.battle.views.BattleFieldLayout;
import com.rendabex.sdk.module.battle.views.DivideLineView;
import com.rendabex.sdk.module.battle.views.TitleLayout;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSListView;

import java.util.ArrayList;

public class MyBattleActivity
  extends ActivityController
  implements BattleListListener, ConnectionListener
{
  /**
   * Backs listAdapter, so its contents are the rows; onDestroy empties it.
   */
  ArrayList battleList = new ArrayList();
  BattleListAdapter listAdapter = null;
  CSListView listView = null;
  /**
   * Set by loadPage. A null response, an empty page, a failure or an error clears it here; a page
   * with battles leaves it set until the static stopLoading clears it.
   */
  boolean loading = false;
  private BattleActionListener battleCallback = new BattleCallbackImpl(this);
  FooterViewLayout footerLayout = null;
  /**
   * Number of the last page received with battles; 0 means none yet.
   */
  int loadedPage = 0;
  Handler handler = new Handler();
  BattleItem selectedBattle = null;
  /**
   * Stays -1 until a response carries a page count of 0 or more.
   */
  int totalPages = -1;
  int pendingCount;
  boolean showFooter = true;
  private AbsListView.OnScrollListener scrollListener = new BattleScrollListener(this);
  private int pageSize = 5;
  /**
   * Page asked for by the request in flight. It is copied to loadedPage only when that page
   * arrives with battles.
   */
  private int requestPage = 0;

  // 清除加载状态
  static void stopLoading(MyBattleActivity activity, boolean value)
  {
    activity.loading = false;
  }

  // 不再显示列表底部区域
  static void hideFooter(MyBattleActivity activity, boolean value)
  {
    activity.showFooter = false;
  }

  // 未在加载且还有未加载的页时加载下一页
  static void loadNextPage(MyBattleActivity activity)
  {
    // Worked case: after page 1 with totalPages 3, page 2 loads; once loadedPage is 3, nothing
    // more is requested. While loadedPage is 0, the first page is requested whatever totalPages
    // says.
    if ((!activity.loading) && ((activity.loadedPage == 0) || (activity.loadedPage < activity.totalPages))) {
      activity.loadPage();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // 主layout
    LinearLayout mainLayout = new LinearLayout(this);
    mainLayout.setOrientation(LinearLayout.VERTICAL);
    mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.FILL_PARENT, 1));
    // 背景
    BattleFieldLayout bgLayout = new BattleFieldLayout(this);
    LinearLayout.LayoutParams bgLayoutParam = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.FILL_PARENT, 1);
    bgLayoutParam.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2),
        Tool.dipToPx(2));
    bgLayout.setLayoutParams(bgLayoutParam);
    // 标题区
    TitleLayout titleLayout = new TitleLayout(this);
    titleLayout.setTitleAndTips("我的战书", String.format("PK需消耗%1$s游戏豆！",
        Utility.getStartBattle()));
    titleLayout.setTipsTextViewColor(Color.BLACK);
    // 分割线
    DivideLineView divideLine = new DivideLineView(context);
    // battleList is the adapter's backing list, so items appended by BattleRefreshRunnable become
    // rows.
    if (battleList == null)
      battleList = new ArrayList();
    listAdapter = new BattleListAdapter(context, battleList);
    listView = new CSListView(this);
    listView.setCacheColorHint(0);
    listView.setDividerHeight(0);
    listView.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.FILL_PARENT, 1));
    footerLayout = new FooterViewLayout(context);
    footerLayout.setButtonOnClickListener(new BattleClickListener(this));
    // The footer is added only when showFooter is true at this point.
    if (showFooter)
    {
      // 显示列表底部区域
      listView.addFooterView(footerLayout, null, false);
    }
    listView.setAdapter(listAdapter);
    listView.setOnItemClickListener(new PlayerItemClickListener(this));
    listView.setOnScrollListener(scrollListener);
    bgLayout.addView(titleLayout);
    bgLayout.addView(divideLine);
    bgLayout.addView(listView);
    mainLayout.addView(bgLayout);
    setContentLayout(mainLayout, null, false);
    // The first page is requested directly, without loadNextPage's check.
    loadPage();
  }

  @Override
  protected void onDestroy()
  {
    // Teardown empties the list, drops the view and adapter references, and removes all callbacks
    // and messages queued on handler before it is set to null.
    if (this.battleList != null) {
      this.battleList.clear();
    }
    if (this.footerLayout != null) {
      this.footerLayout.removeAllViews();
    }
    if (this.listView != null) {
      this.listView = null;
    }
    if (this.listAdapter != null) {
      this.listAdapter = null;
    }
    if (this.selectedBattle != null) {
      this.selectedBattle = null;
    }
    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
      this.handler = null;
    }
    super.onDestroy();
  }

  public final void selectBattle(BattleItem battle)
  {
    this.selectedBattle = battle;
    confirmTakeBattle(this.battleCallback, String.valueOf(battle.pkCost));
  }

  protected final void loadPage()
  {
    this.loading = true;
    // The next page is loadedPage + 1, so after page 2 has arrived this asks for page 3.
    this.requestPage = (1 + this.loadedPage);
    // The "0" argument is passed as it stands; the page size and page number are sent as strings,
    // for example "5" and "3".
    new BattleListRequest(this, "0", String.valueOf(this.pageSize),
        String.valueOf(this.requestPage), getFrom()).send();
  }

  @Override
  public final void onBattleListReceived(BattleListResponse response)
  {
    // A null response only clears the loading flag, so a later call can retry the same page.
    if (response == null)
    {
      this.loading = false;
    }
    else
    {
      ArrayList page = response.getBattles();
      int total = response.getTotalPages();
      // A negative total is ignored, and the last known count is kept.
      if (total >= 0) {
        this.totalPages = total;
      }
      // An empty page leaves loadedPage unchanged, so the next loadPage asks for the same page
      // again.
      if ((page == null) || (page.isEmpty()))
      {
        runOnUiThread(new EmptyListRunnable(this));
        this.loading = false;
      }
      else
      {
        this.loadedPage = this.requestPage;
        hideProgress();
        // UI work, and the page's joining the adapter's list, is posted with runOnUiThread so it
        // runs on the main thread whatever thread delivers the response.
        runOnUiThread(new BattleRefreshRunnable(this, page));
      }
    }
  }

  @Override
  public final void onBattleListFailed(BattleListResponse response)
  {
    // Both failure paths clear loading before posting UI work, so a new request can start.
    this.loading = false;
    runOnUiThread(new BattleUserAddRunnable(this, response));
  }

  @Override
  public final void onBattleListError(String message)
  {
    this.loading = false;
    runOnUiThread(new ShowBattleMessageRunnable(this, message));
  }

  @Override
  public final void onTakeBattleSuccess(TakeBattleResult result)
  {
    super.onTakeBattleSuccess(result);
  }

  @Override
  public final void onTakeBattleFailed(TakeBattleResult result)
  {
    super.onTakeBattleFailed(result);
  }

  @Override
  public final void onMessage(String message)
  {
    super.onMessage(message);
  }
}
