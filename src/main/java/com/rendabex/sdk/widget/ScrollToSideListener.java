package com.rendabex.sdk.widget;

/**
 * Told by CSHorizontalScrollView on every scroll change.
 */
public interface ScrollToSideListener {
	/**
	 * @param atSide
	 *            true at either end
	 * @param side
	 *            0 left end, 1 right end, -1 neither
	 */
	void onScrollToSide(boolean atSide, int side);
}
