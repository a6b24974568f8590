/*
 * Fetches a rival's profile twice through UserInfoRequest and Heard, with head() awaiting the
 * callback and requiring a picture. The first fetch covers a player with no chosen avatar, so a
 * default head must be supplied. The second sets the avatar on the server to photo_2.png and
 * expects the returned bitmap to be 100 pixels wide.
 */
package com.rendabex.sdk.controller.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;

import com.rendabex.sdk.controller.response.UserInfoResponse;
import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.Sdk;

import standin.server.PlatformModule;
import standin.server.PlatformModule.User;

/** A player's profile is handed on with its head picture: a default head, or the picture the player chose. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoRequestTest {
	@Rule
	public Sdk.Server server = new Sdk.Server();

	private final Heard heard = new Heard();

	/**
	 * Fails with the player's name when a profile arrives without a picture.
	 */
	private Bitmap head(User player) {
		new UserInfoRequest(heard.as(UserInfoCallback.class), player.uid).execute();
		Bitmap pic = ((UserInfoResponse) heard.await("userInfoReceived")).getUserInfo().pic;
		assertNotNull(player.name, pic);
		return pic;
	}

	@Test
	public void aProfileComesWithItsHeadPicture() {
		server.newPlayer(Sdk.game());
		User rival = server.module(PlatformModule.class).createUser("对手");
		head(rival);
		rival.avatar = "photo_2.png";
		assertEquals(100, head(rival).getWidth());
	}
}
