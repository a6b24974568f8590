package com.rendabex.sdk.net.image;

/**
 * 正常比例图片缓存: the same bounded cache as ThumbImageHashMap, for normal-size images.
 */
public class NormalImageHashMap extends ThumbImageHashMap {

	public NormalImageHashMap(int capacity) {
		super(capacity);
	}
}
