/*
 * On its thread, runs TomPayAlipayUI's order polling for the handler's ui and that ui's activity.
 */
package com.norvavel.payment.ui;

import com.norvavel.pkgamepayment.components.TomPayAlipayUI;

final class ReturnRunnable
    implements Runnable
{
    private AlipayMessageHandler holder;

    ReturnRunnable(AlipayMessageHandler alipayMessageHandler)
    {
        this.holder = alipayMessageHandler;
    }

    @Override
    public final void run()
    {
        TomPayAlipayUI.pollOrderStatus(this.holder.ui, this.holder.ui.activity);
    }
}
