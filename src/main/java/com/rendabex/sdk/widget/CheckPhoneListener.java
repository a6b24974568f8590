package com.rendabex.sdk.widget;

/**
 * Told by CSContactEditText when a number already in the list is entered again (the copy is
 * removed).
 */
public interface CheckPhoneListener {
	void onPhoneExists();
}
