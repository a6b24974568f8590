/*
 * Keeps the secondary card-number field grouped in blocks of four digits, using the same
 * three-step cycle as the primary field. beforeTextChanged records the old length. onTextChanged
 * stores the new text and arms a pending format. afterTextChanged rebuilds the digits with spaces,
 * writes them back and repositions the cursor. Because setText re-enters these callbacks,
 * canFormat stays false and formattedLength holds the written length until the rewrite finishes.
 * Each completed format sets activity.secondaryCardChanged.
 */
package com.unionpay.upomp.bypay.other;

import android.text.Editable;
import android.text.TextWatcher;

import com.unionpay.upomp.bypay.activity.PayItActivity;

/**
 * 第二个银行卡号输入控件文本改变监听器，每四位数字后插入空格
 */

public final class SecondaryCardNumberWatcher implements TextWatcher {

	private PayItActivity activity;

	/**
	 * Length before the edit; compared with currentLength to tell typing from deleting.
	 */
	private int lastLength;

	/**
	 * Length last written by this watcher, starting at -1 so no real length matches it.
	 */
	private int formattedLength;

	private int currentLength;

	/**
	 * Cleared while the watcher rewrites the field, so the nested onTextChanged returns early.
	 */
	private boolean canFormat;

	/**
	 * Hand-off flag from onTextChanged to afterTextChanged, reset as soon as formatting starts.
	 */
	private boolean pendingFormat;

	private String text;

	public SecondaryCardNumberWatcher(PayItActivity activity) {
		this.activity = activity;
		this.lastLength = 0;
		this.formattedLength = -1;
		this.currentLength = 0;
		this.canFormat = true;
		this.pendingFormat = false;
		text = "";
	}

	public final void afterTextChanged(Editable editable) {
		if (this.pendingFormat) {
			boolean addingCharacter = this.currentLength > this.lastLength;
			this.pendingFormat = false;

			String textString = "";

			// Drops all spaces, so edits made anywhere in the number are regrouped from plain
			// digits.
			for (int index = 0; index < this.text.length(); index++)
				if (this.text.toCharArray()[index] != ' ') {
					textString = new StringBuilder(String.valueOf(textString))
							.append(this.text.toCharArray()[index]).toString();
				}

			String formattedString = "";

			for (int index = 0; index < textString.length(); index++) {
				formattedString = new StringBuilder(String
						.valueOf(formattedString)).append(
						textString.toCharArray()[index]).toString();
				// Spaces go after digit indices 3, 7, 11 and 15, never after the final digit:
				// eight digits give "1234 5678", nine give "1234 5678 9".
				if (index == 3 || index == 7 || index == 11 || index == 15) {
					if (index != textString.length() - 1) {
						formattedString = new StringBuilder(String
								.valueOf(formattedString)).append(" ")
								.toString();
					}
				}
			}
			// Taken before setText replaces the content and moves the cursor.
			int selectionEnd = PayItActivity.getSecondaryCardEditText()
					.getSelectionEnd();
			boolean needsExtra = false;
			// Raw lengths 5, 10, 15 and 20 are where regrouping inserts a space ahead of an end
			// cursor, such as "12345" becoming "1234 5".
			if ((editable.length() == 5) || (editable.length() == 10)
					|| (editable.length() == 15)
					|| (editable.length() == 20)) {
				needsExtra = true;
			} else {
				needsExtra = false;
			}

			PayItActivity.getSecondaryCardEditText().setText(formattedString);

			// A cursor at the end of the edited text follows the new end, adding one when a space
			// was inserted.
			if (selectionEnd == editable.length()) {
				if (this.currentLength > this.lastLength)
					PayItActivity
							.getSecondaryCardEditText()
							.setSelection(needsExtra ? selectionEnd + 1 : selectionEnd);
				else if (this.currentLength < this.lastLength) {
					// Clamped so that the selection never passes the end of the reformatted text.
					int index = Math.min(selectionEnd, formattedString.length());

					PayItActivity.getSecondaryCardEditText().setSelection(index);
				} else if (this.currentLength == this.lastLength)
					PayItActivity
							.getSecondaryCardEditText()
							.setSelection(needsExtra ? selectionEnd + 1 : selectionEnd);
			} else if ((selectionEnd == 5) || (selectionEnd == 10) || (selectionEnd == 15) || (selectionEnd == 20)) {
				// A cursor sitting on a group boundary moves forward past the space when typing
				// and back when deleting.
				if (addingCharacter)
					PayItActivity.getSecondaryCardEditText().setSelection(selectionEnd + 1);
				else
					PayItActivity.getSecondaryCardEditText().setSelection(selectionEnd - 1);
			} else if (this.currentLength > this.lastLength)
				PayItActivity
						.getSecondaryCardEditText()
						.setSelection(needsExtra ? selectionEnd + 1 : selectionEnd);
			else if (this.currentLength < this.lastLength) {
				int index = Math.min(selectionEnd, formattedString.length());

				PayItActivity.getSecondaryCardEditText().setSelection(index);
			} else if (this.currentLength == this.lastLength)
				PayItActivity.getSecondaryCardEditText().setSelection(selectionEnd);

			// Formatting is allowed again only after setText and its nested callbacks are done.
			this.canFormat = true;
			this.formattedLength = formattedString.length();
			this.activity.secondaryCardChanged = true;
		}
	}

	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
		this.lastLength = s.length();
	}

	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
		// Type 2 is InputType.TYPE_CLASS_NUMBER, re-applied on every change.
		PayItActivity.getSecondaryCardEditText().setInputType(2);
		this.text = s.toString();
		this.currentLength = s.length();
		// No formatting for the watcher's own written length, for 3 or fewer characters, or while
		// a format is pending or in progress.
		if ((this.currentLength == this.formattedLength) || (this.currentLength <= 3)
				|| (this.pendingFormat) || (!this.canFormat))
			return;
		this.formattedLength = this.currentLength;
		this.pendingFormat = true;
		this.canFormat = false;
	}
}
