package com.rendabex.sdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.module.rankinglist.RankingListActivity;
import com.rendabex.sdk.module.rankinglist.RankingListItem;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import standin.server.PlatformModule;

@RunWith(RobolectricTestRunner.class)
public class CSCheckBoxTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private static CSCheckBox boxOfRow(Activity screen, String name) {
		View row = OnScreen.find(screen.getWindow().getDecorView(), name);
		while (!(row instanceof RankingListItem)) {
			row = (View) row.getParent();
		}
		return (CSCheckBox) row.findViewWithTag(RankingListItem.TAG_CHECK);
	}

	/** The ranking's opponent boxes: the user's own row refuses with a word, another player's toggles. */
	@Test
	public void theOwnRowsBoxCannotBePickedAnOpponentsCan() {
		server.module(PlatformModule.class).createUser("对手");
		Activity game = Sdk.game();
		Sdk.init(game);
		PkAreaActivity arena = Sdk.arena(game);
		Sdk.waitUntil("the game's place", () -> ((TextView) arena.findViewById(21)).getText().toString().startsWith("第"));
		arena.findViewById(21).performClick();
		RankingListActivity ranking = Sdk.next(arena, RankingListActivity.class);
		String me = server.module(PlatformModule.class).user(RendaBexInterface.getUid()).name;
		Sdk.waitUntil("the ranking", () -> OnScreen.shows(ranking, me) && OnScreen.shows(ranking, "对手"));

		CSCheckBox own = boxOfRow(ranking, me);
		own.performClick();
		assertFalse(own.isChecked());
		assertEquals("不能挑战自己哦，亲！", ShadowToast.getTextOfLatestToast());

		CSCheckBox opponent = boxOfRow(ranking, "对手");
		boolean before = opponent.isChecked();
		opponent.performClick();
		assertNotEquals(before, opponent.isChecked());
	}
}
