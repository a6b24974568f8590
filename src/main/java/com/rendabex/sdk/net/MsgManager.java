/*
 * Holds process-wide device and network state in static fields. The constructor stores the
 * context, starts one shared HttpClient and reads the device model, OS release, IMEI and IMSI. The
 * static getters and sendMessage then serve every caller. Screen tier and density are set
 * separately through their setters. Constructing another MsgManager replaces the shared client and
 * the device values.
 */
package com.rendabex.sdk.net;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.framework.network.HttpClient;
import com.framework.network.NetMessage;

/**
 * 管理器<br>
 * 统一构建和发送各种消息<br>
 * 
 */
public class MsgManager {
	private static Context context = null;
	public static final String V = "2";
	private static HttpClient mHttpClient = null;
	public static String sIMEI;//每个手机的唯一标识
	public static String sIMSI;
	private static String mobtype;//手机型号
	private static String os;//操作系统版本
	private static int densityDpi = 0;
	public static final int DENSITY_LOW = 240;
	public static final int DENSITY_MEDIUM = 320;
	public static final int DENSITY_HIGH = 480;

	/**
	 * 屏幕尺寸档位
	 */
	private static int screenSize;

	public MsgManager(Context context) {
		MsgManager.context = context;
		// Until some MsgManager has been constructed there is no client, and sendMessage returns
		// -1.
		mHttpClient = new HttpClient(2, 2, context);
		mHttpClient.start();
		mobtype = android.os.Build.MODEL;
		os = android.os.Build.VERSION.RELEASE;
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService("phone");
		// getDeviceId and getSubscriberId can return null; both are turned into "" so later
		// readers get a string.
		sIMEI = telephonyManager.getDeviceId();
		if (sIMEI == null)
			sIMEI = "";
		sIMSI = telephonyManager.getSubscriberId();
		if (sIMSI == null)
			sIMSI = "";
	}

	public static String getMobType() {
		return mobtype;
	}

	public static String getOsVersion() {
		return os;
	}

	public static int getDensityDpi() {
		return densityDpi;
	}

	public static void setDensityDpi(int densityDpi) {
		MsgManager.densityDpi = densityDpi;
	}

	/**
	 * Maps a density to one of three tiers, using the DENSITY_ constants both as bounds and as
	 * results: 200 gives 240, 300 gives 320 and 500 gives 480. Both bounds are inclusive, so 240
	 * stays 240 and 480 stays 480.
	 */
	public static void setScreenSizeByDensity(int density) {
		if (density <= DENSITY_LOW) {
			screenSize = DENSITY_LOW;
		} else if (density >= DENSITY_HIGH) {
			screenSize = DENSITY_HIGH;
		} else {
			screenSize = DENSITY_MEDIUM;
		}
	}

	public static int getScreenSize() {
		return screenSize;
	}

	/**
	 * 屏幕宽度档位, the same tiers as {@link #getScreenSize()}
	 */
	public static int getScreenWidth() {
		return screenSize;
	}

	/**
	 * 屏幕密度档位, the same tiers as {@link #getScreenSize()}
	 */
	public static int getScreenDensity() {
		return screenSize;
	}

	/**
	 * Letter for the tier: "h" for 480, "l" for 240, and "m" for anything else, including 0 before
	 * the tier is set.
	 */
	public static String getScreenSizeTag() {
		String tag = "m";
		if (screenSize == DENSITY_HIGH) {
			tag = "h";
		} else if (screenSize == DENSITY_LOW) {
			tag = "l";
		}
		return tag;
	}

	/**
	 * 发送消息
	 * 
	 * @param message
	 */
	public static int sendMessage(NetMessage message) {
		// Returns the client's request id, or -1 when no MsgManager has been constructed.
		if (mHttpClient != null) {
			int reqId = mHttpClient.send(message);
			return reqId;
		}
		return -1;
	}

	public static void setHttpParam(int moudle) {
		if (mHttpClient != null) {
			mHttpClient.setParam(moudle);
		}
	}
}
