package com.rendabex.sdk.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSmsManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.module.rankinglist.RankingListActivity;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.TextView;
import standin.server.PlatformModule;
import standin.server.StandInServer;
import standin.server.UserModule;

/**
 * What the tests share: the stand-in server as a rule, the game's Activity, the SDK's start as the
 * AIR game makes it, and a wait that runs the main looper while the program's worker threads answer.
 */
public final class Sdk {

	private Sdk() {
	}

	/**
	 * The stand-in server for one test class or test; the program is pointed at it, and stays
	 * pointed at this machine after it stops (threads still running reach no named host).
	 */
	public static class Server extends ExternalResource {
		public StandInServer server;

		@Override
		protected void before() throws Throwable {
			server = StandInServer.start(0);
		}

		@Override
		protected void after() {
			server.stop();
		}

		public <T> T module(Class<T> type) {
			return server.module(type);
		}

		/** The SDK's start from the game by a new player (a new install): the player's record. */
		public PlatformModule.User newPlayer(Activity game) {
			newInstall();
			init(game);
			return module(PlatformModule.class).user(Utility.getUid());
		}

		/** Sends a request as another player and waits until the server has it; then the user is back. */
		public void as(PlatformModule.User player, Runnable request) {
			String user = Utility.getUid();
			int sent = server.getLog().size();
			Utility.setUid(player.uid);
			request.run();
			waitUntil("the request of " + player.name, () -> server.getLog().size() > sent);
			Utility.setUid(user);
		}
	}

	/**
	 * A new install of the game, as the tests of one JVM each start: no account kept on the device,
	 * and no profile of an earlier test's player in the SDK's memory (screens show it until the
	 * server's reply replaces it).
	 */
	public static void newInstall() {
		Utility.setUid("");
		try {
			Field profile = Utility.class.getDeclaredField("userInfo");
			profile.setAccessible(true);
			profile.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds; fails after thirty seconds. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("waited in vain for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * The phone's part: the SMS the program sent last goes to the stand-in's gateway when the radio sends it
	 * (RESULT_OK), and its sent-intent gets the radio's result. False when the program sent none.
	 */
	public static boolean sms(StandInServer server, Context context, int radio) {
		ShadowSmsManager phone = shadowOf(SmsManager.getDefault());
		ShadowSmsManager.TextSmsParams sent = phone.getLastSentTextMessageParams();
		if (sent == null) {
			return false;
		}
		phone.clearLastSentTextMessageParams();
		sms(server, context, sent, radio);
		return true;
	}

	/** The phone's part for one SMS that the program sent. */
	public static void sms(StandInServer server, Context context, ShadowSmsManager.TextSmsParams sent, int radio) {
		if (radio == Activity.RESULT_OK) {
			server.module(UserModule.class).sms(sent.getDestinationAddress(), sent.getText());
		}
		try {
			if (sent.getSentIntent() != null) {
				sent.getSentIntent().send(context, radio, null);
			}
		} catch (PendingIntent.CanceledException e) {
			throw new AssertionError(e);
		}
	}

	/** The Activity an AIR game runs in. */
	public static Activity game() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The SDK's start as TomInitFunction makes it; returns when init has ended (Utility.getIsGetInit()). */
	public static void init(Activity game) {
		boolean[] done = new boolean[1];
		RendaBexInterface.getInstance(game).init("1001", "key", () -> done[0] = true);
		waitUntil("init", () -> done[0]);
	}

	/** Calls the extension's function with the arguments as the AIR runtime does; its return value as text. */
	public static String call(FREContext air, String name, String... args) {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = FREObject.newObject(args[i]);
		}
		FREObject result = air.getFunctions().get(name).call(air, objects);
		return result == null ? null : result.getAsString();
	}

	/** The PK area, which the game opens through the facade's startRendaBex. */
	public static PkAreaActivity arena(Activity game) {
		RendaBexInterface.getInstance(game).startRendaBex();
		return next(game, PkAreaActivity.class);
	}

	/** The ranking, as the arena's place line (id 21) opens it once the player's place is known. */
	public static RankingListActivity ranking(PkAreaActivity arena) {
		TextView place = (TextView) arena.findViewById(21);
		waitUntil("the player's place", () -> place.getText().toString().startsWith("第"));
		place.performClick();
		return next(arena, RankingListActivity.class);
	}

	/** The screen the program started last, created as Android would; fails when none was started. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			fail("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
