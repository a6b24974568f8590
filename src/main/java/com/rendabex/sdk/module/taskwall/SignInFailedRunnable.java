/*
 * Displays a brief "sign-in failed" toast with the activity's context; nothing else is updated.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

final class SignInFailedRunnable implements Runnable {
    private TaskWallActivity activity;

    SignInFailedRunnable(TaskWallActivity tw) {
        activity = tw;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.context, "签到失败", Toast.LENGTH_SHORT).show();
    }
}
