package com.rendabex.sdk.widget;

/**
 * Asked by CSCheckBox before each click; true vetoes the click.
 */
public interface OnCheckUserListener {
	boolean onCheckUser();
}
