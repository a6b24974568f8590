package com.rendabex.sdk.net.image;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片缓存.<br>
 * Keeps at most capacity bitmaps; when full, the one used least recently is dropped. Loader
 * threads and the main thread share it, so every method is synchronized.
 */
public class ThumbImageHashMap {

	private final LinkedHashMap<Object, Bitmap> map;

	public ThumbImageHashMap(final int capacity) {
		map = new LinkedHashMap<Object, Bitmap>(16, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<Object, Bitmap> eldest) {
				return size() > capacity;
			}
		};
	}

	public synchronized Bitmap get(Object key) {
		return map.get(key);
	}

	public synchronized Bitmap put(Object key, Bitmap bitmap) {
		return map.put(key, bitmap);
	}

	public synchronized Bitmap remove(Object key) {
		return map.remove(key);
	}

	public synchronized void clear() {
		map.clear();
	}
}
