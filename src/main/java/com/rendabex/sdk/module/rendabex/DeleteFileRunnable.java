/*
 * Shows its stored string as a toast through Tool.showToast; nothing else is done.
 */
package com.rendabex.sdk.module.rendabex;

import com.rendabex.sdk.util.Tool;

final class DeleteFileRunnable implements Runnable {

    DeleteFileRunnable(RendaBexActivity rendaBexActivity, String s) {
    	name = s;
    }

    public final void run() {
    	Tool.showToast(name);
    }

	private final String name;
}
