/*
 * Runnable that assigns buildDefaultProductInfo's result to TomPaymentStartup.productInfo.
 */
package com.norvavel.payment.ui;

import com.norvavel.pkgamepayment.TomPaymentStartup;

public final class StartupTask implements Runnable {
	public final void run() {
		TomPaymentStartup.productInfo = TomPaymentStartup.buildDefaultProductInfo();
	}
}
