/*
 * Wraps a raw payment result string and checks its RSA signature, and also has static helpers that
 * map service result codes to Chinese messages and show a toast. checkSignature splits the raw
 * string on ';' and takes the braced result value, then splits that on '&'. It verifies the text
 * before '&sign_type=' against the sign field using a fixed public key.
 */
package com.norvavel.payment.ui;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

public class PayResult {

	/**
	 * Raw result string read by checkSignature; the no-arg constructor leaves it unset.
	 */
	private String rawResult;

	public PayResult() {
	}

	public PayResult(String s) {
		rawResult = s;
	}

	/**
	 * Tests codes top to bottom, and the first match wins; null, unlisted codes and "00100" all
	 * return the default "未知错误" (unknown error).
	 */
	public static String getErrorMessage(String resultcode) {
		String message = "未知错误";
		if ("00100".equals(resultcode)) {
			message = "未知错误";
		}else if ("00101".equals(resultcode)) {
			message = "商户ID不存在";
		}else if ("00102".equals(resultcode)) {
			message = "产品ID不存在";
		}else if ("00103".equals(resultcode)) {
			message = "关键参数不能为空";
		}else if ("00104".equals(resultcode)) {
			message = "MD5验证失败";
		}else if ("00105".equals(resultcode)) {
			message = "版本号不存在";
		}else if ("00106".equals(resultcode)) {
			message = "用户ID不存在";
		}else if ("00107".equals(resultcode)) {
			message = "余额不充足";
		}else if ("00108".equals(resultcode)) {
			message = "账户被冻结";
		}else if ("00109".equals(resultcode)) {
			message = "账户未激活";
		}else if ("00110".equals(resultcode)) {
			message = "数据库错误";
		}else if ("00111".equals(resultcode)) {
			message = "产品被冻结";
		}else if ("00112".equals(resultcode)) {
			message = "密码错误";
		}else if ("00200".equals(resultcode)) {
			message = "金额格式异常";
		}else if ("00201".equals(resultcode)) {
			message = "充值卡类型错误";
		}else if ("00202".equals(resultcode)) {
			message = "充值失败";
		}else if ("00203".equals(resultcode)) {
			message = "充值订单号不存在";
		}else if ("00204".equals(resultcode)) {
			message = "订单记录重复查询";
		}else if ("00205".equals(resultcode)) {
			message = "充值状态还未返回";
		}else if ("00300".equals(resultcode)) {
			message = "支付失败";
		}else if ("00301".equals(resultcode)) {
			message = "相同订单重复支付请求";
		}else if ("00302".equals(resultcode)) {
			message = "支付类型不对";
		}else if ("00500".equals(resultcode)) {
			message = "\u672a\u627e\u5230\u5bf9\u5e94\u7684\u6263\u8d39\u6307\u4ee4";
		}else if ("00501".equals(resultcode)) {
			message = "\u8fd0\u8425\u5546\u4ee3\u7801\u9519\u8bef";
		}else if ("00600".equals(resultcode)) {
			message = "\u90ae\u4e50\u5361 - \u6346\u7ed1\u5931\u8d25";
		}else if ("00601".equals(resultcode)) {
			message = "\u90ae\u4e50\u5361 - \u5361\u53f7\u9519\u8bef";
		}else if ("00602".equals(resultcode)) {
			message = "\u90ae\u4e50\u5361 - \u5bc6\u7801\u9519\u8bef";
		}else if ("00603".equals(resultcode)) {
			message = "\u90ae\u4e50\u5361 - \u4e0d\u80fd\u7528\u4f59\u989d\u4e3a0\u7684\u90ae\u4e50\u5361\u652f\u4ed8";
		}else if ("00604".equals(resultcode)) {
			message = "\u90ae\u4e50\u5361 - \u5361\u672a\u6fc0\u6d3b";
		}else if ("00605".equals(resultcode)) {
			message = "\u90ae\u4e50\u5361 - \u5361\u5df2\u8fc7\u6709\u6548\u671f";
		}else if ("00606".equals(resultcode)) {
			message = "\u90ae\u4e50\u5361 - \u5361\u7c7b\u578b\u4e0d\u6b63\u786e";
		}else if ("00607".equals(resultcode)) {
			message = "\u90ae\u4e50\u5361 - \u65e0\u6548\u7684\u5361\u7c7b\u578b";
		}else if ("00608".equals(resultcode)) {
			message = "\u90ae\u4e50\u5361 - \u65e0\u6548\u7684\u5361\u9762\u503c";
		}else if ("00609".equals(resultcode)) {
			message = "\u90ae\u4e50\u5361 - \u91cd\u590d\u6346\u7ed1";
		}else if ("00700".equals(resultcode)) {
			message = "\u627e\u4e0d\u5230\u5bf9\u5e94\u7684\u4ea7\u54c1\u4fe1\u606f";
		}else if ("00114".equals(resultcode)) {
			message = "订单号不存在";
		}else if ("00401".equals(resultcode)) {
			message = "关联失败";
		}else if ("00402".equals(resultcode)) {
			message = "关联失败,关联手机号已存在";
		}else if ("00403".equals(resultcode)) {
			message = "SSO充值密码失败";
		}else if ("00404".equals(resultcode)) {
			message = "关联失败,邮箱已存在";
		}else if ("00405".equals(resultcode)) {
			message = "SSOID不存在";
		}else if ("00405".equals(resultcode)) {
			message = "当前用户名与SSOID不匹配";
		}else if ("00210".equals(resultcode)) {
			message = "尚未配置当前支付方法";
		}
		return message;
	}

	/**
	 * Toast.makeText needs a thread with a Looper, normally the UI thread; the toast uses the
	 * short duration.
	 */
	public static void showToast(Context context, String s) {
		Toast toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
		toast.show();
	}

	
	/**
	 * Returns 2 when the RSA check passes, 1 when it fails or sign_type isn't RSA, and 0 if
	 * anything throws.
	 */
	public int checkSignature() {
		int ret = 2; 		
		try {
			JSONObject json = PayPrecheck.parseParams(rawResult, ";");
			String rawret = json.getString("result");
			// Drops the first and last characters, the braces:
			// {partner="p"&sign_type="RSA"&sign="s"} becomes partner="p"&sign_type="RSA"&sign="s".
			String result = rawret.substring(1, rawret.length()-1);
			// Signed text is everything before "&sign_type=", here partner="p". Without that
			// marker indexOf gives -1, substring throws and the method returns 0.
			String signed_text = result.substring(0, result.indexOf("&sign_type="));
			
			json = PayPrecheck.parseParams(result, "&");
			// Quotes are removed before comparing, so "RSA" becomes RSA; the RSA test also ignores
			// case.
			String sign_type = json.getString("sign_type").replace("\"", "");
			String sign = json.getString("sign").replace("\"", "");
			if (sign_type.equalsIgnoreCase("RSA")){
				// The third argument is the public key literal held here; a different signing key
				// needs a different literal.
				boolean bRet = RsaVerifier.verify(signed_text, sign,
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCqymMuWSbbm5v91+rTuW03eGw8XyVv/Y5ITlix+ugFHABWwqMGNd18dwH5b9LzqAT+ksHIEJ2BOfE/hlxzn6bUQjetTih5nJdmkyjaogP+7YXw41z+P7WkquA/BkeKt2Kd1559B7TRREXei27uhEGy/0ERIlt1RoCdaIfEstZBjQIDAQAB");
				ret = bRet ? 2 : 1 ;
			} else {
				// Any sign_type other than RSA returns 1 without verifying.
				ret = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Covers org.json errors such as a missing result, sign_type or sign key, and index
			// errors from the substrings.
			ret = 0; 
		}
		return ret;
	}
}
