/*
 * Sends SmsOrderRequest twice through Heard: first as a fresh player, expecting onSmsOrderSuccess,
 * then as an unknown account, expecting onRequestError with the server's message.
 */
package com.rendabex.sdk.controller.request;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

/** The charge SMS is ordered before it is sent; an unknown player's order is refused. */
@RunWith(RobolectricTestRunner.class)
public class SmsOrderRequestTest {
	@Rule
	public Sdk.Server server = new Sdk.Server();

	private final Heard heard = new Heard();

	@Test
	public void theSmsIsSentOnceOrderedAndNotWhenTheOrderIsRefused() {
		server.newPlayer(Sdk.game());
		new SmsOrderRequest(heard.as(MessageCallback.class)).execute();
		heard.await("onSmsOrderSuccess");

		// Changing only the locally stored uid makes the next request come from an account the
		// server does not know.
		Utility.setUid("0");
		new SmsOrderRequest(heard.as(MessageCallback.class)).execute();
		assertEquals("用户不存在", heard.await("onRequestError"));
	}
}
