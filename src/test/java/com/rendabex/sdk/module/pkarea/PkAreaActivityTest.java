/*
 * Robolectric tests of the PK arena screen, each run against the test server from the Sdk.Server
 * rule. Before each test, a player with 3 medals and 50 beans is made for the game. A rival with
 * 100 beans is also made and sends that player a challenge, so the arena's news has an entry. Each
 * test opens the arena through arena(), which waits until the recommended games and the news are
 * both on screen. The tests then tap through to other screens and check which activity starts
 * next, what its intent carries, and how beans or the arena's list of games change.
 */
package com.rendabex.sdk.module.pkarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.controller.battle.StartBattleListener;
import com.rendabex.sdk.controller.battle.StartBattleRequest;
import com.rendabex.sdk.module.battle.MyBattleActivity;
import com.rendabex.sdk.module.myfriends.MyFriendsActivity;
import com.rendabex.sdk.module.rankinglist.RankingListActivity;
import com.rendabex.sdk.module.rendabex.RendaBexActivity;
import com.rendabex.sdk.module.taskwall.TaskWallActivity;
import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import standin.server.GameModule;
import standin.server.PlatformModule;
import standin.server.PlatformModule.User;

@RunWith(RobolectricTestRunner.class)
public class PkAreaActivityTest {

	/**
	 * Tests reach the server's modules through server.module and the server itself through
	 * server.server, which the failed-reload test stops.
	 */
	@Rule
	public Sdk.Server server = new Sdk.Server();

	private Activity game;
	private User me;
	private User rival;

	@Before
	public void start() {
		game = Sdk.game();
		me = server.newPlayer(game);
		me.medals = 3;
		me.beans = 50;
		// Created on the platform module and not through newPlayer, so only me is set up for the
		// game activity.
		rival = server.module(PlatformModule.class).createUser("对手");
		rival.beans = 100;
		// The rival challenges the user, which the arena's news shows.
		server.as(rival, () -> new StartBattleRequest(new Heard().as(StartBattleListener.class), me.uid, "来战", "p15").execute());
	}

	/**
	 * Returns only once the static flag is set and both a known game name and the rival's name are
	 * visible, so every test starts from a fully loaded arena.
	 */
	private PkAreaActivity arena() {
		// the recommended games as a new process has them: not loaded until this arena loads them
		PkAreaActivity.hotGameIsLoaded = false;
		PkAreaActivity arena = Sdk.arena(game);
		// The flag is static, so without the reset above a load from an earlier test would satisfy
		// this wait at once.
		Sdk.waitUntil("the games", () -> PkAreaActivity.hotGameIsLoaded);
		Sdk.waitUntil("the news and games", () -> OnScreen.shows(arena, "星际突围") && OnScreen.shows(arena, "对手"));
		return arena;
	}

	@Test
	public void theArenaShowsTheUserTheGameTheNewsTheMissionsAndTheRecommendedGames() {
		// Resets the stored first start time before the arena opens; the test then expects the
		// mission dialog with its 以后再说 button.
		Utility.setFirstStartTime(0);
		PkAreaActivity arena = arena();
		Sdk.waitUntil("the user", () -> OnScreen.shows(arena, "金牌:3"));
		// The failure message lists every text on screen, so a failed check shows what the arena
		// did render.
		assertTrue(OnScreen.texts(arena).toString(), OnScreen.shows(arena, me.name) && OnScreen.shows(arena, "游戏豆:50"));
		// The news line is built from the challenge sent in start(): one challenged player and the
		// talk 来战.
		assertTrue(OnScreen.shows(arena, "第1名") && OnScreen.shows(arena, "发起了1人挑战：来战") && OnScreen.shows(arena, "更多"));
		Sdk.waitUntil("the mission of the day", () -> OnScreen.shows(arena, "以后再说"));
		OnScreen.tap(arena, "以后再说");
		OnScreen.tap(arena, "充值");
		Sdk.next(arena, TaskWallActivity.class);
		OnScreen.tap(arena, "1人在玩");
		// The 1人在玩 line opens the friends screen with the extra type set to 0.
		assertEquals("0", Sdk.next(arena, MyFriendsActivity.class).getIntent().getStringExtra("type"));
		OnScreen.tap(arena, "第1名");
		Sdk.next(arena, RankingListActivity.class);
	}

	@Test
	public void theChallengeNoticeShowsOnTheArenaAndItsTapOpensTheBattles() {
		OnScreen.open(arena(), "对手向你发起了挑战：来战", MyBattleActivity.class);
	}

	@Test
	public void aRecommendedGameOpensItsArenaWhereBackWalksBackThroughTheGamesSeen() {
		PkAreaActivity arena = arena();
		// the first is the running game, which a tap in its own arena leaves as it is
		pick(arena, 1);
		// Sdk.next returns the activity the tap started, here a second arena for the picked game.
		PkAreaActivity other = Sdk.next(arena, PkAreaActivity.class);
		// mGameDataList holds the games seen in this arena, and back walks down it; the wait also
		// needs the load flag cleared so the screen has settled.
		Sdk.waitUntil("the first game", () -> other.mGameDataList.size() == 1 && !other.mIsLoadingOther);
		// The ImageTask's tag holds the game name that the status view shows first.
		String firstName = ((ImageTask) other.mGameDataList.get(0)).tag;
		assertEquals(firstName, OnScreen.texts(other.mGameStatusView).get(0));
		// The description must match what the server's GameModule holds for the game's pageId.
		assertTrue(OnScreen.shows(other, server.module(GameModule.class).find(((ImageTask) other.mGameDataList.get(0)).pageId, "", "").desc));
		OnScreen.tap(other, "下载");
		assertTrue(OnScreen.shows(other, "下载中"));
		// The download button broadcasts the start command; this is the first broadcast the
		// application recorded.
		Intent download = shadowOf(other.getApplication()).getBroadcastIntents().get(0);
		assertTrue(download.getAction().endsWith("CMD_START_DOWNLOAD_TASK") && download.getStringExtra("url").endsWith(".apk"));
		// A pick inside this arena adds a second entry to the same activity's list instead of
		// starting another activity.
		pick(other, 2);
		Sdk.waitUntil("the second game", () -> other.mGameDataList.size() == 2 && !other.mIsLoadingOther);
		String secondName = ((ImageTask) other.mGameDataList.get(1)).tag;
		assertEquals(secondName, OnScreen.texts(other.mGameStatusView).get(0));
		assertTrue(!secondName.equals(firstName));
		// onKeyDown returns true because back is consumed: it pops to the first game instead of
		// closing the page.
		assertTrue(other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(firstName, OnScreen.texts(other.mGameStatusView).get(0));
		// The last grid item opens the game centre rather than a game; the item list is static.
		pick(other, PkAreaActivity.mGameRecommendViewItems.size() - 1);
		Sdk.next(other, RendaBexActivity.class);
	}

	@Test
	public void aChallengeInTheNewsOpensItsLetterAndTakingItStartsTheBattle() {
		PkAreaActivity arena = arena();
		OnScreen.tap(arena, "发起了1人挑战：来战");
		Sdk.waitUntil("the letter", () -> OnScreen.shows(arena, "马上应战"));
		// The letter counts 2 players, the rival and me.
		assertTrue(OnScreen.shows(arena, "本战书共有2名玩家，赢家可获得1快金牌！"));
		OnScreen.tap(arena, "马上应战");
		Sdk.waitUntil("the battle", () -> arena.isFinishing());
		// Taking the challenge cost 10 beans: the player started at 50 and ends with 40.
		assertEquals(40, me.beans);
	}

	@Test
	public void aFailedReloadOnResumeKeepsTheGameShownAndOnlyBackPopsIt() {
		PkAreaActivity arena = arena();
		pick(arena, 1);
		// The arena is built from the intent the tap started, so the test holds its controller and
		// can pause and resume it.
		ActivityController<PkAreaActivity> page = Robolectric.buildActivity(PkAreaActivity.class,
				shadowOf(arena.getApplication()).getNextStartedActivity()).setup();
		PkAreaActivity other = page.get();
		Sdk.waitUntil("the game", () -> other.mGameDataList.size() == 1 && !other.mIsLoadingOther);
		String name = OnScreen.texts(other.mGameStatusView).get(0);
		// The menu key leaves the list as it was, which the next line checks.
		other.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(1, other.mGameDataList.size());
		// With the server stopped, the reload that follows on resume fails.
		server.server.stop();
		// The count before the resume lets the wait below see only a new toast.
		int toasts = ShadowToast.shownToastCount();
		page.pause().resume();
		Sdk.waitUntil("the reload's failure", () -> ShadowToast.shownToastCount() > toasts);
		assertFalse("the page closes", other.isFinishing());
		assertEquals(1, other.mGameDataList.size());
		assertEquals(name, OnScreen.texts(other.mGameStatusView).get(0));
	}

	/** Taps the recommended game at the position. */
	private static void pick(PkAreaActivity arena, int position) {
		// The first GridView under the decor view; the view passed to the click is always its
		// first child, with the position used for both position and id.
		GridView grid = OnScreen.first(arena.getWindow().getDecorView(), GridView.class);
		grid.performItemClick(grid.getChildAt(0), position, position);
	}
}
