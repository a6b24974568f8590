/*
 * On its thread, polls the order status for the ui held by the dismiss listener's handler, using
 * that ui's activity.
 */
package com.norvavel.payment.ui;

import com.norvavel.pkgamepayment.components.TomPayAlipayUI;

final class SuccessReturnRunnable
    implements Runnable
{
    private SuccessDismissListener parent;

    SuccessReturnRunnable(SuccessDismissListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
    	TomPayAlipayUI.pollOrderStatus(this.parent.holder.ui, this.parent.holder.ui.activity);
    }
}
