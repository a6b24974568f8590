/*
 * Tests the message centre, opened from the arena's top bar: its five groups with their counts,
 * opening a group, reading, deleting, and the detail page's link. Setup clears the static
 * message-type list and the centre's cached details, creates the player, and marks the player's
 * messages shown. Counts after a reopen come from the local database the centre writes, and the
 * tests read it back through MessageListDBHelp. The board group instead counts the separate
 * DatabaseService store.
 */
package com.rendabex.sdk.module.messagelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rendabex.sdk.controller.data.ChatMessage;
import com.rendabex.sdk.module.leavemessage.data.DatabaseService;
import com.rendabex.sdk.module.leavemessage.data.LeaveMessage;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.controller.view.TopBar;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import standin.server.MessageModule;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

	/**
	 * The welcome notice in the new player's notice box; tests find its row by this text.
	 */
	static final String WELCOME = "欢迎来到游戏竞技场，挑战好友赢取金牌！";

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private PkAreaActivity pk;

	@Before
	public void start() {
		// A new player, and the message centre's state as a new process has it.
		Utility.setMsgTypeList(null);
		MessageListActivity.resetMsgDetail();
		Activity game = Sdk.game();
		server.newPlayer(game);
		// The player has seen the welcome notice as a dialog already.
		for (MessageModule.Message m : server.module(MessageModule.class).box(Utility.getUid())) {
			m.shown = true;
		}
		pk = Sdk.arena(game);
	}

	/** The top bar's message button (right of the title) opens the message centre, once the arena has logged in. */
	private MessageListActivity openCentre() {
		// Setup nulls the message-type list, so a non-null list shows that the arena's login has
		// answered.
		Sdk.waitUntil("the login", () -> Utility.getMsgTypeList() != null);
		((ViewGroup) OnScreen.first(pk.getWindow().getDecorView(), TopBar.class).getChildAt(0)).getChildAt(2).performClick();
		return Sdk.next(pk, MessageListActivity.class);
	}

	/** Taps the notices group; its unread messages come from the server and it opens. */
	private static ExpandableListView openNotices(MessageListActivity centre) {
		ExpandableListView list = OnScreen.first(centre.listView, ExpandableListView.class);
		// Clicking group 0, the notices, fetches its messages, and the group expands once they
		// arrive, so expansion is what the wait looks for.
		list.performItemClick(null, 0, 0);
		Sdk.waitUntil("the notices", () -> list.isGroupExpanded(0));
		return list;
	}

	@Test
	public void theFirstOpenShowsTheGroupsWithTheirCounts() {
		ExpandableListView list = OnScreen.first(openCentre().listView, ExpandableListView.class);
		// Each group shows its name, then (unread/total): the welcome notice is the only message,
		// and it is unread.
		assertEquals("[公告信息, (1/1), 对战信息, (0/0), 中奖信息, (0/0), 活动信息, (0/0), 留言信息, (0/0)]", OnScreen.texts(list).toString());
	}

	@Test
	public void aMessageReadStaysReadAfterTheScreenReopens() {
		MessageListActivity centre = openCentre();
		assertTrue(OnScreen.shows(centre, "(1/1)"));
		openNotices(centre);
		OnScreen.tap(centre, WELCOME);
		MessageListDetailActivity detail = Sdk.next(centre, MessageListDetailActivity.class);
		assertTrue(OnScreen.shows(detail, WELCOME));
		detail.finish();
		centre.finish();

		// A new screen counts from the database: one notice, none unread.
		MessageListActivity.resetMsgDetail();
		MessageListActivity reopened = openCentre();
		assertTrue(OnScreen.shows(reopened, "(0/1)"));
		List<ChatMessage> stored = new MessageListDBHelp(reopened).queryMessagesByType(MessageModule.NOTICE);
		assertEquals(1, stored.size());
		// Reading a message stores its readState as the string 1.
		assertEquals("1", stored.get(0).readState);
	}

	@Test
	public void detailOpensThePageItsKeyNamesAndHidesTheButtonWithoutOne() {
		// A notice with an empty key, marked shown like the setup's messages.
		server.module(MessageModule.class).post(Utility.getUid(), MessageModule.NOTICE, "今晚维护", "", null).shown = true;
		MessageListActivity centre = openCentre();
		openNotices(centre);

		OnScreen.tap(centre, "今晚维护");
		MessageListDetailActivity plain = Sdk.next(centre, MessageListDetailActivity.class);
		// With no key the detail hides 立即查看. The welcome notice has a key, and its button opens
		// the arena.
		assertFalse(OnScreen.shows(plain, "立即查看"));

		OnScreen.tap(centre, WELCOME);
		MessageListDetailActivity keyed = Sdk.next(centre, MessageListDetailActivity.class);
		OnScreen.tap(keyed, "立即查看");
		Sdk.next(keyed, PkAreaActivity.class);
	}

	@Test
	public void deleteAsksForConfirmationThenRemovesTheMessage() {
		MessageListActivity centre = openCentre();
		openNotices(centre);
		// The tag search returns the first delete button in the tree, which here belongs to the
		// only notice.
		centre.getWindow().getDecorView().findViewWithTag("MessageListChildView_Button").performClick();
		Sdk.waitUntil("the question", () -> OnScreen.shows(centre, "确认删除这条消息吗？"));
		OnScreen.tap(centre, "确认");
		Sdk.waitUntil("the delete", () -> !OnScreen.shows(centre, WELCOME));
		assertEquals(0, new MessageListDBHelp(centre).countByType(MessageModule.NOTICE));
	}

	/** The board keeps its own store: deleting one of two unread board messages leaves one unread. */
	@Test
	public void deletingABoardMessageCountsTheBoardsUnreadOnesLeft() {
		// The board's store is a singleton opened on the arena. Two messages from u9 go straight
		// into it and count as unread.
		DatabaseService board = DatabaseService.SingletonHolder.getInstance();
		board.open(pk);
		for (String text : new String[] { "在吗？", "回个话" }) {
			LeaveMessage left = new LeaveMessage();
			left.vid = Utility.getUid();
			left.fromUid = "u9";
			left.content = text;
			left.time = "2026-12-17 10:00:00";
			board.insertMessage(left);
		}
		MessageListActivity centre = openCentre();
		ExpandableListView list = OnScreen.first(centre.listView, ExpandableListView.class);
		assertTrue(OnScreen.texts(list).toString().contains("留言信息, (2/2)"));
		// Position 4 is the board group, the fifth in the order shown.
		list.performItemClick(null, 4, 4);
		Sdk.waitUntil("the board's messages", () -> list.isGroupExpanded(4));
		centre.getWindow().getDecorView().findViewWithTag("MessageListChildView_Button").performClick();
		Sdk.waitUntil("the question", () -> OnScreen.shows(centre, "确认删除这条消息吗？"));
		OnScreen.tap(centre, "确认");
		Sdk.waitUntil("one unread left", () -> OnScreen.texts(list).toString().contains("留言信息, (1/1)"));
		// The store is a singleton, so u9's remaining message is removed at the end.
		board.deleteMessages("u9");
	}
}
