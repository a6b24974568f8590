/*
 * Tests of the game centre opened from the arena's 游戏 tab: the hot list and its paging, the
 * download, install and open button, the game info dialog, and the category tab. open() makes a
 * new player, clears static lists and removes downloaded APKs on its first call in a test; on
 * every call it opens a fresh centre from the arena kept in pk. Many checks read static state of
 * RendaBexActivity and GameTypes, which is why the first open clears it. serverAnswers points
 * requests at a port where nothing listens, so loads fail until the test switches it back.
 */
package com.rendabex.sdk.module.rendabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.controller.view.TopBar;
import com.rendabex.sdk.module.messagelist.MessageListActivity;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.module.service.RendaBexService;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import standin.server.GameModule;

@RunWith(RobolectricTestRunner.class)
public class RendaBexActivityTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	/**
	 * Null until the first open() of a test; its value doubles as the sign that setup has run.
	 */
	private PkAreaActivity pk;

	/** The game centre as a player opens it: the SDK from the game, then the top bar's 游戏 tab. */
	private RendaBexActivity open() {
		if (pk == null) {
			// A new player, and the game centre's lists as a new process has them.
			Utility.setGameDetailInfo(null);
			Utility.setMsgTypeList(null);
			RendaBexActivity.BYCATEGAMELIST.clear();
			GameTypes.gameTypeList.clear();
			Activity game = Sdk.game();
			server.newPlayer(game);
			// With no APK left, each game's button starts at 下载.
			for (File apk : new File(Utility.DOWNLOAD_DIR).listFiles()) {
				apk.delete();
			}
			pk = Sdk.arena(game);
		}
		OnScreen.tap(pk, "游戏");
		RendaBexActivity centre = Sdk.next(pk, RendaBexActivity.class);
		// Waits for the first page of the hot list.
		Sdk.waitUntil("the hot list", () -> centre.hotAdapter.getCount() > 0);
		return centre;
	}

	/** The action button of a hot-list row, as the list draws it now. */
	private static TextView button(RendaBexActivity centre, int row) {
		// The row is built anew from the adapter, so its text reflects the game's current status.
		return (TextView) centre.hotAdapter.getView(row, null, centre.hotListView).findViewById(40008);
	}

	/** A finger pulls the list up to its end. */
	private static void drag(View list) {
		// Starts 10 px above the list's bottom edge and moves up 800 px.
		int x = list.getWidth() / 2, y = list.getHeight() - 10;
		OnScreen.drag(list, x, y, x, y - 800);
	}

	/** While off, the program's requests go to a port where nothing listens, and fail. */
	private void serverAnswers(boolean on) throws Exception {
		String address = server.server.getBaseUrl();
		if (!on) {
			// Port 0 lets the system pick a free port; the socket closes at the end of the try, so
			// nothing listens there afterwards.
			try (ServerSocket socket = new ServerSocket(0)) {
				address = "http://127.0.0.1:" + socket.getLocalPort();
			}
		}
		// When on, the address is the test server's own base URL.
		System.setProperty("rendabex.server", address);
	}

	private static void tapGroup(RendaBexActivity centre, int group) {
		ExpandableListView list = centre.categoryListView;
		// Converts the group index to its flat position; the view is null and the id is the group
		// index.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
	}

	@Test
	public void hotListPagesOnScrollAndStartsAgainWhenReopened() {
		int games = server.module(GameModule.class).games().size();
		RendaBexActivity centre = open();
		// The first page holds 5 games, and paging fills the list up to every game the server has.
		assertEquals(5, centre.hotAdapter.getCount());
		drag(centre.hotListView);
		Sdk.waitUntil("the last page", () -> centre.hotAdapter.getCount() == games);
		assertEquals("the footer goes with the last page", 0, centre.hotListView.getFooterViewsCount());

		centre.finish();
		// A new centre starts again from the first page, even though the statics were not cleared.
		RendaBexActivity again = open();
		assertEquals(5, again.hotAdapter.getCount());
	}

	@Test
	public void aHotPageThatFailsToLoadShowsTheRetryFooterAndLoadsOnTheNextDrag() throws Exception {
		int games = server.module(GameModule.class).games().size();
		RendaBexActivity centre = open();
		serverAnswers(false);
		drag(centre.hotListView);
		Sdk.waitUntil("the failure", () -> OnScreen.shows(centre, "重试"));
		assertTrue(OnScreen.shows(centre, "未获取到游戏信息"));

		serverAnswers(true);
		OnScreen.tap(centre, "重试");
		// Retry only swaps the footer to its loading text; the next page loads on the drag that
		// follows.
		assertTrue(OnScreen.shows(centre, "正在加载...") && !OnScreen.shows(centre, "重试"));
		drag(centre.hotListView);
		Sdk.waitUntil("the other pages", () -> centre.hotAdapter.getCount() == games);
	}

	@Test
	public void gameButtonFollowsDownloadInstallAndOpen() {
		RendaBexActivity centre = open();
		// The facade started the download service; Android creates it.
		Robolectric.buildService(RendaBexService.class).create();
		// The static list's entry 1 is the game shown in row 1 of the adapter.
		HotGameInfo game = RendaBexActivity.myHotGameList.get(1);
		assertEquals("下载", button(centre, 1).getText().toString());

		button(centre, 1).performClick();
		Sdk.waitUntil("the download", () -> "安装".equals(button(centre, 1).getText().toString()));
		// The file is named from the download URL by Tool.getFileName and placed in the download
		// directory.
		File apk = new File(Utility.DOWNLOAD_DIR, Tool.getFileName(game.getDownloadUrl()));
		assertTrue(apk.isFile());

		button(centre, 1).performClick();
		Sdk.waitUntil("the installer", () -> true);
		Intent install = shadowOf(centre.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The installer intent points at the downloaded APK.
		assertEquals(apk.getPath(), install.getData().getPath());

		// The installer has added the package.
		centre.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + game.getPackageName())));
		Sdk.waitUntil("the install", () -> "打开".equals(button(centre, 1).getText().toString()));

		button(centre, 1).performClick();
		Sdk.waitUntil("the game's arena", () -> true);
		PkAreaActivity arena = Sdk.next(centre, PkAreaActivity.class);
		// 打开 opens the arena for that game, with its id in the gameId extra.
		assertEquals(game.getGameId(), arena.getIntent().getStringExtra("gameId"));
	}

	@Test
	public void theCurrentGameIsOfferedForChallengeOnceTheLoginHasNamedIt() {
		// Opening and finishing the centre once sets up pk and the player.
		open().finish();
		// The message centre (top bar, right of the title) logs in; the login names the current game.
		((ViewGroup) OnScreen.first(pk.getWindow().getDecorView(), TopBar.class).getChildAt(0)).getChildAt(2).performClick();
		MessageListActivity messages = Sdk.next(pk, MessageListActivity.class);
		// The game detail info was cleared in open(), so a game name here comes from the login.
		Sdk.waitUntil("the login", () -> Utility.getGameDetailInfo().gameName != null);
		messages.finish();

		RendaBexActivity centre = open();
		// The named current game comes first in the hot list and offers 挑战 instead of 下载.
		assertEquals(Utility.getGameId(), RendaBexActivity.myHotGameList.get(0).getGameId());
		assertEquals("挑战", button(centre, 0).getText().toString());
	}

	@Test
	public void gameInfoDialogShowsTheGameAndDownloadsIt() {
		RendaBexActivity centre = open();
		Robolectric.buildService(RendaBexService.class).create();
		HotGameInfo game = RendaBexActivity.myHotGameList.get(2);
		centre.hotListView.performItemClick(centre.hotListView.getChildAt(2), 2, 2);
		Sdk.waitUntil("the game's details", () -> OnScreen.shows(centre, "游戏推荐"));
		// The dialog shows the server's description for that game.
		assertTrue(OnScreen.shows(centre, server.module(GameModule.class).find(game.getGameId(), "", "").desc));

		OnScreen.tap(centre, "下载");
		// The status is read from the same HotGameInfo object, so the list entry itself is
		// updated.
		Sdk.waitUntil("the download", () -> game.getStatus() == HotGameInfo.DOWNLOADED);
	}

	@Test
	public void categoryTabExpandsEachGroupWithItsGames() {
		RendaBexActivity centre = open();
		OnScreen.tap(centre, "分类");
		Sdk.waitUntil("the first category", () -> centre.categoryListView.isGroupExpanded(0));
		// gameTypeList is filled once the category tab has loaded; index 1 is the second group.
		GameCategory second = (GameCategory) GameTypes.gameTypeList.get(1);

		tapGroup(centre, 1);
		Sdk.waitUntil("the second category", () -> centre.categoryListView.isGroupExpanded(1));
		// Counts the server's games whose type is this category's id; the group must hold exactly
		// that many.
		int count = 0;
		for (GameModule.Game g : server.module(GameModule.class).games()) {
			count += g.type.equals(second.typeId) ? 1 : 0;
		}
		assertEquals(count, RendaBexActivity.BYCATEGAMELIST.get(1).size());
		assertEquals(second.typeId, server.module(GameModule.class)
				.find(RendaBexActivity.BYCATEGAMELIST.get(1).get(0).getGameId(), "", "").type);
	}

	@Test
	public void aGameDownloadedShowsInstallInItsCategoryAfterHotPaging() {
		int games = server.module(GameModule.class).games().size();
		RendaBexActivity centre = open();
		Robolectric.buildService(RendaBexService.class).create();
		String id = RendaBexActivity.myHotGameList.get(1).getGameId();
		button(centre, 1).performClick();
		Sdk.waitUntil("the download", () -> "安装".equals(button(centre, 1).getText().toString()));
		drag(centre.hotListView);
		Sdk.waitUntil("the last page", () -> centre.hotAdapter.getCount() == games);
		OnScreen.tap(centre, "分类");
		// After paging the hot list, the entry with the same id in the first category group must
		// also carry DOWNLOADED.
		Sdk.waitUntil("安装 in its category", () -> RendaBexActivity.BYCATEGAMELIST.size() > 0 && RendaBexActivity.BYCATEGAMELIST.get(0)
				.stream().anyMatch(g -> g.getGameId().equals(id) && g.getStatus() == HotGameInfo.DOWNLOADED));
	}

	@Test
	public void aCategoryGroupThatFailsToLoadShowsTheErrorAndLoadsOnTheNextTap() throws Exception {
		RendaBexActivity centre = open();
		OnScreen.tap(centre, "分类");
		Sdk.waitUntil("the first category", () -> centre.categoryListView.isGroupExpanded(0));
		serverAnswers(false);
		// Clearing earlier toasts keeps an old one from satisfying the wait.
		ShadowToast.reset();
		tapGroup(centre, 1);
		Sdk.waitUntil("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
		// A failed load leaves the group collapsed, its list empty and no dialog open; the next
		// tap loads it again.
		assertFalse(centre.categoryListView.isGroupExpanded(1));
		assertTrue(RendaBexActivity.BYCATEGAMELIST.get(1).isEmpty());
		assertEquals("the loading dialog closes", null, OnScreen.dialog());

		serverAnswers(true);
		tapGroup(centre, 1);
		Sdk.waitUntil("the retry", () -> centre.categoryListView.isGroupExpanded(1));
		assertFalse(RendaBexActivity.BYCATEGAMELIST.get(1).isEmpty());
	}
}
