/*
 * Loads payment settings from an asset properties file into TomPaymentStartup and sets its user
 * info from device info. When a network is present, it fetches product info with a PaymentClient
 * built from the business id and pay id. It also fetches PK product info with a second client when
 * that is enabled.
 */
package com.norvavel.payment.ui;

import com.norvavel.payment.abc.PaymentClient;

import com.norvavel.pkgamepayment.TomPaymentStartup;

import java.io.IOException;
import java.util.Properties;

public final class PropertiesConfigLoader implements Runnable {
	public final void run() {
		Properties properties = new Properties();
		try {
			// A failed read is only printed; every getProperty below then returns its default.
			TomPaymentStartup.loadAssetProperties(TomPaymentStartup.activity, properties);
		} catch (IOException e) {
			e.printStackTrace();
		}
		TomPaymentStartup.userId = properties.getProperty("tompaymd5key", "");
		String s = properties.getProperty("tompaybusinessId", "");
		String s1 = properties.getProperty("tompayPayId", "");
		String s2 = properties.getProperty("tompayPayIdPK", "");
		String s3 = properties.getProperty("isSupportRendaBexGuess", "");
		TomPaymentStartup.setUserInfo(TomPaymentStartup.getDeviceInfo(TomPaymentStartup.activity));
		PaymentClient tompayclient = new PaymentClient(s, s1);
		// When getNetworkType returns 0, both fetches are skipped and only a log line is written,
		// leaving productInfo as it was.
		if (NetworkUtil.getNetworkType(TomPaymentStartup.activity) != 0) {
			TomPaymentStartup.productInfo = TomPaymentStartup.parseProductInfo(TomPaymentStartup.getUserInfo(), tompayclient);
			PaymentClient tompayclient1 = new PaymentClient(s, s2);
			// The PK product list is fetched only when isSupportRendaBexGuess is exactly "1".
			if (s3.equals("1"))
				TomPaymentStartup.parsePkProductInfo(TomPaymentStartup.getUserInfo(), tompayclient1);
		} else if (NetworkUtil.getNetworkType(TomPaymentStartup.activity) == 0)
			Logger.log(TomPaymentStartup.getLogTag(), "\u5F00\u542F\u6E38\u620F\u83B7\u53D6\u7F51\u7EDC\u5931\u8D25 \u4FE1\u606F=null");
	}
}
