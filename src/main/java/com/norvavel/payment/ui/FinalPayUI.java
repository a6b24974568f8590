/*
 * Runs an SMS carrier payment. onCreate fills the payment info from the product set's pay position
 * and builds the server client, so it must come before runPayment. runPayment asks the server for
 * the billing SMS, and handleResult sends that SMS and waits for the radio's sent broadcast. A
 * successful send is stored locally, reported to the server on a new thread and shown to the user.
 */
package com.norvavel.payment.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavel.payment.abc.PaymentClient;
import com.norvavel.payment.abc.SmsChargeRequest;
import com.norvavel.payment.abc.SmsNotifyRequest;
import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.components.ly.TomPayFinalUILayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SMS pay: asks the payment server for the billing SMS of the pay point (zc.jsp) and sends it; once
 * the radio reports it sent, keeps it in t_billcharge, tells the server it was sent (smssucc.jsp) and
 * shows the result, a failed send is told as failed (4). The carrier confirms the charge later, so
 * the game is told the payment is waiting (3).
 */
public final class FinalPayUI extends PayCallbackBase implements View.OnClickListener,
		DialogInterface.OnCancelListener {

	private static FinalPayUI instance;
	private String serviceId;
	private TomPaymentInfo paymentInfo;
	private PayCallback callback;
	private PaymentClient client;
	private PayDialog dialog;

	private FinalPayUI(Activity activity) {
		super(activity);
	}

	/**
	 * Replaces the instance on every call, so each caller gets a fresh object bound to its
	 * activity.
	 */
	public static synchronized FinalPayUI getInstance(Activity activity) {
		instance = new FinalPayUI(activity);
		return instance;
	}

	/**
	 * params: the SMS service id, the TomPaymentInfo and the PayCallback.
	 */
	@Override
	public boolean onCreate(Object... params) {
		serviceId = (String) params[0];
		paymentInfo = (TomPaymentInfo) params[1];
		callback = (PayCallback) params[2];
		paymentInfo.setUserId(TomPaymentStartup.getDeviceInfo(activity));
		if (TomPaymentStartup.productInfo == null) {
			TomPaymentStartup.productInfo = TomPaymentStartup.buildDefaultProductInfo();
		}
		// The payment info's position indexes the product set's pay positions; that position's pay
		// id and amount become the order's.
		PayPosition position = TomPaymentStartup.productInfo.positions.get(paymentInfo.getPosition());
		paymentInfo.setPayId(position.getPayId());
		paymentInfo.setPayMoney(position.getRmbMoney());
		// Built after setPayId because the client takes the pay id.
		client = new PaymentClient(paymentInfo.getBusinessId(), paymentInfo.getPayId());
		super.onCreate();
		return true;
	}

	@Override
	public Object runPayment() {
		// The user cancelled the loading screen, so nothing is requested; handleResult then sees
		// null and calls onComplete.
		if (LoadingUI.taskState == 1) {
			return null;
		}
		return client.chargeSms(new SmsChargeRequest(paymentInfo.getUserId(), paymentInfo.getPayMoney(), serviceId, "1.0"));
	}

	@Override
	public boolean handleResult(Object result) {
		// Null, empty or "-1" means no usable reply: the game gets onComplete and no SMS is sent.
		if (result == null || "".equals(result) || "-1".equals(result)) {
			callback.onComplete();
			return false;
		}
		final String orderId;
		String smsNumber;
		String smsContent;
		try {
			JSONObject json = new JSONObject(result.toString());
			String returnCode = json.getString("returnCode");
			// Any other code is a refusal: the user sees its message and the game gets error 4.
			if (!"00000".equals(returnCode)) {
				Toast.makeText(activity, "本次信息提交失败，原因是" + PayResult.getErrorMessage(returnCode) + "\n请核实后重试。",
						Toast.LENGTH_LONG).show();
				callback.onError(4);
				return false;
			}
			orderId = json.getString("orderId");
			smsNumber = json.getString("smsNumber");
			smsContent = json.getString("smsContent");
		} catch (JSONException e) {
			Logger.error("FinalPayUI", String.valueOf(e.getMessage()));
			callback.onComplete();
			return false;
		}
		// Prefixing the package name keeps the sent broadcast specific to this app.
		String action = activity.getPackageName() + ".TOMPAY_SMS_SENT";
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Unregisters on the first broadcast, so each receiver handles one send only.
				activity.unregisterReceiver(this);
				// The radio sets the result code; anything but RESULT_OK is a failed send,
				// reported as 4 with no bill saved and no notice to the server.
				if (getResultCode() != Activity.RESULT_OK) {
					callback.onError(4);
					return;
				}
				saveBill(smsNumber + ":" + smsContent);
				// The notice is a network call, kept off the main thread that runs onReceive; its
				// reply is only logged.
				new Thread(new Runnable() {
					@Override
					public void run() {
						Logger.info("FinalPayUI", "smssucc: " + client.sendSmsSuccess(new SmsNotifyRequest(paymentInfo.getUserId(), orderId)));
					}
				}).start();
				showResult(smsNumber);
			}
		}, new IntentFilter(action));
		// The pending intent fires the action above once the SMS leaves; no delivery report is
		// asked for.
		SmsManager.getDefault().sendTextMessage(smsNumber, null, smsContent,
				PendingIntent.getBroadcast(activity, 0, new Intent(action), 0), null);
		// True only means the SMS was handed over; the outcome comes later through the receiver.
		return true;
	}

	/**
	 * Adds one row per sent SMS to t_billcharge with local time and isactive "1"; the database is
	 * closed even if the insert fails.
	 */
	private void saveBill(String sendInfo) {
		SQLiteDatabase db = new PaymentDatabaseHelper(activity).getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("inserttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			values.put("payId", paymentInfo.getPayId());
			values.put("payMoney", paymentInfo.getPayMoney());
			values.put("sendInfo", sendInfo);
			values.put("isactive", "1");
			db.insert("t_billcharge", null, values);
		} finally {
			db.close();
		}
	}

	/**
	 * The amount is shown in yuan by integer division, so a pay money of "650" shows as 6.
	 */
	private void showResult(String smsNumber) {
		TomPayFinalUILayout layout = new TomPayFinalUILayout(activity);
		((TextView) layout.findViewWithTag(1778384913)).setText("短信已发送");
		((TextView) layout.findViewWithTag(1778384900)).setText("已向" + smsNumber + "发送计费短信，资费"
				+ Integer.parseInt(paymentInfo.getPayMoney()) / 100 + "元。运营商确认扣费后，道具将发放到您的账户。");
		layout.findViewWithTag(1778384902).setVisibility(View.GONE);
		layout.findViewWithTag(1778384903).setVisibility(View.GONE);
		layout.findViewWithTag(1778384904).setVisibility(View.GONE);
		layout.findViewWithTag(1778384914).setVisibility(View.GONE);
		layout.findViewWithTag(1778384905).setOnClickListener(this);
		dialog = PayDialog.create(activity, layout);
		dialog.setOnCancelListener(this);
		dialog.show();
	}

	/**
	 * The continue button closes the result and returns to the game.
	 */
	@Override
	public void onClick(View view) {
		// Both closing paths report 3: the charge waits for the carrier to confirm it.
		dialog.dismiss();
		callback.onError(3);
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		callback.onError(3);
	}
}
