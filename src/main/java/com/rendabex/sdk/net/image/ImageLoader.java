/*
 * Singleton image loader for the SDK's picture and avatar views. getBitmap and getImage read the
 * memory caches first. On a miss they fall back to a local file or to one of thirteen bundled
 * default avatars picked from the file name. fetchBitmap, run by the base class's tasks, tries a
 * locally cached copy and otherwise downloads the image over HTTP and saves it. The static
 * loadAsync family instead starts a new thread per request with an ImageFetchTask that reports
 * through an Android Handler. Three gender icons live in a small separate cache, and release
 * clears it along with the base caches.
 */
package com.rendabex.sdk.net.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.framework.network.HttpClient;
import com.framework.network.HttpClientHelper;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.concurrent.Executors;

/**
 * 
 * 图片加载.<br>
 * 异步载入（本地线程池、远程连接）一级缓存 <br>
 * <br>
 * 
 */
public class ImageLoader extends AbstractImageLoader {

	/**
	 * Created by the first getInstance call and reused from then on.
	 */
	private static ImageLoader sImageLoader = null;

	
	// 默认头像名字格式 比如 1_320.jpg
	private final static String[] HEADER_IMG = { "1_", "2_", "3_", "4_", "5_",
			"6_", "7_", "8_", "9_", "10_", "11_", "12_", "13_" };
	
	// 默认头像资源文件名
	private final static String[] DEFAULT_HEADER = { "head_0.png",
			"head_1.png", "head_2.png", "head_3.png", "head_4.png",
			"head_5.png", "head_6.png", "head_7.png", "head_8.png",
			"head_9.png", "head_10.png", "head_11.png", "head_12.png" };

	/**
	 * Filled lazily, one slot per DEFAULT_HEADER entry; shared by all callers and emptied by
	 * resetDefaultHeaders.
	 */
	private static Bitmap[] defaultHeaderBitmap = new Bitmap[DEFAULT_HEADER.length];

	/** 获取默认头像可能用到的缓存 */
	private ThumbImageHashMap iconCache = new ThumbImageHashMap(6);

	public static final String ID = "id";
	public static final String URL = "url";

	public static final int LOAD_SUCCESS = 0;

	/** 图片采样比例 */
	private static final int IN_SAMPLE_SIZE = 1;

	/**
	 * Unlike the base version, a miss here tries a local file or a default avatar through
	 * getBitmap; id must be a String, or the cast fails.
	 */
	@Override
	public final Bitmap getImage(Object id, ImageType imageType) {
		return getBitmap((String) id, imageType);
	}
	
	/**
	 * 加载本地缓存和远程图片
	 */
	@Override
	protected final Bitmap fetchBitmap(Object url, ImageType imgType, Object localImgPath) {
		// The third argument serves as the local cache path. A local copy is tried only when that
		// path is non-empty and not the text "null"; otherwise, or when nothing is found there,
		// the image is downloaded.
		String imgurl = (String) url;
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty((String) localImgPath)
				&& !"null".equals((String) localImgPath)) {
			// 加载本地图片
			bitmap = Tool.getCachedBitmap(imgurl, (String) localImgPath);
		}

		if (bitmap == null) {
			// 下载远程图片
			bitmap = downloadBitmap(imgurl, imgType, (String) localImgPath);
		}
		return bitmap;
	}

	
	
	@Override
	protected final Object getFromBundle(Bundle b, String key) {
		return b.getString(key);
	}

	@Override
	protected final void putToBundle(Bundle b, String key, Object obj) {
		b.putString(key, (String) obj);
	}

	
	/**
	 * Applies this loader's defaults on top of the base ones: 200 thumbnail slots and a pool of 20
	 * threads instead of 10. If setup throws, initialized stays false, and the three icons are
	 * still loaded into iconCache afterwards.
	 */
	private ImageLoader() {
		try {
			if (!initialized) {
				if (thumbCacheSize == 0) {
					thumbCacheSize = 200;
					thumbCache = new ThumbImageHashMap(thumbCacheSize);
				}

				if (threadNum == 10) {
					threadNum = 20;
				}
				if (executor == null) {
					executor = Executors.newFixedThreadPool(threadNum);
				} else {
					if (executor.isShutdown()) {
						executor = Executors.newFixedThreadPool(threadNum);
					}
				}
				initialized = true;
				this.enabled = true;
			}
		} catch (Exception e) {
			initialized = false;
			e.printStackTrace();
		}

		iconCache.put("man", Tool.getBitmapByName("icon_man.png"));
		iconCache.put("woman", Tool.getBitmapByName("icon_woman.png"));
		iconCache.put("unknown", Tool.getBitmapByName("icon_man.png"));
	}

	/**
	 * The first call builds the loader, which loads the icons and starts the thread pool; later
	 * calls return that same object.
	 */
	public final static ImageLoader getInstance() {
		if (sImageLoader != null) {
			return sImageLoader;
		}

		sImageLoader = new ImageLoader();

		return sImageLoader;
	}

	/**
	 * 使用本地文件路径或URL获取Bitmap<br>
	 * 适合在非主线程中，但使用了线程池的情况。<br>
	 * 
	 * @param url
	 *            本地文件路径或URL
	 * @param imageType
	 *            图片类型
	 * 
	 * @return
	 */
	public final Bitmap getBitmap(String url, ImageType imageType) {
		// Reads the memory cache first, then loadLocalBitmap. A bitmap found locally is put into
		// the cache for imageType, so the next call hits memory. It returns null when every step
		// misses, and it never downloads.
		Bitmap bmp = super.getImage(url, imageType);
		if (bmp == null) {
			bmp = loadLocalBitmap(url);
			if (bmp != null) {
				putImage(url, bmp, imageType);
			}
		}
		return bmp;
	}

	/**
	 * 获取网络图片
	 * 
	 * @param viewTag
	 * @param id
	 * @param imageview
	 *            加载到图片控件
	 * @param cb
	 *            回调
	 */
	public final void loadNetImage(String viewTag, String id, View imageview,
			ImageLoadCallback cb, boolean compress,
			final ImageType imgType) {
		// Passes asyn as false, so stateMap is not consulted and repeated requests for the same
		// url are all queued.
		super.loadImage(viewTag, id, imageview, cb, false, imgType, null);
	}

	/**
	 * 获取网络图片
	 * 
	 * @param viewTag
	 * @param id
	 * @param imageview
	 *            加载到图片控件
	 * @param cb
	 *            回调
	 */
	public final void loadNetImageWithId(String viewTag, Integer id, String url,
			View imageview, ImageLoadCallback cb, boolean compress,
			final ImageType imgType) {
		// id travels as the original id and url as the image address; asyn is false here too.
		super.loadImageAsync(viewTag, id, url, imageview, cb, false, imgType,
				null);
	}

	/**
	 * 获取网络图片<br>
	 * 多了一个tag,作为版本控制<br>
	 * mtime,或文件名单独方式
	 * 
	 * @param viewTag
	 * @param id
	 * @param imageview
	 *            加载到图片控件
	 * @param cb
	 *            回调
	 */
	public final void loadNetImageWithTag(String viewTag, Integer id, String url,
			View imageview, ImageLoadCallback cb, boolean compress,
			final ImageType imgType, String tag) {
		// tag reaches fetchBitmap as its local-path argument.
		super.loadImageAsync(viewTag, id, url, imageview, cb, false, imgType,
				tag);
	}

	/** 清除缓存: releases the loader as release() does. */
	public final void clearCache() {
		release();
	}

	/** Enables or disables loading; a released loader is enabled again with true. */
	public final void setActive(boolean active) {
		setEnabled(active);
	}

	@Override
	public final void release() {
		// Clears the gender icons first; the get*Icon methods reload them on demand after a
		// release.
		if (iconCache != null) {
			iconCache.clear();
		}
		super.release();
	}

	/**
	 * 加载好友头像默认头像<br>
	 * 1.处理本地文件<br>
	 * 2.根据文件名返回默认头像Bitmap
	 * 
	 * @param url
	 * @return
	 */
	private final static Bitmap loadLocalBitmap(String url) {
		// An empty url gives null. Otherwise a file at that path is tried, then the file name is
		// matched against the default-avatar pattern. Exceptions from either step give null.
		Bitmap bitmap = null;
		try {
			if (!TextUtils.isEmpty(url)) {
				// 1.处理本地文件
				bitmap = Tool.getLocalBitmap(url);
				// 2.根据文件名返回默认头像Bitmap
				if (bitmap == null) {
					int defaultImg = parseHeaderIndex(url);
					if (defaultImg != -1) {
						bitmap = getDefaultHeader(defaultImg);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 获取网络Bitmap
	 * 
	 * @param url
	 * @return
	 */
	private final static Bitmap downloadBitmap(String url,
			final ImageType imgType, String picId) {
		HttpClientHelper httpUtils = null;
		try {
			// Any status other than 200 returns null without reading the body.
			httpUtils = HttpClient.openConnection(null, url, "GET");
			final byte data[];
			if (httpUtils.getResponseCode() == HttpURLConnection.HTTP_OK) {
				data = httpUtils.getResponseData();
			} else {
				return null;
			}

			Bitmap bitmap = null;
			// Thumbnails decode through Options with inSampleSize 1, which Android treats as no
			// down-sampling, so both branches produce full-size bitmaps.
			if (imgType.code == ImageType.IMT_NET_THUMB.code) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = IN_SAMPLE_SIZE;
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
						options);
			} else {
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
			// Handed to Tool.saveBitmap with picId, the same path that fetchBitmap receives as its
			// local path.
			Tool
					.saveBitmap(url, bitmap, picId);

			return bitmap;
		} catch (URISyntaxException e) {
		} catch (IOException e) {
		} catch (OutOfMemoryError e) {
			System.gc();
		} finally {
			// Runs on every exit, the successful return included, so the connection is closed
			// whenever it was opened; URI, IO and out-of-memory failures all end in null.
			if (httpUtils != null) {
				httpUtils.close();
			}
		}

		return null;
	}

	/**
	 * Reads the cache first; a slot emptied by release is reloaded from the bundled asset and
	 * stored again.
	 */
	public final Bitmap getManIcon() {
		Bitmap bmp = (Bitmap) iconCache.get("man");
		if (bmp == null) {
			bmp = Tool.getBitmapByName("icon_man.png");
			iconCache.put("man", bmp);
		}
		return bmp;
	}

	public final Bitmap getWomanIcon() {
		Bitmap bmp = (Bitmap) iconCache.get("woman");
		if (bmp == null) {
			bmp = Tool.getBitmapByName("icon_woman.png");
			iconCache.put("woman", bmp);
		}
		return bmp;
	}

	/**
	 * Loads the male icon file as well, but keeps it under its own cache key.
	 */
	public final Bitmap getUnknownIcon() {
		Bitmap bmp = (Bitmap) iconCache.get("unknown");
		if (bmp == null) {
			bmp = Tool.getBitmapByName("icon_man.png");
			iconCache.put("unknown", bmp);
		}
		return bmp;
	}

	/**
	 * Drops every cached default avatar; the next getDefaultHeader call for each index reloads it.
	 */
	public static void resetDefaultHeaders() {
		defaultHeaderBitmap = null;
		defaultHeaderBitmap = new Bitmap[DEFAULT_HEADER.length];
	}

	/**
	 * 根据文件名返回默认头像<br>
	 * 默认头像名字规则:[ 1_320.jpg, 2_320.jpg, ..., 13_320.jpg]
	 * 
	 * @param url
	 * @return
	 */
	public static int parseHeaderIndex(final String url) {
		// Only file names of at most 10 characters are checked, and the url must end with the
		// current screen tier: with tier 320, "a/3_320.jpg" gives 2. The loop does not stop at a
		// match, so later entries win: "13_320.jpg" also ends with "3_320.jpg" but gives 12, not
		// 2. Without a match the result is -1.
		int haederIndex = -1;
		String[] fileNameSplit = url.split("/");
		String fileName = fileNameSplit[fileNameSplit.length - 1];
		// 判断图片名字长度
		if (fileName.length() <= 10) {
			for (int i = 0; i < HEADER_IMG.length; i++) {
				if (url.endsWith(HEADER_IMG[i] + MsgManager.getScreenSize() + ".jpg")) {
					haederIndex = i;
				}
			}
		}

		return haederIndex;
	}

	public static Bitmap getDefaultHeader(final int index) {
		Bitmap bitmap = null;
		// Out-of-range indexes give null. Otherwise the asset is loaded once and kept in
		// defaultHeaderBitmap; a load that returns null leaves the slot empty, so it is tried
		// again next time.
		if (index >= 0 && index < DEFAULT_HEADER.length) {
			if (defaultHeaderBitmap[index] == null) {
				bitmap = Tool.getBitmapByName(DEFAULT_HEADER[index]);
				defaultHeaderBitmap[index] = bitmap;
			} else {
				bitmap = defaultHeaderBitmap[index];
			}
		}
		return bitmap;
	}

	private static void startLoadThread(final String url,
			final Handler messageHandler, final int index, final String id,
			final boolean toCache, final int hardcode, final String picId) {
		// An empty url or a null handler starts nothing. Otherwise each call gets its own new
		// thread, outside the base class's pool.
		if (TextUtils.isEmpty(url) || messageHandler == null) {
			return;
		}

		ImageFetchTask runnable = new ImageFetchTask(url, messageHandler,
				index, hardcode, id, picId, toCache);
		new Thread(runnable).start();
	}

	public static void loadAsync(final String url,
			final Handler messageHandler, final int defaulthead, String id) {
		// Defaults shared by the shorter overloads: toCache true and hardcode 0, with id and picId
		// null unless given.
		startLoadThread(url, messageHandler, defaulthead, id, true, 0, null);
	}

	
	
	public static void loadAsync(final String url,
			final Handler messageHandler, final int defaulthead) {
		startLoadThread(url, messageHandler, defaulthead, null, true, 0, null);
	}
	
	
	public static void loadAsync(final String url,
			final Handler messageHandler, final int defaulthead, boolean tocache) {
		startLoadThread(url, messageHandler, defaulthead, null, tocache, 0, null);
	}

	public static void loadAsync(final String url,
			final Handler messageHandler, final int defaulthead,
			final String id, final boolean toCache, final int hardcode) {
		startLoadThread(url, messageHandler, defaulthead, id, toCache, hardcode, null);

	}

	public static void loadAsync(final String url,
			final Handler messageHandler, final int defaulthead,
			final String id, final String picId) {
		startLoadThread(url, messageHandler, defaulthead, id, true, 0, picId);

	}

	
	/** loadAsync with an index string as id and a cache tag. */
	public static void loadAsyncIndexedTagged(final String url,
			final Handler messageHandler, final int defaulthead,
			final String id, final String picId) {
		// Same as the five-argument loadAsync with id and picId.
		loadAsync(url, messageHandler, defaulthead, id, picId);
	}

	/** loadAsync with an index string as id. */
	public static void loadAsyncIndexed(final String url,
			final Handler messageHandler, final int defaulthead, String id) {
		loadAsync(url, messageHandler, defaulthead, id);
	}

	/**
	 * Like loadAsync with a picId, but with no id.
	 */
	public static void loadAsync2(final String url,
			final Handler messageHandler, final int defaulthead,
			final String picId) {
		startLoadThread(url, messageHandler, defaulthead, null, true, 0, picId);

	}
	
	public static void loadAsync(final String url,
			final Handler messageHandler, final int defaulthead,
			boolean tocache, final String picId) {
		startLoadThread(url, messageHandler, defaulthead, null, tocache, 0, picId);
	}

	/**
	 * 适合图片url在同一位置的图片设置网络图片
	 * 
	 * @param url
	 * @param messageHandler
	 * @param defaulthead
	 * @param id
	 * @param toCache
	 * @param hardcode
	 * @param picId
	 */
	public static void loadAsync(final String url,
			final Handler messageHandler, final int defaulthead,
			final String id, final boolean toCache, final int hardcode,
			final String picId) {
		// Full form; every other loadAsync overload ends up in startLoadThread with some of these
		// arguments fixed.
		startLoadThread(url, messageHandler, defaulthead, id, toCache, hardcode, picId);

	}

}
