package com.rendabex.sdk.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.telephony.SmsManager;
import standin.server.PlatformModule;

@RunWith(RobolectricTestRunner.class)
public class RendaBexInterfaceTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private final List<Boolean> results = new ArrayList<Boolean>();

	/**
	 * The SMS charge of a purchase counts today's messages in propdata.db and stops at the server's daily limit;
	 * the unpaid purchase is asked about twice before it fails.
	 */
	@Test
	public void theSmsChargeStopsAtTheDailyLimit() throws Exception {
		server.module(PlatformModule.class).dailySmsLimit = 1;
		Activity game = Sdk.game();
		Sdk.init(game);
		// the payment's start-up, which the SDK's first call begins, ends before the server does
		Sdk.waitUntil("the payment's product data", () -> TomPaymentStartup.pkProductInfo != null);
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

		buyBySms(game);
		ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
		assertEquals(Utility.getChargeSmsNumber(), sent.getDestinationAddress());
		int sentAt = server.server.getLog().size();
		sent.getSentIntent().send(game, Activity.RESULT_OK, null);
		// the carrier's charge doesn't reach the stand-in server: the purchase stays unpaid
		Sdk.waitUntil("the purchase's end", () -> !results.isEmpty());
		assertEquals(false, results.get(0));
		// the verification asks twice whether it was paid before it fails
		List<String> log = server.server.getLog();
		assertEquals(2, Collections.frequency(log.subList(sentAt, log.size()), "getCmdCostInfo"));

		sms.clearLastSentTextMessageParams();
		buyBySms(game);
		Sdk.waitUntil("the limit's toast", () -> "今日短信条数已达上线，请选择其他计费方式支付".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(sms.getLastSentTextMessageParams());
	}

	private void buyBySms(Activity game) {
		RendaBexInterface.getInstance(game).buyProp_NoSlt(10, "", "", 1, (ok, tag) -> results.add(ok));
		tap(game, "发短信");
		tap(game, "继续");
	}

	/** Waits for a text over the game that begins so and taps it. */
	private static void tap(Activity game, String start) {
		String[] text = new String[1];
		Sdk.waitUntil(start, () -> {
			text[0] = OnScreen.texts(game).stream().filter(t -> t.startsWith(start)).findFirst().orElse(null);
			return text[0] != null;
		});
		OnScreen.tap(game, text[0]);
	}
}
