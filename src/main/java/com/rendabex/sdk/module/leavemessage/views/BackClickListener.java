/*
 * Confirm listener for the dialog opened by DeleteAllClickListener; MessageBoardLayout installs it
 * as its confirmListener.
 */
package com.rendabex.sdk.module.leavemessage.views;

import android.view.View;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.module.launch.RendaBexInterface;

final class BackClickListener implements View.OnClickListener {
    private MessageBoardLayout layout;

    BackClickListener(MessageBoardLayout l) {
        layout = l;
    }

    @Override
    public final void onClick(View v) {
        // Code 2 is posted before the dialog closes, so the handler learns of the confirmation
        // whichever path dismisses the dialog.
        layout.handler.sendEmptyMessage(2);
        if (layout.getContext() instanceof ActivityController) {
            ((ActivityController) layout
                    .getContext()).dismissDialog();
        } else {
            RendaBexInterface.getInstance(layout.getContext()).dismissDialogs();
        }
    }
}
