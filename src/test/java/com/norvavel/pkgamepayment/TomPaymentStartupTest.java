/*
 * Tests the payment start-up against the test server. One test covers the product-set fetch, the
 * single pay-log entry and the update prompt's download; one covers switching between the game and
 * PK sets by pay id; one covers a T coin payment the server refuses.
 */
package com.norvavel.pkgamepayment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.norvavel.payment.ui.PayPosition;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import standin.server.PaymentModule;

@RunWith(RobolectricTestRunner.class)
public class TomPaymentStartupTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	@Test
	public void startUpFetchesTheProductSetsLogsTheStartAndOffersANewerVersion() {
		PaymentModule payment = server.module(PaymentModule.class);
		// Registering this release on the server is what makes start-up show the update prompt
		// below.
		payment.release("1001", "0.0.34");
		Activity game = Pay.start();
		AlertDialog prompt = (AlertDialog) Pay.dialog("发现新版本，是否更新？");
		List<String[]> log = payment.getPayLog();
		// Start-up writes exactly one log entry, carrying "2" and the game set's pay id 3001.
		assertEquals(1, log.size());
		assertEquals("2", log.get(0)[1]);
		assertEquals("3001", log.get(0)[2]);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper's pending work so the activity started by the click is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The download address is the server base plus /appstore/, id and version, here
		// 1001-0.0.34.apk.
		assertEquals(server.server.getBaseUrl() + "/appstore/1001-0.0.34.apk", download.getDataString());
	}

	@Test
	public void theGameAndThePkProductSetsAreChosenByTheirPayIds() {
		Pay.start();
		// Each init returns 1 and overwrites the static payId and productInfo, so the last call
		// decides the set in use.
		assertEquals(1, TomPaymentStartup.Tompay4GameInit());
		assertEquals("3001", TomPaymentStartup.payId);
		assertEquals(4, TomPaymentStartup.productInfo.payPositions.size());
		// Point ids extend the set id: the first point of 3001 is 300101, the second of 3002 is
		// 300202.
		assertEquals("300101", ((PayPosition) TomPaymentStartup.productInfo.payPositions.get(0)).getPayId());
		assertEquals(1, TomPaymentStartup.Tompay4PKInit());
		assertEquals("3002", TomPaymentStartup.payId);
		assertEquals("300202", ((PayPosition) TomPaymentStartup.productInfo.payPositions.get(1)).getPayId());
	}

	/** A T coin payment on the game's set, as its caller makes it, is refused: the account has no coins. */
	@Test
	public void aTCoinPaymentIsRefusedForTheBalance() throws Exception {
		Activity game = Pay.start();
		// The game set is chosen first, so the order carries payId 3001.
		TomPaymentStartup.Tompay4GameInit();
		String reply = TomPaymentStartup.Tompayment_PayTPoint(game, new TomPaymentInfo(game, 3, "TEST"), "");
		assertEquals("00107", new JSONObject(reply).getString("returnCode"));
		PaymentModule.Order order = server.module(PaymentModule.class).orders().get(0);
		assertEquals("refused", order.state);
		assertEquals("3001", order.payId);
		assertEquals("10", order.money);
	}
}
