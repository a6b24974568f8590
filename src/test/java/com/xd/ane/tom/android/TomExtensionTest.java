package com.xd.ane.tom.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import standin.server.LaunchModule;
import standin.server.PlatformModule;

/**
 * The AIR calls as the AIR runtime makes them: the extension loaded, a context created over
 * the game's Activity, each function called with the game's arguments, the outcome read from the
 * status events.
 */
@RunWith(RobolectricTestRunner.class)
public class TomExtensionTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private FREContext air;
	private final List<String> events = new ArrayList<String>();

	@Before
	public void loadTheExtension() {
		// each test is a fresh start of the game: the uid of an earlier test's server is not known here
		Utility.setUid("");
		FREExtension extension = new TomExtension();
		extension.initialize();
		air = extension.createContext("");
		air.setActivity(Sdk.game());
		air.setStatusEventListener((code, level) -> events.add(code + " " + level));
	}

	private String call(String name, String... args) {
		return Sdk.call(air, name, args);
	}

	/** The level of the next status event, which must have the code. */
	private String event(String code) {
		Sdk.waitUntil(code, () -> !events.isEmpty());
		String event = events.remove(0);
		assertTrue(event, event.startsWith(code + " "));
		return event.substring(code.length() + 1);
	}


	/** The game's init; it also waits for the payment's start-up, which the first call of the SDK begins. */
	private String init() {
		assertEquals(null, call("init", LaunchModule.EXAMPLE_GAME, "key"));
		Sdk.waitUntil("the payment's product data", () -> TomPaymentStartup.productInfo != null && TomPaymentStartup.pkProductInfo != null);
		return event("onInit");
	}

	@Test
	public void initGetsTheDevicesUidWhichGetUidReturns() {
		String uid = init();
		assertEquals(1, Utility.getIsGetInit());
		assertEquals(server.module(PlatformModule.class).users().get(0).uid, uid);
		assertEquals(uid, call("getUID"));
	}

	@Test
	public void initWithTheServerDownEndsInTheNetworkErrorState() {
		String uid = init();
		server.server.stop();
		call("init", LaunchModule.EXAMPLE_GAME, "key");
		assertEquals(uid, event("onInit"));
		assertEquals(3, Utility.getIsGetInit());
	}

	@Test
	public void bindLinksTheGameAccountToTheUid() {
		String uid = init();
		call("bind", "acc1", "s1");
		assertEquals(uid, event("onBindSuccess"));
		assertEquals(uid, server.module(LaunchModule.class).linkedUid(LaunchModule.EXAMPLE_GAME, "s1", "acc1"));
	}

	@Test
	public void bindOfAnAccountTheServerRefusesFails() {
		init();
		call("bind", "acc 1", "s1");
		assertEquals("", event("onBindFailed"));
	}

	@Test
	public void updateGivesTheNewerReleaseOrNothing() {
		init();
		call("update", "0.0.1");
		assertTrue(event("onURL").endsWith("/update/" + LaunchModule.EXAMPLE_GAME + "-0.0.33.apk"));
		call("update", "0.0.33");
		assertEquals("", event("onURL"));
	}
}
