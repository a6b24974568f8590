package com.xd.ane.tom.android.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.adobe.fre.FREContext;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;
import com.xd.ane.tom.android.TomExtension;

import android.app.Activity;
import standin.server.LaunchModule;
import standin.server.PaymentModule;

@RunWith(RobolectricTestRunner.class)
public class TomBuyFunctionTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private final List<String> events = new ArrayList<String>();

	/**
	 * The game's buy as the AIR runtime calls it, paid with T coins from the charge dialog: the
	 * billing leaves it unpaid, so the game hears onBuyFailed, until the test makes the billing pay. A prop
	 * whose pay point the product set lacks fails at once.
	 */
	@Test
	public void buyWithTCoinsFailsUnpaidAndSucceedsWhenTheBillingPays() {
		server.module(LaunchModule.class).addProp(LaunchModule.EXAMPLE_GAME, "3", "宝箱", 10, 9);
		FREContext air = new TomExtension().createContext("");
		Activity game = Sdk.game();
		air.setActivity(game);
		air.setStatusEventListener((code, level) -> events.add(code + " " + level));
		call(air, "init", "1001", "key");
		Sdk.waitUntil("onInit", () -> events.removeIf(e -> e.startsWith("onInit ")));
		// the payment's start-up, which the SDK's first call begins, has the product data before the user pays
		Sdk.waitUntil("the product data", () -> TomPaymentStartup.productInfo != null && TomPaymentStartup.pkProductInfo != null);

		call(air, "buy", "10", "", "a bag of gold", "1");
		tap(game, "支付");
		Sdk.waitUntil("onBuyFailed", () -> events.remove("onBuyFailed "));
		// the order is numbered from the prop's pay point, as the card payment numbers its own
		assertTrue(server.module(PaymentModule.class).orders().get(0).orderId.startsWith("300101_"));

		// a prop whose pay position the game's product set lacks: its T coin pay ends failed at once, with no order
		Sdk.waitUntil("the game's props", () -> ReflectionHelpers.<List<?>>getField(RendaBexInterface.getInstance(game), "propInfos").size() == 3);
		call(air, "buy", "10", "", "a chest", "3");
		tap(game, "支付");
		Sdk.waitUntil("onBuyFailed", () -> events.remove("onBuyFailed "));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.module(PaymentModule.class).orders().size());

		// the test alone makes the T coin billing pay
		server.server.page("/pay/pay.jsp", p -> "{\"returnCode\":\"00000\",\"orderId\":\"" + p.get("orderId") + "\"}");
		call(air, "buy", "10", "", "a bag of gold", "1");
		tap(game, "支付");
		tap(game, "继续");
		Sdk.waitUntil("onBuySuccess", () -> events.remove("onBuySuccess "));
		assertEquals("[]", events.toString());
	}

	private static void call(FREContext air, String name, String... args) {
		assertEquals(null, Sdk.call(air, name, args));
	}

	private static void tap(Activity game, String text) {
		Sdk.waitUntil(text, () -> OnScreen.shows(game, text));
		OnScreen.tap(game, text);
	}
}
