package com.rendabex.sdk.controller.data;

import android.graphics.Bitmap;

/**
 * The image cache entry of one list row: the bitmap once loaded and whether a load was asked.
 */
public class RankEntryImage {
	public Bitmap bitmap;
	public boolean loading;
	public boolean requested;
}
