/*
 * Receives the chosen avatar bitmap and posts a PicChangeUpdateRunnable to the activity handler.
 * It passes along the value held in taskId, which PicPickClickListener fills from the item's
 * reward, and the item's daily list index.
 */
package com.rendabex.sdk.module.taskwall;

import android.graphics.Bitmap;

import com.rendabex.sdk.controller.view.BitmapCallback;

final class PicChangeCallback implements BitmapCallback {
	final PicPickClickListener picPick;
	private final String taskId;
	private final int index;

	PicChangeCallback(PicPickClickListener picPick, String s1, int i) {
		this.picPick = picPick;
		taskId = s1;
		index = i;
	}

	public final void onBitmapReady(Bitmap bitmap) {
		picPick.populateTask.activity.handler.post(new PicChangeUpdateRunnable(this, taskId, bitmap, index));
	}
}
