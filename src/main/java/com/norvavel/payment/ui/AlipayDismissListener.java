/*
 * Dismiss listener that AlipayMessageHandler attaches to its order-tampered dialog. Each
 * dismissal, by button or any other way, reports onError(2) to the payment callback stored on the
 * handler's TomPayAlipayUI.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPayAlipayUI;

final class AlipayDismissListener implements DialogInterface.OnDismissListener {
	private AlipayMessageHandler handler;

    AlipayDismissListener(AlipayMessageHandler alipaymessagehandler)
    {
        handler = alipaymessagehandler;
    }

    public final void onDismiss(DialogInterface dialogInterface)
    {
        PayCallback paycallback = TomPayAlipayUI.getCallback(handler.ui);
        TomPayAlipayUI.getPaymentInfo(handler.ui).getPosition();
        TomPayAlipayUI.getPaymentInfo(handler.ui).getRendaBexInfo();
        paycallback.onError(2);
    }
}
