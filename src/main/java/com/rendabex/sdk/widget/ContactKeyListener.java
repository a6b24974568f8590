package com.rendabex.sdk.widget;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener of CSContactEditText: only digits and the separator comma go in, and the soft
 * keyboard is the phone pad.
 */
final class ContactKeyListener extends NumberKeyListener {
	private static final char[] ACCEPTED = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ',' };

	/** The edit text keeps its own state; the listener needs nothing from it. */
	ContactKeyListener(CSContactEditText editText) {
	}

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_PHONE;
	}
}
