/*
 * Clears the message shown in the activity's hot-list footer whenever the bound view is clicked.
 */
package com.rendabex.sdk.module.rendabex;

import android.view.View;

final class ClearClickListener implements View.OnClickListener
{
    private RendaBexActivity activity;
    
    ClearClickListener(final RendaBexActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        this.activity.hotFooter.clearMessage();
    }
}
