/*
 * Types into the phone entry of the arena's share dialog with real key events and checks what the
 * entry keeps. Letters are dropped, an 11-digit number gets a comma after it, and a number already
 * in the list is turned away with a toast.
 */
package com.rendabex.sdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

@RunWith(RobolectricTestRunner.class)
public class CSContactEditTextTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private static void type(View view, String keys) {
		for (char c : keys.toCharArray()) {
			// Builds the key code from its name, so '1' gives KEYCODE_1 and 'a' gives KEYCODE_A.
			// Each key is sent as a press followed by a release.
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + Character.toUpperCase(c));
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
	}

	/** The arena's share dialog: numbers go in and are closed by a comma; letters and a repeat do not. */
	@Test
	public void theSharePhoneEntryTakesNumbersAndRefusesOtherText() {
		Activity game = Sdk.game();
		Sdk.init(game);
		PkAreaActivity arena = Sdk.arena(game);
		// Clicking the arena's view with id 22 opens the share dialog, and the check below
		// confirms it is showing.
		arena.findViewById(22).performClick();
		assertTrue(OnScreen.shows(arena, "分享联系人"));
		// OnScreen.dialog() gives the latest dialog that is showing, which here is the share
		// dialog.
		CSContactEditText phones = OnScreen.first(OnScreen.dialog(), CSContactEditText.class);
		phones.requestFocus();

		type(phones, "abc");
		assertEquals("", phones.getText().toString());
		// After the eleventh digit the entry appends a comma on its own, which closes the number.
		type(phones, "13800138000");
		assertEquals("13800138000,", phones.getText().toString());
		type(phones, "13900139000");
		assertEquals("13800138000,13900139000,", phones.getText().toString());

		// Typing a number that is already listed leaves the text unchanged and shows the duplicate
		// toast.
		type(phones, "13800138000");
		assertEquals("13800138000,13900139000,", phones.getText().toString());
		Sdk.waitUntil("the toast", () -> "该联系人已存在，请勿重复。".equals(ShadowToast.getTextOfLatestToast()));
	}
}
