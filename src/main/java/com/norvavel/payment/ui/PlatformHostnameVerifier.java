package com.norvavel.payment.ui;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Adds no rule of its own; every host check goes to the captured platform verifier.
 */
final class PlatformHostnameVerifier implements HostnameVerifier {
	// captured at class load so the standard check is used even if this verifier becomes the default
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	public final boolean verify(String s, SSLSession sslsession) {
		return PLATFORM_VERIFIER.verify(s, sslsession);
	}
}
