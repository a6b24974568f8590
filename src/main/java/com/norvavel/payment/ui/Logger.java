/*
 * Thin static wrappers over android.util.Log at debug, info, warning and error level;
 * String.valueOf makes a null message log as the text "null".
 */
package com.norvavel.payment.ui;

import android.util.Log;

/**
 * The payment code's log, over android.util.Log.
 */
public final class Logger {

	private static final String TAG = "TomPay";

	private Logger() {
	}

	/**
	 * Only this overload uses the fixed TAG; every other one takes the caller's tag.
	 */
	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	/**
	 * d and i write exactly what debug and info write.
	 */
	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
