/*
 * Shows a single centred line with the user's current balance, which is set through setRemindText
 * after construction. The panel is 270 raw pixels wide, with padding converted from dip.
 */
package com.rendabex.sdk.controller.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;

public class ChargingSuccessRemind extends LinearLayout {
	
	private LinearLayout balanceRow;
	private TextView balanceText;
	
	public ChargingSuccessRemind(Context context) {
		super(context);
		this.setLayoutParams(new LayoutParams(270, LayoutParams.WRAP_CONTENT));
		this.setPadding(Tool.dipToPx(10), Tool.dipToPx(5), Tool.dipToPx(10), Tool.dipToPx(10));
		this.setOrientation(VERTICAL);
		LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1.0f);
		llp.gravity = Gravity.CENTER_VERTICAL;
		// Both flags together centre the text vertically and horizontally within the row.
		llp.gravity |= Gravity.CENTER_HORIZONTAL;
		this.balanceRow = new LinearLayout(getContext());
		this.balanceRow.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		this.balanceRow.setOrientation(LinearLayout.HORIZONTAL);
		this.balanceText = new TextView(getContext());
		this.balanceText.setGravity(Gravity.CENTER_HORIZONTAL);
		this.balanceText.setTextSize(14);
		this.balanceText.setTextColor(Color.BLACK);
		this.balanceRow.addView(this.balanceText, llp);
		this.addView(this.balanceRow, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * The balance string is inserted as given, so "12" yields "你当前余额 12 T币.".
	 */
	public void setRemindText(String balance) {
		balanceText.setText("你当前余额 " + balance + " T币.");
	}
}
