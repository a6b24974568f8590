package com.norvavel.pkgamepayment.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.norvavel.pkgamepayment.Pay;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;
import com.unionpay.upomp.bypay.activity.SplashActivity;

import android.app.Activity;
import android.content.Intent;
import standin.server.PaymentModule;

@RunWith(RobolectricTestRunner.class)
public class TomPayYINLIANUITest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	/** The UnionPay choice hands the server's order to the plug-in, which closes without paying: the caller hears no payment. */
	@Test
	public void theUnionPayChoiceOpensThePlugInAndReturnsUnpaid() {
		Pay.Told told = new Pay.Told();
		Activity game = payTwentyByUnionPay(told);
		Sdk.waitUntil("the plug-in's start", () -> shadowOf(game.getApplication()).peekNextStartedActivity() != null);
		PaymentModule.Order order = server.module(PaymentModule.class).orders().get(0);
		assertEquals("14", order.type);
		assertEquals("2000", order.money);
		// the plug-in is started by its action; Android finds the activity that declares it
		Intent start = shadowOf(game.getApplication()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), game.getPackageManager().resolveActivity(start, 0).activityInfo.name);
		SplashActivity plugIn = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
		assertTrue(plugIn.getIntent().getStringExtra("xml").contains("<merchantOrderId>" + order.orderId + "</merchantOrderId>"));
		assertTrue(plugIn.isFinishing());
		assertEquals("waiting", order.state);
		assertTrue(told.calls.isEmpty());
	}

	/** The server refuses the UnionPay order: the user is told and the caller hears it failed (4). */
	@Test
	public void aRefusedUnionPayOrderIsToldAsFailed() {
		// the test alone makes the payment server refuse the recharge
		server.server.page("/pay/payRecharge.jsp", p -> "{\"returnCode\":\"00210\"}");
		Pay.Told told = new Pay.Told();
		Activity game = payTwentyByUnionPay(told);
		Sdk.waitUntil("the refusal's toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("本次信息提交失败"));
		assertEquals(Arrays.asList("onError 4"), told.calls);
		assertNull(shadowOf(game.getApplication()).peekNextStartedActivity());
	}

	/** The game opens the pay-method chooser, and the user picks UnionPay and its 20 yuan amount. */
	private static Activity payTwentyByUnionPay(Pay.Told told) {
		Activity game = Pay.start();
		Pay.choose(game, told);
		OnScreen.tap(game, "银联");
		Pay.dialog("选择充值金额");
		OnScreen.tap(game, "充值20元获得20T币");
		return game;
	}
}
