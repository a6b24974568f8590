package com.rendabex.sdk.controller.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.controller.data.PicInfo;
import com.rendabex.sdk.controller.data.UserInfo;
import com.rendabex.sdk.controller.game.GameTaskRequest;
import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;
import com.rendabex.sdk.controller.model.GameInfo;
import com.rendabex.sdk.controller.response.MessageResponse;
import com.rendabex.sdk.controller.response.UserInfoResponse;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;
import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import standin.server.PlatformModule;
import standin.server.PlatformModule.User;

/** The players' requests: profiles, lists, following, the user's own data, head picture, phone and games. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoRequestTest {
	@Rule
	public Sdk.Server server = new Sdk.Server();

	private final Heard heard = new Heard();
	private PlatformModule platform;
	private User me, rival;

	@Before
	public void start() {
		// Each test has a new server: the SDK starts as on a new device.
		Utility.setUid("");
		Sdk.init(Sdk.game());
		platform = server.module(PlatformModule.class);
		me = platform.user(Utility.getUid());
		rival = platform.createUser("对手");
	}

	private UserInfo profile(String uid, String outcome) {
		new UserInfoRequest(heard.as(UserInfoCallback.class), uid).execute();
		return ((UserInfoResponse) heard.await(outcome)).getUserInfo();
	}

	/** The players of a list of the owner: "1" followed, "3" visitors. */
	private List<?> users(String type, String owner) {
		new UserListRequest(heard.as(UserListListener.class), type, owner, 1, 10, false).execute();
		return ((BattleRequestInfo) heard.await("onUserListReceived")).getUsers();
	}

	@Test
	public void lookingAtAndFollowingAPlayerIsSeenByTheNextRequests() {
		UserInfo seen = profile(rival.uid, "userInfoReceived");
		assertEquals("对手", seen.name);
		assertEquals("0", seen.followState);
		assertNotNull(seen.pic);
		assertEquals(me.uid, ((DownloadRequest) users("3", rival.uid).get(0)).uid);
		assertEquals(0, users("1", me.uid).size());

		new AttentionRequest(heard.as(AttentionCallback.class), rival.uid).execute();
		assertEquals("1", ((AttentionResponse) heard.await("attentionReceived")).followState);
		DownloadRequest followed = (DownloadRequest) users("1", me.uid).get(0);
		assertEquals(rival.uid, followed.uid);
		assertTrue(followed.friend);
		assertEquals("1", profile(rival.uid, "userInfoReceived").followState);

		new AttentionRequest(heard.as(AttentionCallback.class), me.uid).execute();
		assertEquals("不能关注自己", ((AttentionResponse) heard.await("attentionRefreshed")).msgInfo);
		assertEquals(null, profile("0", "userInfoRefreshed").name);
	}

	@Test
	public void theUsersOwnDataChanges() {
		new UpdateUserInfoRequest(heard.as(UserInfoCallback.class), "新名字", "1", null, "2000-01-31").execute();
		heard.await("userInfoReceived");
		assertEquals("新名字", Utility.getUserInfo().name);
		assertEquals("2000-01-31", profile(me.uid, "userInfoReceived").birthday);
		new UpdateUserInfoRequest(heard.as(UserInfoCallback.class), null, null, null, "31.1.2000").execute();
		assertEquals("生日格式错误", ((UserInfoResponse) heard.await("userInfoRefreshed")).msgInfo);

		new PicListRequest(heard.as(PicListListener.class)).execute();
		PicInfo preset = ((PicListResponse) heard.await("onPicListLoaded")).getData().get(1);
		new AvatarSaveRequest(heard.as(AvatarSaveListener.class), preset.picId).execute();
		heard.await("onAvatarSaved");
		assertEquals(preset.url, Utility.getUserInfo().face);
		new AvatarUploadRequest(heard.as(AvatarUploadListener.class), new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }, "k").execute();
		heard.await("onAvatarUploaded");
		assertEquals(Utility.getUserInfo().face, profile(me.uid, "userInfoReceived").face);
		new AvatarUploadRequest(heard.as(AvatarUploadListener.class), new byte[0], "k").execute();
		heard.await("onAvatarUploadFailed");

		new BindStateRequest(heard.as(BindStateListener.class)).execute();
		assertEquals("手机尚未绑定，请稍后再试", ((MessageResponse) heard.await("onBindStateFailed")).msgInfo);
		// The bind SMS went out (ActivityController.onSmsSent reports it).
		new ClientCmdRecorderAction(null, "c35", Utility.getBindSmsNumber() + "+" + Utility.getBindSmsContent()).execute();
		Sdk.waitUntil("the bind SMS", () -> !platform.records(me.uid).isEmpty());
		new BindStateRequest(heard.as(BindStateListener.class)).execute();
		MessageResponse bound = heard.await("onBindStateReceived");
		assertEquals(me.phone, Utility.getUserInfo().bindInfo);
		assertEquals(String.valueOf(platform.bindReward), bound.getBeans());

		new GameTaskRequest(heard.as(GameTaskCallback.class), "1004", "游戏").execute();
		heard.await("gameTaskReceived");
		new GameTaskRequest(heard.as(GameTaskCallback.class), "1004", "游戏").execute();
		assertEquals("已经领取过这个游戏的任务", ((GameInfo) heard.await("gameTaskRefreshed")).msgInfo);
		new MyGameListRequest(heard.as(MyGameListListener.class), me.uid).execute();
		GameDetailInfo game = (GameDetailInfo) ((BattleRequestInfo) heard.await("myGameListReceived")).getData().get(0);
		assertEquals("1004", game.gameId);
	}
}
