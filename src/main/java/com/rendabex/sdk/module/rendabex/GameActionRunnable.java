/*
 * Carries out the action for a game row's button after GameActionClickListener posts it to the
 * adapter's handler. It reads the game's id, code, status, name and url from the adapter's
 * childLists at the bound indices, then picks a single branch by status. Most branches call back
 * into the RendaBexActivity that serves as the adapter's context.
 */
package com.rendabex.sdk.module.rendabex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendabex.sdk.controller.game.MsgGetGameHotList;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;

import java.util.ArrayList;

final class GameActionRunnable implements Runnable
{
    private GameActionClickListener owner;
    private final int groupIndex;
    private final int childIndex;
    
    GameActionRunnable(final GameActionClickListener owner, final int groupIndex, final int childIndex) {
        this.owner = owner;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }
    
    public final void run() {
        // Indices are resolved when this runs, not when the row was bound, so if childLists was
        // replaced in between, the action may apply to a different game or throw
        // IndexOutOfBoundsException.
        final String gameId = ((HotGameInfo)((ArrayList)this.owner.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getGameId();
        final String gunIqCode = ((HotGameInfo)((ArrayList)this.owner.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getGunIqCode();
        final int status = ((HotGameInfo)((ArrayList)this.owner.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getStatus();
        final String packageName = ((HotGameInfo)((ArrayList)this.owner.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getPackageName();
        final String gameName = ((HotGameInfo)((ArrayList)this.owner.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getGameName();
        final String downloadUrl = ((HotGameInfo)((ArrayList)this.owner.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getDownloadUrl();
        // UNDOWNLOAD starts the download service, DOWNLOADING refreshes the category view,
        // DOWNLOADED installs the downloaded file, INSTALLED opens PkAreaActivity, and CURRENTGAME
        // reloads the hot list. Any other status does nothing.
        if (status == HotGameInfo.UNDOWNLOAD) {
            ((RendaBexActivity)this.owner.adapter.context).startDownloadService(gunIqCode, downloadUrl, MsgGetGameHotList.OTHERS_RUN, gameName);
        }
        else if (status == HotGameInfo.DOWNLOADING) {
            ((RendaBexActivity)this.owner.adapter.context).refreshCategoryView();
        }
        else if (status == HotGameInfo.DOWNLOADED) {
            final Context context = this.owner.adapter.context;
            // The downloaded case goes through the activity's static helper, keyed by the download
            // url alone.
            RendaBexActivity.deleteDownloadedFile(downloadUrl);
        }
        else if (status == HotGameInfo.INSTALLED) {
            // Opens PkAreaActivity for a game other than the current one, passing other_game,
            // gameId and GunIqCode, the same extras GameItemClickListener sends.
            final Intent intent = new Intent(this.owner.adapter.context, PkAreaActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putBoolean("other_game", true);
            bundle.putString("gameId", gameId);
            bundle.putString("GunIqCode", gunIqCode);
            intent.putExtras(bundle);
            // Started from the adapter's context; the other branches cast that same context to
            // RendaBexActivity, so the adapter must be built with that activity.
            this.owner.adapter.context.startActivity(intent);
        }
        else if (status == HotGameInfo.CURRENTGAME) {
            ((RendaBexActivity)this.owner.adapter.context).reloadHotList();
        }
    }
}
