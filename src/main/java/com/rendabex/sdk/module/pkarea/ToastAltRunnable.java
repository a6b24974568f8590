/*
 * Shows the given message as a toast when run; the activity argument is accepted but not kept.
 */
package com.rendabex.sdk.module.pkarea;

import com.rendabex.sdk.util.Tool;

final class ToastAltRunnable implements Runnable {
    private final String message;

    ToastAltRunnable(PkAreaActivity activity, String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        Tool.showToast(this.message);
    }
}
