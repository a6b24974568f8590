/*
 * Uses Heard to turn each request's callback into an awaited event named after the callback
 * method, which yields the argument it received. As a fresh player the test takes the task of game
 * 1004, lists the player's games by uid and expects that game first. It then takes the same task
 * again and expects a refusal message through gameTaskRefreshed.
 */
package com.rendabex.sdk.controller.request;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rendabex.sdk.controller.game.GameTaskRequest;
import com.rendabex.sdk.controller.model.GameInfo;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;
import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.Sdk;

import standin.server.PlatformModule.User;

/** A game's task, as the personal page takes it, puts the game among the player's games. */
@RunWith(RobolectricTestRunner.class)
public class MyGameListRequestTest {
	@Rule
	public Sdk.Server server = new Sdk.Server();

	private final Heard heard = new Heard();

	@Test
	public void aTakenTaskListsItsGameAndASecondTakeIsRefused() {
		User me = server.newPlayer(Sdk.game());
		new GameTaskRequest(heard.as(GameTaskCallback.class), "1004", "游戏").execute();
		heard.await("gameTaskReceived");
		new MyGameListRequest(heard.as(MyGameListListener.class), me.uid).execute();
		GameDetailInfo game = (GameDetailInfo) ((BattleRequestInfo) heard.await("myGameListReceived")).getData().get(0);
		assertEquals("1004", game.gameId);

		new GameTaskRequest(heard.as(GameTaskCallback.class), "1004", "游戏").execute();
		assertEquals("已经领取过这个游戏的任务", ((GameInfo) heard.await("gameTaskRefreshed")).msgInfo);
	}
}
