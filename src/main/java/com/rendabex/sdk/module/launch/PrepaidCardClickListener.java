/*
 * Starts a prepaid-card payment on click: it closes dialogs, initialises the payment library,
 * stores a fresh TomPaymentInfo for the current pay position on the shared game object, and opens
 * the prepaid-card screen. Results return through a PrepaidCardPayCallback that posts message
 * codes to the PrepaidCardHandler created here, so the handler is bound to the looper of the
 * thread handling the click.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

import com.rendabex.sdk.util.Utility;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.components.TomPayPrepaidCardUI;

final class PrepaidCardClickListener implements View.OnClickListener {
	
	PrepaidCardClickListener(final RendaBexInterface game) {
		this.game = game;
	}

	public final void onClick(final View v) {
		this.game.dismissDialogs();
		TomPaymentStartup.Tompay4GameInit();
		this.game.tomPaymentInfo = new TomPaymentInfo(
				RendaBexInterface.activity, game.propPayPosition, "TOM_T");
		PrepaidCardHandler handler = new PrepaidCardHandler(
				PrepaidCardClickListener.this);
		try {
			// Pauses the calling thread for 300 ms; an interrupt is only printed and the flow goes
			// on.
			Thread.sleep(300L);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		PrepaidCardPayCallback callback = new PrepaidCardPayCallback(
				PrepaidCardClickListener.this, handler);

		String data4Limit = "";
		// A null, empty or "defaultTom" channel falls back to the default address with the uid and
		// SDK version; any other channel value is passed unchanged as the limit data.
		if ((this.game.payChannel == null)
				|| (this.game.payChannel.equals(""))
				|| (this.game.payChannel.equals("defaultTom"))) {

			data4Limit = "http://g.payserver.example/cogame/v04/addgold_v04.jsp?uid="
					+ Utility.getUid() + "&p=2" + "&v="
					+ Utility.getSdkVersion();
		} else {
			data4Limit = this.game.payChannel;
		}
		TomPayPrepaidCardUI.getInstance(RendaBexInterface.activity).onCreate(
				game.tomPaymentInfo, callback, data4Limit);
	}

	RendaBexInterface game;
}
