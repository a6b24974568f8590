/*
 * Tests the my-challenges list, reached from the battle field through myBattles(), which sets the
 * device uid before the tap so the list is requested for that account. Setup gives the user seven
 * challenges, with talks 战书0 to 战书6, each from its own opponent holding 100 beans. The list shows
 * five a page, newest first. A refused list shows a retry footer, which reloads once the uid is
 * known.
 */
package com.rendabex.sdk.module.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rendabex.sdk.controller.battle.StartBattleListener;
import com.rendabex.sdk.controller.battle.StartBattleRequest;
import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.os.Looper;
import android.widget.AbsListView;
import standin.server.BattleModule;
import standin.server.PlatformModule;
import standin.server.PlatformModule.User;

@RunWith(RobolectricTestRunner.class)
public class MyBattleActivityTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private Activity game;
	private User me;

	/** Seven players have challenged the user. */
	@Before
	public void start() {
		game = Sdk.game();
		me = server.newPlayer(game);
		me.beans = 100;
		for (int i = 0; i < 7; i++) {
			User player = server.module(PlatformModule.class).createUser("对手" + i);
			player.beans = 100;
			String talk = "战书" + i;
			// Each challenge is sent as its opponent, and the talk is held in a per-loop local so
			// that the lambda can capture it.
			server.as(player, () -> new StartBattleRequest(new Heard().as(StartBattleListener.class), me.uid, talk, "p06").execute());
		}
	}

	/** The battle field's "my challenges", opened while the device's account is the one given. */
	private MyBattleActivity myBattles(String account) {
		BattleActivity battle = OnScreen.open(Sdk.arena(game), "PK", BattleActivity.class);
		Utility.setUid(account);
		OnScreen.tap(battle, "我的战书");
		return Sdk.next(battle, MyBattleActivity.class);
	}

	@Test
	public void fiveChallengesAPageTheNextOnScrollAndATapTakesOne() {
		MyBattleActivity mine = myBattles(me.uid);
		Sdk.waitUntil("the first page", () -> mine.listAdapter.getCount() == 5);
		// Newest first: the first page holds 战书6 down to 战书2, so 战书1 is absent.
		assertTrue(OnScreen.shows(mine, "战书6") && !OnScreen.shows(mine, "战书1"));
		// The user scrolls to the footer below the fifth row and stops there; the next page comes 2 s later.
		BattleScrollListener scroll = new BattleScrollListener(mine);
		// First visible item 2, 4 visible, 6 in all: the last visible item is the footer below the
		// five rows.
		scroll.onScroll(mine.listView, 2, 4, 6);
		scroll.onScrollStateChanged(mine.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The main looper is advanced by 2 s so that the delayed page load runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Sdk.waitUntil("the second page", () -> mine.listAdapter.getCount() == 7);
		// The tap answers the first row, so only that row's battle may end up answered.
		BattleItem first = (BattleItem) mine.listAdapter.getItem(0);
		OnScreen.tap(mine, "应战");
		Sdk.waitUntil("the battle", () -> mine.isFinishing());
		// Answering costs 10 beans: 100 becomes 90.
		assertEquals(90, me.beans);
		for (BattleModule.Battle b : server.module(BattleModule.class).latest()) {
			assertEquals(b.id.equals(first.battleId), b.entryOf(me.uid).answered);
		}
	}

	@Test
	public void aRefusedListShowsTheRetryFooterAndARetryLoadsIt() {
		// The server does not know the device's account for a while.
		MyBattleActivity mine = myBattles("0");
		Sdk.waitUntil("the refusal", () -> OnScreen.shows(mine, "用户不存在") && OnScreen.shows(mine, "重试"));
		// Once the account is known, a retry must load the first page of five.
		Utility.setUid(me.uid);
		OnScreen.tap(mine, "重试");
		Sdk.waitUntil("the first page", () -> mine.listAdapter.getCount() == 5);
	}
}
