/*
 * Applies a loaded game's details to the activity along one of two paths chosen by mIsOtherGame.
 * For another game, it fills the top entry of mGameDataList with the player count and position and
 * stores both click targets. It then requests game status, either by package name or by id and
 * code. For the current game, it writes the details into the status view and requests the simple
 * messages.
 */
package com.rendabex.sdk.module.pkarea;

import com.rendabex.sdk.module.rendabex.GameDetailInfo;
import com.rendabex.sdk.util.CSLog;

final class GameInfoLoadedRunnable implements Runnable {
    private PkAreaActivity activity;
    private final GameDetailInfo gameInfo;

    GameInfoLoadedRunnable(PkAreaActivity activity, GameDetailInfo gameDetailInfo) {
        this.activity = activity;
        this.gameInfo = gameDetailInfo;
    }

    @Override
    public final void run() {
        if (this.activity.mIsOtherGame) {
            if (this.activity.mGameDataList != null && !this.activity.mGameDataList.isEmpty()) {
                // The top of the stack is the entry that GameItemClickListener pushes just before
                // loadGameInfo. A null or empty list makes the whole update do nothing.
                ImageTask imageTask = (ImageTask) this.activity.mGameDataList.get(this.activity.mGameDataList.size() - 1);
                imageTask.cover = this.gameInfo.getTotalPlayers();
                imageTask.subtitle = this.gameInfo.getGamePosition();
                this.activity.secondaryTarget = this.gameInfo.getSecondaryTarget();
                this.activity.primaryTarget = this.gameInfo.getPrimaryTarget();
                String str = imageTask.pageId;
                String str2 = imageTask.name;
                CSLog.error(PkAreaActivity.class, "GAME_ID:" + str);
                CSLog.error(PkAreaActivity.class, "GAME_GUN_IQ_CODE:" + str2);
                // Simple messages are requested here only once per resume, because the flag is
                // reset straight after.
                if (this.activity.mResumed) {
                    this.activity.requestSimpleMsg();
                    this.activity.mResumed = false;
                }
                // A package name, when set, is used instead of id and code, and is then cleared so
                // that it applies to one request only.
                if (this.activity.mGamePkgName == null || this.activity.mGamePkgName.equals("")) {
                    this.activity.requestGameStatus(str, str2);
                    return;
                } else {
                    this.activity.requestGameStatusByPackage(this.activity.mGamePkgName);
                    this.activity.mGamePkgName = "";
                    return;
                }
            }
            return;
        }
        this.activity.mGameStatusView.setGamePositionText(this.gameInfo.getGamePosition());
        this.activity.mGameStatusView.setTotalPlayerText(this.gameInfo.getTotalPlayers());
        this.activity.secondaryTarget = this.gameInfo.getSecondaryTarget();
        this.activity.primaryTarget = this.gameInfo.getPrimaryTarget();
        this.activity.requestSimpleMsg();
    }
}
