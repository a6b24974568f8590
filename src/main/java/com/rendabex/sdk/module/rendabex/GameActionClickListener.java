/*
 * Binds a row's action button to its game by group and child index; a click posts a
 * GameActionRunnable to the adapter's handler instead of acting inline.
 */
package com.rendabex.sdk.module.rendabex;

import android.view.View;

final class GameActionClickListener implements View.OnClickListener
{
    /**
     * Package-private so the posted runnable can reach the adapter's lists and context.
     */
    GameExpandableAdapter adapter;
    private final int groupIndex;
    private final int childIndex;
    
    GameActionClickListener(final GameExpandableAdapter adapter, final int groupIndex, final int childIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }
    
    public final void onClick(final View view) {
        this.adapter.handler.post((Runnable)new GameActionRunnable(this, this.groupIndex, this.childIndex));
    }
}
