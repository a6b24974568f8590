/*
 * Reports a cancelled Alipay payment: when the dialog it is attached to closes, it takes the
 * callback from the handler's ui and calls onError with code 2.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPayAlipayUI;

final class CancelDismissListener
    implements DialogInterface.OnDismissListener
{
    /**
     * Gives access to the ui whose callback and payment info are read on dismiss.
     */
    private AlipayMessageHandler holder;

    CancelDismissListener(AlipayMessageHandler alipayMessageHandler)
    {
        this.holder = alipayMessageHandler;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        PayCallback callback = TomPayAlipayUI.getCallback(holder.ui);
        TomPayAlipayUI.getPaymentInfo(holder.ui).getPosition();
        TomPayAlipayUI.getPaymentInfo(holder.ui).getRendaBexInfo();
        callback.onError(2);
    }
}
