package com.rendabex.sdk.module.rendabex;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one category row, kept as the row's tag.
 */
final class GroupViewHolder {
	ImageView icon;
	TextView name;
	TextView count;
}
