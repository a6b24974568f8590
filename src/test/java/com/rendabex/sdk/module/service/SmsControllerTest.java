/*
 * Tests of SmsController against Robolectric's ShadowSmsManager. The listener records each
 * callback into heard under its own label, such as busy or step. The tests read back what was
 * handed to SmsManager, then fire the sent PendingIntent by hand with a result code. Each time,
 * they idle the main looper so the controller's receiver runs.
 */
package com.rendabex.sdk.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.os.Looper;
import android.telephony.SmsManager;

@RunWith(RobolectricTestRunner.class)
public class SmsControllerTest {

	private final List<String> heard = new ArrayList<String>();

	/** The share to two contacts: one message each, the batch's result reported once both are sent or failed. */
	@Test
	public void eachMessageGoesToSmsManagerAndTheBatchsResultReachesTheListener() throws Exception {
		Activity screen = Sdk.game();
		Utility.init(screen);
		SmsController controller = new SmsController(screen);
		controller.setListener(new SmsActionListener() {
			public void onPrepare() {
				heard.add("no sim");
			}

			public void onResult(boolean state, int errorCode, int payAttempts) {
				heard.add("result " + state + " " + errorCode + " " + payAttempts);
			}

			public void onDismiss() {
				heard.add("busy");
			}

			public void onRetry() {
				heard.add("step");
			}
		});
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

		// Two numbers separated by a comma make two messages; the last one recorded went to the
		// second number.
		controller.sendSms("13800000001,13800000002", "come and play");
		ShadowSmsManager.TextSmsParams second = sms.getLastSentTextMessageParams();
		assertEquals("13800000002", second.getDestinationAddress());
		assertEquals("come and play", second.getText());
		// A send while the batch is still pending only calls onDismiss.
		controller.send("13800000003", "again");
		assertEquals("[busy]", heard.toString());

		// The first report carries an error, yet nothing is heard until both messages have
		// reported.
		second.getSentIntent().send(screen, SmsManager.RESULT_ERROR_NO_SERVICE, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[busy]", heard.toString());
		// the first message's intent: the same broadcast
		second.getSentIntent().send(screen, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		// After the second report: onRetry, then onResult with false, the error code from the
		// first report, and 2 for the two messages.
		assertEquals("[busy, step, result false " + SmsManager.RESULT_ERROR_NO_SERVICE + " 2]", heard.toString());
	}

	/** A send that SmsManager refuses (an empty number) leaves the controller free for the next one. */
	@Test
	public void aSendThatSmsManagerRefusesLeavesTheNextSendFree() {
		Activity screen = Sdk.game();
		Utility.init(screen);
		SmsController controller = new SmsController(screen);
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		// Clearing ensures that the check below sees only this test's send.
		sms.clearLastSentTextMessageParams();
		// SmsManager rejects the empty number with IllegalArgumentException, which send passes on.
		assertThrows(IllegalArgumentException.class, () -> controller.send("", "come and play"));
		controller.send("13800000004", "again");
		ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
		assertEquals("13800000004", sent == null ? null : sent.getDestinationAddress());
	}
}
