package com.norvavel.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import com.norvavel.pkgamepayment.Pay;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.SmsManager;
import standin.server.PaymentModule;

@RunWith(RobolectricTestRunner.class)
public class FinalPayUITest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	/** SMS pay sends the server's billing message, which the server records as sent; the carrier's charge stays to come. */
	@Test
	public void smsPaySendsTheBillingMessageAndTheOrderWaits() throws Exception {
		Activity game = Pay.start();
		Pay.Told told = new Pay.Told();
		ShadowSmsManager.TextSmsParams sms = smsPay(game, told);
		sms.getSentIntent().send(game, Activity.RESULT_OK, null);
		Dialog result = Pay.dialog("短信已发送");
		PaymentModule payment = server.module(PaymentModule.class);
		PaymentModule.Order order = payment.orders().get(0);
		assertEquals("10662001", sms.getDestinationAddress());
		assertEquals("ZF#0x99000003#" + order.orderId, sms.getText());
		Sdk.waitUntil("the server's record of the SMS", () -> order.smsSent);
		assertEquals("waiting", order.state);
		assertEquals("100", order.money);
		assertTrue(told.calls.isEmpty());
		// the continue button: its text shows 继续游戏 amid hidden characters
		result.getWindow().getDecorView().findViewWithTag(1778384905).performClick();
		assertEquals(Arrays.asList("onError 3"), told.calls);
	}

	/** A send the radio reports failed is told to the caller as failed (4), and nothing is reported sent. */
	@Test
	public void aFailedSendIsToldAsFailed() throws Exception {
		Activity game = Pay.start();
		Pay.Told told = new Pay.Told();
		smsPay(game, told).getSentIntent().send(game, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		told.await("onError 4");
		assertFalse(server.module(PaymentModule.class).orders().get(0).smsSent);
		assertNull(Pay.showing("短信已发送"));
	}

	/** SMS pay from the chooser, up to the billing message handed to the radio. */
	private static ShadowSmsManager.TextSmsParams smsPay(Activity game, Pay.Told told) {
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		// the radio's shadow outlives a test
		sms.clearLastSentTextMessageParams();
		Pay.choose(game, told);
		OnScreen.tap(game, "短信");
		Sdk.waitUntil("the billing message", () -> sms.getLastSentTextMessageParams() != null);
		return sms.getLastSentTextMessageParams();
	}
}
