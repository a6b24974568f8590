/*
 * Exercises the battle field screen against the rule's server; @Before sets up the player and six
 * opponents, each holding 100 beans. Challenges from other players are sent as them with
 * server.as. Each test opens the screen from the arena with battleField(), which waits until
 * opponents have been sampled. Progress is judged by the screen's sampled and chosen lists, by
 * command counts taken from the server log with count(), and by bean totals on both the server and
 * the local user info.
 */
package com.rendabex.sdk.module.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.controller.battle.StartBattleListener;
import com.rendabex.sdk.controller.battle.StartBattleRequest;
import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.hardware.SensorManager;
import android.os.Vibrator;
import standin.server.BattleModule;
import standin.server.PlatformModule;
import standin.server.PlatformModule.User;
import standin.server.Reply;

@RunWith(RobolectricTestRunner.class)
public class BattleActivityTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private Activity game;
	private User me;
	/**
	 * The index matches the number in each opponent's name.
	 */
	private final List<User> players = new ArrayList<User>();

	@Before
	public void start() {
		game = Sdk.game();
		me = server.newPlayer(game);
		me.beans = 100;
		PlatformModule platform = server.module(PlatformModule.class);
		for (int i = 0; i < 6; i++) {
			players.add(platform.createUser("对手" + i));
			players.get(i).beans = 100;
		}
	}

	private BattleActivity battleField() {
		BattleActivity battle = OnScreen.open(Sdk.arena(game), "PK", BattleActivity.class);
		Sdk.waitUntil("the opponents", () -> battle.sampledUsers != null && !battle.sampledUsers.isEmpty());
		return battle;
	}

	/** The player challenges the user. */
	private void challenge(User player, String talk) {
		// The request runs as the given player, so the challenge lands in the user's list.
		server.as(player, () -> new StartBattleRequest(new Heard().as(StartBattleListener.class), me.uid, talk, "p15").execute());
	}

	@Test
	public void aScoopedChallengeIsTakenAndMyChallengesOpensMyBattles() {
		challenge(players.get(0), "来战");
		challenge(players.get(1), "再来");
		BattleActivity battle = battleField();
		Sdk.waitUntil("a challenge", () -> OnScreen.shows(battle, "应战"));
		assertTrue(OnScreen.shows(battle, "来战") || OnScreen.shows(battle, "再来"));
		// The getBattleList count taken before the scoop lets the wait tell a new list from the
		// first one.
		int lists = count("getBattleList");
		OnScreen.tap(battle, "捞一捞");
		Sdk.waitUntil("another scoop", () -> count("getBattleList") > lists && !OnScreen.shows(battle, "正在捞取...")
				&& OnScreen.shows(battle, "应战"));
		OnScreen.tap(battle, "我的战书");
		Sdk.next(battle, MyBattleActivity.class);
		// The adapter's talk is read before answering, to tell which server battle the answer went
		// to.
		String talk = battle.battleAdapter.talk;
		OnScreen.tap(battle, "应战");
		Sdk.waitUntil("the battle", () -> battle.isFinishing());
		// Answering costs 10 beans: 100 becomes 90 on the server and in the local info.
		assertEquals(90, me.beans);
		assertEquals("90", Utility.getUserInfo().beans);
		// Only the battle whose talk matches is answered; every other latest battle stays
		// unanswered.
		for (BattleModule.Battle b : server.module(BattleModule.class).latest()) {
			assertEquals(b.talk.equals(talk), b.entryOf(me.uid).answered);
		}
	}

	@Test
	public void shakingOrRefreshingShowsNewOpponentsAndThePickedOnesAreChallengedWithTheDeclaration() {
		// The user challenged opponent 5 earlier, so the screen fills in that declaration.
		server.as(me, () -> new StartBattleRequest(new Heard().as(StartBattleListener.class), players.get(5).uid, "上次的宣言", "p15").execute());
		BattleActivity battle = battleField();
		assertEquals("上次的宣言", battle.battleLayout.getTalk());
		// The six opponents split into a page of 5 and a page of 1, and 3 of the first page start
		// out chosen.
		assertEquals(5, battle.sampledUsers.size());
		assertEquals(3, battle.chosenUsers.size());
		int lists = count("getUserList");
		shake(battle);
		// A shake loads the next page, which holds only the remaining opponent.
		Sdk.waitUntil("the next opponents", () -> count("getUserList") > lists && battle.sampledUsers.size() == 1);
		assertTrue(OnScreen.shows(battle, "对手5"));
		OnScreen.tap(battle, "刷新");
		// Refresh cycles through the pages: 5, then 1, then 5 again.
		Sdk.waitUntil("the first opponents again", () -> battle.sampledUsers.size() == 5);
		OnScreen.tap(battle, "刷新");
		Sdk.waitUntil("the last page again", () -> battle.sampledUsers.size() == 1);
		OnScreen.tap(battle, "刷新");
		Sdk.waitUntil("the first page again", () -> battle.sampledUsers.size() == 5);
		// Tapping a chosen opponent's name unpicks it, leaving two picked.
		DownloadRequest dropped = (DownloadRequest) battle.chosenUsers.get(0);
		OnScreen.tap(battle, dropped.name);
		battle.battleLayout.setTalk("看招");
		OnScreen.tap(battle, "挑战");
		Sdk.waitUntil("the battle", () -> battle.isFinishing());
		BattleModule.Battle sent = server.module(BattleModule.class).latest().get(0);
		assertEquals(me.uid, sent.uid);
		assertEquals("看招", sent.talk);
		assertEquals(2, sent.entries.size());
		assertTrue(sent.entryOf(dropped.uid) == null);
		// Two challenged opponents at 20 beans each: 100 − 40 = 60.
		assertEquals(60, me.beans);
		assertEquals("60", Utility.getUserInfo().beans);
	}

	@Test
	public void noOpponentPickedIsRefused() {
		BattleActivity battle = battleField();
		// A copy is iterated because each tap removes that user from chosenUsers.
		for (Object user : new ArrayList<Object>(battle.chosenUsers)) {
			OnScreen.tap(battle, ((DownloadRequest) user).name);
		}
		OnScreen.tap(battle, "挑战");
		assertEquals("请选择玩家", ShadowToast.getTextOfLatestToast());
		// The refusal comes before any cost check is sent.
		assertFalse(server.server.getLog().contains("getCmdCostInfo"));
	}

	@Test
	public void anEmptyOpponentListEndsTheLoadingSoAChallengeAsksForAPick() {
		// the server lists no other player
		server.server.command("getUserList", request -> Reply.ok().add("token", "").add("pagecount", 0));
		BattleActivity battle = OnScreen.open(Sdk.arena(game), "PK", BattleActivity.class);
		// The tap is repeated inside the wait, since it yields the pick toast only once the empty
		// list has been read.
		Sdk.waitUntil("the empty list read, 挑战 asking for a pick", () -> {
			OnScreen.tap(battle, "挑战");
			return "请选择玩家".equals(ShadowToast.getTextOfLatestToast());
		});
	}

	/**
	 * The user shakes the phone until it vibrates for the shake: readings of the accelerometer that
	 * far apart, each 150 ms after the last (a reading the program takes over 360 ms after the last
	 * one is too slow a change to count).
	 */
	private static void shake(BattleActivity battle) {
		Vibrator vibrator = (Vibrator) battle.getSystemService(Activity.VIBRATOR_SERVICE);
		// Readings alternate between 30 and 0 on all three axes (30 − 0 = 30, then 30 − 30 = 0), a
		// change of 30 per axis each time.
		float[] reading = { 0 };
		Sdk.waitUntil("the shake's vibration", () -> {
			try {
				Thread.sleep(150);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			reading[0] = 30 - reading[0];
			battle.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] { reading[0], reading[0], reading[0] });
			// A 500 ms vibration shows the shake was recognised.
			return shadowOf(vibrator).getMilliseconds() == 500;
		});
	}

	/**
	 * Counts exact matches of cmd in the server's command log.
	 */
	private int count(String cmd) {
		int n = 0;
		for (String c : server.server.getLog()) {
			n += c.equals(cmd) ? 1 : 0;
		}
		return n;
	}
}
