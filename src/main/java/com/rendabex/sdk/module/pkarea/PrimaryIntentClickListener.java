/*
 * On click, opens the screen that ClassInfo.getIntent builds from the activity's primaryTarget.
 */
package com.rendabex.sdk.module.pkarea;

import android.view.View;

import com.rendabex.sdk.controller.data.ClassInfo;

final class PrimaryIntentClickListener implements View.OnClickListener {
    private PkAreaActivity activity;

    PrimaryIntentClickListener(PkAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty target, as left after a failed load, makes the click do nothing.
        if (this.activity.primaryTarget != null && !this.activity.primaryTarget.equals("")) {
            this.activity.startActivity(ClassInfo.getIntent(this.activity, this.activity.primaryTarget));
        }
    }
}
