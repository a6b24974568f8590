package com.rendabex.sdk.module.messagelist;

import android.view.View;

/**
 * Only closes the controller's dialog, reached through the ChildButtonClickListener it holds.
 */
final class ReloadClickListener implements View.OnClickListener {

    private ChildButtonClickListener holder = null;

    ReloadClickListener(final ChildButtonClickListener wrapper) {
        holder = wrapper;
    }

    @Override
    public final void onClick(final View arg0) {
        holder.adapter.controller.closeDialog();
    }

}
