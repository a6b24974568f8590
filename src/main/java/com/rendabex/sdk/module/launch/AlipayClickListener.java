/*
 * Starts an Alipay payment when its view is clicked: it closes open dialogs, initialises the
 * payment library, stores a fresh TomPaymentInfo for the current pay position on the shared game
 * object, then opens either the direct Alipay screen or the selection screen. Results come back
 * through an AlipayPayCallback, which reaches the game through this listener's game field and
 * posts to an AlipayHandler built here.
 */
package com.rendabex.sdk.module.launch;

import android.util.Log;
import android.view.View;

import com.rendabex.sdk.util.Utility;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.components.TomPayAlipayUI;
import com.norvavel.pkgamepayment.components.TomPayAlipay_SelectUI;

final class AlipayClickListener implements View.OnClickListener {
	AlipayClickListener(RendaBexInterface game) {
		this.game = game;
	}

	public final void onClick(View view) {
		this.game.dismissDialogs();
		// cpid 46 with game 1, or buy mode 0: bound payment without the selection screen
		if(Utility.getCpid().equals("46") && Utility.getGameId().equals("1") || game.buyMode == 0){
			TomPaymentStartup.Tompay4GameInit();
			this.game.tomPaymentInfo = new TomPaymentInfo(RendaBexInterface.activity,game.propPayPosition,
					"TOM_T");
			// Only the no-selection path marks the payment info with binding state 1; the other
			// branch leaves it unset.
			this.game.tomPaymentInfo.setBindingState(1);
		}else{
			TomPaymentStartup.Tompay4GameInit();
			this.game.tomPaymentInfo = new TomPaymentInfo(RendaBexInterface.activity,game.propPayPosition,
					"TOM_T");
		}
		
		AlipayHandler handler = new AlipayHandler(AlipayClickListener.this);
		try {
			// Pauses the calling thread for 300 ms before the callback is built; an interrupt is
			// only printed and the flow goes on.
			Thread.sleep(300L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		AlipayPayCallback alipaycallback = new AlipayPayCallback(AlipayClickListener.this, handler);

		String data4limit = "";
		// A null, empty or "defaultTom" channel falls back to the default address carrying the uid
		// and SDK version; any other channel value is passed unchanged as the limit data.
		if ((this.game.payChannel == null)
				|| (this.game.payChannel.equals(""))
				|| (this.game.payChannel.equals("defaultTom"))) {

			data4limit = "http://g.payserver.example/cogame/v04/addgold_v04.jsp?uid="
					+ Utility.getUid() + "&p=2" + "&v="
					+ Utility.getSdkVersion();
		} else {
			data4limit = this.game.payChannel;
		}
		// Repeats the test that set the binding state, so the screen chosen always matches how
		// tomPaymentInfo was prepared.
		if(Utility.getCpid().equals("46") && Utility.getGameId().equals("1") || game.buyMode == 0){
			Log.e("PayUI", "no select");
			TomPayAlipayUI.getInstance(RendaBexInterface.activity).onCreate(game.tomPaymentInfo, 
					alipaycallback, data4limit);
		}else{
			TomPayAlipay_SelectUI.getInstance(RendaBexInterface.activity).onCreate(game.tomPaymentInfo, 
					alipaycallback, data4limit);
		}
	}

	RendaBexInterface game;
}
