package com.rendabex.sdk.module.rendabex;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
    private RendaBexActivity activity;
    
    RefreshClickListener(final RendaBexActivity activity) {
        this.activity = activity;
    }
    
    /**
     * A footer click clears the loading state.
     */
    public final void onClick(final View view) {
        this.activity.resetLoadingState();
    }
}
