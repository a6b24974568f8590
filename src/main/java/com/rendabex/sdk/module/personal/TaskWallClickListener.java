package com.rendabex.sdk.module.personal;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.module.taskwall.TaskWallActivity;
import com.rendabex.sdk.util.Utility;

final class TaskWallClickListener implements View.OnClickListener {
    private UserInfoView infoView;

    TaskWallClickListener(UserInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public final void onClick(View v) {
        Intent taskIntent = new Intent(this.infoView.context, TaskWallActivity.class);
        // On the vendor channel an existing task wall instance is brought forward instead of
        // stacked.
        if(Utility.isVendorChannel()) taskIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.infoView.context.startActivity(taskIntent);
    }
}
