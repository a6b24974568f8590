/*
 * On every click, builds a new DialogShare, keeps it in mShareDialog and shows it in a view dialog
 * whose confirm button uses the share dialog's own confirm listener.
 */
package com.rendabex.sdk.module.pkarea;

import android.view.View;

import com.rendabex.sdk.controller.view.DialogShare;

final class ShareDialogClickListener implements View.OnClickListener {
    private PkAreaActivity activity;

    ShareDialogClickListener(PkAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.mShareDialog = new DialogShare(this.activity);
        this.activity.showViewDialog("分享联系人", this.activity.mShareDialog, "立即分享", this.activity.mShareDialog.getConfirmClickListener());
    }
}
