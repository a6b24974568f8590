package com.rendabex.sdk.module.messagelist;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.controller.data.ClassInfo;

/**
 * Opens the activity ClassInfo.getIntent builds for className, started from the detail activity.
 * The intent is used as returned, without checks.
 */
final class ClassLaunchClickListener implements View.OnClickListener {

    private final String className;
    private MessageListDetailActivity activity;

    ClassLaunchClickListener(final MessageListDetailActivity activityWrapper,
            final String name) {
        activity = activityWrapper;
        className = name;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = ClassInfo.getIntent(activity, className);
        activity.startActivity(intent);
    }

}
