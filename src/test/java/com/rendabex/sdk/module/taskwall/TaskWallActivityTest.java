/*
 * Robolectric tests of the task wall that the PK area's recharge button opens. Before each test, a
 * fresh player is registered on the test server, the static download state and the download folder
 * are emptied, and the wall is opened and waited on until its tasks show. Each test then does one
 * task. It checks the gold in the wall's header, the player's bean count on the server, and, where
 * one appears, the toast text. The header and the server record must agree.
 */
package com.rendabex.sdk.module.taskwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.controller.view.UserPicView;
import com.rendabex.sdk.module.service.RendaBexService;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import standin.server.PlatformModule;
import standin.server.TaskModule;

@RunWith(RobolectricTestRunner.class)
public class TaskWallActivityTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private TaskWallActivity wall;
	private PlatformModule.User me;

	/** The task wall from the PK area's 充值 button, its tasks loaded. */
	@Before
	public void open() {
		// A new player, and the downloads as a new device has them.
		TaskWallActivity.downListStatus.clear();
		Activity game = Sdk.game();
		me = server.newPlayer(game);
		for (File apk : new File(Utility.DOWNLOAD_DIR).listFiles()) {
			apk.delete();
		}
		// OnScreen.open waits for the button text, taps it, and builds the activity that the tap
		// started from its intent.
		wall = OnScreen.open(Sdk.arena(game), "充值", TaskWallActivity.class);
		// The tasks come from the server, so both task labels showing means the list has arrived.
		Sdk.waitUntil("the tasks", () -> OnScreen.shows(wall, "签到") && OnScreen.shows(wall, "下载"));
	}

	/**
	 * Matches the header text exactly: for a total of 5 it waits for "游戏豆:5", and it fails after
	 * thirty seconds if the count never gets there.
	 */
	private void waitForGold(int gold) {
		Sdk.waitUntil("gold " + gold, () -> OnScreen.shows(wall, "游戏豆:" + gold));
	}

	@Test
	public void headerShowsThePlayerAndSignInGivesItsRewardOncePerDay() {
		assertTrue(OnScreen.shows(wall, me.name));
		waitForGold(0);
		OnScreen.tap(wall, "签到");
		// The expected reward is read from the server's task module, so the test holds whatever
		// value that module is set to.
		int reward = server.module(TaskModule.class).signReward;
		waitForGold(reward);
		assertEquals(reward, me.beans);
		assertEquals("签到成功，送您" + reward + "豆，升级会有惊喜哦~", ShadowToast.getTextOfLatestToast());

		// After signing in, the same button shows 已签到. A second tap must only be refused with a
		// toast, and the bean count must stay at one reward.
		OnScreen.tap(wall, "已签到");
		Sdk.waitUntil("the refusal", () -> "今天已经签到过!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(reward, me.beans);
	}

	@Test
	public void downloadTaskRewardsItsStartAndEndThenSaysItIsDone() {
		// The facade started the download service; Android creates it.
		Robolectric.buildService(RendaBexService.class).create();
		// The first 下载 that OnScreen.find meets in view order is taken to belong to the first
		// featured task.
		TaskModule.Featured featured = server.module(TaskModule.class).featured.get(0);
		OnScreen.tap(wall, "下载");
		Sdk.waitUntil("the download", () -> OnScreen.shows(wall, "已完成"));
		// A download pays twice, once when it starts and once when it ends, so with before 3 and
		// after 5 the header must reach 8.
		waitForGold(featured.before + featured.after);
		assertEquals(featured.before + featured.after, me.beans);
		assertTrue(ShadowToast.showedToast("您已获得" + featured.before + "个tom豆,下载完成后还将获得" + (featured.before + featured.after) + "豆~"));

		// Tapping the finished task only toasts; the total must not grow.
		OnScreen.tap(wall, "已完成");
		Sdk.waitUntil("the task's state", () -> "这个游戏的下载任务已完成!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(featured.before + featured.after, me.beans);
	}

	@Test
	public void headPictureTaskUploadsThePictureAndTheServerCreditsItsReward() {
		OnScreen.tap(wall, "每日任务");
		// The crop screen is never really run; its result is handed straight to onActivityResult
		// with a 100×100 bitmap under "data".
		OnScreen.tap(wall, "修改");
		// The crop screen hands back the picture.
		wall.onActivityResult(UserPicView.IMAGE_SCALE, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		int reward = server.module(PlatformModule.class).headReward;
		waitForGold(reward);
		assertEquals(reward, me.beans);
	}

	@Test
	public void bindTaskSendsTheBindSmsAndTheBoundPhoneEarnsItsReward() {
		OnScreen.tap(wall, "绑定");
		OnScreen.tap(wall, "继续");
		// Sends the SMS the program sent last to the server's gateway and reports RESULT_OK to its
		// sent-intent. If no SMS was sent, the call returns false, and the wait for gold below
		// fails.
		Sdk.sms(server.server, wall, Activity.RESULT_OK);
		int reward = server.module(PlatformModule.class).bindReward;
		waitForGold(reward);
		assertEquals(reward, me.beans);
	}
}
