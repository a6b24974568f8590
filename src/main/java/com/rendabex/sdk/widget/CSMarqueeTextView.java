package com.rendabex.sdk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.widget.TextView;

/**
 * Text view whose marquee keeps running without focus: it always reports itself focused, and
 * losing focus does not stop the marquee.
 */
public class CSMarqueeTextView extends TextView {

	public CSMarqueeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		if (focused) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus) {
			super.onWindowFocusChanged(hasWindowFocus);
		}
	}
}
