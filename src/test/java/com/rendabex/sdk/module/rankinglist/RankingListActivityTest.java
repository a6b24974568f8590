/*
 * Tests of the ranking board. Two users, 小明 and 小红, are created on the platform before the player
 * for the game. The tests expect the board to list them in that order, with the player third. A
 * board is opened either through the facade or from the arena, and loaded() waits until its
 * adapter exists. Rows are built straight from the adapter with getView, and their parts are found
 * by RankingListItem tags.
 */
package com.rendabex.sdk.module.rankinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.module.personal.PersonalActivity;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import standin.server.BattleModule;
import standin.server.PlatformModule;

@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private PlatformModule platform;
	private PlatformModule.User ming, hong;
	private Activity game;

	/**
	 * The order of creation fixes the rows: ming at 0, hong at 1, the player at 2.
	 */
	@Before
	public void players() {
		platform = server.module(PlatformModule.class);
		ming = platform.createUser("小明");
		hong = platform.createUser("小红");
		game = Sdk.game();
		server.newPlayer(game);
	}

	/**
	 * rankAdapter stays null until the board's data has arrived.
	 */
	private static RankingListActivity loaded(RankingListActivity board) {
		Sdk.waitUntil("the board", () -> board.rankAdapter != null);
		return board;
	}

	/** The board from the PK area: its place line opens the page the server names (the ranking). */
	private RankingListActivity fromArena() {
		return loaded(Sdk.ranking(Sdk.arena(game)));
	}

	/**
	 * A null convertView and parent make the adapter build a fresh row rather than return the one
	 * on screen.
	 */
	private static View row(RankingListActivity board, int position) {
		return board.rankAdapter.getView(position, null, null);
	}

	@Test
	public void facadeButtonShowsTheBoardWithMedalsNamesLevelsAndScores() {
		RendaBexInterface.getInstance(game).startRankingList();
		Sdk.waitUntil("the ranking list", () -> true);
		RankingListActivity board = loaded(Sdk.next(game, RankingListActivity.class));
		// The expected order: the two users in creation order, then the current player fetched by
		// Utility.getUid().
		List<PlatformModule.User> players = Arrays.asList(ming, hong, platform.user(Utility.getUid()));
		assertEquals(players.size(), board.rankAdapter.getCount());
		for (int i = 0; i < players.size(); i++) {
			View row = row(board, i);
			assertEquals(players.get(i).name, ((TextView) row.findViewWithTag(RankingListItem.TAG_PLAY_NAME)).getText().toString());
			assertEquals(String.valueOf(players.get(i).level), ((TextView) row.findViewWithTag(RankingListItem.TAG_PLAY_LEVEL)).getText().toString());
			// Every score is 0, as no player has fought a battle.
			assertEquals("0", ((TextView) row.findViewWithTag(RankingListItem.TAG_MARK)).getText().toString());
			assertNotNull("medal", row.findViewWithTag(RankingListItem.TAG_RANKING).getBackground());
		}
		assertTrue(OnScreen.shows(board, "我的排名：第3名，积分0"));
	}

	@Test
	public void checkedPlayersAreChallengedWithTheDeclaration() {
		RankingListActivity board = fromArena();
		PlatformModule.User me = platform.user(Utility.getUid());
		// Adds the cost the platform computes for "1" and 2, matching the two players challenged;
		// the check at the end expects the challenge to leave the player with 0 beans.
		platform.addBeans(me, platform.cost("1", 2));
		OnScreen.first(board.declarationView, EditText.class).setText("来战！");
		// The test checks no row itself, so the players challenged are the ones the board checks
		// by default: the two others, in list order.
		OnScreen.tap(board, "挑战");
		Sdk.waitUntil("the challenge", () -> !server.module(BattleModule.class).latest().isEmpty());
		BattleModule.Battle battle = server.module(BattleModule.class).latest().get(0);
		assertEquals(me.uid, battle.uid);
		assertEquals("来战！", battle.talk);
		assertEquals(2, battle.entries.size());
		assertEquals(ming.uid, battle.entries.get(0).uid);
		assertEquals(hong.uid, battle.entries.get(1).uid);
		assertEquals(0, me.beans);
	}

	@Test
	public void pickingYourselfIsRefused() {
		RankingListActivity board = fromArena();
		// Row 2 is the player's own row.
		View own = row(board, 2).findViewWithTag(RankingListItem.TAG_CHECK);
		own.performClick();
		assertEquals("不能挑战自己哦，亲！", ShadowToast.getTextOfLatestToast());
		assertFalse(((RankingPlayer) board.rankList.get(2)).checked);
		// The refusal only unchecks the own row; row 0 stays checked.
		assertTrue(((RankingPlayer) board.rankList.get(0)).checked);
	}

	@Test
	public void headIconOpensThePlayersPage() {
		RankingListActivity board = fromArena();
		row(board, 1).findViewWithTag(RankingListItem.TAG_HEAD_ICON).performClick();
		PersonalActivity page = Sdk.next(board, PersonalActivity.class);
		// The extra vid carries the uid of the row whose head icon was tapped, here hong at row 1.
		assertEquals(hong.uid, page.getIntent().getStringExtra("vid"));
	}
}
