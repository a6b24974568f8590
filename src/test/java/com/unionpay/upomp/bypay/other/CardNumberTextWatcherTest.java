package com.unionpay.upomp.bypay.other;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.unionpay.upomp.bypay.activity.AddCardActivity;
import com.unionpay.upomp.bypay.activity.PayItActivity;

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

	/** On the pay screen, deleting a digit in the middle of the card number leaves the cursor where the digit was. */
	@Test
	public void deletingADigitInTheMiddleLeavesTheCursorWhereItWas() {
		Robolectric.buildActivity(PayItActivity.class).setup();
		EditText number = PayItActivity.getPrimaryCardEditText();
		for (char digit : "6222020200112".toCharArray()) {
			number.getText().insert(number.getSelectionEnd(), String.valueOf(digit));
		}
		assertEquals("6222 0202 0011 2", number.getText().toString());
		// the cursor after the second group's second digit, which is deleted
		number.setSelection(7);
		number.getText().delete(6, 7);
		assertEquals("6222 0020 0112", number.getText().toString());
		assertEquals(6, number.getSelectionEnd());
	}
}
