/*
 * Shows a short toast using the context of the layout held by the DeleteAllClickListener; it is
 * posted through runOnUiThread when the list is empty.
 */
package com.rendabex.sdk.module.leavemessage.views;

import android.widget.Toast;

final class EmptyToastRunnable implements Runnable {
    private DeleteAllClickListener listener;

    EmptyToastRunnable(DeleteAllClickListener l) {
        listener = l;
    }

    @Override
    public final void run() {
        Toast.makeText(listener.layout.context,
                "\u4eb2\uff0c\u6ca1\u6709\u4fe1\u606f\u54e6~", Toast.LENGTH_SHORT).show();
    }
}
