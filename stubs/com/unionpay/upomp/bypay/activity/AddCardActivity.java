/*
 * Stand-in for the UnionPay plug-in's add-card screen (com.unionpay.upomp.bypay.activity.AddCardActivity):
 * a plain form with the card number, month and year fields the plug-in's helpers work on (the card
 * number is grouped in fours as it is typed). It sends nothing.
 */
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.unionpay.upomp.bypay.other.CardNumberTextWatcher;
import com.unionpay.upomp.bypay.other.SoftInputTouchListener;
import com.unionpay.upomp.bypay.other.YearContextMenuListener;
import com.unionpay.upomp.bypay.other.YearMenuItemClickListener;

public class AddCardActivity extends Activity {

	private static EditText cardNumberEdit;
	private static TextView itemIdText;
	private static TextView yearText;

	/** Set once the card number was edited. */
	private Boolean cardNumberChanged = Boolean.FALSE;
	public MenuItem.OnMenuItemClickListener yearMenuListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cardNumberEdit = new EditText(this);
		cardNumberEdit.setHint("卡号");
		// a number field, as the watcher sets it on every change
		cardNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		cardNumberEdit.addTextChangedListener(new CardNumberTextWatcher(this));
		cardNumberEdit.setOnTouchListener(new SoftInputTouchListener(this));
		itemIdText = new TextView(this);
		itemIdText.setText("月");
		yearText = new TextView(this);
		yearText.setText("年");
		yearMenuListener = new YearMenuItemClickListener(this);
		yearText.setOnCreateContextMenuListener(new YearContextMenuListener(this));
		SplashActivity.showForm(this, cardNumberEdit, itemIdText, yearText);
	}

	public static EditText getCardNumberEdit() {
		return cardNumberEdit;
	}

	public static void setCardNumberChanged(AddCardActivity activity, Boolean changed) {
		activity.cardNumberChanged = changed;
	}

	public static TextView getItemIdText() {
		return itemIdText;
	}

	public static TextView getYearText() {
		return yearText;
	}
}
