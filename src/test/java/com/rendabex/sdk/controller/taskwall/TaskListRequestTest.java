package com.rendabex.sdk.controller.taskwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rendabex.sdk.controller.model.TaskInfo;
import com.rendabex.sdk.controller.request.ActionResult;
import com.rendabex.sdk.controller.request.ApiResult;
import com.rendabex.sdk.controller.request.CouponResult;
import com.rendabex.sdk.controller.request.ShareCallback;
import com.rendabex.sdk.controller.request.ShareRequest;
import com.rendabex.sdk.controller.request.SignInListener;
import com.rendabex.sdk.controller.request.SignInRequest;
import com.rendabex.sdk.controller.request.SignInResult;
import com.rendabex.sdk.controller.request.TaskActionListener;
import com.rendabex.sdk.controller.request.TaskActionRequest;
import com.rendabex.sdk.controller.request.UserInfoListener;
import com.rendabex.sdk.controller.request.UserInfoRequest;
import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

/** The task wall's requests: the task list, a task's reward, the daily sign-in and sharing. */
@RunWith(RobolectricTestRunner.class)
public class TaskListRequestTest {
	@Rule
	public Sdk.Server server = new Sdk.Server();

	private final Heard heard = new Heard();

	@Before
	public void start() {
		// Each test has a new server: the SDK starts as on a new device.
		Utility.setUid("");
		Sdk.init(Sdk.game());
	}

	/** The task of the mission code (of the game gid when given) on the task wall. */
	private TaskInfo task(String id, String gid) {
		new TaskListRequest(heard.as(TaskListListener.class)).execute();
		heard.await("onLoadingStart");
		TaskListResponse response = heard.await("onTaskListLoaded");
		heard.await("onLoadingEnd");
		for (Object o : response.getTaskList().tasks) {
			TaskInfo task = (TaskInfo) o;
			if (task.id.equals(id) && (gid == null || gid.equals(task.gid))) {
				return task;
			}
		}
		throw new AssertionError("no task " + id);
	}

	/** missionDone as TaskWallActivity.loadWall sends it for a download's start (84) and end (83). */
	private ActionResult step(TaskInfo download, String state, String outcome, String reward) {
		TaskActionRequest request = new TaskActionRequest(heard.as(TaskActionListener.class));
		request.setTitle(download.id);
		request.setTip(download.gid);
		request.setStatus(state);
		request.setUrl("");
		request.execute();
		ActionResult result = heard.await(outcome);
		assertEquals(result, heard.await(reward));
		return result;
	}

	@Test
	public void aDownloadsRewardsAreOwedUntilGiven() {
		TaskInfo download = task("47", null);
		assertEquals("0", download.before);
		assertEquals("0", download.after);

		ActionResult started = step(download, "0", "onActionSuccess", "onTaskResult");
		assertEquals("0", started.getContent());
		assertEquals("1", task("47", download.gid).before);
		assertEquals("任务已经完成", step(download, "0", "onActionFailed", "onTaskError").msgInfo);

		ActionResult finished = step(download, "1", "onActionSuccess", "onTaskResult");
		TaskInfo done = task("47", download.gid);
		assertEquals("1", done.after);
		assertEquals("1", done.state);
		assertEquals(Integer.parseInt(download.reward),
				Integer.parseInt(started.getTitle()) + Integer.parseInt(finished.getTitle()));
	}

	@Test
	public void signingInAndSharingAreSeenByTheNextRequests() {
		SignInRequest signIn = new SignInRequest(heard.as(SignInListener.class));
		signIn.setUrl(task("52", null).url);
		signIn.execute();
		SignInResult signed = heard.await("onSignInSuccess");
		signIn.execute();
		heard.await("onSignInFailed");
		assertEquals("", task("52", null).url);

		ShareRequest share = new ShareRequest(heard.as(ShareCallback.class));
		share.setShareId("51");
		share.execute();
		ApiResult shared = heard.await("onSuccess");
		share.execute();
		assertEquals("0", ((ApiResult) heard.await("onSuccess")).getGold());

		new UserInfoRequest(heard.as(UserInfoListener.class)).execute();
		assertEquals("1", ((CouponResult) heard.await("onCouponLoaded")).getTitle());
		assertEquals(Integer.parseInt(signed.getLink()) + Integer.parseInt(shared.getGold()),
				Integer.parseInt(Utility.getUserInfo().ug));
		assertFalse(Utility.getUserInfo().name.isEmpty());
	}
}
