package com.unionpay.upomp.bypay.other;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.unionpay.upomp.bypay.activity.AddCardActivity;

import android.widget.EditText;

@RunWith(RobolectricTestRunner.class)
public class CardNumberTextWatcherTest {

	/** A card number typed digit by digit is grouped in fours, the cursor staying at its end; deleting regroups it. */
	@Test
	public void theCardNumberIsGroupedInFoursAsItIsTyped() {
		Robolectric.buildActivity(AddCardActivity.class).setup();
		EditText number = AddCardActivity.getCardNumberEdit();
		for (char digit : "6222020200112233".toCharArray()) {
			number.getText().insert(number.getSelectionEnd(), String.valueOf(digit));
		}
		assertEquals("6222 0202 0011 2233", number.getText().toString());
		assertEquals(number.length(), number.getSelectionEnd());
		number.getText().delete(number.length() - 5, number.length());
		assertEquals("6222 0202 0011", number.getText().toString());
	}
}
