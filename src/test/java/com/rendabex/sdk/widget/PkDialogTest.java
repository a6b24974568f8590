package com.rendabex.sdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

@RunWith(RobolectricTestRunner.class)
public class PkDialogTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	/**
	 * Back on the arena (the top bar's root) asks through ActivityController's exit dialog. Its own
	 * buttons are tapped: the arena may put its notice dialog over it meanwhile. (Its 确定, which
	 * closes the SDK, is ActivityControllerTest's.)
	 */
	@Test
	public void theExitDialogShowsTitleTextAndButtonsAndItsCancelButtonClosesIt() {
		Activity game = Sdk.game();
		Sdk.init(game);
		PkAreaActivity arena = Sdk.arena(game);

		arena.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit instanceof PkDialog && exit.isShowing());
		View shown = exit.getWindow().getDecorView();
		assertEquals(Arrays.asList("退出", "您要确定退出竞技场？", "确定", "取消"), OnScreen.texts(shown));

		OnScreen.find(shown, "取消").performClick();
		assertFalse(exit.isShowing());
		assertFalse(arena.isFinishing());
	}
}
