/*
 * Drives a real challenge through the server, then shows its players in a BattleHistoryAdapter and
 * checks the rows and their pick button. The user challenges two players at once. The SDK's uid is
 * switched to the answering player so the take is made in that player's name. It is then switched
 * back, so the battle list is read as the challenger. The player entries from that list are what
 * the adapter is given.
 */
package com.rendabex.sdk.module.battlehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.controller.battle.ConnectionListener;
import com.rendabex.sdk.controller.battle.StartBattleListener;
import com.rendabex.sdk.controller.battle.StartBattleRequest;
import com.rendabex.sdk.controller.battle.TakeBattleRequest;
import com.rendabex.sdk.controller.request.BattleListListener;
import com.rendabex.sdk.controller.request.BattleListRequest;
import com.rendabex.sdk.controller.request.BattleListResponse;
import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.module.battle.entity.BattlePlayer;
import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import standin.server.BattleModule;
import standin.server.PlatformModule;
import standin.server.PlatformModule.User;

@RunWith(RobolectricTestRunner.class)
public class BattleHistoryAdapterTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	/**
	 * The user challenged two players and one has answered. No screen of the program hosts the
	 * history rows, so they are shown in a list of the game's Activity.
	 */
	@Test
	public void theRowsShowScoresOrNoAnswerAndTheUserCannotBePickedAgain() {
		Activity game = Sdk.game();
		User me = server.newPlayer(game);
		PlatformModule platform = server.module(PlatformModule.class);
		User answered = platform.createUser("应战者");
		User silent = platform.createUser("沉默者");
		me.beans = 100;
		answered.beans = 100;
		// The two opponents go as one comma-joined string of uids.
		new StartBattleRequest(new Heard().as(StartBattleListener.class), answered.uid + "," + silent.uid, "来战", "p06").execute();
		// The request returns before the battle is on the server, so the test polls latest()
		// rather than reading it at once.
		Sdk.waitUntil("the challenge", () -> !server.module(BattleModule.class).latest().isEmpty());
		BattleModule.Battle battle = server.module(BattleModule.class).latest().get(0);
		Utility.setUid(answered.uid);
		Heard heard = new Heard();
		new TakeBattleRequest(heard.as(ConnectionListener.class), battle.id, "", "p06").execute();
		heard.await("onTakeBattleSuccess");
		Utility.setUid(me.uid);
		new BattleListRequest(heard.as(BattleListListener.class), battle.id, "p06").execute();
		BattleListResponse response = heard.await("onBattleListReceived");
		// The players come as a raw list, and the rows follow its order: the challenger, the
		// answerer, then the silent player, as the asserted texts show.
		ArrayList players = ((BattleItem) response.getBattles().get(0)).getPlayers();

		ListView list = new ListView(game);
		list.setAdapter(new BattleHistoryAdapter(game, players));
		game.setContentView(list);
		// Rows exist only after a layout pass, so the child count is polled until all three are
		// laid out.
		Sdk.waitUntil("the rows", () -> list.getChildCount() == 3);
		assertEquals("[您的得分：1分, 应战者：1分, 沉默者：未应战]", OnScreen.texts(list).toString());

		// The view id is used as it stands. On the user's own row the click must toast the refusal
		// and leave selected false, while on the silent player's row it sets selected.
		View mine = list.getChildAt(0).findViewById(983047);
		mine.performClick();
		assertEquals("不能挑战自己哦，亲！", ShadowToast.getTextOfLatestToast());
		assertFalse(((BattlePlayer) players.get(0)).selected);
		list.getChildAt(2).findViewById(983047).performClick();
		assertTrue(((BattlePlayer) players.get(2)).selected);
	}
}
