/*
 * Base of an image loader that keeps decoded bitmaps in two in-memory caches, one for thumbnails
 * and one for normal images, and fetches missing images on a fixed thread pool. loadImageAsync
 * wraps the view and callback in a LoadResultHandler and submits an ImageLoadTask; the subclass
 * supplies the actual fetch through fetchBitmap and the Bundle conversions. The enabled flag gates
 * new work, and stateMap records a task state per url for asynchronous requests. release disables
 * the loader, stops the pool and empties the caches and the states.
 */
package com.rendabex.sdk.net.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.rendabex.sdk.util.CSLog;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * 图片加载.<br>
 * 异步载入（本地线程池、远程连接）一级缓存 <br>
 * <br>
 * 
 */
public abstract class AbstractImageLoader {

	/** 当前处于等待队列中的数量 */
	private int pendingCount = 0;

	/** 是否已经初始化完毕 */
	boolean initialized = false;

	/**
	 * 图片缩略图cache
	 */
	ThumbImageHashMap thumbCache = null;

	/**
	 * 图片正常比例cache
	 */
	private NormalImageHashMap normalCache = null;

	/**
	 * Created lazily by loadImageAsync whenever it is null or shut down, but only while the loader
	 * is enabled.
	 */
	ExecutorService executor = null;

	private static final int MAX_THREAD_NUM = 10;

	public static final int THUMB_NAILS_WIDTH = 100;

	/**
	 * volatile, so a change made on one thread is visible to the others at once; while it is
	 * false, loadImageAsync ignores requests.
	 */
	volatile boolean enabled = true;

	/** 获取图片的最大线程数量 */
	int threadNum = MAX_THREAD_NUM;

	/**
	 * 任务状态
	 */
	protected enum ThreadState {
		// 初始化
		INIT,
		// 执行中
		RUNNING
	}

	/** 缩略图缓存大小 */
	int thumbCacheSize = 0;

	/**
	 * 任务状态<br>
	 * K=图片url V=ThreadState<br>
	 */
	HashMap stateMap = null;

	protected AbstractImageLoader() {
		// 默认初始化参数
		threadNum = MAX_THREAD_NUM;
		thumbCacheSize = 0;

		pendingCount = 0;
		initialized = false;

		thumbCache = null;
		normalCache = null;

		this.executor = null;
		enabled = true;

		// 初始化
		stateMap = new HashMap();
	}

	public final void setEnabled(boolean value) {
		this.enabled = value;
	}

	/**
	 * 通过图片id得到图片对象
	 * 
	 * @param id
	 * @param imageType
	 * @return
	 */
	public Bitmap getImage(Object id, ImageType imageType) {
		// Picks the cache by type code: the two thumb types read thumbCache, the two normal types
		// read normalCache, and any other type falls back to thumbCache. It returns null for a
		// null id, a missing cache or a cache miss.
		Bitmap bitmap = null;
		try {
			if (id != null) {
				if (imageType.code == ImageType.IMT_NET_THUMB.code
						|| imageType.code == ImageType.IMT_LOC_THUMB.code) {
					if (thumbCache != null) {
						bitmap = (Bitmap) thumbCache.get(id);
					}
				} else if (imageType.code == ImageType.IMT_NET_NORMAL.code
						|| imageType.code == ImageType.IMT_LOC_NORMAL.code) {
					if (normalCache != null) {
						bitmap = (Bitmap) normalCache.get(id);
					}
				} else {
					// 默认当缩略图处理
					if (thumbCache != null) {
						bitmap = (Bitmap) thumbCache.get(id);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 保存图片
	 * 
	 * @param id
	 * @param bitmap
	 * @param imageType
	 */
	protected final void putImage(Object id, Bitmap bitmap,
			ImageType imageType) {
		// Uses the same cache choice as getImage, so a bitmap stored under one type is found again
		// by a get whose type maps to the same cache. A null id or a null bitmap stores nothing.
		try {
			if (bitmap != null && id != null) {
				if (imageType.code == ImageType.IMT_NET_THUMB.code
						|| imageType.code == ImageType.IMT_LOC_THUMB.code) {
					if (thumbCache != null) {
						thumbCache.put(id, bitmap);
					}
				} else if (imageType.code == ImageType.IMT_NET_NORMAL.code
						|| imageType.code == ImageType.IMT_LOC_NORMAL.code) {
					if (normalCache != null) {
						normalCache.put(id, bitmap);
					}
				} else {
					// 默认当成缩略图处理
					if (thumbCache != null) {
						thumbCache.put(id, bitmap);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载图片
	 * 
	 * @param viewTag
	 *            任务回调Tag,必须与第3个参数view.setTag()一致。
	 * @param id
	 *            图片id
	 * @param view
	 *            所加载图片的控件
	 * @param cb
	 * @param asyn
	 *            是否使用异步
	 */
	protected final void loadImage(Object viewTag, Object id, View view,
			ImageLoadCallback cb, boolean asyn, ImageType imageType,
			Object tag) {
		// Passes id on as the image url, with no original id.
		loadImageAsync(viewTag, null, id, view, cb, asyn, imageType, null);
	}

	/**
	 * 加载图片
	 * 
	 * @param viewTag
	 *            任务回调Tag,必须与第4个参数view.setTag()一致。
	 * @param orginalId
	 *            图片id标识
	 * @param imageurl
	 *            远程图片url
	 * @param cb
	 *            加载回调
	 * @param asyn
	 *            是否使用异步
	 * @param imageType
	 *            图片类型
	 */
	protected final void loadImageAsync(Object viewTag, Object orginalId,
			Object imageurl, View imgview, ImageLoadCallback cb, boolean asyn,
			ImageType imageType, Object tag) {
		// imgview must not be null, because this log line reads its id before any check.
		CSLog
				.infoWithTag(AbstractImageLoader.class, "loadImgAsync",
						"viewTag:" + viewTag + "|imageid:" + orginalId
								+ "|view.getId():" + imgview.getId() + "|url:"
								+ imageurl + "|mtime:" + tag);
		// 如果不可用
		if (imageurl == null || !enabled) {
			return;
		}

		// Only asynchronous requests use stateMap: a url whose task is RUNNING is dropped, and any
		// other url is marked INIT before its task is submitted. Synchronous requests skip this
		// step, so the same url can be queued more than once.
		if (asyn) {
			ThreadState state = (ThreadState) stateMap.get(imageurl);
			// 任务运行中时，不处理新请求
			if (state == ThreadState.RUNNING) {
				// 正在执行
				return;
			}
			setThreadState(imageurl, ThreadState.INIT);
		}

		LoadResultHandler handler = new LoadResultHandler(this, imageurl, cb,
				orginalId, imgview);

		// Rebuilds the pool after release() has shut it down, so calling setEnabled(true) after
		// release makes loading work again.
		if (this.executor == null || this.executor.isShutdown()) {
			if (this.enabled) {
				this.executor = Executors.newFixedThreadPool(this.threadNum);
			}
		}

		// If the loader is disabled, the handler built above is dropped and nothing is queued.
		if (this.enabled) {
			ImageLoadTask task = new ImageLoadTask(this, asyn, imageurl,
					imageType, tag, handler, viewTag);
			executor.execute(task);
		}
	}

	/**
	 * 释放图片缓存
	 */
	public void release() {
		// shutdownNow interrupts running tasks. If the executor was never created, the resulting
		// exception is printed and the clearing below still runs.
		try {
			this.enabled = false;
			this.executor.shutdownNow();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (thumbCache != null) {
			thumbCache.clear();
		}
		if (normalCache != null) {
			normalCache.clear();
		}
		if (stateMap != null) {
			stateMap.clear();
		}
	}

	/**
	 * Reads and writes an id in a Bundle under a key; the concrete loader decides what type the id
	 * has.
	 */
	protected abstract Object getFromBundle(Bundle b, String key);

	protected abstract void putToBundle(Bundle b, String key, Object obj);

	/**
	 * 加载图片
	 * 
	 * @param id    图片url
	 * @param imgType 图片类型
	 * @param tag   附加标识
	 */
	protected abstract Bitmap fetchBitmap(Object id, ImageType imgType,
			Object tag);

	private void setThreadState(Object imageurl, ThreadState state) {
		stateMap.put(imageurl, state);
	}

	/**
	 * 移除任务状态
	 */
	void removeThreadState(Object imageurl) {
		// Removing a url that is not present does nothing.
		if (stateMap.containsKey(imageurl)) {
			stateMap.remove(imageurl);
		}
	}

}
