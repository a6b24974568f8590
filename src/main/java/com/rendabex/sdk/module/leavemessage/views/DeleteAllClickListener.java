/*
 * Handles the trash button of MessageBoardLayout. When the board's list is empty it shows a toast
 * on the UI thread; otherwise it opens a confirmation dialog whose two buttons are the layout's
 * confirmListener and cancelListener. The dialog comes from the host ActivityController when the
 * context is one, else from RendaBexInterface.
 */
package com.rendabex.sdk.module.leavemessage.views;

import android.app.Activity;
import android.view.View;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.module.launch.RendaBexInterface;

final class DeleteAllClickListener implements View.OnClickListener {
    /**
     * Package-visible so EmptyToastRunnable can reach the layout's context through this listener.
     */
    MessageBoardLayout layout;

    DeleteAllClickListener(MessageBoardLayout l) {
        layout = l;
    }

    @Override
    public final void onClick(View v) {
        // Any exception, including a ClassCastException when the context is not an Activity, is
        // printed and the click is dropped.
        try {
            // A missing adapter counts as zero rows, so tapping before loadMessages has created
            // one gives the toast instead of the dialog.
            if ((layout.adapter != null ? layout.adapter.getCount() : 0) == 0) {
                ((Activity) layout.context)
                        .runOnUiThread(new EmptyToastRunnable(this));
            } else {
                // 提示框
                if (layout.getContext() instanceof ActivityController) {// activity
                    ((ActivityController) layout
                            .getContext())
                            .showInfoDialog(
                                    "\u5220\u9664",
                                    "\u786e\u8ba4\u5220\u9664\u5168\u90e8\u6761\u6d88\u606f\u5417\uff1f",
                                    "\u786e\u8ba4",
                                    layout.confirmListener,
                                    "\u53d6\u6d88",
                                    layout.cancelListener);
                } else {// popwindow
                    // Outside an ActivityController, the dialog goes through RendaBexInterface with
                    // the same texts and listeners.
                    RendaBexInterface
                            .getInstance(
                                    layout.getContext())
                            .showDialogText(
                                    "\u5220\u9664",
                                    "\u786e\u8ba4\u5220\u9664\u5168\u90e8\u6761\u6d88\u606f\u5417\uff1f",
                                    "\u786e\u8ba4",
                                    layout.confirmListener,
                                    "\u53d6\u6d88",
                                    layout.cancelListener, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
