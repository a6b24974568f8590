package com.rendabex.sdk.module.pkarea;

import com.rendabex.sdk.util.Utility;

/**
 * Shows the signed-in user's profile in the user strip once the UserInfoRequest has stored it.
 */
final class UserInfoLoadedRunnable implements Runnable {
    private PkAreaActivity activity;

    UserInfoLoadedRunnable(PkAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.mUserInfoView != null) {
            this.activity.mUserInfoView.setUn(Utility.getUserInfo().userName);
            this.activity.mUserInfoView.setUlen(Utility.getUserInfo().level);
            this.activity.mUserInfoView.setUfg(Utility.getUserInfo().fg);
            this.activity.mUserInfoView.setUg(Utility.getUserInfo().beans);
        }
    }
}
