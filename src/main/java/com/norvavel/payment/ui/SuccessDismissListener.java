/*
 * Reports a finished Alipay payment by calling onError with code 1 when its dialog closes, then
 * starts order polling on a new thread.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPayAlipayUI;

final class SuccessDismissListener implements DialogInterface.OnDismissListener
{
    /**
     * Package-visible so SuccessReturnRunnable can reach the handler's ui.
     */
    AlipayMessageHandler holder;

    SuccessDismissListener(AlipayMessageHandler holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        PayCallback callback = TomPayAlipayUI.getCallback(holder.ui);
        TomPayAlipayUI.getPaymentInfo(holder.ui).getPosition();
        TomPayAlipayUI.getPaymentInfo(holder.ui).getRendaBexInfo();
        callback.onError(1);
        // Polling starts on its own thread after the callback returns, so it never blocks the
        // dismiss.
        new Thread(new SuccessReturnRunnable(this)).start();
    }
}
