package com.rendabex.sdk.controller.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rendabex.sdk.controller.request.BattleListListener;
import com.rendabex.sdk.controller.request.BattleListRequest;
import com.rendabex.sdk.controller.request.BattleListResponse;
import com.rendabex.sdk.controller.request.RankListCallback;
import com.rendabex.sdk.controller.request.RankListRequester;
import com.rendabex.sdk.controller.request.RankListResponse;
import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.module.battle.entity.BattlePlayer;
import com.rendabex.sdk.module.rankinglist.RankingPlayer;
import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import standin.server.PlatformModule;
import standin.server.PlatformModule.User;

/** The battle requests: challenging, the list of challenges, answering one, and the ranking it changes. */
@RunWith(RobolectricTestRunner.class)
public class TakeBattleRequestTest {
	@Rule
	public Sdk.Server server = new Sdk.Server();

	private final Heard heard = new Heard();
	private PlatformModule platform;
	private User me, rival;

	@Before
	public void start() {
		Sdk.init(Sdk.game());
		platform = server.module(PlatformModule.class);
		me = platform.user(Utility.getUid());
		rival = platform.createUser("对手");
	}

	/** The rival challenges another player and the user (the requests carry the rival's uid meanwhile). */
	private StartBattleResult challenge(String listener) {
		Utility.setUid(rival.uid);
		String vsUids = platform.createUser("路人").uid + "," + me.uid;
		new StartBattleRequest(heard.as(StartBattleListener.class), vsUids, "来战", "p06").execute();
		StartBattleResult result = heard.await(listener);
		Utility.setUid(me.uid);
		return result;
	}

	/**
	 * The battle as BattleActivity, MyBattleActivity and the challenge letter get it, whose battleId and
	 * battleCode (the user's entry in it) they pass to TakeBattleRequest.
	 */
	private BattleItem firstOpenBattle() {
		new BattleListRequest(heard.as(BattleListListener.class), "0", "5", "1", "p06").execute();
		BattleListResponse list = heard.await("onBattleListReceived");
		return list.getItems().isEmpty() ? null : list.getItems().get(0);
	}

	private TakeBattleResult take(BattleItem battle, String listener) {
		new TakeBattleRequest(heard.as(ConnectionListener.class), battle.battleId, battle.battleCode, "p06").execute();
		return heard.await(listener);
	}

	@Test
	public void aChallengeIsListedTakenOnceAndScored() {
		assertEquals("游戏豆不足", challenge("onStartBattleFailed").msgInfo);
		platform.addBeans(rival, platform.cost("1", 2));
		String battleId = challenge("onStartBattleSuccess").getBattleInfo();

		BattleItem battle = firstOpenBattle();
		assertEquals(battleId, battle.battleId);
		assertEquals("来战", battle.talk);
		BattlePlayer challenger = (BattlePlayer) battle.getPlayers().get(0);
		assertEquals(rival.uid, challenger.id);
		assertEquals(platform.cost("2", 1), battle.pkCost);

		assertEquals("游戏豆不足", take(battle, "onTakeBattleFailed").msgInfo);
		platform.addBeans(me, battle.pkCost);
		assertEquals(battleId, take(battle, "onTakeBattleSuccess").getBattleInfo());
		assertEquals(0, me.beans);
		assertEquals("你已经应战过了", take(battle, "onTakeBattleFailed").msgInfo);
		assertEquals(null, firstOpenBattle());

		RankListRequester ranking = new RankListRequester(heard.as(RankListCallback.class));
		ranking.setGameId(Utility.getGameId());
		ranking.execute();
		RankListResponse ranks = heard.await("onRankListLoaded");
		assertTrue(ranks.getRankingData().summary.contains("第1名"));
		for (RankingPlayer p : ranks.getPlayers()) {
			assertEquals(p.uid, p.uid.equals(me.uid) || p.uid.equals(rival.uid) ? "1" : "0", p.mark);
		}
	}
}
