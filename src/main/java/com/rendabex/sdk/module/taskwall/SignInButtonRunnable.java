/*
 * Sets the sign-in button label from the activity's couponTitle. "0" shows "sign in" and "1" shows
 * "signed in"; any other value, null included, leaves the label unchanged.
 */
package com.rendabex.sdk.module.taskwall;

final class SignInButtonRunnable implements Runnable {
    private TaskWallActivity activity;

    SignInButtonRunnable(TaskWallActivity tw) {
        activity = tw;
    }

    @Override
    public final void run() {
        if ("0".equals(activity.couponTitle)) {
            activity.userInfoView.setButtonText("签到");
        } else if ("1".equals(activity.couponTitle)) {
            activity.userInfoView.setButtonText("已签到");
        }
    }
}
