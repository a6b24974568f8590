package com.rendabex.sdk.module.personal;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.widget.CSButton;

/**
 * Views of one game row, kept as the row's tag so a reused row is rebound without a lookup.
 */
final class MyGameViewHolder {
	LinearLayout itemLayout;
	CSButton actionButton;
	ImageView iconView;
	TextView titleText;
}
