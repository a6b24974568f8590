/*
 * Runs the order poll on the thread that executes it; handleResult starts it when the commit reply
 * has status 0.
 */
package com.norvavel.payment.ui;

final class OrderPollRetryRunnable
    implements Runnable
{
    private PayCommitController controller;

    OrderPollRetryRunnable(PayCommitController payCommitController)
    {
        this.controller = payCommitController;
    }

    @Override
    public final void run()
    {
        PayCommitController.checkOrderStatus(controller, controller.activity);
    }
}
