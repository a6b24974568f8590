/*
 * Handles taps on the recommended-games strip, whose items sit in the static
 * PkAreaActivity.mGameRecommendViewItems list. The last position always opens RendaBexActivity.
 * Other positions act only when enabled is true, and what they do depends on mActivityName. In
 * PkAreaActivity, tapping a different game starts a fresh PkAreaActivity with other_game, gameId
 * and GunIqCode extras. In PkAreaOtherActivity, the same screen switches game in place by pushing
 * an ImageTask onto mGameDataList and calling loadGameInfo.
 */
package com.rendabex.sdk.module.pkarea;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.framework.network.HttpClient;
import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.module.rendabex.RendaBexActivity;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

final class GameItemClickListener implements AdapterView.OnItemClickListener {
    private PkAreaActivity activity;
    /**
     * When false, taps on any item except the last are ignored.
     */
    private final boolean enabled;

    GameItemClickListener(PkAreaActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The last item opens the full game list
        if (position == PkAreaActivity.mGameRecommendViewItems.size() - 1) {
            Intent intent = new Intent(this.activity, RendaBexActivity.class);
            // Brings an existing RendaBexActivity forward instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.activity.startActivity(intent);
        } else if (this.enabled) {
            // Any other mActivityName value makes the tap do nothing.
            if (this.activity.mActivityName.equals("PkAreaActivity")) {
                HotGameInfo gameInfo = (HotGameInfo) PkAreaActivity.mGameRecommendViewItems.get(position);
                // Tapping the game whose code matches Utility.getGameGuniqCode() only logs; no
                // screen is opened.
                if (gameInfo.getGunIqCode().equals(Utility.getGameGuniqCode())) {
                    CSLog.error(PkAreaActivity.class, "点击相同游戏");
                } else if (HttpClient.isNetworkAvailable()) {
                    Intent otherGameIntent = new Intent(this.activity, PkAreaActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("other_game", true);
                    bundle.putString("gameId", gameInfo.getGameId());
                    bundle.putString("GunIqCode", gameInfo.getGunIqCode());
                    otherGameIntent.putExtras(bundle);
                    this.activity.startActivity(otherGameIntent);
                } else {
                    Tool.showToast("网络异常， 请稍后再试");
                }
            } else if (this.activity.mActivityName.equals("PkAreaOtherActivity") && !this.activity.mIsLoadingOther) {
                String gameId = ((HotGameInfo) PkAreaActivity.mGameRecommendViewItems.get(position)).getGameId();
                String guniqCode = ((HotGameInfo) PkAreaActivity.mGameRecommendViewItems.get(position)).getGunIqCode();
                String gamePkgName = ((HotGameInfo) PkAreaActivity.mGameRecommendViewItems.get(position)).getPackageName();
                // mGameId and mGunIqCode are set before any check below, so they change even when
                // the tap ends in finish() or only a log line.
                this.activity.mGameId = gameId;
                this.activity.mGunIqCode = guniqCode;
                CSLog.error(PkAreaActivity.class, ((HotGameInfo) PkAreaActivity.mGameRecommendViewItems.get(position)).getGameName());
                CSLog.error(PkAreaActivity.class, "GAME_ID:" + ((HotGameInfo) PkAreaActivity.mGameRecommendViewItems.get(position)).getGameId());
                CSLog.error(PkAreaActivity.class, "GAME_GUN_IQ_CODE:" + ((HotGameInfo) PkAreaActivity.mGameRecommendViewItems.get(position)).getGunIqCode());
                // When both id and code match the stored game, the activity finishes instead of
                // loading anything.
                if (((HotGameInfo) PkAreaActivity.mGameRecommendViewItems.get(position)).getGameId().equals(Utility.getStoredGameId()) && ((HotGameInfo) PkAreaActivity.mGameRecommendViewItems.get(position)).getGunIqCode().equals(Utility.getGameGuniqCode())) {
                    CSLog.error(PkAreaActivity.class, "返回首页");
                    this.activity.finish();
                } else if (this.activity.mGameDataList != null && !this.activity.mGameDataList.isEmpty() && (!((ImageTask) this.activity.mGameDataList.get(this.activity.mGameDataList.size() - 1)).pageId.equals(gameId) || !((ImageTask) this.activity.mGameDataList.get(this.activity.mGameDataList.size() - 1)).name.equals(guniqCode))) {
                    // The top entry's desc is compared with the tapped item's package name; a
                    // match counts as the same game and only logs.
                    if (((ImageTask) this.activity.mGameDataList.get(this.activity.mGameDataList.size() - 1)).desc.equals(gamePkgName)) {
                        CSLog.error(PkAreaActivity.class, "已经是当前游戏了");
                    } else if (HttpClient.isNetworkAvailable()) {
                        ImageTask imageTask = new ImageTask();
                        // The entry is pushed before loadGameInfo, because GameInfoLoadedRunnable
                        // writes into the top entry of this stack.
                        this.activity.mGameDataList.add(imageTask);
                        this.activity.loadGameInfo(gameId, guniqCode);
                        this.activity.mGameStatusView.setAnimationLayout(0);
                    } else {
                        Tool.showToast("网络异常， 请稍后再试");
                    }
                }
            }
        }
    }
}
