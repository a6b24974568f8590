/*
 * Reports share id 51 for a fresh player through ShareRequest and awaits onSuccess through Heard.
 * The gold in the result must equal the platform module's shareReward. The player's beans on the
 * server must equal it as well, so the reward is the player's only beans.
 */
package com.rendabex.sdk.controller.request;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.Sdk;

import standin.server.PlatformModule;
import standin.server.PlatformModule.User;

/** A share reported as the share dialog reports it brings the share task's beans. */
@RunWith(RobolectricTestRunner.class)
public class ShareRequestTest {
	@Rule
	public Sdk.Server server = new Sdk.Server();

	private final Heard heard = new Heard();

	@Test
	public void aShareBringsItsReward() {
		User me = server.newPlayer(Sdk.game());
		int reward = server.module(PlatformModule.class).shareReward;
		ShareRequest share = new ShareRequest(heard.as(ShareCallback.class));
		share.setShareId("51");
		share.execute();
		assertEquals(String.valueOf(reward), ((ApiResult) heard.await("onSuccess")).getGold());
		assertEquals(reward, me.beans);
	}
}
