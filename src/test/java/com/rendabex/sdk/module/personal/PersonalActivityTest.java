/*
 * Tests the personal page, both the user's own and another player's page opened by vid. Setup
 * creates a rival and has the rival ask for the user's info, which gives the user's page one
 * visitor. Tests check the header, the visitors and the games shown. They check following and
 * unfollowing through the server's UserModule, and the buttons that open the board, the friends
 * list and the challenge letter. They also check the head picker, and the back key returning to
 * the player seen before.
 */
package com.rendabex.sdk.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

import com.rendabex.sdk.controller.request.AttentionCallback;
import com.rendabex.sdk.controller.request.AttentionRequest;
import com.rendabex.sdk.controller.request.UserInfoCallback;
import com.rendabex.sdk.controller.request.UserInfoRequest;
import com.rendabex.sdk.module.leavemessage.LeaveMessageActivity;
import com.rendabex.sdk.module.myfriends.MyFriendsActivity;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import standin.server.PlatformModule;
import standin.server.PlatformModule.User;
import standin.server.UserModule;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private Activity game;
	private User me;
	private User rival;

	@Before
	public void start() {
		game = Sdk.game();
		me = server.newPlayer(game);
		rival = server.module(PlatformModule.class).createUser("对手");
		// The rival looks at the user's page, so the user has a visitor.
		visit(rival, me);
	}

	@Test
	public void theOwnPageShowsTheUserTheGamesAndTheVisitorsAndChangesTheHead() {
		PersonalActivity page = OnScreen.open(Sdk.arena(game), "我的", PersonalActivity.class);
		// The header's own texts must hold the user's name, while the visitor's name is searched
		// on the whole page.
		Sdk.waitUntil("the user and the visitor", () -> OnScreen.texts(page.userInfoView).contains(me.name) && OnScreen.shows(page, "对手"));
		assertTrue(OnScreen.shows(page, "我的游戏"));
		((View) page.userInfoView.avatarImage.getParent()).performClick();
		// The picker fills in after a fetch and is ready once it holds UserModule.PHOTOS clickable
		// heads.
		Sdk.waitUntil("the heads offered", () -> heads(OnScreen.dialog(page)).size() == UserModule.PHOTOS);
		// Picks the second head. The wait ends when the server holds an avatar and no dialog
		// remains.
		heads(OnScreen.dialog(page)).get(1).performClick();
		Sdk.waitUntil("the new head", () -> !me.avatar.isEmpty() && OnScreen.dialog() == null);
	}

	/** The heads the picker offers. */
	private static List<View> heads(View view) {
		// Walks depth-first, so heads come in layout order. Only ImageViews with a click listener
		// count, so images without one are left out.
		List<View> heads = new ArrayList<View>();
		if (view instanceof ImageView && view.hasOnClickListeners()) {
			heads.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				heads.addAll(heads(((ViewGroup) view).getChildAt(i)));
			}
		}
		return heads;
	}

	@Test
	public void anotherPlayersPageFollowsLeavesAMessageListsFriendsChallengesAndBackWalksThePlayersSeen() {
		// The third player visits the rival, giving the rival's page a visitor besides the user.
		User third = server.module(PlatformModule.class).createUser("路人");
		visit(third, rival);
		// The page shows this game as 泡泡连连, and the visitor's page does not show it.
		rival.game = "1002";
		PkAreaActivity arena = Sdk.arena(game);
		Intent intent = new Intent(arena, PersonalActivity.class).putExtra("vid", rival.uid);
		// Built straight from an intent with the vid extra, so the first player this page shows is
		// the rival.
		PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
		Sdk.waitUntil("the player and the visitors", () -> OnScreen.texts(page.userInfoView).contains("对手")
				&& OnScreen.shows(page, me.name) && OnScreen.shows(page, "路人") && OnScreen.shows(page, "泡泡连连"));
		OnScreen.tap(page, "关注TA");
		Sdk.waitUntil("the follow", () -> OnScreen.shows(page, "取消关注"));
		assertTrue(server.module(UserModule.class).follows(me.uid, rival.uid));
		OnScreen.tap(page, "留言");
		assertEquals(rival.uid, Sdk.next(page, LeaveMessageActivity.class).getIntent().getStringExtra("userid"));
		OnScreen.tap(page, "TA好友");
		// TA好友 opens the friends list for another player: type 1 and the rival's vid.
		Intent friends = Sdk.next(page, MyFriendsActivity.class).getIntent();
		assertEquals("1", friends.getStringExtra("type"));
		assertEquals(rival.uid, friends.getStringExtra("vid"));
		OnScreen.tap(page, "挑战TA");
		Sdk.waitUntil("the letter", () -> OnScreen.shows(page, "立即挑战"));
		// Closes the letter so the page behind it takes taps again.
		ShadowDialog.getLatestDialog().dismiss();
		// Tapping a visitor loads that player into the same activity, as the checks on page show.
		OnScreen.tap(page, "路人");
		Sdk.waitUntil("the visitor's page", () -> OnScreen.texts(page.userInfoView).contains("路人") && !OnScreen.shows(page, "泡泡连连"));
		// onKeyDown returns true because back returns to the previous player instead of closing.
		// The header changes at once, and the game list comes after a fetch.
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(OnScreen.texts(page.userInfoView).contains("对手"));
		Sdk.waitUntil("the rival's game again", () -> OnScreen.shows(page, "泡泡连连"));
	}

	@Test
	public void aFollowedPlayersPageOffersToUnfollowAndTheTapUnfollows() {
		// The user follows the rival before the page opens, so the page loads as already followed.
		server.as(me, () -> new AttentionRequest(new Heard().as(AttentionCallback.class), rival.uid).execute());
		Intent intent = new Intent(Sdk.arena(game), PersonalActivity.class).putExtra("vid", rival.uid);
		PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
		Sdk.waitUntil("the player", () -> OnScreen.texts(page.userInfoView).contains("对手"));
		OnScreen.tap(page, "取消关注");
		Sdk.waitUntil("the unfollow", () -> OnScreen.shows(page, "关注TA"));
		assertFalse(server.module(UserModule.class).follows(me.uid, rival.uid));
	}

	/** The player a looks at the page of the player b. */
	private void visit(User a, User b) {
		// A UserInfoRequest made in a's name is what makes a a visitor of b on the server.
		server.as(a, () -> new UserInfoRequest(new Heard().as(UserInfoCallback.class), b.uid).execute());
	}

	@Test
	public void anUnknownPlayersPageShowsTheServersRefusal() {
		PkAreaActivity arena = Sdk.arena(game);
		// No user has this uid, so the page shows the server's refusal as a toast.
		Intent intent = new Intent(arena, PersonalActivity.class).putExtra("vid", "99999");
		Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
		Sdk.waitUntil("the refusal", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
