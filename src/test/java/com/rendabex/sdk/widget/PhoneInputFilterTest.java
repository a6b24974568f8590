package com.rendabex.sdk.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.rendabex.sdk.module.personaldata.PersonalDataActivity;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

@RunWith(RobolectricTestRunner.class)
public class PhoneInputFilterTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	/** Personal data's modify form: the nickname keeps plain text and drops emoji and control characters. */
	@Test
	public void theNicknameKeepsTextAndDropsEmojiAndControlCharacters() {
		Activity game = Sdk.game();
		Sdk.init(game);
		// The arena loads the signed-in user's profile, which the form starts from.
		Sdk.arena(game);
		Sdk.waitUntil("the profile", () -> Utility.getUserInfo().gender != null);
		PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		OnScreen.tap(data, "修改资料");
		EditText nickname = null;
		// The arena's notice may show over the form: the field is looked up in every dialog shown.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			View field = OnScreen.find(dialog.getWindow().getDecorView(), Utility.getUserInfo().userName);
			nickname = field instanceof EditText ? (EditText) field : nickname;
		}

		nickname.setText("小明\uD83D\uDE00abc\u0007");
		assertEquals("小明abc", nickname.getText().toString());
	}
}
