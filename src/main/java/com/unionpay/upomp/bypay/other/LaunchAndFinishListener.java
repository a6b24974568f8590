/*
 * Marks the flow cancelled, forwards the result XML to the non-empty pending action and finishes
 * the activity. Unlike the exit handler, it neither dismisses the dialog nor clears isEnabled.
 */
package com.unionpay.upomp.bypay.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public final class LaunchAndFinishListener implements DialogInterface.OnClickListener {

    public LaunchAndFinishListener() {

    }

    public final void onClick(DialogInterface dialog, int which) {
        BypayState.isCancelled = true;
        if (BypayState.pendingAction != null
                && !BypayState.pendingAction.equals("")) {
            Intent intent = new Intent(BypayState.pendingAction);
            Bundle bundle = new Bundle();
            bundle.putString("xml", BypayState.resultXml);
            intent.putExtras(bundle);
            BypayState.activity.startActivity(intent);
        }

        BypayState.activity.finish();
    }
}
