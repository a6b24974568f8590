package com.rendabex.sdk.module.battle;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

/**
 * Player grid of the challenge letter. It sits inside a dialog's scrolling content, so it measures
 * all its rows instead of scrolling itself.
 */
public class PlayerGridView extends GridView {
	public PlayerGridView(Context context, int columns) {
		super(context);
		setNumColumns(columns);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0x1fffffff, View.MeasureSpec.AT_MOST));
	}
}
