package com.rendabex.sdk.widget;

/**
 * Told by CSCheckBox on every setChecked call.
 */
public interface SelectedUserListener {
	void onSelected(boolean checked);
}
