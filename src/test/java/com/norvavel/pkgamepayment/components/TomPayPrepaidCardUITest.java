package com.norvavel.pkgamepayment.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.norvavel.payment.abc.PaymentClient;
import com.norvavel.payment.ui.OrderStore;
import com.norvavel.payment.ui.PayOrder;
import com.norvavel.pkgamepayment.Pay;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import air.com.xd.tom.pkxzdg.R;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import standin.server.PaymentModule;
import standin.server.PlatformModule;

@RunWith(RobolectricTestRunner.class)
public class TomPayPrepaidCardUITest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private final boolean[] result = new boolean[2];

	/** The card screen as the game reaches it: the charge dialog's card row. */
	private Dialog cardScreen(Activity game) {
		Pay.buy(game, result);
		OnScreen.tap(game, "话费充值卡，充值");
		return Pay.dialog("充值卡购买");
	}

	private static void type(Dialog form, int tag, String text) {
		((EditText) form.getWindow().getDecorView().findViewWithTag(tag)).setText(text);
	}

	/** A mobile card (17-digit number, 18-digit password) is committed, polled and, refused by the server, reported failed. */
	@Test
	public void aCommittedCardIsPolledAndItsRefusalNotified() throws Exception {
		Activity game = Pay.start();
		Dialog form = cardScreen(game);
		type(form, -1979711471, "12345678901234567");
		type(form, -1979711469, "123456789012345678");
		OnScreen.tap(game, "确认");
		Pay.dialog("卡信息已提交");
		PaymentModule payment = server.module(PaymentModule.class);
		Sdk.waitUntil("the order", () -> payment.orders().size() == 1);
		PaymentModule.Order order = payment.orders().get(0);
		assertEquals("1", order.type);
		assertEquals("1000", order.money);
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		Sdk.waitUntil("the result's notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
		Notification notice = shadowOf(manager).getAllNotifications().get(0);
		TextView text = notice.contentView.apply(game, null).findViewById(R.id.tompay_notify_content);
		assertTrue(text.getText().toString(), text.getText().toString().contains("充值10元失败,充值卡未能通过验证，未扣款"));
		OrderStore.open(game);
		assertTrue(OrderStore.getOrders().isEmpty());
		// the commit told the game the card is being checked (onError(3)); it never heard of a payment
		Sdk.waitUntil("the commit's end", () -> "正在验证充值是否成功...".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(result[0]);
	}

	/** A card password with '+' and '&' reaches the server as typed: the order is made (was refused for its signature). */
	@Test
	public void aPasswordWithPlusAndAmpersandIsOrdered() {
		Activity game = Pay.start();
		Dialog form = cardScreen(game);
		type(form, -1979711471, "12345678901234567");
		type(form, -1979711469, "1234567+9012&45678");
		OnScreen.tap(game, "确认");
		List<String> texts = OnScreen.texts(Pay.dialog("卡信息已提交").getWindow().getDecorView());
		assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.contains("本次信息提交失败")));
		assertEquals(1, server.module(PaymentModule.class).orders().size());
	}

	/** The form refuses an empty card number or password before anything is sent; back twice leaves it unpaid. */
	@Test
	public void anEmptyCardNumberOrPasswordIsRefusedAndBackTwiceLeaves() {
		Activity game = Pay.start();
		Dialog form = cardScreen(game);
		int toasts = ShadowToast.shownToastCount();
		type(form, -1979711469, "123456789012345678");
		OnScreen.tap(game, "确认");
		assertEquals("卡号或密码输入错误，请检查后重新输入", ShadowToast.getTextOfLatestToast());
		type(form, -1979711471, "12345678901234567");
		type(form, -1979711469, "");
		OnScreen.tap(game, "确认");
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertTrue(form.isShowing());
		form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出话费充值", ShadowToast.getTextOfLatestToast());
		form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Sdk.waitUntil("the charge dialog again", () -> Pay.showing("支付宝，充值") != null);
		assertFalse(form.isShowing());
		assertTrue(server.module(PaymentModule.class).orders().isEmpty());
	}

	/** A bean charge in the SDK (its card row, then 取消) takes the PK set; the game's buy after it offers the game's rate and cards. */
	@Test
	public void theBuyAfterAnSdkBeanChargeOffersTheGamesSet() {
		server.module(PlatformModule.class).createUser("对手");
		Activity game = Pay.start();
		// the first start of a day shows the day's notices first
		Utility.setFirstStartTime(System.currentTimeMillis());
		PkAreaActivity arena = Sdk.arena(game);
		OnScreen.tap(arena, "挑战");
		Sdk.waitUntil("the challenge letter", () -> OnScreen.shows(arena, "立即挑战"));
		OnScreen.tap(arena, "立即挑战");
		Sdk.waitUntil("the charging dialog", () -> OnScreen.shows(arena, "话费充值卡，充豆"));
		OnScreen.tap(arena, "话费充值卡，充豆");
		Pay.dialog("充值10元,获得100G花");
		OnScreen.tap(arena, "取消");
		Pay.buy(game, result);
		assertTrue(OnScreen.shows(game, "1 T币等于 1 元，选择充值方式："));
		OnScreen.tap(game, "话费充值卡，充值");
		Pay.dialog("充值10元,获得10T币");
	}

	/** An order stored by an earlier commit is asked about when the card screen starts; the refused card's order is dropped. */
	@Test
	public void aStoredPendingOrderIsPolledWhenTheCardScreenStarts() {
		Activity game = Pay.start();
		PaymentClient client = new PaymentClient("2001", "300101");
		String reply = client.rechargeAndPay(new PayOrder(TomPaymentStartup.getDeviceInfo(game), "1", "12345678901234567",
				"123456789012345678", "1000", "300101_stored", "", "1.0", "http%3A%2F%2Fcb", "10"));
		String serial = server.module(PaymentModule.class).order("300101_stored").serialNo;
		assertTrue(reply, reply.contains(serial));
		OrderStore.clear(game);
		OrderStore.save(serial, "300101_stored", "0", "TOM_T");
		cardScreen(game);
		Sdk.waitUntil("the stored order's check", () -> server.server.getLog().contains("/pay/rechargecheck.jsp"));
		Sdk.waitUntil("the stored order dropped", () -> OrderStore.getOrders().isEmpty());
		List<String[]> log = server.module(PaymentModule.class).getPayLog();
		assertEquals("1", log.get(log.size() - 1)[1]);
		assertFalse(result[0]);
	}
}
