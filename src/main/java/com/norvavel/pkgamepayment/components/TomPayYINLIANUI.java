/*
 * Places a UnionPay order and starts the UnionPay payment activity with the XML that comes back.
 * onCreate URL-encodes the callback URL and stops with onError(2) when there is no network. Next
 * it sets the pay id, either from TomPaymentStartup.payId when no startup product info exists or
 * from the current position. It fills in default product info when it is missing, and for binding
 * state 1 it copies the position's money and product count into paymentInfo. runPayment builds a
 * PayOrder under a fresh order id and returns the reply from rechargeAndPay. handleResult parses
 * that reply as JSON, keeps its alipaystr field in payXml, and puts it into the Intent that
 * launches the payment activity.
 */
package com.norvavel.pkgamepayment.components;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norvavel.payment.ui.LoadingUI;
import com.norvavel.payment.ui.Logger;
import com.norvavel.payment.ui.NetworkUtil;
import com.norvavel.payment.ui.PayCallbackBase;
import com.norvavel.payment.ui.PayOrder;
import com.norvavel.payment.ui.PayPosition;
import com.norvavel.payment.ui.PayResult;
import com.norvavel.payment.ui.StartupDelayTask;
import com.norvavel.payment.abc.PaymentClient;
import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UnionPay step: builds an order for the current position and sends it through PaymentClient.
 * On a "00000" reply, payXml is handed to the activity started below.
 */
public class TomPayYINLIANUI extends PayCallbackBase {
	private static final String TAG = "TomPayYINLIANUI";
	private String callbackUrl;
	private PayCallback callback;
	private TomPaymentInfo paymentInfo;
	private String orderId = "";
	private String payXml;
	private PaymentClient signer;
	private static TomPayYINLIANUI instance = null;

	private TomPayYINLIANUI(Activity activity) {
		super(activity);

	}

	/**
	 * Each call builds a new object and replaces the static field.
	 */
	public synchronized static TomPayYINLIANUI getInstance(Activity activity) {
		instance = new TomPayYINLIANUI(activity);
		return instance;
	}

	@Override
	public boolean onCreate(Object... params) {
		// params must be, in this order, a TomPaymentInfo, a PayCallback and the callback URL
		// String.
		paymentInfo = (TomPaymentInfo) params[0];
		callback = (PayCallback) params[1];
		callbackUrl = (String) params[2];
		try {
			// The URL is encoded once here as UTF-8, so the order carries the encoded form. Java
			// always supports UTF-8, so the raw URL is kept only if the catch were ever reached.
			callbackUrl = URLEncoder.encode(callbackUrl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Logger.d("CallBackURL", "CallBackURL _AlixP:" + callbackUrl);

		// A network type of 0 counts as no connection: the toast is shown, onError(2) is sent and
		// false is returned before any pay id or signer is set.
		if (NetworkUtil.getNetworkType(activity) ==  0) {
			PayResult.showToast(activity, "当前网络连接异常，请稍后再试。");
			paymentInfo.getPosition();
			paymentInfo.getRendaBexInfo();
			callback.onError(2);
			return false;
		}

		paymentInfo.setUserId(TomPaymentStartup.getDeviceInfo(activity));
		// With no startup product info, the pay id falls back to TomPaymentStartup.payId, after
		// the asset properties are loaded; an IOException there is only printed.
		if (TomPaymentStartup.productInfo == null) {
			Logger.d(TAG, "开机时获取信息为空 支付点payid此时为配饰文件的payid");

			Properties props = new Properties();
			try {
				TomPaymentStartup.loadAssetProperties(activity, props);
			} catch (IOException e) {
				e.printStackTrace();
			}
			paymentInfo.setPayId(TomPaymentStartup.payId);
			signer = new PaymentClient(paymentInfo.getBusinessId(),
					paymentInfo.getPayId());
		} else {
			// With startup info present, both the pay id and the signer use the PayPosition found
			// at paymentInfo.getPosition().
			Logger.d(TAG, "开机时获取到信息.支付点信息是pos的信息");
			paymentInfo
					.setPayId(((PayPosition) TomPaymentStartup.productInfo.positions
							.get(paymentInfo.getPosition())).getPayId());
			signer = new PaymentClient(
					paymentInfo.getBusinessId(),
					((PayPosition) TomPaymentStartup.productInfo.positions
							.get(paymentInfo.getPosition())).getPayId());
		}
		Logger.i(TAG, "tomPaymentReq BID : " + paymentInfo.getBusinessId());
		Logger.i(TAG, "tomPaymentReq PID : " + paymentInfo.getPayId());
		// With a connection and no startup info, a StartupDelayTask runs on its own thread. The
		// default product info set just below is assigned synchronously, so the code after it
		// reads non-null productInfo.
		if (NetworkUtil.getNetworkType(activity) !=  0) {
			if (TomPaymentStartup.productInfo == null) {
				StartupDelayTask task = new StartupDelayTask();
				new Thread(task).start();
			}
		}
		if (TomPaymentStartup.productInfo == null) {
			TomPaymentStartup.productInfo = TomPaymentStartup
					.buildDefaultProductInfo();
		}
		
		// Only binding state 1 takes money and product count from the position; any other state
		// keeps whatever YINLIAN values the caller already set on paymentInfo.
		if(paymentInfo.getBindingState() == 1){
			paymentInfo.setYINLIAN_Money(((PayPosition)TomPaymentStartup.productInfo.positions.get(paymentInfo.getPosition())).getMoney());
			paymentInfo.setYINLIAN_ProductNum(((PayPosition)TomPaymentStartup.productInfo.positions.get(paymentInfo.getPosition())).getProductNum());
		}
		
		Logger.d(TAG,
				"Current paymoney:" + paymentInfo.getYINLIAN_Money());
		Logger.d(TAG,
				"Current payproduct:" + paymentInfo.getYINLIAN_ProductNum());
		super.onCreate();
		return true;
	}

	@Override
	public final Object runPayment() {
		Logger.d(TAG, "是否超出了主架构的超时时间" + LoadingUI.taskState);
		// a task state of 1 means the startup task has timed out
		if (LoadingUI.taskState != 1) {
			// The order id is the pay id, an underscore and a random UUID, such as "1001_"
			// followed by 36 UUID characters, so each run gets a new id.
			orderId = paymentInfo.getPayId() + "_"
					+ UUID.randomUUID().toString();
			// The signer is rebuilt from the position's pay id in productInfo, replacing the one
			// onCreate made, including the one built from TomPaymentStartup.payId.
			signer = new PaymentClient(
					paymentInfo.getBusinessId(),
					((PayPosition) TomPaymentStartup.productInfo.positions
							.get(paymentInfo.getPosition())).getPayId());
			PayOrder order = null;

			// getRendaBexInfo must not be null. An unrecognised type shows the toast and sends
			// nothing.
			if (paymentInfo.getRendaBexInfo().equals("PK_PEAS")) {
				order = new PayOrder(
						paymentInfo.getUserId(),
						"14",
						"YOUR_ACCOUNT_NO",
						"YOUR_MERCHANT_ID",
						paymentInfo.getYINLIAN_Money(),
						orderId,
						paymentInfo.getProductDesc(),
						"1.0", callbackUrl,
						paymentInfo.getYINLIAN_ProductNum());

				// Each branch then parses a money string, so a non-numeric value throws
				// NumberFormatException before rechargeAndPay is called.
				Integer
						.parseInt(((PayPosition) TomPaymentStartup.productInfo.positions
								.get(paymentInfo.getPosition())).getMoney());
			} else if (paymentInfo.getRendaBexInfo().equals(
					"TOM_T")) {
				order = new PayOrder(
						paymentInfo.getUserId(),
						"14",
						"YOUR_ACCOUNT_NO",
						"YOUR_MERCHANT_ID",
						paymentInfo.getYINLIAN_Money(),
						orderId,
						paymentInfo.getProductDesc(),
						"1.0", callbackUrl,
						paymentInfo.getYINLIAN_ProductNum());
				Integer.parseInt(paymentInfo.getYINLIAN_Money());
			} else if (paymentInfo.getRendaBexInfo().equals(
					"RENDABEX")) {
				// RENDABEX orders always carry "0" as the product count.
				order = new PayOrder(
						paymentInfo.getUserId(),
						"14",
						"YOUR_ACCOUNT_NO",
						"YOUR_MERCHANT_ID",
						paymentInfo.getYINLIAN_Money(),
						orderId,
						paymentInfo.getProductDesc(),
						"1.0", callbackUrl,
						"0");
				Integer.parseInt(paymentInfo.getYINLIAN_Money());
			} else {
				Toast.makeText(activity, "传入SDK的支付类型错误", 1000).show();
				return null;
			}

			// The reply text is returned unchanged; handleResult expects either JSON object text,
			// null, an empty string or "-1".
			String xml = signer.rechargeAndPay(order);
			return xml;
		} else {
			// A timed-out startup yields null, which handleResult treats as failure and answers
			// with onComplete.
			return null;
		}
	}

	@Override
	public final boolean handleResult(Object res) {
		final Object xml = res;
		// A null, an equal-to-empty or a zero-length result ends with onComplete rather than
		// onError, and returns false.
		if (xml == null || xml.equals("") || xml.toString().length() == 0) {

			Logger.d(TAG, "YINLIANPay --获取信息失败--退出");
			paymentInfo.getPosition();
			paymentInfo.getRendaBexInfo();
			callback.onComplete();
			return false;
		} else {
			if ("-1".equals(res)) {

				Logger.d(TAG, "YINLIANPay --获取信息失败--退出");
				paymentInfo.getPosition();
				paymentInfo.getRendaBexInfo();
				callback.onComplete();
				return false;

			} else {
				Object orderInfo = xml;
				JSONArray array;
				try {
					// The reply is wrapped in brackets so that one object, or several separated by
					// commas, parses as a JSON array. For example, {"returnCode":"00000",...}
					// becomes a one-element array.
					array = new JSONArray("[" + orderInfo + "]");
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						// On success, all six fields must be present with matching types, or the
						// JSONException is caught below. The first object with any other code
						// stops the loop with a toast and onError(4).
						if ("00000".equals(obj.getString("returnCode"))) {
							String serialNo = obj.getString("serialNo");
							String orderId = obj.getString("orderId");
							int isWait = obj.getInt("isWait");
							int waitTime = obj.getInt("waitTime");
							String tomId = obj.getString("tomId");
							String status = obj.getString("status");
							// payXml is read when UnionPay is offered, as it is whenever this
							// screen opens.
							if (TomPaymentStartup.productInfo.yinlianChannels.size() > 0) {
								payXml = obj.getString("alipaystr");
							}

						} else {
							String errorCode = obj.getString("returnCode");
							String errorMessage = PayResult
									.getErrorMessage(errorCode);
							CharSequence msg = "本次信息提交失败，原因是"
									+ errorMessage + "\n" + "请核实后重试。";
							Toast.makeText(activity, msg, Toast.LENGTH_LONG)
									.show();
							callback.onError(4);
							return false;
						}
					}

				} catch (JSONException e) {
					Logger.d(TAG, e.getMessage());
					CharSequence msg = "本次信息提交失败，原因是" + e.getMessage()
							+ "\n" + "请核实后重试。";
					Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
					callback.onComplete();
					return false;
				}
			}
		}
		// 银联部分的Start
		Utils.a(activity.getPackageName());
		UPOMP.a();

		Intent intent = new Intent("FM637UPOP_802310048990597_1_1");
		Bundle bundle = new Bundle();
		bundle.putString("xml", payXml);
		intent.putExtras(bundle);

		activity.startActivity(intent);
		// 银联部分的End
		return false;

	}

}
