/*
 * Cancel listener for the delete-all dialog, installed as MessageBoardLayout.cancelListener;
 * unlike BackClickListener it posts nothing to the handler and only closes the dialog.
 */
package com.rendabex.sdk.module.leavemessage.views;

import android.view.View;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.module.launch.RendaBexInterface;

final class CloseClickListener implements View.OnClickListener {
    private MessageBoardLayout layout;

    CloseClickListener(MessageBoardLayout l) {
        layout = l;
    }

    @Override
    public final void onClick(View v) {

        // Same dismiss routing as the confirm path: an ActivityController closes its own dialog,
        // otherwise RendaBexInterface does.
        if (layout.getContext() instanceof ActivityController) {
            ((ActivityController) layout
                    .getContext()).dismissDialog();
        } else {
            RendaBexInterface.getInstance(layout.getContext()).dismissDialogs();
        }
    }
}
