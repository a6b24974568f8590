/*
 * Stand-in for the UnionPay plug-in's entry class (com.unionpay.upomp.bypay.util.UPOMP): readies
 * the plug-in's shared state before its splash screen is started. The stand-in plug-in pays
 * nothing (see SplashActivity).
 */
package com.unionpay.upomp.bypay.util;

import com.unionpay.upomp.bypay.other.BypayState;

public final class UPOMP {

	private UPOMP() {
	}

	/** Starts a new plug-in session: running, not cancelled, no reply pending. */
	public static void a() {
		BypayState.isEnabled = true;
		BypayState.isCancelled = false;
		BypayState.keyboardHelper = null;
		BypayState.merchantId = null;
	}
}
