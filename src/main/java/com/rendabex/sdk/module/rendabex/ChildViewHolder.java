package com.rendabex.sdk.module.rendabex;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.widget.CSButton;

/**
 * Views of one game row, kept as the row's tag.
 */
final class ChildViewHolder {
	ImageView gameIcon;
	ImageView playerIcon1;
	ImageView playerIcon2;
	ImageView playerIcon3;
	TextView gameTitle;
	TextView gameInfo;
	LinearLayout playerIconsLayout;
	CSButton downloadButton;
}
