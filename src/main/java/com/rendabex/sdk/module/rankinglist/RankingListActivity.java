/*
 * Ranking screen: onCreate builds a weighted list area plus, unless challenges are disabled, a
 * challenge panel, then sends a RankListRequester for this game. The requester reports through one
 * of three RankListCallback methods; success hands the response to RankListLoadTask on the UI
 * thread, failure and error post a toast, and each path ends by stopping progress and sending
 * message 21 to ActivityHandler. Challenges go from the panel through ChallengeCallback to
 * challenge().
 */
package com.rendabex.sdk.module.rankinglist;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.request.RankListCallback;
import com.rendabex.sdk.controller.request.RankListRequester;
import com.rendabex.sdk.controller.request.RankListResponse;
import com.rendabex.sdk.module.battle.BattleActionListener;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

/**
 * 排行榜Activity
 * 
 */
public class RankingListActivity extends ActivityController implements RankListCallback {
    ///////////////////////////////////////////////////////////////////////////
    //Data
    ///////////////////////////////////////////////////////////////////////////
    public ArrayList rankList;
    /**
     * Opponent name that ChallengeCallback passes to challenge(); it starts empty.
     */
    String pendingName = ""; // 正在PK的玩家名称

    ///////////////////////////////////////////////////////////////////////////
    //UI
    ///////////////////////////////////////////////////////////////////////////
    private LinearLayout rootLayout;
    RankingView rankingView;
    RankingAdapter rankAdapter; // 排行榜列表适配
    RankingDeclarationView declarationView; // PK宣言 编辑

    ///////////////////////////////////////////////////////////////////////////
    //Methods
    ///////////////////////////////////////////////////////////////////////////
    public RankingListActivity() {
        challengeCallback = new ChallengeCallback(this);
        // The handler is built in the constructor, so it binds to the looper of the thread
        // creating the activity, and the posts and messages sent from the callbacks run on that
        // thread.
        handler = new ActivityHandler(this);
    }

    BattleActionListener challengeCallback;
    private Handler handler;

    // 供同包的回调类发起挑战
    void challenge(String name, String declaration, String gameId) {
        // Package-private so ChallengeCallback can start a battle; the last argument to
        // startChallenge is always null here.
        startChallenge(name, declaration, gameId, null);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        rankingView = new RankingView(this);
        rankingView.setBackgroundDrawable(Tool.getPanelBackground());

        // Weight 1 gives the list all the height that the panel, weighted 0 and wrapping its
        // content, does not take.
        LayoutParams rankingViewLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
                1);
        rankingViewLayoutParams.setMargins(Tool.dpToPx(0), Tool.dpToPx(2), Tool.dpToPx(0), Tool.dpToPx(0));
        rootLayout.addView(rankingView, rankingViewLayoutParams);

        // declarationView stays null when challenges are disabled; RankListLoadTask checks for
        // that before filling it.
        if (!Utility.isChallengeDisabled()) {
            declarationView = new RankingDeclarationView(this);
            declarationView.setBackgroundDrawable(Tool.getPanelBackground());

            LayoutParams declarationViewLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
                    0);
            declarationViewLayoutParams.setMargins(Tool.dpToPx(0), Tool.dpToPx(2), Tool.dpToPx(0), Tool.dpToPx(0));
            rootLayout.addView(declarationView, declarationViewLayoutParams);

            declarationView.setOnButtonClickListener(new ChallengeButtonListener(this));
        }

        setContentLayout(rootLayout, "", false);

        RankListRequester ma = new RankListRequester(this);
        ma.setGameId(getGameId());
        ma.send();
        
        // The soft keyboard starts hidden so the panel's text field does not open it when the
        // screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Shows the board's summary as the screen title.
     */
    final void setSummaryText(String summary) {
        setActivityTitle(summary);
    }

    @Override
    public final void onRankListLoaded(RankListResponse ms) {
        CSLog.error(RankingListActivity.class, "onGetRankListSuccessonGetRankListSuccess");
        // runOnUiThread runs the task at once if already on the UI thread and posts it otherwise,
        // so the views are only touched there.
        Runnable runTasknew = new RankListLoadTask(this, ms);
        runOnUiThread(runTasknew);

        // 取消最旋转
        stopProgress();
        handler.sendEmptyMessage(21);
    }

    @Override
    public final void onRankListFailed(RankListResponse ms) {
        String str = ms.message;
        stopProgress();
        // Failure shows the response's own message, while onRankListError shows the error string
        // it is given.
        handler.post(new ShowToastTask(this, str));
        handler.sendEmptyMessage(21);
    }

    @Override
    public final void onRankListError(String str) {
        // 取消最旋转
        stopProgress();
        handler.post(new ShowErrorToastTask(this, str));
        handler.sendEmptyMessage(21);
    }
}
