/*
 * Each click starts a new QueryTask for the given CardInfoActivity, whichever button is pressed.
 * This handler does not dismiss the dialog.
 */
package com.unionpay.upomp.bypay.other;

import android.content.DialogInterface;

import com.unionpay.upomp.bypay.activity.CardInfoActivity;

public final class QueryClickListener implements DialogInterface.OnClickListener {
    private CardInfoActivity activity;

    public QueryClickListener(CardInfoActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new QueryTask(activity).execute(new Integer[0]);
    }
}
