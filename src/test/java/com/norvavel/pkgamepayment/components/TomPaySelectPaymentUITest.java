package com.norvavel.pkgamepayment.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.norvavel.pkgamepayment.Pay;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.app.Dialog;

@RunWith(RobolectricTestRunner.class)
public class TomPaySelectPaymentUITest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	/** The chooser offers the methods the game's product set allows; cancelling it tells the caller (2). */
	@Test
	public void theChooserShowsTheGameSetsMethodsAndItsCancelIsTold() {
		Activity game = Pay.start();
		Pay.Told told = new Pay.Told();
		Dialog chooser = Pay.choose(game, told);
		// the game set has cards, Alipay, Tenpay, UnionPay and the SMS flag; the game card stays hidden
		assertEquals(Arrays.asList("选择支付方法----游戏", "话费卡", "支付宝", "财付通", "银联", "短信"), OnScreen.texts(chooser.getWindow().getDecorView()));
		chooser.cancel();
		told.await("onError 2");
		assertEquals(Arrays.asList("onError 2"), told.calls);
		assertFalse(chooser.isShowing());
	}
}
