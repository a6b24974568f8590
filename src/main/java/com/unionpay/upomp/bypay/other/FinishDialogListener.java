/*
 * Dismisses the dialog and finishes the activity held in BypayState, whichever button was pressed.
 */
package com.unionpay.upomp.bypay.other;

import android.content.DialogInterface;

public final class FinishDialogListener implements DialogInterface.OnClickListener {

    public FinishDialogListener() {

    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BypayState.activity.finish();
    }
}
