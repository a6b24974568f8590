/*
 * Builds a game page: a user strip (main page only), a game status panel, a feed whose rows rotate
 * through top notices and player news, and a sideways strip of recommended games. onCreate lays
 * out the views, registers install and download receivers, then asks for game info by game id and
 * code or, when given, by package name. In "other game" mode mGameDataList works as a stack of
 * ImageTask entries: game info fills the top entry, a failed load or the back key drops it, and
 * refreshGameStatus redraws the panel from the new top. Download and install broadcasts update the
 * state of entries whose code or package name matches. The recommended items, feed lists, feed
 * indexes and hot-list flag are static, so they are shared by every instance of the page.
 */
package com.rendabex.sdk.module.pkarea;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.controller.data.DynamicInfo;
import com.rendabex.sdk.controller.data.MissionItem;
import com.rendabex.sdk.controller.game.GameHotListListener;
import com.rendabex.sdk.controller.game.GameInfoListener;
import com.rendabex.sdk.controller.game.GameInfoMessage;
import com.rendabex.sdk.controller.game.GameStatusRequest;
import com.rendabex.sdk.controller.game.HotListRequest;
import com.rendabex.sdk.controller.game.MsgGetGameHotList;
import com.rendabex.sdk.controller.gameinfo.GameInfoCallback;
import com.rendabex.sdk.controller.gameinfo.GameInfoRequest;
import com.rendabex.sdk.controller.request.BattleListListener;
import com.rendabex.sdk.controller.request.BattleListRequest;
import com.rendabex.sdk.controller.request.BattleListResponse;
import com.rendabex.sdk.controller.request.CouponResult;
import com.rendabex.sdk.controller.request.MessageListResult2;
import com.rendabex.sdk.controller.request.RequestBuilder;
import com.rendabex.sdk.controller.request.SimpleMsgCallback;
import com.rendabex.sdk.controller.request.UserInfoListener;
import com.rendabex.sdk.controller.request.UserInfoRequest;
import com.rendabex.sdk.controller.view.DialogShare;
import com.rendabex.sdk.controller.view.HorizontalScrollGridView;
import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;
import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.module.rendabex.HotGames;
import com.rendabex.sdk.module.service.DownloadStateCallback;
import com.rendabex.sdk.module.service.InstallReceiver;
import com.rendabex.sdk.module.service.ServiceReceiver;
import com.rendabex.sdk.module.taskwall.TaskWallActivity;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class PkAreaActivity extends ActivityController implements BattleListListener, SimpleMsgCallback, GameInfoCallback, GameHotListListener, GameInfoListener,
        DownloadStateCallback, UserInfoListener {
    /**
     * Intent extra keys read in onCreate; the id, code and package name are read only when
     * OTHER_GAME_KEY is true.
     */
    public static final String GAME_ID = "gameId";
    public static final String GAME_GUN_IQ_CODE = "GunIqCode";
    public static final String GAME_PKG_NAME = "gamePkgName";
    public static final String OTHER_GAME_KEY = "other_game";
    /**
     * Static feed lists rotated by showNextDynamicInfo: mMsgTopInfo holds MissionItem entries for
     * row 0 and mMsgDynamicInfo holds DynamicInfo entries for rows 1 and 2. Being static, they
     * outlive any one page.
     */
    static ArrayList mMsgDynamicInfo;
    static ArrayList mMsgTopInfo;
    // 游戏页面 推荐 广告 位
    static ArrayList mGameRecommendViewItems = new ArrayList();
    /**
     * Set true by hotListReceived and false by the hot-list failure callbacks and by the main
     * page's onDestroy. An other-game page rebuilds the placeholder strip only while this is
     * false.
     */
    static boolean hotGameIsLoaded = false;
    /**
     * Static, so a new page carries on the rotation where the last stopped; showNextDynamicInfo
     * reduces each index modulo its list size before use.
     */
    static int mTopCurrentIndex = 0; // 顶部圈圈滚动当前的index
    static int mDynamicCurrentIndex = 0; // 动态滚动当前的index
    /**
     * Created only in other-game mode, seeded with one empty ImageTask; on the main page it stays
     * null, so every stack step below is skipped there.
     */
    ArrayList mGameDataList;
    /**
     * False from onCreate and onResume, true from onPause; read through isPaused.
     */
    private boolean mPaused;
    // Set while the reload that onResume starts runs; it pushed no stack entry, so its failure pops none.
    private boolean mReloadOnResume;
    /**
     * Installed as the shared user info's picCallback; onDestroy clears that slot only while it
     * still holds this object, so a callback set later by another page stays.
     */
    private UpicBitmapCallback mPicCallback;
    // 请求方法
    RequestBuilder mSimpleMsgAction;
    /**
     * Either "PkAreaOtherActivity" or "PkAreaActivity", set in onCreate; loadGameInfo compares it,
     * so it must be set before the first load.
     */
    String mActivityName;
    String primaryTarget;
    String secondaryTarget;
    boolean mRequestFinished = false;
    String mGameId;
    String mGunIqCode;
    String mGamePkgName;
    // 总根视图
    private LinearLayout mRootLayout;
    // 顶部用户信息
    UserSimpleInfoView mUserInfoView;
    // 游戏状态视图
    GameStatusView mGameStatusView;
    // 游戏动态视图
    GameDynamicView mGameDynamicView;
    // 推荐游戏广告位
    private HorizontalScrollGridView mGameRecommend;
    /**
     * Rows taken from mGameDynamicView: index 0 shows top notices, indexes 1 and 2 show player
     * news.
     */
    ArrayList mDynamicItemViews;
    // 游戏广告位展示的gridview adapter
    private GameIconAdapter mRecommendAdapter;
    // 下载服务广播接收器
    private ServiceReceiver mServiceReceiver;
    // 安装广播接收器
    private InstallReceiver mInstallReceiver;
    // 任务完成广播接收器
    private BroadcastReceiver mMissionReceiver;
    // 点击其他游戏 进入
    boolean mIsOtherGame = false;
    // 分享 对话框
    DialogShare mShareDialog = null;

    /**
     * While true, onResume skips the reload, since onCreate has already started one, and a failed
     * mission list still leads on to requestHotList.
     */
    boolean mFirstResume = true;
    /**
     * Posted on mMainHandler every 5 seconds by showNextDynamicInfo; onPause removes it, which
     * stops the rotation.
     */
    Runnable mCarouselRunnable = new ActivityCallRunnable(this);

    /**
     * The game icon load posts its result here with code 0, and the page sends it 100 after game
     * info and 20 after each hot-list outcome; onDestroy removes pending code 0 messages.
     */
    Handler mMainHandler = new PkAreaHandler(this);
    Handler mTopIconHandler = new HeadIconHandler(this);
    Handler mDynamicIconHandler = new DynamicHeadIconHandler(this);
    // 挑战 按钮监听器
    private View.OnClickListener mChallengeClickListener = new DownloadButtonClickListener(this);

    /**
     * showNextDynamicInfo stores here the list index it just placed in row 0, 1 or 2; each stays
     * -1 until the first rotation.
     */
    int mTopIconIndex = -1;// 顶部 小圈 当前展示的元素 的索引
    int mDynamicIconIndex = -1;// 动态游戏 展示的元素的索引
    int mDynamicIconIndex2 = -1;// 动态游戏 展示的元素的索引

    // 顶部用户信息监听器
    private View.OnClickListener mPlayerInfoClickListener = new TopInfoClickListener(this);
    // 头像 监听器
    private View.OnClickListener mHeadIconClickListener = new PersonalProfileClickListener(this);
    // 游戏动态 信息监听器
    private View.OnClickListener mOtherPlayerInfoClickListener = new DynamicItemClickListener(this);
    boolean mResumed = true;

    /**
     * Holds only the battles of the latest requestBattleList; onBattleListReceived appends to it.
     */
    public ArrayList mBattleList = new ArrayList();
    /**
     * True while an other-game load runs; refreshGameStatus clears it once the panel shows the top
     * entry.
     */
    boolean mIsLoadingOther = false;

    public final boolean isPaused() {
        return mPaused;
    }

    /*/////////////////////// OVERRIDE ACTIVITY METHOD ////////////////////////*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are built top to bottom, then receivers registered, then the user strip and icon
        // filled, listeners bound and finally the game info request started. Screen size buckets
        // 480, 320 and 240 choose margins and heights; any other size takes the else branch.
        super.onCreate(savedInstanceState);
        mPaused = false;
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // getBoolean yields false when the key is absent, so a bundle without it opens the
            // main page.
            mIsOtherGame = bundle.getBoolean(OTHER_GAME_KEY);
            if (mIsOtherGame) {
                mGameId = bundle.getString(GAME_ID);
                mGunIqCode = bundle.getString(GAME_GUN_IQ_CODE);
                mGamePkgName = bundle.getString(GAME_PKG_NAME);
            }
        }

        // 准备根视图
        mRootLayout = new LinearLayout(this);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mRootLayout.setLayoutParams(rootParams);

        // 准备 用户简要信息视图
        LinearLayout.LayoutParams p;
        // The user strip exists only on the main page; mUserInfoView stays null otherwise, so
        // later uses check !mIsOtherGame or null first.
        if (!mIsOtherGame) {
            mUserInfoView = new UserSimpleInfoView(this);
            p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            if (MsgManager.getScreenSize() == 480) {
                p.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(5));
            } else {
                p.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2));
            }

            mRootLayout.addView(mUserInfoView, p);
        }

        // 准备游戏状态视图
        mGameStatusView = new GameStatusView(this, mIsOtherGame);
        p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        if (MsgManager.getScreenSize() == 240) {
            p.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(0));
        } else {
            p.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(2));
        }

        /*//////////////// 准备游戏动态视图 ////////////////*/
        // 准备 中间 的 分割线
        ImageView divideView = new ImageView(mContext);
        divideView.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
        LinearLayout.LayoutParams p2 = null;

        if (MsgManager.getScreenSize() == 480) {
            p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p2.setMargins(Tool.dipToPx(2), Tool.dipToPx(10), Tool.dipToPx(2), Tool.dipToPx(10));
        } else if (MsgManager.getScreenSize() == 320) {
            p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p2.setMargins(Tool.dipToPx(2), Tool.dipToPx(5), Tool.dipToPx(2), Tool.dipToPx(5));
        } else {
            p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p2.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2));
        }

        // 游戏动态
        mGameDynamicView = new GameDynamicView(this);
        LinearLayout.LayoutParams p3 = null;
        // In other-game mode the game page takes weight 1 and fills the height left by the
        // recommendation strip; on the main page it takes weight 0.
        if (!mIsOtherGame) {
            p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        } else {
            p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        }

        if (MsgManager.getScreenSize() == 480) {
            p3.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(5));
        } else {
            p3.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(2));
        }
        // 添加
        LinearLayout gamePage = new LinearLayout(this);
        gamePage.setOrientation(LinearLayout.VERTICAL);
        // Inside gamePage the main page gives the feed weight 1, while other-game mode gives the
        // status panel weight 1 and the feed 0.
        if (!mIsOtherGame) {

            if (MsgManager.getScreenSize() == 480) {
                mGameDynamicView.setItemMargins(2);
            } else if (MsgManager.getScreenSize() == 320) {
                mGameDynamicView.setItemMargins(4);
            } else {
                mGameDynamicView.setItemMargins(3);
            }
            gamePage.addView(mGameStatusView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
            gamePage.addView(divideView, p2);
            gamePage.addView(mGameDynamicView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        } else {
            if (MsgManager.getScreenSize() == 480) {
                mGameDynamicView.setItemMargins(2);
            } else {
                mGameDynamicView.setItemMargins(4);
            }
            gamePage.addView(mGameStatusView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            gamePage.addView(divideView, p2);
            gamePage.addView(mGameDynamicView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        }

        gamePage.setBackgroundDrawable(Tool.getPanelBackground());

        mRootLayout.addView(gamePage, p3);

        /*//////////////// 准备推荐游戏广告位 视图 ////////////////*/
        mGameRecommend = new HorizontalScrollGridView(this);
        mGameRecommend.setBackgroundDrawable(Tool.getPanelBackground());
        LinearLayout.LayoutParams gameAdParams = null;
        if (!mIsOtherGame) {
            if (MsgManager.getScreenSize() == 480) {
                gameAdParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dipToPx(90), 0);
            } else if (MsgManager.getScreenSize() == 320) {
                gameAdParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dipToPx(70), 0);
            } else {
                gameAdParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dipToPx(74), 0);
            }

        } else {
            if (MsgManager.getScreenSize() == 480) {
                gameAdParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dipToPx(100), 0);
            } else if (MsgManager.getScreenSize() == 320) {
                gameAdParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dipToPx(80), 0);
            } else {
                gameAdParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dipToPx(72), 0);

            }

        }

        gameAdParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(0));
        // 添加
        mRootLayout.addView(mGameRecommend, gameAdParams);

        // Parsed as !mIsOtherGame || isStartIcon() || (mIsOtherGame && !hotGameIsLoaded). It is
        // false only for an other-game page, not started from the icon, after the hot list loaded;
        // e.g. true, false, true gives false, and that page keeps the static items already filled.
        if (!mIsOtherGame || Utility.isStartIcon() || mIsOtherGame && !hotGameIsLoaded) {
            // 准备游戏列表
            mGameRecommendViewItems.clear();
            // Fifteen placeholders with the default icon; only the last, index 14, is named "更多"
            // ("more").
            for (int i = 0; i < 15; i++) {
                HotGameInfo hotGameInfo = new HotGameInfo();
                if (i == 14) {
                    hotGameInfo.setName("更多");
                }
                hotGameInfo.setIconName("icon_mgame.png");
                mGameRecommendViewItems.add(hotGameInfo);
            }

            // With 15 placeholders the strip is 15 * 50 = 750 wide.
            setupGameRecommend(false);
        }

        // 准备滚动
        ScrollView sv = new ScrollView(this);
        sv.addView(mRootLayout);

        // 传入view ,扩展菜单, 是否铺满整个屏幕
        if (mIsOtherGame) {
            super.setContentLayout(sv, null, false);
            mActivityName = "PkAreaOtherActivity";

            // One empty entry is pushed so the first loadGameInfo or loadOtherGameInfo has a top
            // entry to write its id and code into.
            mGameDataList = new ArrayList();
            ImageTask iTask = new ImageTask();
            mGameDataList.add(iTask);
        } else {
            super.setContentLayout(sv, null, true);
            mActivityName = "PkAreaActivity";
        }
        // 注册安装广播
        mInstallReceiver = new InstallReceiver(this);
        // ACTION_PACKAGE_ADDED carries a package: URI, so the filter must name the "package" data
        // scheme or no broadcast matches.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        registerReceiver(mInstallReceiver, intentFilter);

        // 注册下载广播
        mServiceReceiver = new ServiceReceiver(this);
        // Download progress, finish and error broadcasts reach ServiceReceiver, which calls back
        // into the DownloadStateCallback methods of this page.
        IntentFilter serviceFilter = new IntentFilter();
        serviceFilter.addAction("ACTION_DOWNLOAD_FINISH");
        serviceFilter.addAction("ACTION_SEARCH_COMPLETE");
        serviceFilter.addAction("ACTION_DOWNLOAD_ING");
        serviceFilter.addAction("ACTION_DOWNLOAD_ERROR");
        registerReceiver(mServiceReceiver, serviceFilter);

        // 为用户简要信息视图 刷新数据
        if (!mIsOtherGame) {
            // The strip first shows cached user info; UserInfoRequest below refreshes it.
            mUserInfoView.setUpic(Utility.getUserInfo().pic);
            mUserInfoView.setUn(Utility.getUserInfo().userName);
            mUserInfoView.setUlen(Utility.getUserInfo().level);
            mUserInfoView.setUfg(Utility.getUserInfo().fg);
            mUserInfoView.setUg(Utility.getUserInfo().beans);
            // 设置按钮监听器
            mUserInfoView.setButtonClickListener(new PayButtonClickListener(this));
            // 更新头像
            mPicCallback = new UpicBitmapCallback(this);
            Utility.getUserInfo().picCallback = mPicCallback;
            // The signed-in user's profile (and head picture) fills the strip once it arrives.
            UserInfoRequest userRequest = new UserInfoRequest(this);
            userRequest.setSource(getClassKey());
            userRequest.execute();
        }

        /*
         * 再加载游戏图标
         */
        if (!mIsOtherGame) {
            // The game icon is fetched only when its URL is non-empty; the picture goes to
            // mMainHandler with code 0 and the icon key.
            String url = Utility.getGameDetailInfo().iconUrl;
            if (url != null && !url.equals("")) {
                if (mMainHandler != null) {
                    ImageLoader.loadAsync2(Utility.getGameDetailInfo().iconUrl, mMainHandler, 0, Utility.getGameDetailInfo().iconKey);
                }
            }
        }

        // 设置总玩家与排名监听器
        mGameStatusView.setTotalPlayerOnClickListener(new PrimaryIntentClickListener(this));
        // Both the player total and the ranking line open their targets through these listeners.
        mGameStatusView.setGamePositionOnClickListener(new SecondaryIntentClickListener(this));
        // 设置挑战监听器
        mGameStatusView.setChallengeButtonClickListener(mChallengeClickListener);

        // 分享 对话框
        mGameStatusView.setShareOnClickListener(new ShareDialogClickListener(this));
        // 设置 头像监听器等
        bindDynamicItemListeners();

        // Other-game mode binds the adapter again with flag true, even when the placeholders above
        // were skipped and the static hot list is reused.
        if (mIsOtherGame) {
            // 准备游戏列表
            setupGameRecommend(true);
        }

        /*/////// 以下开始执行各种 网络请求 ////////*/
        CSLog.error(PkAreaActivity.class, "onCreate :  exectAction()");

        // A non-empty package name takes priority over the game id and code.
        if (mIsOtherGame) {// 其他游戏按包名或游戏 id 获取游戏信息
            if (mGamePkgName == null || mGamePkgName.equals("")) {
                loadGameInfo(mGameId, mGunIqCode);
            } else {
                loadOtherGameInfo();
            }
        } else {
            // The main page's game comes from the global game detail info, and its name is shown
            // at once while the request runs.
            loadGameInfo(Utility.getGameDetailInfo().gameId, Utility.getGameDetailInfo().gunIqCode);
            mGameStatusView.setGameName(Utility.getGameDetailInfo().gameName);
        }

    }

    @Override
    protected void onResume() {
        // User data is refreshed from the cache, the mission receiver is registered, and every
        // resume after the first reloads game info.
        super.onResume();
        mPaused = false;

        // 为用户简要信息视图 刷新数据
        if (!mIsOtherGame) {
            mUserInfoView.setUpic(Utility.getUserInfo().pic);
            mUserInfoView.setUn(Utility.getUserInfo().userName);
            mUserInfoView.setUlen(Utility.getUserInfo().level);

            mUserInfoView.setUfg(Utility.getUserInfo().fg);
            mUserInfoView.setUg(Utility.getUserInfo().beans);
        }

        // A new receiver is registered on each resume and unregistered in onPause, so each visible
        // period has exactly one.
        mMissionReceiver = new MissionCompleteReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("misson_complete");
        registerReceiver(mMissionReceiver, intentFilter);

        /*
         * 再次 resume 时 重新获取 一次游戏 信息
         */
        if (!mFirstResume) {
            // A non-null mSimpleMsgAction blocks the reload; the page then only logs.
            if (mSimpleMsgAction == null) {

                if (mIsOtherGame) {
                    mResumed = true;
                    // Only other-game mode sets this flag; on the main page mGameDataList is null
                    // and the failure paths have nothing to pop anyway.
                    mReloadOnResume = true;

                    if (mGamePkgName == null || mGamePkgName.equals("")) {
                        loadGameInfo(mGameId, mGunIqCode);
                    } else {
                        loadOtherGameInfo();
                    }
                } else {
                    loadGameInfo(Utility.getGameDetailInfo().gameId, Utility.getGameDetailInfo().gunIqCode);
                }
            } else {
                CSLog.error(PkAreaActivity.class, "上一次executeGetSimpleMsgInfoAction 未返回");
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        // Removing the pending runnable stops the 5-second rotation while hidden.
        mMainHandler.removeCallbacks(mCarouselRunnable);
        if (mMissionReceiver != null) {
            unregisterReceiver(mMissionReceiver);
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes the two registrations made in onCreate.
        if (mServiceReceiver != null) {
            unregisterReceiver(mServiceReceiver);
        }
        if (mInstallReceiver != null) {
            unregisterReceiver(mInstallReceiver);
        }

        // The main page empties the static recommendation items and clears hotGameIsLoaded, so the
        // next page rebuilds its placeholders; other-game pages leave both as they are.
        if (!mIsOtherGame) {
            mGameRecommendViewItems.clear();
            hotGameIsLoaded = false;
            if (mPicCallback != null && Utility.getUserInfo().picCallback == mPicCallback) {
                Utility.getUserInfo().picCallback = null;
            }
        }
        mMainHandler.removeMessages(0);

        super.onDestroy();
    }

    /**
     * In other-game mode the id and code are written onto the top entry first; gameInfoReceived
     * fills pageId and name only when blank, so these values survive the response. The page passes
     * itself to the request as listener.
     */
    void loadGameInfo(String gameId, String gunIqCode) {
        if (mActivityName.equals("PkAreaOtherActivity")) {
            mIsLoadingOther = true;

            if (mGameDataList != null && mGameDataList.size() > 0) {
                ((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).pageId = gameId;
                ((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).name = gunIqCode;
            }
        }

        GameInfoRequest gameinfo = new GameInfoRequest(this);
        gameinfo.setRequestContext(getRequestContext());
        gameinfo.setGameId(gameId);
        gameinfo.setGunIqCode(gunIqCode);
        gameinfo.execute();
    }

    /**
     * Blanking pageId and name on the top entry lets gameInfoReceived take both from the response;
     * only the package name identifies the game.
     */
    private void loadOtherGameInfo() {
        if (mActivityName.equals("PkAreaOtherActivity")) {
            mIsLoadingOther = true;

            if (mGameDataList != null && mGameDataList.size() > 0) {
                ((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).pageId = "";
                ((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).name = "";
            }
        }

        GameInfoRequest gameinfo = new GameInfoRequest(this);
        gameinfo.setRequestContext(getRequestContext());
        gameinfo.setGameId("");
        gameinfo.setGunIqCode("");
        gameinfo.setPackageName(mGamePkgName);
        gameinfo.execute();
    }

    // 按游戏 id 请求游戏状态
    void requestGameStatus(String gameId, String gunIqCode) {
        GameStatusRequest request = new GameStatusRequest(this);
        request.setGameId(gameId);
        request.setGunIqCode(gunIqCode);
        request.setRequestContext(getRequestContext());
        request.execute();
    }

    // 按包名请求游戏状态
    void requestGameStatusByPackage(String packageName) {
        GameStatusRequest request = new GameStatusRequest(this);
        // Like loadOtherGameInfo, id and code are blank and the package name is the only key sent.
        request.setGameId("");
        request.setGunIqCode("");
        request.setPackageName(packageName);
        request.setRequestContext(getRequestContext());
        request.execute();
    }

    // 请求 简要消息
    void requestSimpleMsg() {
        // Assigning the field marks a request as outstanding, which onResume checks before
        // reloading.
        mSimpleMsgAction = new RequestBuilder(this);
        mSimpleMsgAction.setRequestContext(getRequestContext());
        mSimpleMsgAction.setType("9");
        mSimpleMsgAction.execute();
    }

    // 请求 热门推荐 列表
    final void requestHotList() {
        // 封装游戏列表请求参数
        HotListRequest listParam = new HotListRequest(this);
        // gameId占位符
        listParam.setGameId("0");
        // 页号
        listParam.setPage("1");
        // 页面元素个数
        listParam.setPageSize("14");
        listParam.setRequestContext(getRequestContext());
        // action编号
        listParam.setAction(MsgGetGameHotList.OTHERS_RUN);
        // Kept in mNetAction as well as executed.
        mNetAction = listParam;

        // The page was passed as listener, so hotListReceived, hotListRefreshed or hotListError
        // handle the outcome.
        mNetAction.execute();
    }

    /*
     * 检查每日首次启动日期是否更换
     */
    private void checkDailyRefresh() {
        // The whole check is skipped when isStartIcon() is true. It runs after every hot-list
        // outcome.
        if (!Utility.isStartIcon()) {
            // A stored time of 0 means no launch recorded yet. requestMissionList runs before the
            // time is saved.
            if (Utility.getFirstStartTime() == 0) { // 首次启动，更新时间
                CSLog.debug(TaskWallActivity.class, "Date == " + Utility.getFirstStartTime());
                requestMissionList();
                Utility.setFirstStartTime(new Date().getTime());
            } else if (Utility.resetFirstStartIfNewDay(Utility.getFirstStartTime())) {
                CSLog.debug(TaskWallActivity.class, "Date == " + Utility.getFirstStartTime());
                requestMissionList();
            }
        }
    }

    // 显示加载提示并请求战斗列表
    void requestBattleList(String id) {
        // The loading hint is dismissed by the failure and error callbacks and by an empty answer;
        // a non-empty answer hands display to DisplayRunnable.
        showLoading("正在加载...");
        // Only the battle asked for now is shown: an earlier one is dropped.
        mBattleList.clear();
        new BattleListRequest(this, id, getRequestContext()).execute();
    }

    // 交给下载服务下载这些游戏；进度经 ServiceReceiver 回到 callback
    void sendRequest(ArrayList requests, DownloadStateCallback callback) {
        // Every element must be a DownloadRequest or the cast throws ClassCastException; one start
        // broadcast goes out per item, in list order.
        for (Object item : requests) {
            DownloadRequest request = (DownloadRequest) item;
            startDownload(request.gameUrl, request.gameName, request.gameId);
        }
    }

    /**
     * Returns this page, since it implements DownloadStateCallback itself.
     */
    DownloadStateCallback getCallback() {
        return this;
    }

    // 交给下载服务下载游戏
    void startDownload(String url, String gameName, String gameId) {
        Intent intent = new Intent(Tool.getActionPrefix() + "CMD_START_DOWNLOAD_TASK");
        intent.putExtra("cmd", 9);
        intent.putExtra("url", url);
        intent.putExtra("gname", gameName);
        intent.putExtra("filename", Tool.toDownloadName(url));
        intent.putExtra("id", gameId);
        sendBroadcast(intent);
    }

    /*///////////// ****P R I V A T E**** METHOD ////////////*/

    // SET UP
    void setupGameRecommend(boolean boolA) {

        // The adapter is rebuilt over the shared static list each time, and the strip is 50 wide
        // per item: 15 items give 750.
        mRecommendAdapter = null;
        mRecommendAdapter = new GameIconAdapter(this, mGameRecommendViewItems);

        mGameRecommend.setWidth(mGameRecommendViewItems.size() * 50);
        mGameRecommend.setGridViewAdatper(mRecommendAdapter);
        mGameRecommend.setGridViewItemOnClickListener(new GameItemClickListener(this, boolA));
    }

    private void bindDynamicItemListeners() {
        // 绑定listener
        mDynamicItemViews = mGameDynamicView.getItems();

        // Row 0 gets the top-info listener; rows 1 to upCount - 1 get head-picture listeners and,
        // unless started from the icon, player-info listeners. getItems must return at least
        // upCount rows or get throws IndexOutOfBoundsException.
        if (mDynamicItemViews != null) {
            // 第一项 直接设置信息监听器
            ((GameDynamicViewListItem) mDynamicItemViews.get(0)).setPlayerDynamicInfoClickListener(mPlayerInfoClickListener);

            // 其余各项 设置头像与动态信息监听器
            int upCount = 3;
            // On 240 screens upCount is 2, so only row 1 gets listeners; otherwise rows 1 and 2.
            if (MsgManager.getScreenSize() == 240) {
                upCount = 2;
            }
            for (int i = 1; i < upCount; i++) {
                // 设置头像监听器
                ((GameDynamicViewListItem) mDynamicItemViews.get(i)).setHeadIconClickListener(mHeadIconClickListener);

                if (!Utility.isStartIcon()) {
                    ((GameDynamicViewListItem) mDynamicItemViews.get(i)).setPlayerDynamicInfoClickListener(mOtherPlayerInfoClickListener);
                }
            }
        }
    }

    /**
     * 界面跳转返回后动作处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CSLog.debugWithTag("PkAreaActivity".getClass(), "onActivityResult", "requestCode:" + requestCode + "|result:" + resultCode);
        // Only RESULT_OK with request code 17 is handled, and it reaches the share dialog only
        // when there is no "parent" extra and the dialog exists.
        switch (resultCode) {
        case RESULT_OK:
            switch (requestCode) {

            case 17:
                if (data.getStringExtra("parent") == null && mShareDialog != null) {
                    mShareDialog.onActivityResult(requestCode, resultCode, data);
                }
                break;
            }
            break;
        default:
            break;
        }
    }

    // 轮播顶部信息与玩家动态, 有数据时 5 秒后再次执行
    void showNextDynamicInfo() {
        // Each index is first reduced modulo its list size, so it stays valid if the list shrank.
        // With 3 top notices and mTopCurrentIndex 5: 5 % 3 = 2, entry 2 is shown, mTopIconIndex
        // becomes 2 and the index moves to 3 % 3 = 0.
        if (mMsgTopInfo != null && !mMsgTopInfo.isEmpty()) {
            if (mTopCurrentIndex >= 0) {
                mTopCurrentIndex %= mMsgTopInfo.size();
            } else {
                mTopCurrentIndex = 0;
            }
            MissionItem topInfo = (MissionItem) mMsgTopInfo.get(mTopCurrentIndex);
            ((GameDynamicViewListItem) mDynamicItemViews.get(0)).setPlayerNameGone();
            ((GameDynamicViewListItem) mDynamicItemViews.get(0)).setPlayerDynamicInfo(topInfo.content);
            ((GameDynamicViewListItem) mDynamicItemViews.get(0)).setPlayerDynamicInfoColor(Color.RED);
            // A cached headIcon is shown at once; otherwise the picture is loaded async, tagged
            // with the list index so the handler can place it.
            if (topInfo.headIcon == null) {
                if (topInfo.iconUrl != null && !topInfo.iconUrl.equals("")) {
                    String index = String.valueOf(mTopCurrentIndex);
                    if (mTopIconHandler != null) {
                        ImageLoader.loadAsyncIndexedTagged(topInfo.iconUrl, mTopIconHandler, 0, index, "0");
                    }
                }
            } else {
                ((GameDynamicViewListItem) mDynamicItemViews.get(0)).setHeadIcon(topInfo.headIcon);
            }
            mTopIconIndex = mTopCurrentIndex;
            // The index was in [0, size), so after the increment it is at most size and the modulo
            // wraps size back to 0.
            if (++mTopCurrentIndex >= 0) {
                mTopCurrentIndex %= mMsgTopInfo.size();
            } else {
                mTopCurrentIndex = 0;
            }
        }
        // Rows 1 and 2 show consecutive entries. With 4 entries and index 3, row 1 shows entry 3,
        // the index wraps to 0, row 2 shows entry 0 and the index ends at 1. With one entry only
        // row 1 changes and the index stays 0.
        if (mMsgDynamicInfo != null && !mMsgDynamicInfo.isEmpty()) {
            if (mDynamicCurrentIndex >= 0) {
                mDynamicCurrentIndex %= mMsgDynamicInfo.size();
            } else {
                mDynamicCurrentIndex = 0;
            }
            DynamicInfo dynamicInfo = (DynamicInfo) mMsgDynamicInfo.get(mDynamicCurrentIndex);
            ((GameDynamicViewListItem) mDynamicItemViews.get(1)).setPlayerName(dynamicInfo.playerName);
            ((GameDynamicViewListItem) mDynamicItemViews.get(1)).setPlayerDynamicInfo(dynamicInfo.content);
            if (dynamicInfo.headIcon == null) {
                if (dynamicInfo.iconUrl != null && !dynamicInfo.iconUrl.equals("")) {
                    String index = String.valueOf(mDynamicCurrentIndex);
                    if (mDynamicIconHandler != null) {
                        ImageLoader.loadAsyncIndexed(dynamicInfo.iconUrl, mDynamicIconHandler, 0, index);
                    }
                }
            } else {
                ((GameDynamicViewListItem) mDynamicItemViews.get(1)).setHeadIcon(dynamicInfo.headIcon);
            }
            mDynamicIconIndex = mDynamicCurrentIndex;
            if (++mDynamicCurrentIndex >= 0) {
                mDynamicCurrentIndex %= mMsgDynamicInfo.size();
            } else {
                mDynamicCurrentIndex = 0;
            }
            // Row 2 is filled only when there are at least two entries and the feed has a third
            // row.
            if (mMsgDynamicInfo.size() > 1 && mDynamicItemViews.size() > 2) {
                DynamicInfo nextInfo = (DynamicInfo) mMsgDynamicInfo.get(mDynamicCurrentIndex);
                ((GameDynamicViewListItem) mDynamicItemViews.get(2)).setPlayerName(nextInfo.playerName);
                ((GameDynamicViewListItem) mDynamicItemViews.get(2)).setPlayerDynamicInfo(nextInfo.content);
                if (nextInfo.headIcon == null) {
                    if (nextInfo.iconUrl != null && !nextInfo.iconUrl.equals("")) {
                        String index = String.valueOf(mDynamicCurrentIndex);
                        if (mDynamicIconHandler != null) {
                            ImageLoader.loadAsyncIndexed(nextInfo.iconUrl, mDynamicIconHandler, 0, index);
                        }
                    }
                } else {
                    ((GameDynamicViewListItem) mDynamicItemViews.get(2)).setHeadIcon(nextInfo.headIcon);
                }
                mDynamicIconIndex2 = mDynamicCurrentIndex;
                if (++mDynamicCurrentIndex >= 0) {
                    mDynamicCurrentIndex %= mMsgDynamicInfo.size();
                } else {
                    mDynamicCurrentIndex = 0;
                }
            }
        }
        // The runnable is posted again only while either list has data; onPause removes it.
        if (mMsgTopInfo != null && !mMsgTopInfo.isEmpty() || mMsgDynamicInfo != null && !mMsgDynamicInfo.isEmpty()) {
            mMainHandler.postDelayed(mCarouselRunnable, 5000L);
        }
    }

    /*///////////// ****CALL BACK**** METHOD ////////////*/

    // MSG GAME INFO
    @Override
    public final void gameInfoReceived(GameInfoMessage message) {
        // Any answer ends a reload started by onResume. The status type comes from the package
        // name, the key decoded from downUrl and the APK name.
        mReloadOnResume = false;
        // 解析key
        String key = Tool.decodeKey(message.getGameInfo().downUrl);
        // 判断游戏状态
        int type = GameStatusView.resolveGameStatus(message.getGameInfo().packageName, key, message.getGameInfo().apkName);

        // 更新 ui 状态
        if (mGameDataList != null && !mGameDataList.isEmpty()) {
            // The top entry keeps any id and code set by loadGameInfo; every other field is
            // overwritten from the response.
            ImageTask task = (ImageTask) mGameDataList.get(mGameDataList.size() - 1);
            if (task.pageId == null || task.pageId.equals("")) {
                task.pageId = message.getGameInfo().gameId;
            }
            if (task.name == null || task.name.equals("")) {
                task.name = message.getGameInfo().gunIqCode;
            }
            task.state = type;
            task.topPid = message.getGameInfo().description;
            task.tag = message.getGameInfo().gameName;
            task.icon = message.getGameInfo().iconUrl;
            if (task.icon != null && !task.icon.equals("")) {
                // pageId must be a decimal integer string here, or Integer.valueOf throws
                // NumberFormatException. The parsed value is used as the image request code, and
                // the id lets ImageLoadCallback match the picture to the entry still on top.
                int pageId = Integer.valueOf(task.pageId);
                ImageLoader.loadAsync(task.icon, task.handler, pageId, task.pageId);
            }
            // name (the code) is what the download callbacks compare with their key argument, and
            // desc (the package name) is what onPackageInstalled compares.
            task.extra = key;
            task.label = message.getGameInfo().downUrl;
            task.desc = message.getGameInfo().packageName;
            task.downUrl = message.getGameInfo().downUrl;
            task.callback = new ImageLoadCallback(this);
        }
        // Sent on every answer, also on the main page where there is no stack; PkAreaHandler
        // handles it.
        mMainHandler.sendEmptyMessage(100);
    }

    @Override
    public final void gameInfoRefreshed(GameInfoMessage message) {
        // PUSH BACK TASK
        if (mGameDataList != null && !mReloadOnResume) {
            if (!mGameDataList.isEmpty()) {
                mGameDataList.remove(mGameDataList.size() - 1);
            }
        }
        mReloadOnResume = false;
        final String hint = message.message;
        mMainHandler.post(new RetryToastRunnable(this, hint));

    }

    @Override
    public final void gameInfoError(String message) {
        // PUSH BACK TASK
        if (mGameDataList != null && !mReloadOnResume) {
            if (!mGameDataList.isEmpty()) {
                mGameDataList.remove(mGameDataList.size() - 1);
            }
        }
        mReloadOnResume = false;
        final String hint = message;
        mMainHandler.post(new RetryToastAltRunnable(this, hint));
    }

    /*/////// 游戏详情请求回调 ///////*/
    @Override
    public final void onGameDetailReceived(GameDetailInfo gameInfo) {
        // The detail is handed to the UI thread, where GameInfoLoadedRunnable applies it.
        final GameDetailInfo gameDetailInfo = gameInfo;
        runOnUiThread(new GameInfoLoadedRunnable(this, gameDetailInfo));
    }

    @Override
    public final void onGameDetailFailed(GameDetailInfo gameInfo) {
        // Marks the request done and pops the top entry as in gameInfoRefreshed, then shows the
        // failure hint.
        mRequestFinished = true;
        if (mGameDataList != null && !mReloadOnResume) {
            if (!mGameDataList.isEmpty()) {
                mGameDataList.remove(mGameDataList.size() - 1);
            }
        }
        mReloadOnResume = false;
        final String hint = gameInfo.message;
        mMainHandler.post(new LoadFailedRefreshRunnable(this, hint));
    }

    @Override
    public final void onGameDetailError(String message) {
        // Same as onGameDetailFailed, with the error text as hint.
        mRequestFinished = true;
        if (mGameDataList != null && !mReloadOnResume) {
            if (!mGameDataList.isEmpty()) {
                mGameDataList.remove(mGameDataList.size() - 1);
            }
        }
        mReloadOnResume = false;

        final String hint = message;
        mMainHandler.post(new LoadFailedToastRunnable(this, hint));
    }

    // MSG GET SIMPLE MSG
    @Override
    public final void onMissionListReceived(final MessageListResult2 result) {
        CSLog.error(PkAreaActivity.class, "-----onGetSimpleMsgInfoSuccess()-----");

        // Action "a" is left to the base class; any other action updates this page on the UI
        // thread.
        if (result.getAction().equals("a")) {
            super.onMissionListReceived(result);
        } else {
            runOnUiThread(new MessageListUpdateRunnable(this, result));
        }
    }

    @Override
    public final void onMissionListFailed(MessageListResult2 result) {
        // While mFirstResume is true a failed mission list still leads on to requestHotList, so
        // the strip is still loaded.
        mRequestFinished = true;
        final String hint = result.message;
        if (mFirstResume) {
            requestHotList();
        }
        runOnUiThread(new DefaultTextFailedRunnable(this, hint));
    }

    @Override
    public final void onMissionListError(String message) {
        mRequestFinished = true;
        final String hint = message;
        if (mFirstResume) {
            requestHotList();
        }

        runOnUiThread(new DefaultTextFailedAltRunnable(this, hint));
    }

    /*/////// 请求回调 ///////*/
    @Override
    public final void hotListReceived(MsgGetGameHotList message) {
        // The list is read from the static HotGames.othersHotGameList, not from the message. Both
        // runnables go to the UI thread in order, so RefreshTaskRunnable sees the rebuilt list.
        final ArrayList<HotGameInfo> items = HotGames.othersHotGameList;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mGameRecommendViewItems != null) {
                    mGameRecommendViewItems.clear();
                }
                for (HotGameInfo i : items) {
                    mGameRecommendViewItems.add(i);
                }
                // "更多" is added only when more than one game came back: 14 games give 15 items,
                // one game gives one item and no tile.
                if (mGameRecommendViewItems.size() > 1) {
                    HotGameInfo hotGameInfo = new HotGameInfo();
                    hotGameInfo.setName("更多");
                    hotGameInfo.setIconName("icon_mgame.png");
                    mGameRecommendViewItems.add(hotGameInfo);
                }
            }
        });

        runOnUiThread(new RefreshTaskRunnable(this));

        // Every hot-list outcome runs the daily check and sends message 20.
        checkDailyRefresh();
        mMainHandler.sendEmptyMessage(20);

        hotGameIsLoaded = true;
    }

    @Override
    public final void hotListRefreshed(MsgGetGameHotList message) {
        // Clearing the flag makes the next other-game page rebuild its placeholders.
        hotGameIsLoaded = false;
        mRequestFinished = true;
        final String hint = message.message;
        mMainHandler.post(new ToastRunnable2(this, hint));

        checkDailyRefresh();
        mMainHandler.sendEmptyMessage(20);
    }

    @Override
    public final void hotListError(String message) {
        hotGameIsLoaded = false;
        mRequestFinished = true;
        final String hint = message;
        mMainHandler.post(new ToastAltRunnable(this, hint));

        checkDailyRefresh();
        mMainHandler.sendEmptyMessage(20);
    }

    /*/////// 战斗列表请求回调 ///////*/
    @Override
    public final void onBattleListFailed(final BattleListResponse result) {
        // The hint is the server message from the response.
        String hint = result.message;
        dismissLoading();
        mMainHandler.post(new ToastRunnable2(this, hint));
    }

    @Override
    public final void onBattleListReceived(final BattleListResponse result) {
        // An empty or missing list only hides the loading hint; a non-empty one is appended and
        // shown on the UI thread.
        if (result.getBattleList() == null || result.getBattleList().isEmpty()) {
            dismissLoading();
        }

        else { // 有数据返回, 加入列表并刷新界面
            if (mBattleList != null) {
                ArrayList<BattleItem> list = result.getBattleList();
                for (BattleItem item : list) {
                    mBattleList.add(item);
                }
            }
            runOnUiThread(new DisplayRunnable(this));
        }
    }

    @Override
    public final void onBattleListError(String message) {
        dismissLoading();
        mMainHandler.post(new ToastAltRunnable(this, message));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a stack [A, B], back pops B, redraws A and consumes the key; with [A], back pops A
        // and the default handling runs. The main page has no stack and always falls through.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && mGameDataList != null && !mGameDataList.isEmpty()) {
            mGameDataList.remove(mGameDataList.size() - 1);
            if (!mGameDataList.isEmpty()) {
                refreshGameStatus();
                ret = true;
            } else {
                ret = super.onKeyDown(keyCode, event);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /*
     * DownloadStateCallback
     */
    @Override
    public final void onDownloading(final String label, final String key, String pageId, final int state, final int icon, final String iconUrl, final String topPid) {
        // A match on the top entry also updates the button; otherwise matching entries below
        // change state only, which refreshGameStatus shows when they come back on top.
        if (mGameDataList != null && !mGameDataList.isEmpty()) {
            if (((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).name.equals(key)) {
                ((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).state = HotGameInfo.DOWNLOADING;
                mGameStatusView.setButtonText(((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).state);
            } else {
                Iterator i = mGameDataList.iterator();
                while (i != null && i.hasNext()) {
                    ImageTask it = (ImageTask) i.next();
                    if (it.name.equals(key)) {
                        it.state = HotGameInfo.DOWNLOADING;
                    }
                }
            }
        }

    }

    @Override
    public final void onDownloadError(final String label, final String key, final String pageId, final int icon, final int state) {
        // Same matching as onDownloading, setting UNDOWNLOAD.
        if (mGameDataList != null && !mGameDataList.isEmpty()) {
            if (((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).name.equals(key)) {
                ((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).state = HotGameInfo.UNDOWNLOAD;
                mGameStatusView.setButtonText(((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).state);
            } else {
                Iterator i = mGameDataList.iterator();
                while (i != null && i.hasNext()) {
                    ImageTask it = (ImageTask) i.next();
                    if (it.name.equals(key)) {
                        it.state = HotGameInfo.UNDOWNLOAD;
                    }
                }
            }
        }
    }

    @Override
    public final void onDownloadFinished(final String label, final String key, final String pageId, final int icon, final int state, final String topPid) {
        // Same matching as onDownloading, setting DOWNLOADED.
        if (mGameDataList != null && !mGameDataList.isEmpty()) {
            if (((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).name.equals(key)) {
                ((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).state = HotGameInfo.DOWNLOADED;
                mGameStatusView.setButtonText(((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).state);
            } else {
                Iterator i = mGameDataList.iterator();
                while (i != null && i.hasNext()) {
                    ImageTask it = (ImageTask) i.next();
                    if (it.name.equals(key)) {
                        it.state = HotGameInfo.DOWNLOADED;
                    }
                }
            }
        }
    }

    @Override
    public final void onPackageInstalled(final String packageName, final int gunId, int state) {
        // Entries are matched by desc, the package name stored by gameInfoReceived, not by code.
        if (mGameDataList != null && !mGameDataList.isEmpty()) {
            if (((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).desc.equals(packageName)) {
                ((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).state = HotGameInfo.INSTALLED;
                mGameStatusView.setButtonText(((ImageTask) mGameDataList.get(mGameDataList.size() - 1)).state);
            } else {
                Iterator i = mGameDataList.iterator();
                while (i != null && i.hasNext()) {
                    ImageTask it = (ImageTask) i.next();
                    if (it.desc.equals(packageName)) {
                        it.state = HotGameInfo.INSTALLED;
                    }
                }
            }
        }
    }

    @Override
    public final void onDownloadStateReset() {
    }

    @Override
    public final void onDownloadQueueFull() {
        // Tells the user the download queue is full and nothing was started.
        Tool.showToast("任务队列已满...,无法下载!");
    }

    final void refreshGameStatus() {
        // The panel is redrawn from the top entry, using the default icon while its bitmap is
        // missing. mGameId and mGunIqCode take the entry's id and code, so later requests target
        // the shown game; an empty stack closes an other-game page.
        if (mGameDataList != null && !mGameDataList.isEmpty()) {
            ImageTask task = (ImageTask) mGameDataList.get(mGameDataList.size() - 1);

            mGameStatusView.setGameName(task.tag);
            mGameStatusView.setGameSummaryText(task.topPid);
            mGameStatusView.setGamePositionText(task.subtitle);
            mGameStatusView.setTotalPlayerText(task.cover);
            if (task.bitmap != null)
                mGameStatusView.setUpic(task.bitmap);
            else
                mGameStatusView.setUpic(Tool.getDefaultIcon());
            mGameStatusView.setButtonText(task.state);
            mGameStatusView.setAnimationLayout(View.GONE);
            mIsLoadingOther = false;

            CSLog.error(PkAreaActivity.class, "mGameDataList 的size ：" + mGameDataList.size());

            mGameId = task.pageId;
            mGunIqCode = task.name;
        } else {
            if (mIsOtherGame) {
                finish();
            }
        }
    }

    @Override
    protected final void onDataRefresh() {

    }

    /*/////// 用户信息请求回调 ///////*/
    @Override
    public final void onUserInfoLoaded() {
        // User data is applied on the UI thread.
        runOnUiThread(new UserInfoLoadedRunnable(this));
    }

    @Override
    public final void onUserInfoFailed() {
        // Only a "failed to get user info" hint is posted; the strip keeps its cached values.
        mMainHandler.post(new ToastRunnable2(this, "获取用户信息失败"));
    }

    @Override
    public final void onCouponLoaded(CouponResult result) {
        // Today's sign-in state is the task wall's; this page does not show it.
    }

    @Override
    protected final void onUserAssetsChanged() {
        // Only fg and beans are refreshed here; the rest of the strip is updated on resume.
        if (!mIsOtherGame && mUserInfoView != null) {
            mUserInfoView.setUfg(Utility.getUserInfo().fg);
            mUserInfoView.setUg(Utility.getUserInfo().beans);
        }
    }
}
