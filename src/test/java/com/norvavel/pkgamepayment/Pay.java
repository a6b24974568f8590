package com.norvavel.pkgamepayment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import com.norvavel.pkgamepayment.components.TomPaySelectPaymentUI;
import com.rendabex.sdk.module.launch.OnBuyPropListener;
import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.app.Dialog;

/**
 * What the payment tests share: the game started with the SDK's payment part, the purchase as the
 * AIR game's buy makes it, and the dialogs the pay screens show, found by their texts.
 */
public final class Pay {

	private static boolean started;

	private Pay() {
	}

	/**
	 * The game's Activity with the SDK started as TomInitFunction starts it; returns once both product
	 * sets are fetched. A later test of the same JVM is a new install against a new server: the uid of
	 * the earlier one is dropped, and the payment part, which the facade starts on its first
	 * getInstance only, is started again for the new game.
	 */
	public static Activity start() {
		Activity game = Sdk.game();
		if (started) {
			Sdk.newInstall();
			TomPaymentStartup.pkProductInfo = null;
		}
		Sdk.init(game);
		if (started) {
			TomPaymentStartup.startUpNotify(game);
		}
		started = true;
		// the PK set is the start-up's last fetch
		Sdk.waitUntil("the product sets", () -> TomPaymentStartup.pkProductInfo != null);
		return game;
	}

	/** The AIR game's buy (TomBuyFunction): 10 T coins for prop 1 on the default pay page; the charge dialog shows. */
	public static void buy(Activity game, boolean[] result) {
		RendaBexInterface.getInstance(game).buyProp_NoSlt(10, "defaultTom", "tip", 1, new OnBuyPropListener() {
			@Override
			public void onBuyPropResultListener(boolean success, String type) {
				result[0] = true;
				result[1] = success;
			}
		});
		dialog("支付宝，充值");
	}

	/** The caller's PayCallback: what it was told, in order ("onError 2", "onComplete", "onCancel"). */
	public static final class Told implements PayCallback {
		public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

		@Override
		public void onError(int state) {
			calls.add("onError " + state);
		}

		@Override
		public void onComplete() {
			calls.add("onComplete");
		}

		@Override
		public void onCancel() {
			calls.add("onCancel");
		}

		public void await(String call) {
			Sdk.waitUntil(call, () -> calls.contains(call));
		}
	}

	/**
	 * The pay-method chooser as a game that integrates the payment library opens it (nothing in the
	 * program does): pay point 0 of the game's set, paid back to callback.
	 */
	public static Dialog choose(Activity game, PayCallback callback) {
		TomPaySelectPaymentUI.getInstance(game).onCreate(new TomPaymentInfo(game, 0, "TOM_T"), callback,
				"http://game.example/paid", "Pay");
		return dialog("选择支付方法");
	}

	/** The showing dialog with a visible text that contains text, once there is one. */
	public static Dialog dialog(String text) {
		Dialog[] found = new Dialog[1];
		Sdk.waitUntil("a dialog with " + text, () -> (found[0] = showing(text)) != null);
		return found[0];
	}

	/** The showing dialog with a visible text that contains text, or null. */
	public static Dialog showing(String text) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && OnScreen.texts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text))) {
				return dialog;
			}
		}
		return null;
	}
}
