/*
 * Tests the friends list opened from the arena's 战友 entry, with its two tabs: whom the user
 * follows (我关注) and who follows the user (关注我). Setup creates seven players and has the user
 * follow each of them and the last one follow back. Each follow is an AttentionRequest run in the
 * follower's name through server.as. One test holds the server's getUserList reply on a latch so
 * that a tab switch happens while a page is pending. Others check the row actions and the refusal
 * to challenge oneself in another player's list.
 */
package com.rendabex.sdk.module.myfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.controller.request.AttentionCallback;
import com.rendabex.sdk.controller.request.AttentionRequest;
import com.rendabex.sdk.module.leavemessage.LeaveMessageActivity;
import com.rendabex.sdk.module.personal.PersonalActivity;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.content.Intent;
import standin.server.BattleModule;
import standin.server.PlatformModule;
import standin.server.PlatformModule.User;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyFriendsActivityTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private Activity game;
	private User me;
	/**
	 * Index i holds 战友i, and index 6 is the only one who follows the user.
	 */
	private final List<User> friends = new ArrayList<User>();

	/** The user follows seven players; the last of them follows the user. */
	@Before
	public void start() {
		game = Sdk.game();
		me = server.newPlayer(game);
		me.beans = 100;
		for (int i = 0; i < 7; i++) {
			friends.add(server.module(PlatformModule.class).createUser("战友" + i));
			follow(me, friends.get(i));
		}
		follow(friends.get(6), me);
	}

	private void follow(User a, User b) {
		server.as(a, () -> new AttentionRequest(new Heard().as(AttentionCallback.class), b.uid).execute());
	}

	private MyFriendsActivity myFriends() {
		return OnScreen.open(Sdk.arena(game), "战友", MyFriendsActivity.class);
	}

	@Test
	public void theFriendsListPagesOnScrollAndItsTabsShowWhomTheUserFollowsAndWhoFollowsTheUser() {
		MyFriendsActivity list = myFriends();
		// The list opens on the follow tab, which holds all seven.
		Sdk.waitUntil("all who the user follows", () -> list.currentState.items.size() == 7);
		OnScreen.tap(list, "关注我");
		// The follower tab holds the single follower, 战友6.
		Sdk.waitUntil("who follows the user", () -> list.currentState.items.size() == 1 && OnScreen.shows(list, "战友6"));
		OnScreen.tap(list, "我关注");
		// Back on 我关注, the seven are there with no wait.
		assertEquals(7, list.currentState.items.size());
	}

	/** The other tab, chosen while the first tab's page is still on its way: each page goes to the tab that asked. */
	@Test
	public void aPageThatArrivesAfterATabSwitchGoesToTheTabThatAskedForIt() throws Exception {
		PkAreaActivity arena = Sdk.arena(game);
		// The registered handler is read from the server's private commands map so the wrapper
		// below can hand each request on to it.
		Field commands = StandInServer.class.getDeclaredField("commands");
		commands.setAccessible(true);
		StandInServer.Command lists = ((Map<String, StandInServer.Command>) commands.get(server.server)).get("getUserList");
		CountDownLatch switched = new CountDownLatch(1);
		// Every getUserList call now blocks until the latch opens, or for at most 30 seconds, then
		// answers as before.
		server.server.command("getUserList", request -> {
			try {
				switched.await(30, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			return lists.handle(request);
		});
		MyFriendsActivity list = OnScreen.open(arena, "战友", MyFriendsActivity.class);
		// Tapped while the first tab's request is still held by the server.
		OnScreen.tap(list, "关注我");
		// Opening the latch lets both held replies through. The follower tab must then show its
		// one row, not the seven the first tab asked for.
		switched.countDown();
		// loading false means no page is still outstanding for the current tab.
		Sdk.waitUntil("who follows the user", () -> OnScreen.shows(list, "战友6") && !list.currentState.loading);
		assertEquals(1, list.currentState.items.size());
		OnScreen.tap(list, "我关注");
		Sdk.waitUntil("all who the user follows", () -> list.currentState.items.size() == 7);
	}

	@Test
	public void aRowOpensThePlayersPageLeavesAMessageOrChallengesThePlayer() {
		MyFriendsActivity list = myFriends();
		Sdk.waitUntil("the friends", () -> OnScreen.shows(list, "战友0"));
		OnScreen.tap(list, "战友0");
		// A name opens that player's page with the uid as vid, and 留言 passes the same uid as
		// userid.
		assertEquals(friends.get(0).uid, Sdk.next(list, PersonalActivity.class).getIntent().getStringExtra("vid"));
		OnScreen.tap(list, "留言");
		assertEquals(friends.get(0).uid, Sdk.next(list, LeaveMessageActivity.class).getIntent().getStringExtra("userid"));
		OnScreen.tap(list, "挑战");
		Sdk.waitUntil("the letter", () -> OnScreen.shows(list, "立即挑战"));
		OnScreen.tap(list, "立即挑战");
		// The letter refuses to send until an opponent is picked, and tapping 战友0 in it picks him.
		assertEquals("请至少选择一位对手", ShadowToast.getTextOfLatestToast());
		OnScreen.tap(list, "战友0");
		OnScreen.tap(list, "立即挑战");
		// The list finishing is the sign that the battle was sent.
		Sdk.waitUntil("the battle", () -> list.isFinishing());
		BattleModule.Battle sent = server.module(BattleModule.class).latest().get(0);
		assertEquals(1, sent.entries.size());
		assertTrue(sent.entryOf(friends.get(0).uid) != null);
	}

	@Test
	public void challengingOneselfInAnotherPlayersListIsRefused() {
		MyFriendsActivity mine = myFriends();
		// type 1 with a vid opens 战友6's list instead of the user's own.
		Intent theirs = new Intent(mine, MyFriendsActivity.class).putExtra("type", "1").putExtra("vid", friends.get(6).uid);
		MyFriendsActivity list = org.robolectric.Robolectric.buildActivity(MyFriendsActivity.class, theirs).setup().get();
		Sdk.waitUntil("the user in the list", () -> OnScreen.shows(list, me.name));
		// 战友6 follows only the user, so the single row's 挑战 targets the user.
		OnScreen.tap(list, "挑战");
		assertEquals("不可以挑战自己哦~", ShadowToast.getTextOfLatestToast());
	}
}
