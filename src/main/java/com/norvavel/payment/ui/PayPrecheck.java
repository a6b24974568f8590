package com.norvavel.payment.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks before an Alipay payment that the Alipay pay service is installed, and splits the
 * service's "key=value" result strings.
 */
public final class PayPrecheck {

	static final String ALIPAY_SERVICE = "com.alipay.android.app.IAlixPay";

	private Activity activity;

	public PayPrecheck(Activity activity) {
		this.activity = activity;
	}

	/**
	 * True when a service answers the Alipay pay action; otherwise tells the user and gives false.
	 */
	public boolean check() {
		if (!activity.getPackageManager().queryIntentServices(new Intent(ALIPAY_SERVICE), 0).isEmpty()) {
			return true;
		}
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("尚未安装支付宝安全支付服务，请安装后再试。")
				.setPositiveButton("确定", new ClickNoOpListener()).show();
		return false;
	}

	/**
	 * Splits raw on sep into pairs, each cut at its first '=': "a=1;b=x=y" with ";" gives
	 * {a:"1", b:"x=y"}. A pair without '=' is skipped.
	 */
	public static JSONObject parseParams(String raw, String sep) throws JSONException {
		JSONObject json = new JSONObject();
		for (String pair : raw.split(java.util.regex.Pattern.quote(sep))) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				json.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return json;
	}
}
