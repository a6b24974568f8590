/*
 * Tests the personal data screen, reached from the welcome screen through the arena and the
 * personal page's header. Setup starts as a new install and waits for WelcomeActivity to finish
 * its init. It gives the server's user 50 beans and 3 medals and waits until the arena shows them.
 * Tests edit and save the profile form, check its refusal and spinner ranges, and bind a phone by
 * SMS. The bean reward from binding must then show here and on the two screens beneath.
 */
package com.rendabex.sdk.module.personaldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.rendabex.sdk.module.personal.PersonalActivity;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.module.welcome.WelcomeActivity;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import air.com.xd.tom.pkxzdg.R;
import android.app.Activity;
import android.widget.Spinner;
import standin.server.PlatformModule;
import standin.server.PlatformModule.User;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private PkAreaActivity arena;
	private PersonalActivity page;
	private PersonalDataActivity data;
	private User me;

	/** From the SDK's own icon to the personal page, whose header opens the personal data. */
	@Before
	public void start() {
		Sdk.newInstall();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Sdk.waitUntil("init", () -> welcome.isFinishing());
		// The uid exists only once init has run, so the user is read from the server at this
		// point.
		me = server.module(PlatformModule.class).user(Utility.getUid());
		me.beans = 50;
		me.medals = 3;
		arena = Sdk.next(welcome, PkAreaActivity.class);
		// 金牌:3 on the arena shows it has read the values set just above.
		Sdk.waitUntil("the user", () -> OnScreen.shows(arena, "金牌:3"));
		page = OnScreen.open(arena, "我的", PersonalActivity.class);
		data = OnScreen.open(page, me.name, PersonalDataActivity.class);
	}

	@Test
	public void theNicknameGenderAndBirthdayAreEditedAndSaved() {
		// The first argument prints the screen's texts if the check fails, and 未绑定 shows that no
		// phone is bound yet.
		assertTrue(OnScreen.texts(data).toString(), OnScreen.shows(data, me.name) && OnScreen.shows(data, "50") && OnScreen.shows(data, "未绑定"));
		OnScreen.tap(data, "修改资料");
		data.modifyView.nickname.setText("小明");
		OnScreen.tap(data, "女");
		pick(R.id.birthday_year_spinner, "2000");
		pick(R.id.birthday_month_spinner, "2");
		pick(R.id.birthday_day_spinner, "29");
		OnScreen.tap(data, "确定");
		Sdk.waitUntil("the saved profile", () -> OnScreen.shows(data, "小明"));
		assertTrue(OnScreen.shows(data, "女") && OnScreen.shows(data, "2000年2月29日"));
		assertEquals("小明", me.name);
		// Choosing 女 once saves gender 1, and the birthday is saved as year-month-day without
		// leading zeros.
		assertEquals("1", me.gender);
		assertEquals("2000-2-29", me.birthday);
	}

	@Test
	public void anEmptyNicknameIsRefused() {
		OnScreen.tap(data, "修改资料");
		data.modifyView.nickname.setText("");
		OnScreen.tap(data, "确定");
		assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
		// The refusal comes before any request, so updateUserInfo never reaches the server log.
		assertFalse(server.server.getLog().contains("updateUserInfo"));
	}

	@Test
	public void theFormKeepsOneGenderAndOffersTheDaysOfTheChosenMonth() {
		OnScreen.tap(data, "修改资料");
		PopUpPersonalDetialModify form = data.modifyView;
		OnScreen.tap(data, "男");
		OnScreen.tap(data, "女");
		assertEquals("1", form.gender);
		// After 男 then 女, only the 女 box stays checked.
		assertEquals("[女]", String.valueOf(checked(form)));
		OnScreen.tap(data, "女");
		// A second tap on 女 changes gender to 2.
		assertEquals("2", form.gender);
		// Days follow the chosen year and month: 28 for February 2023, 29 for February 2024, 30
		// for April.
		pick(R.id.birthday_year_spinner, "2023");
		pick(R.id.birthday_month_spinner, "2");
		assertEquals(28, form.days.size());
		pick(R.id.birthday_year_spinner, "2024");
		assertEquals(29, form.days.size());
		pick(R.id.birthday_month_spinner, "4");
		assertEquals(30, form.days.size());
		// In the current year only the months up to today are offered, and in the current month
		// only the days up to today.
		Calendar today = Calendar.getInstance();
		pick(R.id.birthday_year_spinner, String.valueOf(today.get(Calendar.YEAR)));
		assertEquals(today.get(Calendar.MONTH) + 1, form.months.size());
		pick(R.id.birthday_month_spinner, String.valueOf(today.get(Calendar.MONTH) + 1));
		assertEquals(today.get(Calendar.DAY_OF_MONTH), form.days.size());
	}

	@Test
	public void thePhoneIsBoundBySmsAndTheRewardShownHereOnThePersonalPageAndTheArena() {
		OnScreen.tap(data, "绑定");
		OnScreen.tap(data, "继续");
		// Sdk.sms answers the bind's SMS with RESULT_OK.
		Sdk.sms(server.server, data, Activity.RESULT_OK);
		Sdk.waitUntil("the bound phone", () -> !me.phone.isEmpty() && OnScreen.shows(data, me.phone));
		assertEquals("绑定成功,恭喜您获得30个tom豆!", ShadowToast.getTextOfLatestToast());
		// 50 beans plus the reward of 30 give 80, and 绑定中 is gone once the bind has ended.
		assertTrue(OnScreen.shows(data, "80") && !OnScreen.shows(data, "绑定中"));
		// The reward's misson_complete broadcast refreshes the screens beneath.
		Sdk.waitUntil("the beans shown", () -> OnScreen.shows(page, "游戏豆:80") && OnScreen.shows(arena, "游戏豆:80"));
	}

	/** Chooses the value in the form's spinner as the user does. */
	private void pick(int id, String value) {
		// The spinner is in the form's dialog, not in the activity's layout.
		Spinner spinner = OnScreen.dialog(data).findViewById(id);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (value.equals(spinner.getItemAtPosition(i))) {
				// The selection is made without animation, and the empty wait lets its listener
				// run before the next check.
				spinner.setSelection(i, false);
				Sdk.waitUntil(value, () -> true);
				return;
			}
		}
		// A value the spinner does not list fails the test.
		throw new AssertionError(value + " is not offered");
	}

	private static java.util.List<String> checked(PopUpPersonalDetialModify form) {
		java.util.List<String> boxes = new java.util.ArrayList<String>();
		// Collects the text of each checked box, in male, female, secret order.
		for (int id : new int[] { R.id.male_checkbox_selected, R.id.female_checkbox_selected, R.id.secret_checkbox_selected }) {
			android.widget.CompoundButton box = form.findViewById(id);
			if (box.isChecked()) {
				boxes.add(box.getText().toString());
			}
		}
		return boxes;
	}
}
