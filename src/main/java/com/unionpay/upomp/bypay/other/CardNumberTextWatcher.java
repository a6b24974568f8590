/*
 * Reformats a card-number field as the user types, grouping digits in fours with spaces and
 * keeping the cursor sensibly placed. onTextChanged records the raw text and length and arms a
 * one-shot flag; afterTextChanged then strips spaces, rebuilds the grouped string, writes it back
 * and moves the cursor. The flag and ifa fields stop the rewrite from re-triggering itself.
 */
package com.unionpay.upomp.bypay.other;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;

import com.unionpay.upomp.bypay.activity.AddCardActivity;

public final class CardNumberTextWatcher implements TextWatcher {
	private AddCardActivity activity;
	private int beforeTextLength = 0;
	/**
	 * Starts at -1 so the first length seen never matches it.
	 */
	private int onTextLength = -1;
	private int afterTextLength = 0;
	private boolean ifa = true;
	private boolean flag = false;
	private String str = "";

	public CardNumberTextWatcher(AddCardActivity addCardActivity) {
		activity = addCardActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (flag) {
			// Captured before setText below, whose own watcher callbacks overwrite
			// beforeTextLength and afterTextLength.
			int effectiveCount = afterTextLength > beforeTextLength  ? 1 : 0;
			flag = false;
			String cardCode = "";
			for (int i = 0; i < str.length(); ++i) {
				if (str.toCharArray()[i] != ' ') {
					cardCode += str.toCharArray()[i];
				}
			}
			// groups the digits in blocks of four separated by a space
			String n4 = "";
			// Example: "12345" becomes "1234 5"; no space follows the last digit.
			for (int i = 0; i < cardCode.length(); ++i) {
				n4 += cardCode.toCharArray()[i];
				if ((i == 3 || i == 7 || i == 11 || i == 15)
						&& i != cardCode.length() - 1) {
					n4 += " ";
				}
			}
			// Read before setText, which resets the selection.
			int selectionEnd = AddCardActivity.getCardNumberEdit().getSelectionEnd();
			boolean rvOp;
			if((s.length() == 5 || s.length() == 10
					|| s.length() == 15 || s.length() == 20)){
				rvOp=true;
			}
			else{
				rvOp=false;
			}
			AddCardActivity.getCardNumberEdit().setText(n4);
			
			if (selectionEnd == s.length()) {
				// Typing at the end: at raw length 5, 10, 15 or 20 a space was inserted, so
				// "12345" with the cursor at 5 ends at 6.
				if (afterTextLength > beforeTextLength) {
					AddCardActivity.getCardNumberEdit().setSelection(
							selectionEnd + (rvOp ? 1 : 0));
				} else if (afterTextLength < beforeTextLength) {
					AddCardActivity.getCardNumberEdit().setSelection(
							Math.min(selectionEnd, n4.length()));
				} else if (afterTextLength == beforeTextLength) {
					AddCardActivity.getCardNumberEdit().setSelection(
							selectionEnd + (rvOp ? 1 : 0));
				}
			} else if (selectionEnd == 5 || selectionEnd == 10
					|| selectionEnd == 15 || selectionEnd == 20) {
				if (effectiveCount!=0) {
					AddCardActivity.getCardNumberEdit().setSelection(selectionEnd + 1);
				} else {
					AddCardActivity.getCardNumberEdit().setSelection(selectionEnd - 1);
				}

			} else {
				if (afterTextLength > beforeTextLength) {
					AddCardActivity.getCardNumberEdit().setSelection(
							selectionEnd + (rvOp ? 1 : 0));
				} else if (afterTextLength < beforeTextLength) {
					
					AddCardActivity.getCardNumberEdit().setSelection(
							Math.min(selectionEnd, n4.length()));
				} else if (afterTextLength == beforeTextLength) {
					AddCardActivity.getCardNumberEdit().setSelection(selectionEnd);
				}
			}
			// ifa stayed false through the nested callbacks from setText, so they did not re-arm;
			// re-enable it and store the formatted length so that same length is skipped next
			// time.
			ifa = true;
			onTextLength = n4.length();
			AddCardActivity.setCardNumberChanged(activity, Boolean.valueOf(true));
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int before, int count) {
		beforeTextLength = s.length();
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		AddCardActivity.getCardNumberEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
		str = s.toString();
		afterTextLength = s.length();
		// Arms a pass only from four characters up, when the length differs from the last
		// formatted one and no pass is pending.
		if (afterTextLength != onTextLength && afterTextLength > 3 && !flag && ifa) {
			onTextLength = afterTextLength;
			flag = true;
			ifa = false;
		}
	}
}
