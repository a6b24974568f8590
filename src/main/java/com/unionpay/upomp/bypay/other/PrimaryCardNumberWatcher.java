/*
 * Keeps the primary card-number field grouped in blocks of four digits. beforeTextChanged records
 * the old length. onTextChanged records the new text and length and arms a pending format.
 * afterTextChanged strips spaces, regroups the digits and writes the result back with setText.
 * Writing the text re-fires these callbacks, so canFormat is held false and formattedLength
 * records the written length, which keeps that inner pass from formatting again. Afterwards the
 * cursor is repositioned and activity.primaryCardChanged is set.
 */
package com.unionpay.upomp.bypay.other;

import android.text.Editable;
import android.text.TextWatcher;

import com.unionpay.upomp.bypay.activity.PayItActivity;

/**
 * 银行卡号输入控件文本改变监听器，每四位数字后插入空格
 */

public final class PrimaryCardNumberWatcher implements TextWatcher {

	private PayItActivity activity;

	/**
	 * Field length before the current edit, set in beforeTextChanged.
	 */
	private int lastLength;

	/**
	 * Length of the text this watcher last wrote; -1 at start so the first edit never matches it.
	 */
	private int formattedLength;

	private int currentLength;

	/**
	 * False while this watcher's own setText is running, to block re-entry.
	 */
	private boolean canFormat;

	/**
	 * Set by onTextChanged and consumed by the next afterTextChanged.
	 */
	private boolean pendingFormat;

	private String text;

	public PrimaryCardNumberWatcher(PayItActivity activity) {
		this.activity = activity;
		this.lastLength = 0;
		this.formattedLength = -1;
		this.currentLength = 0;
		this.canFormat = true;
		this.pendingFormat = false;
		text = "";
	}

	public final void afterTextChanged(Editable editable) {
		if (pendingFormat) {
			boolean addingCharacter = currentLength > lastLength;
			pendingFormat = false;

			String textString = "";
			// Removes every space so regrouping starts from bare digits.
			for (int index = 0; index < text.length(); index++) {
				if (text.toCharArray()[index] == ' ')
					continue;

				textString = new StringBuilder(String.valueOf(textString))
						.append(text.toCharArray()[index]).toString();
			}

			String formattedString = "";
			for (int index = 0; index < textString.length(); index++) {
				formattedString = new StringBuilder(String
						.valueOf(formattedString)).append(
						textString.toCharArray()[index]).toString();
				// A space follows the 4th, 8th, 12th and 16th digit unless that digit is the last
				// one, so "12345" becomes "1234 5" and "1234" gets no trailing space.
				if (index == 3 || index == 7 || index == 11 || index == 15)
					if (index != textString.length() - 1)
						formattedString = new StringBuilder(String
								.valueOf(formattedString)).append(" ")
								.toString();
			}

			// The cursor is read before setText, which resets the selection.
			int selectionEnd = PayItActivity.getPrimaryCardEditText().getSelectionEnd();
			boolean needsExtra = false;
			// These raw lengths are the ones where reformatting adds a space before the cursor:
			// typing "12345" after "1234" gives "1234 5", so an end cursor at 5 must move to 6.
			if (editable.length() == 5 || editable.length() == 10
					|| editable.length() == 15
					|| editable.length() == 20) {
				needsExtra = true;
			}

			PayItActivity.getPrimaryCardEditText().setText(formattedString);

			if (selectionEnd == editable.length()) {
				if (currentLength > lastLength)
					PayItActivity.getPrimaryCardEditText().setSelection(
							selectionEnd + (needsExtra ? 1 : 0));
				else if (currentLength < lastLength) {
					// When deleting, the old position is clamped to the shorter formatted text.
					PayItActivity.getPrimaryCardEditText().setSelection(
							Math.min(selectionEnd, formattedString.length()));
				} else if (currentLength == lastLength)
					PayItActivity.getPrimaryCardEditText().setSelection(
							selectionEnd + (needsExtra ? 1 : 0));
			} else if (selectionEnd == 5 || selectionEnd == 10
					|| selectionEnd == 15 || selectionEnd == 20) {
				// A cursor at a group boundary inside the text steps over the space in the
				// direction of the edit.
				if (addingCharacter)
					PayItActivity.getPrimaryCardEditText().setSelection(selectionEnd + 1);
				else
					PayItActivity.getPrimaryCardEditText().setSelection(selectionEnd - 1);

			} else if (currentLength > lastLength)
				PayItActivity.getPrimaryCardEditText().setSelection(
						selectionEnd + (needsExtra ? 1 : 0));
			else if (currentLength < lastLength) {
				PayItActivity.getPrimaryCardEditText().setSelection(
						Math.min(selectionEnd, formattedString.length()));
			} else if (currentLength == lastLength)
				PayItActivity.getPrimaryCardEditText().setSelection(selectionEnd);

			// Re-enables formatting only after setText and its nested callbacks have returned.
			canFormat = true;
			formattedLength = formattedString.length();

			activity.primaryCardChanged = true;
		}
	}

	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
		lastLength = s.length();
	}

	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
		// Input type 2 is InputType.TYPE_CLASS_NUMBER, which keeps a numeric keyboard.
		PayItActivity.getPrimaryCardEditText().setInputType(2);
		this.text = s.toString();
		this.currentLength = s.length();
		// Skips formatting when the text is the length this watcher just wrote, has 3 or fewer
		// characters (no space is needed yet), or a format is already pending or running.
		if ((currentLength == formattedLength) || (currentLength <= 3) || (pendingFormat)
				|| (!canFormat))
			return;
		formattedLength = currentLength;
		pendingFormat = true;
		canFormat = false;
	}
}
