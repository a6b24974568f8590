/*
 * Tests of the facade's init against the test server. Sdk.init returns once init has ended, and
 * Utility.getIsGetInit records how it ended. The tests assert 1 for success, 2 for a refusal and 3
 * for a server that cannot be reached. The success test compares each value that Utility holds
 * with the server module's own settings.
 */
package com.rendabex.sdk.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.controller.data.TableInfo;
import com.rendabex.sdk.module.html.HtmlActivity;
import com.rendabex.sdk.module.html.HtmlAddress;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import standin.server.PlatformModule;

/**
 * The facade's init: getUserUid and getInit as GameMessages through MsgManager's HttpClient to the
 * stand-in server; the reply's values land in Utility, a refusal reaches the refused path with the
 * server's msginfo, a server that is gone the error path.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMessageTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	@Test
	public void initSetsTheServersPortsPricesAndAddresses() {
		PlatformModule platform = server.module(PlatformModule.class);
		// Set on the server before init, so that a later reading of 7 can only have come from the
		// reply.
		platform.dailySmsLimit = 7;
		// An empty uid makes init register a new user. The check below passes the uid as its
		// message, so a failure shows the uid that was returned.
		Utility.setUid("");
		Sdk.init(Sdk.game());

		assertEquals(1, Utility.getIsGetInit());
		String uid = Utility.getUid();
		assertTrue(uid, platform.user(uid) != null);
		assertEquals(platform.chargePort, Utility.getChargeSmsNumber());
		// the charge SMS names the rid, here the number of this server's first getInit
		assertEquals(platform.chargeCmd + uid + "1", Utility.getChargeSmsContent());
		assertEquals(platform.bindPort, Utility.getBindSmsNumber());
		assertEquals(platform.bindCmd + uid, Utility.getBindSmsContent());
		// Utility keeps these costs as text, so the server's numbers are compared as strings.
		assertEquals("" + platform.startBattleCost, Utility.getStartBattle());
		assertEquals("" + platform.takeBattleCost, Utility.getStyleOneCost());
		assertEquals("" + platform.smsPrice, Utility.getSmsPrice());
		assertEquals("" + platform.shareReward, Utility.getOtherShareCost());
		assertEquals("7", Utility.getDailySmsLimit());
		assertArrayEquals(platform.tabs, Utility.getTab());
		assertEquals(PlatformModule.UPIC, Utility.getUpicUrl());
		assertEquals(PlatformModule.GPIC, Utility.getGpicUrl());
		assertEquals(PlatformModule.DOWN, Utility.getDownUrl());
		// The last table entry is the PK tab; its image address is the server's tab-picture base
		// followed by the file name.
		TableInfo tab = (TableInfo) Utility.getTableList().get(Utility.getTableList().size() - 1);
		assertEquals(PlatformModule.TABPIC + "tab_pk.png", tab.imageUrl);
		HtmlAddress page = (HtmlAddress) HtmlActivity.getHtmlAddrs().get(0);
		// Each page address is built as the HTML base, then the page's key, then ".jsp".
		assertEquals(PlatformModule.HTML + page.key + ".jsp", page.url);
	}

	@Test
	public void aRefusedInitReachesTheRefusedPathWithTheServersText() {
		// The server has no user with this uid, so getInit is refused. The log line carries the
		// server's msginfo.
		Utility.setUid("9");
		Sdk.init(Sdk.game());

		assertEquals(2, Utility.getIsGetInit());
		assertEquals("获取游戏信息失败", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("RendaBexInterface").stream().anyMatch(l -> l.msg.equals("refused 1: 用户不存在")));
	}

	@Test
	public void anUnreachableServerReachesTheErrorPath() {
		// Sdk.Server keeps the program pointed at this machine, so once the server stops, the
		// request fails to connect instead of reaching some other host.
		server.server.stop();
		Sdk.init(Sdk.game());

		assertEquals(3, Utility.getIsGetInit());
	}
}
