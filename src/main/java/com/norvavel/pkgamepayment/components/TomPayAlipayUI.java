/*
 * Runs one payment flow. onCreate must run first: it checks the network, fills in the pay id,
 * amount and product number, and builds a client. runPayment then creates a unique trade number,
 * submits an order for the game type and returns the server's reply string. handleResult parses
 * that reply, keeps its serial number and passes the returned order string to a RemotePayService
 * along with this object's message handler. pollOrderStatus later uses that serial number to query
 * the order until a final code or a timeout, then posts a status notification; prices and pay ids
 * are read by position from the shared static startup product info.
 */
package com.norvavel.pkgamepayment.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.norvavel.payment.ui.AlipayMessageHandler;
import com.norvavel.payment.ui.ByteCodec;
import com.norvavel.payment.ui.LoadingUI;
import com.norvavel.payment.ui.Logger;
import com.norvavel.payment.ui.NetworkUtil;
import com.norvavel.payment.ui.OrderQueryRequest;
import com.norvavel.payment.ui.OrderStore;
import com.norvavel.payment.ui.PayCallbackBase;
import com.norvavel.payment.ui.PayOrder;
import com.norvavel.payment.ui.PayPosition;
import com.norvavel.payment.ui.PayPrecheck;
import com.norvavel.payment.ui.PayResult;
import com.norvavel.payment.ui.RemotePayService;
import com.norvavel.payment.ui.ResIds;
import com.norvavel.payment.ui.StartupTask;
import com.norvavel.payment.abc.PaymentClient;
import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TomPayAlipayUI extends PayCallbackBase {

	/**
	 * Holds only the most recently created object, because getInstance replaces it on every call.
	 */
	private static TomPayAlipayUI instance;
	private TomPaymentInfo paymentInfo;
	private PayCallback callback;
	private String mOutTradeNo = "";
	private PaymentClient client = null;

	private AlertDialog progressDialog = null;
	private AlertDialog confirmDialog = null;
	private AlertDialog resultDialog = null;
	private AlertDialog errorDialog = null;
	/**
	 * Passed to the remote pay service in handleResult together with request code 1.
	 */
	private Handler handler = new AlipayMessageHandler(this);
	/**
	 * Set from the order reply in handleResult and read by pollOrderStatus, so polling is only
	 * meaningful after a successful handleResult.
	 */
	private String serialNo;
	private String alipayString;
	private String encodedCallBackUrl;
	/**
	 * Formatted when polling starts and shown in every notification text.
	 */
	private String payDate = "";
	/**
	 * Filled only for the 00202 reply in pollOrderStatus; it keeps its earlier value otherwise.
	 */
	private String failureInfo = "";

	private TomPayAlipayUI(Activity activity) {
		super(activity);
	}

	/**
	 * Each call builds a fresh object with empty state; no earlier flow's fields carry over.
	 */
	public static synchronized TomPayAlipayUI getInstance(Activity activity) {
		instance = new TomPayAlipayUI(activity);
		return instance;

	}

	@Override
	public boolean onCreate(Object... params) {
		// Expects params in this order: payment info, callback, callback URL; other types throw
		// ClassCastException.
		this.paymentInfo = (TomPaymentInfo) params[0];
		this.callback = (PayCallback) params[1];
		this.encodedCallBackUrl = (String) params[2];
		try {
			this.encodedCallBackUrl = URLEncoder.encode(this.encodedCallBackUrl,
					"UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		Logger.debug("CallBackURL", "CallBackURL _AlixP:" + this.encodedCallBackUrl);

		// Network type 0 ends the flow before any pay id is set, reporting error code 2.
		if (NetworkUtil.getNetworkType(activity) == 0) {
			PayResult.showToast(activity, "当前网络连接异常，请稍后再试。");
			paymentInfo.getPosition();
			paymentInfo.getRendaBexInfo();
			callback.onError(2);
			return false;
		}

		paymentInfo.setUserId(TomPaymentStartup.getDeviceInfo(activity));
		// Without startup info, the pay id is TomPaymentStartup.payId after the asset properties
		// load; the local Properties object is not read again here.
		if (TomPaymentStartup.productInfo == null) {
			Logger.debug("TomPayAlipayUI",
					"开机时获取信息为空 支付点payid此时为配饰文件的payid");
			Properties locale = new Properties();
			try {
				TomPaymentStartup.loadAssetProperties(activity, locale);

			} catch (IOException e) {
				e.printStackTrace();
			}

			paymentInfo.setPayId(TomPaymentStartup.payId);
			client = new PaymentClient(paymentInfo.getBusinessId(),
					paymentInfo.getPayId());
		} else {
			Logger.debug("TomPayAlipayUI","开机时获取到信息.支付点信息是pos的信息");
			// With startup info, the pay id comes from the PayPosition at the payment's position,
			// so that position must be a valid index into the activity list.
			paymentInfo.setPayId(((PayPosition) TomPaymentStartup.productInfo.activity.get(
					paymentInfo.getPosition())).getPayId());
			client = new PaymentClient(paymentInfo.getBusinessId(),
					((PayPosition) TomPaymentStartup.productInfo.activity.get(
							paymentInfo.getPosition())).getPayId());
		}
		Logger.info("TomPayAlipayUI", "tomPaymentReq BID : " + paymentInfo.getBusinessId());
		Logger.info("TomPayAlipayUI", "tomPaymentReq PID : " + paymentInfo.getPayId());

		if (NetworkUtil.getNetworkType(activity) != 0) {
			if (TomPaymentStartup.productInfo == null) {
				// Starts a background StartupTask and does not wait for it.
				Thread mThread = new Thread(new StartupTask());
				mThread.start();
			}
		}
		// Guarantees product info is non-null, because runPayment and showNotification index into
		// it by position.
		if (TomPaymentStartup.productInfo == null) {
			TomPaymentStartup.productInfo = TomPaymentStartup
					.buildDefaultProductInfo();
		}
		// Binding state 1 replaces the caller's money and product number with those of the
		// position entry.
		if (paymentInfo.getBindingState() == 1) {
			paymentInfo
					.setAliPay_Money(((PayPosition) TomPaymentStartup.productInfo.activity.get(
							paymentInfo.getPosition())).getMoney());
			paymentInfo.setAliPay_ProductNum(((PayPosition) TomPaymentStartup.productInfo.activity
					.get(paymentInfo.getPosition())).getProductNum());
		}
		Logger.debug("TomPayAlipayUI",
				"Current paymoney:" + paymentInfo.getAliPay_Money());
		Logger.debug("TomPayAlipayUI",
				"Current payproduct:" + paymentInfo.getAliPay_ProductNum());
		super.onCreate();
		return true;

	}

	@Override
	public final Object runPayment() {
		Object payResult = null;
		Logger.debug("TomPayAlipayUI", "是否超出了主架构的超时时间"+LoadingUI.taskState);
		// When taskState is 1, no order is placed and null is returned. handleResult treats null
		// as a failure and reports it through onComplete.
		if (LoadingUI.taskState != 1) {

			PayOrder order = null;
			//生成一个全局唯一的订单号
			mOutTradeNo = paymentInfo.getPayId() + "_"
					+ UUID.randomUUID().toString();
			// Rebuilt from the position entry, which may be the default product info installed by
			// onCreate.
			client = new PaymentClient(paymentInfo.getBusinessId(),
					((PayPosition) TomPaymentStartup.productInfo.activity.get(
							paymentInfo.getPosition())).getPayId());
			
			// The game type string must be non-null; only exact matches of the three names build
			// an order.
			if (paymentInfo.getRendaBexInfo().equals("PK_PEAS")) {
				order = new PayOrder(paymentInfo.getUserId(), "12",
						"","",
						paymentInfo.getAliPay_Money(), mOutTradeNo,
						paymentInfo.getProductDesc(), "1.0", encodedCallBackUrl,
						paymentInfo.getAliPay_ProductNum());	
				Integer.parseInt(((PayPosition) TomPaymentStartup.productInfo.activity
						.get(paymentInfo.getPosition())).getMoney());
			} else if (paymentInfo.getRendaBexInfo().equals("TOM_T")) {
				order = new PayOrder(paymentInfo.getUserId(), "12",
						"", "",
						paymentInfo.getAliPay_Money(), mOutTradeNo,
						paymentInfo.getProductDesc(), "1.0", encodedCallBackUrl,
						paymentInfo.getAliPay_ProductNum());	

				Integer.parseInt(paymentInfo.getAliPay_Money());
			} else if(paymentInfo.getRendaBexInfo().equals("RENDABEX")) {
				// RENDABEX orders always carry "0" as the product number.
				order = new PayOrder(paymentInfo.getUserId(), "12",
						"", "",
						paymentInfo.getAliPay_Money(), mOutTradeNo,
						paymentInfo.getProductDesc(), "1.0", encodedCallBackUrl,
						"0");	

				Integer.parseInt(paymentInfo.getAliPay_Money());
			}else {
				// An unknown game type shows the toast and sends nothing.
				Toast.makeText(activity, "传入SDK的支付类型参数出错", 1000).show();
				return null;
			}
			String result = null;
			result = client.rechargeAndPay(order);
			payResult = result;
		}

		return payResult;
	}

	@Override
	public final boolean handleResult(Object income) {

		String result = null;
		if (income != null) {
			result = income.toString();
		}

		// Null, empty and "-1" replies end the flow through onComplete. A non-"00000" returnCode
		// below shows a toast and ends with onError(4).
		if (result == null || result.equals("")||result.toString().length()==0) {
			Logger.debug("TomPayAlipayUI","AlixPay --获取信息失败--退出");
			paymentInfo.getPosition();
			paymentInfo.getRendaBexInfo();
			callback.onComplete();
			return false;
		}

		if("-1".equals(result)){
			Logger.debug("TomPayAlipayUI","AlixPay --获取信息失败--退出");
			paymentInfo.getPosition();
			paymentInfo.getRendaBexInfo();
			callback.onComplete();
			return false;
		}
		
		try {
			String businessSate = "";
			// Wrapping the reply in brackets lets a single JSON object parse as a one-element
			// array; "{...},{...}" becomes two elements, each checked, and the last one's serialNo
			// wins.
			result = "[" + result + "]";
			String content = result;
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				businessSate = object.getString("returnCode");
				if (!"00000".equals(businessSate)) {// 业务订单生成失败
					Toast.makeText(activity, "本次信息提交失败，原因是"
							+ PayResult.getErrorMessage(businessSate) + "\n请核实后重试。",
							Toast.LENGTH_LONG).show();
					callback.onError(4);
					return false;
				}
				// A missing key throws JSONException, which the catch below turns into onComplete.
				serialNo = object.getString("serialNo");
				object.getString("orderId");
				object.getInt("isWait");
				object.getInt("waitTime");
				object.getString("tomId");
				object.getString("status");
				// The order string is read only when the logUrl flag is true; otherwise the
				// previous value, initially null, is passed on.
				if (TomPaymentStartup.productInfo.logUrl) {
					//获取订单信息
					alipayString = object.getString("alipaystr");
				}

			}
		} catch (JSONException e) {
			Logger.debug("TomPayAlipayUI", e.getMessage());
			Toast.makeText(activity, "本次信息提交失败，原因是" + e.getMessage()
					+ "\n请核实后重试。", Toast.LENGTH_LONG).show();
			callback.onComplete();
			return false;
		}

		// A failed precheck returns false without calling the callback.
		PayPrecheck precheck = new PayPrecheck(activity);
		if (!precheck.check()) {
			return false;
		}
		// 准备进行支付宝控件的调用:支付宝付款
		try {
			RemotePayService remotePayService = new RemotePayService();
			// Any exception from the remote call only shows a short toast, and the method still
			// returns true.
			remotePayService.pay(alipayString, handler, 1, activity); // 将orderInfo,信息传递过去
		} catch (Exception ex) {
			Toast.makeText(activity, "Failure calling remote service",
					Toast.LENGTH_SHORT).show();
		}

		return true;
	}

	/**
	 * These static accessors read or write the dialog fields of the instance passed in, not of the
	 * static instance field.
	 */
	public static AlertDialog getProgressDialog(TomPayAlipayUI instance) {
		return instance.progressDialog;
	}

	public static void setProgressDialog(TomPayAlipayUI instance,
			AlertDialog progressDialog) {
		instance.progressDialog = progressDialog;
	}

	public static AlertDialog getConfirmDialog(TomPayAlipayUI instance) {
		return instance.confirmDialog;
	}

	public static void setConfirmDialog(TomPayAlipayUI instance,
			AlertDialog confirmDialog) {
		instance.confirmDialog = confirmDialog;
	}

	public static AlertDialog getResultDialog(TomPayAlipayUI instance) {
		return instance.resultDialog;
	}

	public static void setResultDialog(TomPayAlipayUI instance,
			AlertDialog resultDialog) {
		instance.resultDialog = resultDialog;
	}

	public static AlertDialog getErrorDialog(TomPayAlipayUI instance) {
		return instance.errorDialog;
	}

	public static void setErrorDialog(TomPayAlipayUI instance,
			AlertDialog errorDialog) {
		instance.errorDialog = errorDialog;
	}

	public static TomPaymentInfo getPaymentInfo(TomPayAlipayUI instance) {
		return instance.paymentInfo;
	}

	public static PayCallback getCallback(TomPayAlipayUI instance) {
		return instance.callback;
	}

	/**
	 * Matches the exact text with braces: "{6001}" gives the cancel message, while "6001" falls
	 * through to the unknown message. {4006} and {4010} share one text.
	 */
	public static String describeResult(TomPayAlipayUI instance,
			String resultStatus) {
		String status = "";
		if ("{9000}".equals(resultStatus)) {
			status = "操作成功";
		} else if ("{4000}".equals(resultStatus)) {
			status = "支付未完成";
		} else if ("{4001}".equals(resultStatus)) {
			status = "数据格式不正常";
		} else if ("{4003}".equals(resultStatus)) {
			status = "该用户绑定的支付宝账户被冻结或不允许支付";
		} else if ("{4004}".equals(resultStatus)) {
			status = "该用户已解除绑定";
		} else if ("{4005}".equals(resultStatus)) {
			status = "订单支付失败";
		} else if ("{4006}".equals(resultStatus)) {
			status = "重新绑定帐号";
		} else if ("{4010}".equals(resultStatus)) {
			status = "重新绑定帐号";
		} else if ("{6000}".equals(resultStatus)) {
			status = "支付服务正在进行升级操作";
		} else if ("{6001}".equals(resultStatus)) {
			status = "取消本次支付操作";
		} else if ("{6002}".equals(resultStatus)) {
			status = "网络异常";
		} else {
			status = "未知异常";
		}
		return status;

	}

	/**
	 * 轮询订单状态
	 */
	public static void pollOrderStatus(TomPayAlipayUI instance,
			Activity activity) {
		// Example: March 5 formats as "03月05日".
		instance.payDate = new SimpleDateFormat("MM月dd日").format(new Date(
				System.currentTimeMillis()));
		int times = 1;
		int timeout = 30;
		// Every reply that is not final advances times, "" from a parse failure too, so the waits
		// grow 2 s, 4 s, … 58 s, about 870 s in total before the timeout notification. An
		// interrupted sleep repeats the same wait.
		while (timeout != times) {
			try {
				Thread.sleep(times * 2 * 1000);
				OrderQueryRequest orderQueryRequest = new OrderQueryRequest(
						instance.serialNo,
						"1.0");
				// Queries by the serial number set in handleResult, using the client built in
				// runPayment.
				String orderStatus = instance.client
						.rechargeCheck(orderQueryRequest);
				// A reply that fails to parse yields "", which counts as not final.
				String businessSate = parseReturnCode(orderStatus);
				if ("00000".equals(businessSate)) {
					// On success the stored order is deleted before notifying; the other final
					// codes notify first and delete afterwards.
					OrderStore.deleteOrder(activity);
					Logger.debug("DBTest", "成功删除订单");
					instance.showNotification(activity,
							Integer.valueOf(-1660944377));
					return;
				} else if ("00201".equals(businessSate)) {
					instance.showNotification(activity,
							Integer.valueOf(-1660944376));
					OrderStore.deleteOrder(activity);
					Logger.debug("DBTest", "成功删除订单");
					return;
				} else if ("00202".equals(businessSate)) {
					try {
						// Decodes the reply's message field into the failure text; an IOException
						// leaves failureInfo unchanged.
						instance.failureInfo = new String(ByteCodec.decode(
								parseMessage(orderStatus)));
					} catch (IOException e) {
						e.printStackTrace();
					}
					instance.showNotification(activity,
							Integer.valueOf(-1660944375));
					OrderStore.deleteOrder(activity);
					Logger.debug("DBTest", "成功删除订单");
					return;
				} else {
					times++;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Reached only after 29 non-final replies, when times reaches 30.
		instance.showNotification(activity,
				Integer.valueOf(-1660944368));
	}

	/**
	 * Builds a notification with a custom view whose text depends on the status code and on the
	 * money string chosen by game type.
	 */
	private void showNotification(Activity activity, Integer statusCode) {
		String tickerText = "充值明细";

		// Only TOM_T, PK_PEAS and RENDABEX set money. For any other type it stays null, and parseInt
		// in each notifying case throws.
		String money = null;
		
		if (paymentInfo.getRendaBexInfo().equals("TOM_T")) {
			money = paymentInfo.getAliPay_Money();
		} else if (paymentInfo.getRendaBexInfo()
				.equals("PK_PEAS")) {
			money = ((PayPosition) TomPaymentStartup.productInfo.activity.get(
					paymentInfo.getPosition())).getMoney();
		} else if(paymentInfo.getRendaBexInfo().equals("RENDABEX")){
			money = paymentInfo.getAliPay_Money();
		}

		// The parameter shadows the field: the manager and the pending intents use this object's
		// activity, and the RemoteViews package name uses the argument.
		NotificationManager nm = (NotificationManager) this.activity
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(ResIds.icon, tickerText,
				System.currentTimeMillis());

		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;

		RemoteViews contentView = new RemoteViews(activity.getPackageName(),
				ResIds.layout);
		contentView.setImageViewResource(ResIds.imageView, ResIds.icon);
		contentView.setTextViewText(ResIds.titleText, tickerText);

		switch (statusCode) {
		case -1660944377:
			// 已支付状态
			String chargeMoney = Integer.parseInt(money) / 100 + "";
			contentView
					.setTextViewText(ResIds.contentText, "尊敬的用户，您于" + payDate
							+ "，在PK游戏中充值" + chargeMoney + "元成功.");
			notification.contentView = contentView;
			PendingIntent contentIntent = PendingIntent.getActivity(this.activity,
					0, new Intent(), 0);
			notification.contentIntent = contentIntent;
			break;
		case -1660944376:
			String typeErrorChargeMoney = Integer.parseInt(money) / 100 + "";
			contentView.setTextViewText(ResIds.contentText, "尊敬的用户，您于"
					+ payDate + "在PK游戏中充值" + typeErrorChargeMoney + "元充值类型错误");
			notification.contentView = contentView;
			PendingIntent contentIntent1 = PendingIntent.getActivity(this.activity,
					0, new Intent(), 0);
			notification.contentIntent = contentIntent1;
			break;
		case -1660944375:
			String failChargeMoney = Integer.parseInt(money) / 100 + "";
			contentView.setTextViewText(ResIds.contentText, "尊敬的用户，您于"
					+ payDate + "，在PK游戏中充值" + failChargeMoney + "元失败," + failureInfo);
			notification.contentView = contentView;
			PendingIntent contentIntent2 = PendingIntent.getActivity(this.activity,
					0, new Intent(), 0);
			notification.contentIntent = contentIntent2;
			break;
		case -1660944368:
			String timeOutChargeMoney = Integer.parseInt(money) / 100 + "";
			contentView
					.setTextViewText(ResIds.contentText, "尊敬的用户，您于" + payDate
							+ "，在PK游戏中充值" + timeOutChargeMoney + "元网络连接超时");
			notification.contentView = contentView;
			PendingIntent contentIntent3 = PendingIntent.getActivity(this.activity,
					0, new Intent(), 0);
			notification.contentIntent = contentIntent3;
			break;
		case -1660944367:
			break;

		// Any unlisted status code returns without posting anything.
		default:
			return;
		}

		// Every status uses the same id, so a newer notification replaces an earlier one.
		nm.notify(-1660944379, notification);
	}

	/**
	 * Uses the same bracket wrapping and returns the message of the last object. A parse failure
	 * or a missing key returns "".
	 */
	private static String parseMessage(String income) {
		String content = income;
		String resultCode = "";
		try {
			content = "[" + content + "]";
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				resultCode = object.getString("message");
			}
		} catch (JSONException e) {
			Logger.debug("TomPayAlipayUI", e.getMessage());
			return "";
		}

		return resultCode;

	}

	/**
	 * Returns the last object's returnCode. A null reply becomes "[null]", which fails
	 * getJSONObject, so it returns "" like any other parse failure or missing key.
	 */
	private static String parseReturnCode(String income) {
		String content = income;
		String resultCode = "";
		try {
			content = "[" + content + "]";
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				resultCode = object.getString("returnCode");
			}
		} catch (JSONException e) {
			Logger.debug("TomPayAlipayUI", e.getMessage());
			return "";
		}

		return resultCode;

	}

}
