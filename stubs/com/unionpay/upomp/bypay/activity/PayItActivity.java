/*
 * Stand-in for the UnionPay plug-in's card payment screen (com.unionpay.upomp.bypay.activity.PayItActivity):
 * a plain form with the two card number fields, the month field and the item field the plug-in's
 * helpers work on. It sends nothing.
 */
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.unionpay.upomp.bypay.other.MaskMenuItemListener;
import com.unionpay.upomp.bypay.other.PayItContextMenuListener;
import com.unionpay.upomp.bypay.other.PayItOptionMenuListener;
import com.unionpay.upomp.bypay.other.PrimaryCardNumberWatcher;
import com.unionpay.upomp.bypay.other.SecondaryCardNumberWatcher;
import com.unionpay.upomp.bypay.other.SelectItemMenuListener;
import com.unionpay.upomp.bypay.other.SoftInputTouchListener2;

public class PayItActivity extends Activity {

	private static EditText primaryCardEditText;
	private static EditText secondaryCardEditText;
	private static TextView itemView;
	public static TextView monthView;

	public MenuItem.OnMenuItemClickListener monthMenuListener;
	public MenuItem.OnMenuItemClickListener itemMenuListener;
	/** Set once the card number field was edited. */
	public boolean primaryCardChanged;
	public boolean secondaryCardChanged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		primaryCardEditText = new EditText(this);
		// number fields, as the watchers set them on every change
		primaryCardEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		primaryCardEditText.addTextChangedListener(new PrimaryCardNumberWatcher(this));
		primaryCardEditText.setOnTouchListener(new SoftInputTouchListener2(this));
		secondaryCardEditText = new EditText(this);
		secondaryCardEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		secondaryCardEditText.addTextChangedListener(new SecondaryCardNumberWatcher(this));
		secondaryCardEditText.setOnTouchListener(new SoftInputTouchListener2(this));
		monthMenuListener = new MaskMenuItemListener(this);
		itemMenuListener = new SelectItemMenuListener(this);
		monthView = new TextView(this);
		monthView.setText("月");
		monthView.setOnCreateContextMenuListener(new PayItContextMenuListener(this));
		itemView = new TextView(this);
		itemView.setOnCreateContextMenuListener(new PayItOptionMenuListener(this));
		SplashActivity.showForm(this, primaryCardEditText, secondaryCardEditText, monthView, itemView);
	}

	public static EditText getPrimaryCardEditText() {
		return primaryCardEditText;
	}

	public static EditText getSecondaryCardEditText() {
		return secondaryCardEditText;
	}

	public static TextView getItemView() {
		return itemView;
	}
}
