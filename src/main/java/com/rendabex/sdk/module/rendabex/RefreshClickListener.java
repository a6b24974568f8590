package com.rendabex.sdk.module.rendabex;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
    private RendaBexActivity activity;
    
    RefreshClickListener(final RendaBexActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Clears the loading state and closes the open dialog (the game-info dialog's 返回).
     */
    public final void onClick(final View view) {
        this.activity.resetLoadingState();
    }
}
