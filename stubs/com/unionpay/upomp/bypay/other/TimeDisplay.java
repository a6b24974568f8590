/*
 * Stand-in for the UnionPay plug-in's countdown display (com.unionpay.upomp.bypay.other.TimeDisplay):
 * the text view TimeDisplayHandler writes the remaining time into.
 */
package com.unionpay.upomp.bypay.other;

import android.widget.TextView;

public class TimeDisplay {

	public TextView timeView;

	public TimeDisplay(TextView timeView) {
		this.timeView = timeView;
	}
}
