/*
 * Opens the PK area when a row's game icon is clicked. For the current game it only brings an
 * existing PkAreaActivity forward, with no extras. For any other game it starts PkAreaActivity
 * with other_game set plus that game's id and GunIqCode.
 */
package com.rendabex.sdk.module.rendabex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rendabex.sdk.module.pkarea.PkAreaActivity;

import java.util.ArrayList;

final class GameItemClickListener implements View.OnClickListener
{
    private GameExpandableAdapter adapter;
    private final int groupIndex;
    private final int childIndex;
    
    GameItemClickListener(final GameExpandableAdapter adapter, final int groupIndex, final int childIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }
    
    public final void onClick(final View view) {
        // Status is read at click time from childLists, so it reflects updates made after the row
        // was drawn.
        if (((HotGameInfo)((ArrayList)this.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getStatus() == HotGameInfo.CURRENTGAME) {
            final Intent intent = new Intent(this.adapter.context, PkAreaActivity.class);
            // An existing PkAreaActivity moves to the top instead of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.adapter.context.startActivity(intent);
            return;
        }
        // No install check is made here; every status other than CURRENTGAME leads to this branch,
        // whereas GameActionRunnable opens the PK area only for INSTALLED.
        final Intent otherGameIntent = new Intent(this.adapter.context, PkAreaActivity.class);
        final Bundle bundle = new Bundle();
        final String gameId = ((HotGameInfo)((ArrayList)this.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getGameId();
        final String gunIqCode = ((HotGameInfo)((ArrayList)this.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getGunIqCode();
        bundle.putBoolean("other_game", true);
        bundle.putString("gameId", gameId);
        bundle.putString("GunIqCode", gunIqCode);
        otherGameIntent.putExtras(bundle);
        // Extras use the same keys as GameActionRunnable's INSTALLED branch, so PkAreaActivity
        // sees both launches the same way.
        this.adapter.context.startActivity(otherGameIntent);
    }
}
