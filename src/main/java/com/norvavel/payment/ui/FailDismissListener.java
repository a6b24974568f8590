package com.norvavel.payment.ui;

import android.content.DialogInterface;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPayAlipayUI;

final class FailDismissListener
    implements DialogInterface.OnDismissListener
{
    /**
     * Gives access to the ui whose callback and payment info are read on dismiss.
     */
    private AlipayMessageHandler holder;

    FailDismissListener(AlipayMessageHandler alipayMessageHandler)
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
