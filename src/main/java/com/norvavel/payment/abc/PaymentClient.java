/*
 * Builds signed form requests for the payment server's JSP endpoints, posts them and returns the
 * raw response text. Each operation joins its fields into a string, appends commonParams, and
 * takes PayProduct.md5 of that as payKey. It then posts the fields plus payKey as a form body
 * through HttpClient2. An answer of -1 triggers one more post, and in most operations an
 * IOException triggers one logged further post. The result is the last text received, or an empty
 * string when no post succeeded. businessId, payId and commonParams are fixed per instance at
 * construction; encode and logRequest are static helpers.
 */
package com.norvavel.payment.abc;

import com.norvavel.payment.ui.Logger;
import com.norvavel.payment.ui.OrderQueryRequest;
import com.norvavel.payment.ui.PayOrder;
import com.norvavel.payment.ui.PayProduct;
import com.norvavel.payment.ui.PayRequest;
import com.norvavel.pkgamepayment.TomPaymentStartup;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;

/**
 * Client for the payment server API.
 */
public final class PaymentClient {

	/**
	 * Sent first in every request body and first in every signed string.
	 */
	private String businessId;

	/**
	 * Signed and sent by every operation except rechargeCheck.
	 */
	private String payId;
	
	// appended to every string that is hashed into payKey
	private String commonParams;
	
	
	/**
	 * Reads the static TomPaymentStartup.userId once, so create the client after that field is
	 * set.
	 */
	public PaymentClient(String businessId, String payId) {
		this.businessId = businessId;
		this.payId = payId;
		// Later reassignment of TomPaymentStartup.userId is not seen by this instance. If the
		// field is null here, the signed strings end in "&null", because string concatenation
		// prints null that way.
		this.commonParams = TomPaymentStartup.userId;
	}
	

	/**
	 * URL-encodes String.valueOf(value) as UTF-8, so a space becomes "+" and a null argument
	 * becomes the text "null".
	 */
	public static String encode(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this raw-text fallback is not reached in
			// practice.
			return String.valueOf(value);
		}
	}

	/**
	 * Sends a GET with the four values URL-encoded in the query string and returns the response
	 * text.
	 */
	public static String logRequest(String type, String userId, String payId, String ua) {
		String url = "https://mpay.example/pay/log.jsp" + "?userId=" + encode(userId) + "&type="
				+ encode(type) + "&payId=" + encode(payId) + "&ua=" + encode(ua);
		
		Logger.info("TomPaymentReq", url);

		String result = "";
		new HttpClient2();
		result = HttpClient2.get(url);
		// Repeats the GET once when the first call returns null. If the second call also returns
		// null, the caller receives null, unlike the post methods, which start from "".
		if (result == null) {
			new HttpClient2();
			result = HttpClient2.get(url);
		}
		return result;
	}

	/**
	 * 移度用户交易
	 * 
	 * @param request
	 * @return
	 */
	public final String chargeSms(SmsChargeRequest request) {
		// Stays "" when the first post throws before assigning, and that value reaches the final
		// return when the fallback post also fails.
		String result = "";

		// The signed string has its own field order and key spelling (userID here), separate from
		// params. The server's digest must match it exactly, so changing either the order or a key
		// alters payKey.
		String payKey = PayProduct.md5("businessId=" + businessId
						+ "&userID=" + request.userId + "&payId=" + payId
						+ "&payMoney=" + request.payMoney + "&serviceId="
						+ request.serviceId + "&versionId=" + request.versionId + "&"
						+ commonParams);
		// None of these values pass through encode, so they go into the form body exactly as
		// supplied.
		String params = "businessId=" + businessId 
				+ "&payId=" + payId 
				+ "&userId=" + request.userId 
				+ "&payMoney=" + request.payMoney 
				+ "&serviceId=" + request.serviceId
				+ "&payKey=" + payKey
				+ "&versionId=" + request.versionId;
	
		try {
			Logger.info("TomPaymentReq", "TOMPAY_URL_CHARGESMS URL:"
					+ "https://mpay.example/pay/zc.jsp" + "?" + params);
			result = new HttpClient2().post("https://mpay.example/pay/zc.jsp", params);
			Logger.info("TomPaymentReq", "ChargeSMSResult:" + result);
			// the server answers -1 when the request should be repeated
			if ("-1".equals(result)) {
				// The second answer replaces -1 even if it is -1 again; no third attempt follows
				// from this branch.
				result = new HttpClient2().post("https://mpay.example/pay/zc.jsp",
						params);
			}
		} catch (MalformedURLException e) {
			// MalformedURLException extends IOException, so this handler has to stay ahead of the
			// IOException one. Both handlers run the same recovery.
			Logger.error("TomPaymentReq", "chargeSMS MalformedURLException:" + e.getMessage());
			e.printStackTrace();
			Logger.error("TomPaymentReq", "IOEXCEPTION PROCESS Start");
			try {
				// A successful fallback is returned directly. If it also fails, control falls to
				// the final return with result at "" (the first post threw) or "-1" (the -1 retry
				// threw). One call can therefore make up to three posts.
				return new HttpClient2().post("https://mpay.example/pay/zc.jsp", params);
			} catch (MalformedURLException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo MalformedURLException Again:" + e1.getMessage());
				e1.printStackTrace();
			} catch (IOException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo IOException Again :" + e1.getMessage());
				e1.printStackTrace();
			}
		} catch (IOException e) {
			Logger.error("TomPaymentReq", "chargeSMS IOException:" + e.getMessage());
			e.printStackTrace();
			Logger.error("TomPaymentReq", "IOEXCEPTION PROCESS Start");
			try {
				return new HttpClient2().post("https://mpay.example/pay/zc.jsp", params);
			} catch (MalformedURLException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo MalformedURLException Again:" + e1.getMessage());
				e1.printStackTrace();
			} catch (IOException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo IOException Again :" + e1.getMessage());
				e1.printStackTrace();
			}
		}
		
		// Holds the first answer, the retry's answer after a -1, or "" when both handlers' posts
		// failed.
		return result;
	}

	/**
	 * 充值和支付
	 * 
	 * @param request
	 * @return
	 */
	public final String rechargeAndPay(PayOrder request) {
		String result = "";
		// Signs the raw cardNo, cardPwd and orderId with versionId fixed at 1.0, while the body
		// below carries these values URL-encoded. The server is expected to decode them before
		// checking the digest.
		String payKey = PayProduct.md5("businessId=" + businessId 
				+ "&payId=" + payId 
				+ "&userId=" + request.userId
				+ "&rechargeType=" + request.rechargeType 
				+ "&cardNo=" + request.cardNo 
				+ "&cardPwd=" + request.cardPwd 
				+ "&cardMoney=" + request.cardMoney 
				+ "&callbackUrl=" + request.callbackUrl 
				+ "&orderId=" + request.orderId 
				+ "&versionId=" + "1.0" + "&" + commonParams);
		// payMoney and productDesc are sent but not signed; callbackUrl is signed but sent
		// unencoded.
		String params = "businessId=" + businessId 
				+ "&userId=" + request.userId 
				+ "&payId=" + payId 
				+ "&versionId=" + "1.0" 
				+ "&payKey=" + payKey 
				+ "&cardMoney=" + request.cardMoney 
				+ "&cardNo=" + encode(request.cardNo) 
				+ "&cardPwd=" + encode(request.cardPwd) 
				+ "&payMoney=" + request.payMoney 
				+ "&rechargeType=" + request.rechargeType
				+ "&orderId=" + encode(request.orderId) 
				+ "&callbackUrl=" + request.callbackUrl 
				+ "&productDesc=" + encode(request.productDesc);
		
		try {
			// Masking only works if the replaced text matches the body exactly, hence the same
			// encode call. A cardPwd of "a b" is sent as "&cardPwd=a+b", and the log shows
			// "&cardPwd=***".
			Logger.info("TomPaymentReq", "TOMPAY_GPOINT_RECHARGEANDPAY URL:" + "https://mpay.example/pay/payRecharge.jsp"
					+ "?" + params.replace("&cardPwd=" + encode(request.cardPwd), "&cardPwd=***"));
			result = new HttpClient2().post("https://mpay.example/pay/payRecharge.jsp",
					params);
			Logger.info("TomPaymentReq", "RechargeEntityInfo:" + result);
			if ("-1".equals(result)) {
				Logger.error("TomPaymentReq", "-1 Start");
				// Unlike the other operations, the answer to the -1 retry is returned at once and
				// skips the final log line.
				return new HttpClient2().post("https://mpay.example/pay/payRecharge.jsp",
						params);
			}
		} catch (MalformedURLException e) {
			Logger.info("TomPaymentReq", "RechargeEntityInfo MalformedURLException:" + e.getMessage());
			e.printStackTrace();
			Logger.error("TomPaymentReq", "IOEXCEPTION PROCESS Start");
			try {
				// The fallback answer is stored rather than returned, so it still passes through
				// the final log and return.
				result = new HttpClient2().post(
						"https://mpay.example/pay/payRecharge.jsp", params);
			} catch (MalformedURLException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo MalformedURLException Again:" + e1.getMessage());
				e1.printStackTrace();
			} catch (IOException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo IOException Again :" + e1.getMessage());
				e1.printStackTrace();
			}
		} catch (IOException e) {
			Logger.info("TomPaymentReq", "RechargeEntityInfo IOException:" + e.getMessage());
			e.printStackTrace();
			Logger.error("TomPaymentReq", "IOEXCEPTION PROCESS Start");
			try {
				result = new HttpClient2().post(
						"https://mpay.example/pay/payRecharge.jsp", params);
			} catch (MalformedURLException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo MalformedURLException Again:" + e1.getMessage());
				e1.printStackTrace();
			} catch (IOException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo IOException Again :" + e1.getMessage());
				e1.printStackTrace();
			}
		}
		// Reached after a first answer other than -1, or after any exception path. result here is
		// "" when every post failed.
		Logger.error("TomPaymentReq", "RechargeEntityInfo -Last Return:" + result);
		return result;
	}

	/**
	 * 支付接口
	 * 
	 * @param request
	 * @return
	 */
	public final String pay(PayRequest request) {
		String result = "";

		// Signs payMoney, orderId, userId, userPwd, payType and couponId in raw form. callbackUrl
		// and payDesc are left out of the digest.
		String payKey = PayProduct.md5("businessId=" + businessId 
				+ "&payId=" + payId 
				+ "&payMoney=" + request.payMoney 
				+ "&orderId=" + request.orderId 
				+ "&userId=" + request.userId 
				+ "&userPwd=" + request.userPwd 
				+ "&payType=" + request.payType 
				+ "&couponId=" + request.couponId 
				+ "&versionId=" + "1.0" + "&" + commonParams);
		
		// payDesc is always the constant "TEST", and because it is unsigned it can be changed
		// without touching payKey.
		String params = "businessId=" + businessId 
				+ "&payId=" + payId 
				+ "&payDesc=" + "TEST" 
				+ "&payMoney=" + request.payMoney 
				+ "&orderId=" + encode(request.orderId) 
				+ "&userId=" + encode(request.userId) 
				+ "&userPwd=" + encode(request.userPwd) 
				+ "&payType=" + request.payType
				+ "&couponId=" + encode(request.couponId) 
				+ "&callbackUrl=" + request.callbackUrl 
				+ "&payKey=" + payKey 
				+ "&versionId=" + "1.0";
		
		try {
			// Logs the full request with the encoded userPwd swapped for "***", using the same
			// exact-match rule as the card password in rechargeAndPay.
			Logger.info("TomPaymentReq", "https://mpay.example/pay/pay.jsp"
					+ "?" + params.replace("&userPwd=" + encode(request.userPwd), "&userPwd=***"));
			result = new HttpClient2().post(
					"https://mpay.example/pay/pay.jsp", params);
			Logger.info("TomPaymentReq", "GpointPayResult:" + result);
			if ("-1".equals(result)) {
				Logger.info("TomPaymentReq", "GpointPayResult=-1 Restart");
				result = new HttpClient2().post(
						"https://mpay.example/pay/pay.jsp",
						params);
			}
		} catch (MalformedURLException e) {
			Logger.error("TomPaymentReq", e.getMessage());
			e.printStackTrace();
			Logger.error("TomPaymentReq", "IOEXCEPTION PROCESS Start");
			try {
				// Logs result before the fallback post; it is still "" when the first post threw,
				// or "-1" when the retry threw.
				Logger.info("TomPaymentReq", "GpointPayResult:" + result);
				return new HttpClient2().post(
						"https://mpay.example/pay/pay.jsp",
						params);
			} catch (MalformedURLException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo MalformedURLException Again:" + e1.getMessage());
				e1.printStackTrace();
			} catch (IOException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo IOException Again :" + e1.getMessage());
				e1.printStackTrace();
			}
		} catch (IOException e) {
			Logger.error("TomPaymentReq", e.getMessage());
			e.printStackTrace();
			Logger.error("TomPaymentReq", "IOEXCEPTION PROCESS Start");
			try {
				Logger.info("TomPaymentReq", "GpointPayResult:" + result);
				return new HttpClient2().post(
						"https://mpay.example/pay/pay.jsp",
						params);
			} catch (MalformedURLException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo MalformedURLException Again:" + e1.getMessage());
				e1.printStackTrace();
			} catch (IOException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo IOException Again :" + e1.getMessage());
				e1.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 查询订单支付结果
	 * 
	 * @param request
	 * @return
	 */
	public final String rechargeCheck(OrderQueryRequest request) {
		String result = "";

		// Unlike the other operations, this one signs request.versionId rather than the fixed 1.0,
		// and it leaves payId out entirely.
		String payKey = PayProduct.md5("businessId=" + businessId 
				+ "&rechargeId=" + request.rechargeId 
				+ "&versionId=" + request.versionId + "&" + commonParams);
		
		String params = "businessId=" + businessId 
				+ "&rechargeId=" + request.rechargeId
				+ "&payKey=" + payKey 
				+ "&versionId=" + request.versionId;
		
		// Exceptions here are only printed, with no fallback post. A failed first post returns "",
		// and a failed -1 retry returns "-1".
		try {
			Logger.info("TomPaymentReq", "https://mpay.example/pay/rechargecheck.jsp"
					+ "?" + params);
			result = new HttpClient2().post(
					"https://mpay.example/pay/rechargecheck.jsp", params);
			if ("-1".equals(result)) {
				result = new HttpClient2().post(
						"https://mpay.example/pay/rechargecheck.jsp",
						params);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 发送短信支付结果的信息
	 * 
	 * @param request
	 * @return
	 */
	public final String sendSmsSuccess(SmsNotifyRequest request) {
		String result = "";

		// payDesc is sent below as an empty value but is not part of the signed string.
		String payKey = PayProduct.md5("businessId=" + businessId 
				+ "&userId=" + request.userId 
				+ "&payId=" + payId 
				+ "&orderId=" + request.orderId 
				+ "&versionId=" + "1.0" + "&" + commonParams);
		
		// userId and orderId are sent without encode, matching the raw values that were signed.
		String params = "businessId=" + businessId 
				+ "&userId=" + request.userId 
				+ "&payId=" + payId 
				+ "&versionId=" + "1.0"
				+ "&payKey=" + payKey 
				+ "&payDesc=" + "" 
				+ "&orderId=" + request.orderId;

		// Follows the same retry and fallback pattern as chargeSms, so up to three posts can be
		// made.
		try {
			Logger.info("TomPaymentReq", "TOMPAY_GPOINT_SMSSUCCESS:"
					+ "https://mpay.example/pay/smssucc.jsp"
					+ "?" + params);
			result = new HttpClient2().post(
					"https://mpay.example/pay/smssucc.jsp", params);
			Logger.info("TomPaymentReq", "SendGPointSMSNotifyInfo:" + result);
			if ("-1".equals(result)) {
				result = new HttpClient2().post(
						"https://mpay.example/pay/smssucc.jsp",
						params);
			}
		} catch (MalformedURLException e) {
			Logger.error("TomPaymentReq", "SendGPointSMSNotifyInfo MalformedURLException:" + e.getMessage());
			e.printStackTrace();
			Logger.error("TomPaymentReq", "IOEXCEPTION PROCESS Start");
			try {
				return new HttpClient2().post(
						"https://mpay.example/pay/smssucc.jsp",
						params);
			} catch (MalformedURLException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo MalformedURLException Again:" + e1.getMessage());
				e1.printStackTrace();
			} catch (IOException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo IOException Again :" + e1.getMessage());
				e1.printStackTrace();
			}
		} catch (IOException e) {
			Logger.error("TomPaymentReq", "SendGPointSMSNotifyInfo IOException:" + e.getMessage());
			e.printStackTrace();
			Logger.error("TomPaymentReq", "IOEXCEPTION PROCESS Start");
			try {
				return new HttpClient2().post(
						"https://mpay.example/pay/smssucc.jsp",
						params);
			} catch (MalformedURLException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo MalformedURLException Again:" + e1.getMessage());
				e1.printStackTrace();
			} catch (IOException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo IOException Again :" + e1.getMessage());
				e1.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 获取提交的产品信息
	 * 
	 * @param userId
	 * @return
	 */
	public final String getProductInfo(String userId) {
		String result = "";

		// Only businessId, payId and the fixed versionId are signed. userId is posted but not
		// covered by the digest.
		String payKey = PayProduct.md5("businessId=" + businessId
				+ "&payId=" + payId
				+ "&versionId=" + "1.0" + "&" + commonParams);
		
		// userId goes into the body unencoded.
		String params = "businessId=" + businessId 
				+ "&payId=" + payId 
				+ "&userId=" + userId 
				+ "&payKey=" + payKey
				+ "&versionId=" + "1.0";
		
		try {
			Logger.info("TomPaymentReq", "TOMPAY_GPOINT_GETPRODUCTINFO URL:"
					+ "https://mpay.example/pay/productinfo.jsp"
					+ "?" + params);
			// The answer is logged before the -1 check, so a -1 appears in the log even when the
			// retry then succeeds.
			result = new HttpClient2().post("https://mpay.example/pay/productinfo.jsp", params);
			Logger.info("TomPaymentReq", "GetGPointProductInfo:" + result);
			if ("-1".equals(result)) {
				result = new HttpClient2().post("https://mpay.example/pay/productinfo.jsp",
						params);
			}
		} catch (MalformedURLException e) {
			Logger.error("TomPaymentReq", "GetGPointProductInfo MalformedURLException:" + e.getMessage());
			e.printStackTrace();
			Logger.error("TomPaymentReq", "IOEXCEPTION PROCESS Start");
			try {
				return new HttpClient2().post("https://mpay.example/pay/productinfo.jsp",
						params);
			} catch (MalformedURLException e1) {
				Logger.error("TomPaymentReq", "GetGPointProductInfo MalformedURLException---2:" + e1.getMessage());
				e1.printStackTrace();
			} catch (IOException e1) {
				Logger.error("TomPaymentReq", "GetGPointProductInfo IOException---2:" + e1.getMessage());
				e1.printStackTrace();
			}
		} catch (IOException e) {
			Logger.error("TomPaymentReq", "GetGPointProductInfo IOException:" + e.getMessage());
			e.printStackTrace();
			Logger.error("TomPaymentReq", "IOEXCEPTION PROCESS Start");
			try {
				return new HttpClient2().post("https://mpay.example/pay/productinfo.jsp",
						params);
			} catch (MalformedURLException e1) {
				Logger.error("TomPaymentReq", "GetGPointProductInfo MalformedURLException---2:" + e1.getMessage());
				e1.printStackTrace();
			} catch (IOException e1) {
				Logger.error("TomPaymentReq", "GetGPointProductInfo IOException---2:" + e1.getMessage());
				e1.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 获取用户信息
	 * 
	 * @param userId
	 * @return
	 */
	public final String getUserInfo(String userId) {
		String result = "";

		// Signs userId along with payId and the fixed versionId, unlike getProductInfo.
		String payKey = PayProduct.md5("businessId=" + businessId 
				+ "&userId=" + userId 
				+ "&payId=" + payId
				+ "&versionId=" + "1.0" + "&" + commonParams);
		
		String params = "businessId=" + businessId 
				+ "&userId=" + userId 
				+ "&payId=" + payId
				+ "&versionId=" + "1.0"
				+ "&payKey=" + payKey;
		
		try {
			Logger.info("TomPaymentReq", "TOMPAY_GPOINT_GETUSERINFO URL:"
					+ "https://mpay.example/pay/getUserInfo.jsp"
					+ "?" + params);
			// The answer is logged without a separator between the label and the response text.
			result = new HttpClient2().post("https://mpay.example/pay/getUserInfo.jsp",
					params);
			Logger.info("TomPaymentReq", "GPointGetUserInfo" + result);
			// After a -1, the second answer is kept whatever it is.
			if ("-1".equals(result)) {
				result = new HttpClient2().post("https://mpay.example/pay/getUserInfo.jsp",
						params);
			}
		} catch (MalformedURLException e) {
			Logger.error("TomPaymentReq", "GPointGetUserInfo MalformedURLException:" + e.getMessage());
			e.printStackTrace();
			Logger.error("TomPaymentReq", "IOEXCEPTION PROCESS Start");
			try {
				// On success the fallback answer is returned at once and skips the final return.
				return new HttpClient2().post("https://mpay.example/pay/getUserInfo.jsp",
						params);
			} catch (MalformedURLException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo MalformedURLException Again:" + e1.getMessage());
				e1.printStackTrace();
			} catch (IOException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo IOException Again :" + e1.getMessage());
				e1.printStackTrace();
			}
		} catch (IOException e) {
			Logger.error("TomPaymentReq", "GPointGetUserInfo IOException:" + e.getMessage());
			e.printStackTrace();
			Logger.error("TomPaymentReq", "IOEXCEPTION PROCESS Start");
			try {
				return new HttpClient2().post("https://mpay.example/pay/getUserInfo.jsp",
						params);
			} catch (MalformedURLException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo MalformedURLException Again:" + e1.getMessage());
				e1.printStackTrace();
			} catch (IOException e1) {
				Logger.error("TomPaymentReq", "RechargeEntityInfo IOException Again :" + e1.getMessage());
				e1.printStackTrace();
			}
		}
		// Holds "" when both the first post and the fallback failed, or "-1" when only the retry
		// after -1 failed.
		return result;
	}

}
