/*
 * Opens the game card form directly, fills the two card fields, confirms, and waits until the
 * caller is told onError 3. It then checks the order the server recorded, waits for the result's
 * notification, and checks the exact order of the calls.
 */
package com.norvavel.pkgamepayment.components;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.norvavel.pkgamepayment.Pay;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;
import standin.server.PaymentModule;

@RunWith(RobolectricTestRunner.class)
public class TomPayJWYKTCardUITest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	/**
	 * The game card (opened as the chooser's game card button does; the first commit hides that
	 * button) is committed and polled; the server refuses it, so the caller is told "checking" and no payment.
	 */
	@Test
	public void aGameCardIsCommittedPolledAndLeftUnpaid() {
		Activity game = Pay.start();
		Pay.Told told = new Pay.Told();
		// Opened directly, as the chooser's game card button would, instead of through the
		// chooser.
		TomPayJWYKTCardUI.getInstance(game).onCreate(new TomPaymentInfo(game, 0, "TOM_T"), told, "http://game.example/paid");
		Dialog form = Pay.dialog("充值卡购买");
		((EditText) form.getWindow().getDecorView().findViewWithTag(1241514001)).setText("1234567890123456");
		((EditText) form.getWindow().getDecorView().findViewWithTag(1241514003)).setText("6543210987654321");
		// Confirming commits the card; the polling that follows ends in the server's refusal.
		OnScreen.tap(game, "确认");
		// Waits for the last call only; the full list, with the earlier onError 5, is checked at
		// the end.
		told.await("onError 3");
		PaymentModule.Order order = server.module(PaymentModule.class).orders().get(0);
		// The server records the card order with type "22" and money "1000".
		assertEquals("22", order.type);
		assertEquals("1000", order.money);
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted asynchronously, so it is waited for instead of asserted at
		// once.
		Sdk.waitUntil("the result's notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
		assertEquals(Arrays.asList("onError 5", "onError 3"), told.calls);
	}
}
