/*
 * Horizontal scroll view that tells an optional listener, on every scroll change, whether the view
 * is at the left end, the right end, or neither.
 */
package com.rendabex.sdk.widget;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class CSHorizontalScrollView extends HorizontalScrollView {
	private ScrollToSideListener scrollToSideListener = null;
	public CSHorizontalScrollView(Context context) {
		super(context);
	}
	
	public void setOnScrollToSideListener(ScrollToSideListener l)
	{
		scrollToSideListener = l;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if(scrollToSideListener != null) {
			// 0：左端，1：右端，-1：不在两端
			if(l <= 0)
				scrollToSideListener.onScrollToSide(true, 0);
			else if(l >= getChildAt(0).getWidth() - getWidth())
				scrollToSideListener.onScrollToSide(true, 1);
			else
				scrollToSideListener.onScrollToSide(false, -1);
		}
		
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
