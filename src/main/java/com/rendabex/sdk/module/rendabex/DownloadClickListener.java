package com.rendabex.sdk.module.rendabex;

import android.view.View;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

/**
 * A click on the player-icon row opens the challenge letter for all of this game's players.
 */
final class DownloadClickListener implements View.OnClickListener
{
    private GameExpandableAdapter adapter;
    private final int groupIndex;
    private final int childIndex;
    
    DownloadClickListener(final GameExpandableAdapter adapter, final int groupIndex, final int childIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }
    
    public final void onClick(final View view) {
        // Does nothing at all while Utility.isStartIcon() is true.
        if (Utility.isStartIcon()) {
            return;
        }
        final ArrayList<DownloadRequest> list = new ArrayList<DownloadRequest>();
        // Takes every GameImage in the list, not just the three shown, copying its uid, name and
        // avatar url.
        for (int i = 0; i < ((HotGameInfo)((ArrayList)this.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getPlayerIcons().size(); ++i) {
            final DownloadRequest download = new DownloadRequest();
            download.uid = ((GameImage)((HotGameInfo)((ArrayList)this.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getPlayerIcons().get(i)).userId;
            download.name = ((GameImage)((HotGameInfo)((ArrayList)this.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getPlayerIcons().get(i)).name;
            download.imageUrl = ((GameImage)((HotGameInfo)((ArrayList)this.adapter.childLists.get(this.groupIndex)).get(this.childIndex)).getPlayerIcons().get(i)).url;
            list.add(download);
        }
        // An empty list shows showNoUserTip(0) instead of an empty challenge letter. The context
        // must be a RendaBexActivity, or the cast throws ClassCastException.
        if (list.size() > 0) {
            ((RendaBexActivity)this.adapter.context).showChallengeLetterTwo(list, "3");
        }
        else {
            ((RendaBexActivity)this.adapter.context).showNoUserTip(0);
        }
    }
}
