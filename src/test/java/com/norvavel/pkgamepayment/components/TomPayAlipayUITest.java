package com.norvavel.pkgamepayment.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.alipay.android.app.AlixPayService;
import com.alipay.android.app.IRemoteServiceCallback;
import com.norvavel.payment.ui.AlixPayStub;
import com.norvavel.pkgamepayment.Pay;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.IBinder;
import standin.server.PaymentModule;

@RunWith(RobolectricTestRunner.class)
public class TomPayAlipayUITest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private final boolean[] result = new boolean[2];

	/** The Alipay app's pay service as the system binds it: here the one that answers the order. */
	private static void install(Activity game, IBinder service) {
		shadowOf(game.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(game, AlixPayService.class), service);
	}

	/** Pays through the charge dialog's Alipay row; the dialog that tells the pay service's answer comes back. */
	private Dialog payByAlipay(Activity game, String answer) {
		Pay.buy(game, result);
		OnScreen.tap(game, "支付宝，充值");
		Dialog told = Pay.dialog(answer);
		PaymentModule.Order order = server.module(PaymentModule.class).orders().get(0);
		assertEquals("12", order.type);
		assertEquals("waiting", order.state);
		return told;
	}

	/** The pay service answers the order cancelled: the user is told so and the purchase goes back to the charge dialog. */
	@Test
	public void aCancelledAlipayOrderIsToldAndLeavesThePurchaseUnpaid() {
		Activity game = Pay.start();
		install(game, Robolectric.setupService(AlixPayService.class).onBind(null));
		Dialog told = payByAlipay(game, "取消本次支付操作");
		told.dismiss();
		Sdk.waitUntil("the charge dialog again", () -> Pay.showing("支付宝，充值") != null);
		assertFalse(result[0]);
	}

	/** A success whose RSA sign does not verify is taken for a tampered order, not a payment. */
	@Test
	public void aSuccessWithAWrongSignIsRefused() {
		Activity game = Pay.start();
		install(game, new AlixPayStub() {
			@Override
			public String Pay(String orderInfo) {
				return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"&sign_type=\"RSA\"&sign=\"AAAA\"}";
			}

			@Override
			public String test() {
				return "";
			}

			@Override
			public void registerCallback(IRemoteServiceCallback callback) {
			}

			@Override
			public void unregisterCallback(IRemoteServiceCallback callback) {
			}

			@Override
			public String prePay(String orderInfo) {
				return Pay(orderInfo);
			}

			@Override
			public IBinder asBinder() {
				return this;
			}
		});
		Dialog told = payByAlipay(game, "您的订单信息已被非法篡改");
		told.dismiss();
		Sdk.waitUntil("the charge dialog again", () -> Pay.showing("支付宝，充值") != null);
		assertFalse(result[0]);
	}
}
