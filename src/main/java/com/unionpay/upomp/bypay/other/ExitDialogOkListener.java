/*
 * Handles the confirm button of an exit dialog. It dismisses the dialog and marks the flow
 * cancelled, forwards the result XML to the pending action when one is set, then disables the flow
 * and closes the shared activity.
 */
package com.unionpay.upomp.bypay.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public final class ExitDialogOkListener implements DialogInterface.OnClickListener {

    public ExitDialogOkListener() {

    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BypayState.isCancelled = true;
        // The pending action is used only when it is non-null and non-empty. The result XML
        // travels under the bundle key "xml".
        if (BypayState.pendingAction != null
                && !BypayState.pendingAction.equals("")){
            Intent intent = new Intent(BypayState.pendingAction);
            Bundle bundle = new Bundle();
            bundle.putString("xml", BypayState.resultXml);
            intent.putExtras(bundle);
            BypayState.activity.startActivity(intent);
        }

        BypayState.isEnabled = false;
        BypayState.activity.finish();
    }
}
