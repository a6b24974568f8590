/*
 * Exercises the message board against the server. Setup creates 小明, creates the player, posts 小明's
 * message to the player's board and opens the PK arena. Each test reaches 小明's board through the
 * ranking, his head icon and his personal page. Text goes in through the board's EditText and the
 * 发送 button, and results are checked on the screen, in the server's box and in the local database.
 * Refusals are shown by the absence of a userChat command in the server log.
 */
package com.rendabex.sdk.module.leavemessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.controller.data.ClassInfo;
import com.rendabex.sdk.module.leavemessage.data.DatabaseService;
import com.rendabex.sdk.module.personal.PersonalActivity;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.module.rankinglist.RankingListActivity;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSTrushButton;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import standin.server.MessageModule;
import standin.server.PlatformModule;

@RunWith(RobolectricTestRunner.class)
public class LeaveMessageActivityTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private PlatformModule.User ming;
	private PkAreaActivity pk;
	/**
	 * Kept so a test can reopen 留言 from the same personal page after its first board is finished.
	 */
	private PersonalActivity page;

	@Before
	public void start() {
		ming = server.module(PlatformModule.class).createUser("小明");
		Activity game = Sdk.game();
		server.newPlayer(game);
		// 小明 has left a message on the player's board.
		server.module(MessageModule.class).post(Utility.getUid(), MessageModule.LEAVE, "在吗？", "p16", ming);
		pk = Sdk.arena(game);
	}

	/** 小明's board: the ranking (from the PK area), his head icon, then 留言 on his page. */
	private LeaveMessageActivity mingsBoard() {
		RankingListActivity ranking = Sdk.ranking(pk);
		Sdk.waitUntil("the ranking", () -> OnScreen.shows(ranking, ming.name));
		View row = OnScreen.find(ranking.getWindow().getDecorView(), ming.name);
		// The found view is only the name's text inside the row, so parents are walked up until
		// one holds the icon tag, which marks the row.
		while (row.findViewWithTag("RankingListItem_icon") == null) {
			row = (View) row.getParent();
		}
		row.findViewWithTag("RankingListItem_icon").performClick();
		page = Sdk.next(ranking, PersonalActivity.class);
		return OnScreen.open(page, "留言", LeaveMessageActivity.class);
	}

	private static void send(LeaveMessageActivity board, String text) {
		// Only the first EditText in messageBoard is filled, and the 发送 tap then sends what it
		// holds.
		OnScreen.first(board.messageBoard, EditText.class).setText(text);
		OnScreen.tap(board, "发送");
	}

	private boolean sentToServer() {
		// Any userChat entry anywhere in the log counts, so this tells only that nothing went out
		// during the whole test.
		return server.server.getLog().contains("userChat");
	}

	@Test
	public void boardFetchesStoresAndSends() {
		LeaveMessageActivity board = mingsBoard();
		// Opening the board fetches the new message, which shows as sender name, colon, then the
		// text.
		Sdk.waitUntil("the new message", () -> OnScreen.shows(board, "小明:在吗？"));

		send(board, "在的");
		// The user's own lines show as WO: followed by the text.
		Sdk.waitUntil("the message sent", () -> OnScreen.shows(board, "WO:在的"));
		// The reply lands first in 小明's box, with the current uid as its sender.
		MessageModule.Message left = server.module(MessageModule.class).box(ming.uid).get(0);
		assertEquals("在的", left.content);
		assertEquals(Utility.getUid(), left.fromUid);
		board.finish();

		// The server has nothing new now: the conversation comes from the database.
		OnScreen.tap(page, "留言");
		LeaveMessageActivity again = Sdk.next(page, LeaveMessageActivity.class);
		Sdk.waitUntil("nothing new", () -> "暂无新消息".equals(ShadowToast.getTextOfLatestToast()));
		// Both lines are back while the server had nothing to send, so the board must have kept
		// the fetched message and its own reply in its store.
		assertTrue(OnScreen.shows(again, "小明:在吗？") && OnScreen.shows(again, "WO:在的"));
	}

	@Test
	public void anEmptyMessageIsRefused() {
		LeaveMessageActivity board = mingsBoard();
		// Text of spaces only is treated as empty.
		send(board, "  ");
		Sdk.waitUntil("the refusal", () -> "不能发送空消息".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(sentToServer());
	}

	@Test
	public void sendingWithNoRecipientIsRefused() {
		// A page the server names by key (a notice, a tip) opens the board with no user.
		pk.startActivity(ClassInfo.getIntent(pk, "p16"));
		// The intent ClassInfo builds for this key opens the board with no user id, so the send is
		// refused before any request.
		LeaveMessageActivity board = Sdk.next(pk, LeaveMessageActivity.class);
		send(board, "你好");
		Sdk.waitUntil("the refusal", () -> "vid不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(sentToServer());
	}

	@Test
	public void deleteAllAsksForConfirmationThenClearsTheConversation() {
		LeaveMessageActivity board = mingsBoard();
		Sdk.waitUntil("the new message", () -> OnScreen.shows(board, "小明:在吗？"));
		// The first trash button in the board asks for confirmation before anything is deleted.
		OnScreen.first(board.messageBoard, CSTrushButton.class).performClick();
		assertTrue(OnScreen.shows(board, "确认删除全部条消息吗？"));
		OnScreen.tap(board, "确认");
		Sdk.waitUntil("the delete", () -> !OnScreen.shows(board, "小明:在吗？"));
		// The delete reaches the local store too: no rows remain between 小明 and the user.
		assertEquals(0, DatabaseService.SingletonHolder.getInstance()
				.queryMessages(ming.uid, Utility.getUid(), "_id", "ASC").getCount());
	}
}
