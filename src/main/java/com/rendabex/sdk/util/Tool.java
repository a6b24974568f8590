package com.rendabex.sdk.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.rendabex.sdk.util.res.Colors;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 工具类<br>
 * Screen units, toasts, the pictures bundled in the assets (loaded by file name), the on-disk
 * image cache and a few device checks. {@link #init(Context)} (called by
 * {@link Utility#init(Context)}) gives it the application context.
 */
public final class Tool {

	/** Free storage needed for a download or a picture, in bytes. */
	private static final long MIN_FREE_SPACE = 10L * 1024 * 1024;

	/** JPEG quality of an uploaded picture. */
	private static final int JPEG_QUALITY = 80;

	private static Context context;

	private Tool() {
	}

	public static void init(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	// ------------------------------------------------------------ units

	/** dp to pixels with the display's density. */
	public static int dipToPx(int dp) {
		Resources res = context != null ? context.getResources() : Resources.getSystem();
		return (int) (dp * res.getDisplayMetrics().density + 0.5f);
	}

	public static int dip(int dp) {
		return dipToPx(dp);
	}

	public static int dip2px(int dp) {
		return dipToPx(dp);
	}

	public static int dp(int dp) {
		return dipToPx(dp);
	}

	public static int dpToPx(int dp) {
		return dipToPx(dp);
	}

	// ------------------------------------------------------------ messages

	/** A short toast; call on the UI thread. */
	public static void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(String text) {
		showToast(text);
	}

	/** Logs the place it is called from. */
	public static void logDebug() {
		StackTraceElement[] trace = new Throwable().getStackTrace();
		CSLog.debug(Tool.class, "at " + (trace.length > 1 ? trace[1] : "?"));
	}

	// ------------------------------------------------------------ pictures

	/** A picture of the assets, by file name (e.g. "icon_help.png"); null when missing. */
	public static Bitmap getBitmapByName(String name) {
		InputStream in = null;
		try {
			in = context.getAssets().open(name);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			CSLog.warn(Tool.class, "no asset " + name);
			return null;
		} finally {
			close(in);
		}
	}

	/** A picture of the assets as a Drawable, by file name; null when missing. */
	public static Drawable loadDrawable(String name) {
		Bitmap bitmap = getBitmapByName(name);
		if (bitmap == null) {
			return null;
		}
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		drawable.setTargetDensity(context.getResources().getDisplayMetrics());
		return drawable;
	}

	public static Drawable getDrawable(String name) {
		return loadDrawable(name);
	}

	public static Drawable getAssetDrawable(String name) {
		return loadDrawable(name);
	}

	public static Drawable loadAssetDrawable(String name) {
		return loadDrawable(name);
	}

	/** The id of a resource of the application, e.g. ("drawable", "rendabex_btn_default"). */
	public static int getResourceId(String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/** List rows: the pressed picture while pressed, nothing otherwise. */
	public static Drawable getSelector() {
		StateListDrawable selector = new StateListDrawable();
		Drawable pressed = loadDrawable("listview_pressed.png");
		selector.addState(new int[] { android.R.attr.state_pressed }, pressed);
		selector.addState(new int[] { android.R.attr.state_focused }, pressed);
		selector.addState(new int[0], new ColorDrawable(0));
		return selector;
	}

	public static Drawable getDivider() {
		return loadDrawable("division_line.png");
	}

	/** The background of a whole screen. */
	public static Drawable getBackground() {
		return loadDrawable("pk_background.png");
	}

	public static Drawable getBackgroundDrawable() {
		return getBackground();
	}

	/** The background of a panel on a screen. */
	public static Drawable getPanelBackground() {
		return getPanelBackground(true);
	}

	/**
	 * @param full
	 *            the whole panel; false for the lower part of one (the small screens' list panel)
	 */
	public static Drawable getPanelBackground(boolean full) {
		return loadDrawable(full ? "rendabex_layout_bg.png" : "rendabex_layout_bg_down.png");
	}

	public static Drawable getDefaultPanelBackground() {
		return getPanelBackground(true);
	}

	/**
	 * @param selected
	 *            a chosen card
	 */
	public static Drawable getCardBackground(boolean selected) {
		return loadDrawable(selected ? "gridview_selected.png" : "item_bg.png");
	}

	public static Drawable getFrameBackground() {
		return loadDrawable("rendabex_layout_bg_up.png");
	}

	public static Drawable getListBackground() {
		return getPanelBackground(false);
	}

	public static Drawable getHeadFrame() {
		return loadDrawable("bg_head.png");
	}

	/** The head shown for a player without a picture. */
	public static Drawable getDefaultHeadIcon() {
		return loadDrawable("icon_man.png");
	}

	public static Drawable getDefaultAvatar() {
		return getDefaultHeadIcon();
	}

	public static Drawable getDefaultHead() {
		return getDefaultHeadIcon();
	}

	public static Drawable getDefaultPlayerIcon() {
		return getDefaultHeadIcon();
	}

	public static Drawable loadHeadDrawable() {
		return getDefaultHeadIcon();
	}

	public static Drawable getFemaleHeadIcon() {
		return loadDrawable("icon_woman.png");
	}

	/** The icon shown for a game until its own is loaded. */
	public static Drawable getDefaultGameIcon() {
		return loadDrawable("icon_game_role.png");
	}

	public static Drawable getDefaultIcon() {
		return getDefaultGameIcon();
	}

	public static Drawable getDefaultThumb() {
		return getDefaultGameIcon();
	}

	public static Drawable getMoreGamesIcon() {
		return loadDrawable("icon_mgame.png");
	}

	/** Highlighted text (a value or a link), lighter while pressed. */
	public static ColorStateList getHighlightColor() {
		return pressable(Colors.TEXT_SELECTED);
	}

	public static ColorStateList getMissionTextColor() {
		return getHighlightColor();
	}

	public static ColorStateList getTextColor() {
		return pressable(Colors.TEXT_PRIMARY);
	}

	private static ColorStateList pressable(int color) {
		return new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} },
				new int[] { Colors.TEXT_PRESSED, color });
	}

	// ------------------------------------------------------------ lists

	public static boolean contains(ArrayList list, String value) {
		return list != null && list.contains(value);
	}

	public static boolean listContains(ArrayList list, String value) {
		return contains(list, value);
	}

	public static boolean containsMission(ArrayList<String> list, String value) {
		return contains(list, value);
	}

	// ------------------------------------------------------------ device

	/** A SIM card is in and ready (SMS can be sent). */
	public static boolean hasSimCard() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/** The external storage is mounted. */
	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The storage that downloads and pictures go to has room left. */
	public static boolean hasEnoughMemory() {
		File dir = new File(Utility.DOWNLOAD_DIR != null ? Utility.DOWNLOAD_DIR : context.getFilesDir().getPath());
		while (dir != null && !dir.exists()) {
			dir = dir.getParentFile();
		}
		return dir != null && dir.getUsableSpace() > MIN_FREE_SPACE;
	}

	// ------------------------------------------------------------ names

	/** The prefix of the download service's broadcast actions: the package name and a dot. */
	public static String getActionPrefix() {
		return context.getPackageName() + ".";
	}

	public static String getPackagePrefix() {
		return getActionPrefix();
	}

	/** The last segment of a URL's path, e.g. "game.apk" for "http://h/d/game.apk?x=1". */
	public static String getFileName(String url) {
		if (url == null) {
			return null;
		}
		String path = url;
		int end = path.length();
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if (c == '?' || c == '#') {
				end = i;
				break;
			}
		}
		path = path.substring(0, end);
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** A downloaded file's name without its folder and ".apk", e.g. "game" for "d/game.apk". */
	public static String getApkName(String name) {
		String file = getFileName(name);
		if (file != null && file.toLowerCase().endsWith(".apk")) {
			file = file.substring(0, file.length() - 4);
		}
		return file;
	}

	/** The file name a download of that name or URL is stored under in the download folder. */
	public static String toDownloadName(String name) {
		String apk = getApkName(name);
		return apk == null ? null : apk + ".apk";
	}

	/** The name of the file a game's download URL gives. */
	public static String parseDownUrl(String url) {
		return toDownloadName(url);
	}

	/** A download state sent as text; 0 (not downloaded) when it is not a number. */
	public static int parseState(String state) {
		try {
			return Integer.parseInt(state.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** The key of a game-info reply, URL-decoded. */
	public static String decodeKey(String key) {
		if (key == null) {
			return null;
		}
		try {
			return URLDecoder.decode(key, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return key;
		} catch (IllegalArgumentException e) {
			return key;
		}
	}

	// ------------------------------------------------------------ image cache

	private static File cacheFile(String url, String versionTag) {
		return new File(cacheDir(), Encript.encrypt(url) + "." + Encript.encrypt(String.valueOf(versionTag)));
	}

	private static File cacheDir() {
		File dir = new File(context.getCacheDir(), "images");
		dir.mkdirs();
		return dir;
	}

	/** The picture saved for the URL with the same version tag, or null. */
	public static Bitmap getCachedBitmap(String url, String versionTag) {
		File file = cacheFile(url, versionTag);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/** Saves the URL's picture under its version tag; other versions of it are dropped. */
	public static void saveBitmap(String url, Bitmap bitmap, String versionTag) {
		if (url == null || bitmap == null) {
			return;
		}
		String prefix = Encript.encrypt(url) + ".";
		File[] old = cacheDir().listFiles();
		if (old != null) {
			for (File f : old) {
				if (f.getName().startsWith(prefix)) {
					f.delete();
				}
			}
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(cacheFile(url, versionTag));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			CSLog.warn(Tool.class, "cannot cache " + url + ": " + e);
		} finally {
			close(out);
		}
	}

	/** A picture file of the device. */
	public static Bitmap getLocalBitmap(String path) {
		return path != null && new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
	}

	/**
	 * Fits a picture into width x height, keeping its shape, then shrinks it until its JPEG takes
	 * at most maxBytes.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, int maxBytes) {
		float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
		Bitmap result = bitmap;
		while (true) {
			int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
			int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
			if (w != result.getWidth() || h != result.getHeight()) {
				result = Bitmap.createScaledBitmap(bitmap, w, h, true);
			}
			if (toBytes(result).length <= maxBytes || (w == 1 && h == 1)) {
				return result;
			}
			scale *= 0.8f;
		}
	}

	/** The picture as JPEG. */
	public static byte[] toBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
		return out.toByteArray();
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// nothing left to do with it
			}
		}
	}
}
