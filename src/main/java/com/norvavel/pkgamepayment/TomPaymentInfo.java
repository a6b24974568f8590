/*
 * Carries one payment's values between the pay screens. The constructor fixes the pay point
 * position, the game type and a business id read from asset properties. The screens fill in the
 * user, pay id, price, pay type and binding state through setters. The Alipay, Tenpay and UnionPay
 * channels each keep their own money and product-number pair, apart from payMoney.
 */
package com.norvavel.pkgamepayment;

import android.app.Activity;

import java.io.IOException;
import java.util.Properties;

/**
 * The values of one payment: who pays, which pay point, how much, and through which channel.
 */
public class TomPaymentInfo {

	private String businessId;
	private String payId;
	private int position;
	private String rendaBexInfo;
	private String userId;
	/**
	 * Nothing in this class changes it, so getProductDesc returns the empty string.
	 */
	private String productDesc = "";
	/**
	 * The values below stay null, or 0 for bindingState, until a pay screen calls the matching
	 * setter.
	 */
	private String payMoney;
	private String payType;
	private int bindingState;
	private String aliPayMoney;
	private String aliPayProductNum;
	private String tencentMoney;
	private String tencentProductNum;
	private String yinlianMoney;
	private String yinlianProductNum;

	/**
	 * @param position index of the pay point in the loaded product set
	 * @param gameType "TOM_T", "PK_PEAS", "RENDABEX" or "TEST"
	 */
	public TomPaymentInfo(Activity activity, int position, String gameType) {
		this.position = position;
		this.rendaBexInfo = gameType;
		Properties properties = new Properties();
		// A failed read only prints the stack trace; a missing tompaybusinessId key then falls
		// back to the empty string, so businessId is never null.
		try {
			TomPaymentStartup.loadAssetProperties(activity, properties);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.businessId = properties.getProperty("tompaybusinessId", "");
	}

	public String getBusinessId() {
		return businessId;
	}

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public int getPosition() {
		return position;
	}

	public String getRendaBexInfo() {
		return rendaBexInfo;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public int getBindingState() {
		return bindingState;
	}

	public void setBindingState(int bindingState) {
		this.bindingState = bindingState;
	}

	/**
	 * Alipay amount, set apart from payMoney so a channel price does not overwrite the pay point
	 * price.
	 */
	public String getAliPay_Money() {
		return aliPayMoney;
	}

	public void setAliPay_Money(String money) {
		this.aliPayMoney = money;
	}

	public String getAliPay_ProductNum() {
		return aliPayProductNum;
	}

	public void setAliPay_ProductNum(String productNum) {
		this.aliPayProductNum = productNum;
	}

	public String getTencent_Money() {
		return tencentMoney;
	}

	public void setTencent_Money(String money) {
		this.tencentMoney = money;
	}

	public String getTencent_ProductNum() {
		return tencentProductNum;
	}

	public void setTencent_ProductNum(String productNum) {
		this.tencentProductNum = productNum;
	}

	public String getYINLIAN_Money() {
		return yinlianMoney;
	}

	public void setYINLIAN_Money(String money) {
		this.yinlianMoney = money;
	}

	public String getYINLIAN_ProductNum() {
		return yinlianProductNum;
	}

	public void setYINLIAN_ProductNum(String productNum) {
		this.yinlianProductNum = productNum;
	}
}
