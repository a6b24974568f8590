/*
 * Tests of the SDK started from its own icon. Setup clears the static profile, game detail and
 * message-type list so that nothing left by an earlier test in the same JVM can pass the checks.
 * It then runs WelcomeActivity until it finishes, and builds the PK area from the intent that it
 * started. The tests check that the game named by getInit stays the arena's game.
 */
package com.rendabex.sdk.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import standin.server.LaunchModule;

/** The SDK's start from its own icon: no game is given, and the arena opens. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private ActivityController<PkAreaActivity> arena;

	/** A new install started from the icon, the SDK's state as a new process has it. */
	@Before
	public void start() {
		Sdk.newInstall();
		// Nulled so that any game detail seen later is set by this run.
		Utility.setGameDetailInfo(null);
		Utility.setMsgTypeList(null);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The welcome screen finishing marks that init has ended and the next screen has been
		// started.
		Sdk.waitUntil("init", () -> welcome.isFinishing());
		arena = Robolectric.buildActivity(PkAreaActivity.class, shadowOf(welcome.getApplication()).getNextStartedActivity()).setup();
	}

	@Test
	public void theArenaShowsTheGameThatGetInitNamed() {
		// Sdk.ranking waits for the player's place line before opening the ranking, so by then the
		// arena has loaded.
		Sdk.ranking(arena.get());
		assertEquals(LaunchModule.EXAMPLE_GAME, Utility.getGameDetailInfo().gameId);
	}

	@Test
	public void aLoginThatNamesNoGameKeepsTheArenasGame() {
		// "1人在玩" and a non-null message-type list mean that both the place reply and the login
		// reply have arrived. The pause and resume then run the arena's resume path again, and the
		// game must not change.
		Sdk.waitUntil("the place and the login", () -> OnScreen.shows(arena.get(), "1人在玩") && Utility.getMsgTypeList() != null);
		arena.pause().resume();
		assertEquals(LaunchModule.EXAMPLE_GAME, Utility.getGameDetailInfo().gameId);
	}
}
