package com.rendabex.sdk.util;

import android.util.Log;

/**
 * 日志<br>
 * Writes to the Android log under the simple name of the class given; a second text names the
 * place within it (a method, a helper).
 */
public final class CSLog {

	private CSLog() {
	}

	private static String tag(Class<?> c) {
		return c == null ? "CSLog" : c.getSimpleName();
	}

	private static String text(String tag, String msg) {
		return tag + ": " + msg;
	}

	public static void d(Class<?> c, String msg) {
		debug(c, msg);
	}

	public static void d(Class<?> c, String tag, String msg) {
		debugWithTag(c, tag, msg);
	}

	public static void debug(Class<?> c, String msg) {
		Log.d(tag(c), String.valueOf(msg));
	}

	public static void debugWithTag(Class<?> c, String tag, String msg) {
		debug(c, text(tag, msg));
	}

	public static void info(Class<?> c, String msg) {
		Log.i(tag(c), String.valueOf(msg));
	}

	public static void infoWithTag(Class<?> c, String tag, String msg) {
		info(c, text(tag, msg));
	}

	public static void warn(Class<?> c, String msg) {
		Log.w(tag(c), String.valueOf(msg));
	}

	public static void error(Class<?> c, String msg) {
		Log.e(tag(c), String.valueOf(msg));
	}

	public static void error(Class<?> c, String tag, String msg) {
		errorWithTag(c, tag, msg);
	}

	public static void errorWithTag(Class<?> c, String tag, String msg) {
		error(c, text(tag, msg));
	}
}
