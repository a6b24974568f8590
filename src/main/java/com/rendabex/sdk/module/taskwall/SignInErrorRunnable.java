/*
 * Shows a short "sign-in failed" toast in the activity's context and changes no other state.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

final class SignInErrorRunnable implements Runnable {
    private TaskWallActivity activity;

    SignInErrorRunnable(TaskWallActivity tw) {
        this.activity = tw;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity.context, "签到失败", Toast.LENGTH_SHORT).show();
    }
}
