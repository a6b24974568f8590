/*
 * Stand-in for Tenpay's client library (com.tenpay.android.service.TenpayServiceHelper), the
 * members the payment code calls. The stand-in Tenpay app counts as installed; it pays nothing:
 * every payment is answered cancelled (a statusCode other than "0").
 */
package com.tenpay.android.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TenpayServiceHelper {

	private Context context;
	private boolean debug;

	public TenpayServiceHelper(Context context) {
		this.context = context;
	}

	/** Debug logging on or off. */
	public void a(boolean debug) {
		this.debug = debug;
	}

	/** Is a Tenpay app of at least this version installed? The stand-in app is. */
	public boolean a(int minVersion) {
		return true;
	}

	/** Offers to install the Tenpay app from the directory; cancelling calls the listener. */
	public void a(DialogInterface.OnCancelListener listener, String dir) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage("请安装财付通后再试（" + dir + "）")
				.setOnCancelListener(listener).show();
	}

	/**
	 * Pays the order named by token_id for the merchant bargainor_id, then posts the result JSON
	 * {statusCode, info, result} as a String with the given what.
	 */
	public void a(Map<String, String> params, Handler handler, int what) {
		JSONObject result = new JSONObject();
		try {
			result.put("statusCode", "66200003");
			result.put("info", "用户取消支付");
			result.put("result", "token_id=" + params.get("token_id") + "&bargainor_id=" + params.get("bargainor_id"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		if (debug) {
			Log.d("TenpayServiceHelper", "pay " + params + " -> " + result);
		}
		handler.sendMessage(handler.obtainMessage(what, result.toString()));
	}
}
