package com.rendabex.sdk.controller.view;

import android.view.View;

import com.rendabex.sdk.widget.ScrollToSideListener;

/**
 * Shows the grid's arrows toward the side that can still scroll: at the left end only the right
 * arrow, at the right end only the left one, in between both.
 */
final class ScrollArrowListener implements ScrollToSideListener {
	private HorizontalScrollGridView grid;

	ScrollArrowListener(HorizontalScrollGridView grid) {
		this.grid = grid;
	}

	@Override
	public final void onScrollToSide(boolean atSide, int side) {
		HorizontalScrollGridView.getLeftButton(grid).setVisibility(atSide && side == 0 ? View.INVISIBLE : View.VISIBLE);
		HorizontalScrollGridView.getRightButton(grid).setVisibility(atSide && side == 1 ? View.INVISIBLE : View.VISIBLE);
	}
}
