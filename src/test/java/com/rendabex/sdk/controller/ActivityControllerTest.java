/*
 * Each test starts a game against the rule's server, makes a fresh player and opens the arena
 * through start(). start() must run before openLetter or charging, because it sets the me field
 * that they and the assertions read. The platform module is fetched in @Before so that tests can
 * create opponents before start. Server effects are checked through the command log and the
 * platform's records and beans, and Sdk.waitUntil is used because requests finish asynchronously.
 */
package com.rendabex.sdk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.module.rendabex.RendaBexActivity;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import standin.server.PlatformModule;
import standin.server.PlatformModule.User;

/**
 * The frame every SDK screen gets from ActivityController, and the challenge and charging flows it
 * runs, from the game's start of the SDK on.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityControllerTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private PlatformModule platform;
	private User me;

	@Before
	public void platform() {
		platform = server.module(PlatformModule.class);
	}

	/** The game starts the SDK and opens its home screen, the arena (the root tab). */
	private PkAreaActivity start() {
		Activity game = Sdk.game();
		me = server.newPlayer(game);
		// the first start of a day shows the day's notices first
		Utility.setFirstStartTime(System.currentTimeMillis());
		return Sdk.arena(game);
	}

	private static void back(Activity screen) {
		// Back goes straight to onKeyDown, the handler a hardware back press reaches.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The arena's challenge button, up to the letter with its randomly chosen opponents. */
	private void openLetter(PkAreaActivity arena) {
		OnScreen.tap(arena, "挑战");
		Sdk.waitUntil("the challenge letter", () -> OnScreen.shows(arena, "立即挑战"));
	}

	@Test
	public void aTabOpensItsScreenBackLeadsToTheRootTabAndItsExitDialogClosesTheSdk() {
		PkAreaActivity arena = start();
		assertTrue(OnScreen.shows(arena, "每日签到领游戏豆"));
		OnScreen.tap(arena, "游戏");
		RendaBexActivity games = Sdk.next(arena, RendaBexActivity.class);
		back(games);
		PkAreaActivity root = Sdk.next(games, PkAreaActivity.class);
		back(root);
		assertTrue(OnScreen.shows(root, "您要确定退出竞技场？"));
		OnScreen.tap(root, "确定");
		// Confirming the exit finishes every screen opened on the way, including the first arena,
		// not only the root shown last.
		assertTrue(arena.isFinishing() && games.isFinishing() && root.isFinishing());
		// The exit record arrives asynchronously, so the test waits for one before it reads its
		// code.
		Sdk.waitUntil("the exit's record", () -> platform.records(me.uid).size() > 0);
		assertEquals("c01", platform.records(me.uid).get(0).code);
		assertTrue(server.server.getLog().contains("pageInfo"));
	}

	@Test
	public void aCostCheckShortOfBeansShowsTheChargingDialogOneThatSufficesStartsTheBattle() {
		// Four opponents give the challenge letter players to offer, and the new player holds 0
		// beans, short of the 20 the PK costs.
		for (int i = 0; i < 4; i++) {
			platform.createUser("对手" + i);
		}
		PkAreaActivity arena = start();
		openLetter(arena);
		OnScreen.tap(arena, "立即挑战");
		Sdk.waitUntil("the charging dialog", () -> OnScreen.shows(arena, "扣豆提醒"));
		assertTrue(OnScreen.shows(arena, "PK需20豆,你有0豆.\n完成任务,轻松获豆!"));
		// A cost check that finds too few beans must stop before startBattle is sent.
		assertFalse(server.server.getLog().contains("startBattle"));

		// 100 beans cover the 20-bean cost, so the second attempt reaches startBattle and finishes
		// the arena.
		platform.addBeans(me, 100);
		openLetter(arena);
		OnScreen.tap(arena, "立即挑战");
		Sdk.waitUntil("the battle", () -> arena.isFinishing());
		assertTrue(server.server.getLog().contains("startBattle"));
	}

	@Test
	public void aReplyToAFinishingScreenIsDropped() {
		platform.createUser("对手");
		PkAreaActivity arena = start();
		platform.addBeans(me, 100);
		openLetter(arena);
		// The arena is finished before the tap, so the cost check's reply comes back to a
		// finishing screen.
		arena.finish();
		OnScreen.tap(arena, "立即挑战");
		Sdk.waitUntil("the cost check", () -> server.server.getLog().contains("getCmdCostInfo"));
		// A fixed one-second wait gives a late reply time to act; startBattle still absent shows
		// the reply was dropped.
		long end = System.currentTimeMillis() + 1000;
		Sdk.waitUntil("a while", () -> System.currentTimeMillis() > end);
		assertFalse(server.server.getLog().contains("startBattle"));
	}

	/** Up to the charging dialog of a challenge the user cannot pay. */
	private PkAreaActivity charging() {
		// One opponent and a player with no beans, so the challenge stops at the charging dialog.
		platform.createUser("对手");
		PkAreaActivity arena = start();
		openLetter(arena);
		OnScreen.tap(arena, "立即挑战");
		Sdk.waitUntil("the charging dialog", () -> OnScreen.shows(arena, "扣豆提醒"));
		return arena;
	}

	@Test
	public void alipayInTheChargingDialogAsksForTheAmount() {
		PkAreaActivity arena = charging();
		OnScreen.tap(arena, "支付宝，充豆");
		Sdk.waitUntil("the amounts", () -> OnScreen.shows(arena, "选择充值金额"));
	}

	@Test
	public void aHeadPictureFromTheGalleryIsUploadedAndEarnsTheMissionsBeans() throws IOException {
		PkAreaActivity arena = charging();
		OnScreen.tap(arena, "上传头像，赚10豆");
		OnScreen.tap(arena, "手机相册");
		// The gallery pick is the next activity started for a result, and its intent is needed to
		// hand the result back.
		IntentForResult pick = shadowOf(arena).getNextStartedActivityForResult();
		File picture = new File(arena.getCacheDir(), "picture.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A real 50×50 PNG is written so that the picked URI points at a readable file.
			Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(arena).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// The picked picture leads to a crop request, whose result carries a 100×100 bitmap in the
		// data extra.
		IntentForResult crop = shadowOf(arena).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		shadowOf(arena).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		Sdk.waitUntil("the reward", () -> "恭喜您获得10游戏豆".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.server.getLog().contains("uploadUserPic"));
		// After the reward no dialog is left open, and the local user info shows the 10 beans.
		assertEquals(null, OnScreen.dialog());
		assertEquals("10", Utility.getUserInfo().beans);
	}
}
