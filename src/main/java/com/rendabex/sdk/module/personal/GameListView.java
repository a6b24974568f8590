package com.rendabex.sdk.module.personal;

import android.content.Context;
import android.view.View;

import com.rendabex.sdk.widget.CSListView;

final class GameListView extends CSListView {

	public GameListView(MyGameView myGameView, Context context) {
		super(context);
	}

    // Measure with the largest AT_MOST height so that every row is laid out.
    protected final void onMeasure(int i, int j) {
        // 0x1fffffff fits inside the spec's size bits, so the mode stays AT_MOST. The incoming
        // height spec j is ignored.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(0x1fffffff, 0x80000000));
    }
}
