/*
 * Drives the Tenpay path of the pay-method chooser against the rule's server, with external
 * storage marked mounted. The chooser's Tenpay row leads to an amount dialog, and its 10-yuan row
 * makes the order. The server answers that order cancelled, so a result dialog appears, and
 * dismissing it reports error code 2 to the Pay.Told listener.
 */
package com.norvavel.pkgamepayment.components;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import com.norvavel.pkgamepayment.Pay;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import standin.server.PaymentModule;

@RunWith(RobolectricTestRunner.class)
public class TomPayTencentUITest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	/** Tenpay's pay service answers the order cancelled: the user sees it and the caller is told 2, unpaid. */
	@Test
	public void aCancelledTenpayOrderIsToldAndLeftUnpaid() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity game = Pay.start();
		Pay.Told told = new Pay.Told();
		Pay.choose(game, told);
		OnScreen.tap(game, "财付通");
		Pay.dialog("选择充值金额");
		OnScreen.tap(game, "充值10元获得10T币");
		Dialog result = Pay.dialog("支付结果");
		// Only the first two texts are compared, so other rows in the dialog do not affect the
		// check.
		assertEquals(Arrays.asList("支付结果", "取消"), OnScreen.texts(result.getWindow().getDecorView()).subList(0, 2));
		PaymentModule.Order order = server.module(PaymentModule.class).orders().get(0);
		assertEquals("18", order.type);
		assertEquals("1000", order.money);
		// The recorded order is still waiting, so no payment was booked for it.
		assertEquals("waiting", order.state);
		result.dismiss();
		told.await("onError 2");
		assertEquals(Arrays.asList("onError 2"), told.calls);
	}
}
