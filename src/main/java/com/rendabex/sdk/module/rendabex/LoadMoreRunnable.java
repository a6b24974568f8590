/*
 * Asks the activity to load the next hot-game page; GameListScrollListener posts it when the end
 * of the list is in view.
 */
package com.rendabex.sdk.module.rendabex;

final class LoadMoreRunnable implements Runnable
{
    private GameListScrollListener owner;
    
    LoadMoreRunnable(final GameListScrollListener owner) {
        this.owner = owner;
    }
    
    public final void run() {
        this.owner.activity.loadHotGamePage();
    }
}
