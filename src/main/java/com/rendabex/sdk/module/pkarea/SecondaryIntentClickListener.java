/*
 * On click, opens the screen that ClassInfo.getIntent builds from the activity's secondaryTarget.
 */
package com.rendabex.sdk.module.pkarea;

import android.view.View;

import com.rendabex.sdk.controller.data.ClassInfo;

final class SecondaryIntentClickListener implements View.OnClickListener {
    private PkAreaActivity activity;

    SecondaryIntentClickListener(PkAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty target, as left after a failed load, makes the click do nothing.
        if (this.activity.secondaryTarget != null && !this.activity.secondaryTarget.equals("")) {
            this.activity.startActivity(ClassInfo.getIntent(this.activity, this.activity.secondaryTarget));
        }
    }
}
