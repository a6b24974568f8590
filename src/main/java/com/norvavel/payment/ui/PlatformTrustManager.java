/*
 * X509TrustManager that hands each check to the platform's default X509 trust manager, looked up
 * afresh on every call. Lookup failures surface as CertificateException, except in
 * getAcceptedIssuers, which returns an empty array.
 */
package com.norvavel.payment.ui;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class PlatformTrustManager implements X509TrustManager {

	// checks certificates against the platform's default trust store
	private static X509TrustManager platformTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trusted certificates.
			factory.init((KeyStore) null);
			// The first X509TrustManager among those returned is used.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager)
					return (X509TrustManager) manager;
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No X509TrustManager available");
	}

	public final void checkClientTrusted(X509Certificate ax509certificate[], String s) throws CertificateException {
		platformTrustManager().checkClientTrusted(ax509certificate, s);
	}

	public final void checkServerTrusted(X509Certificate ax509certificate[], String s) throws CertificateException {
		platformTrustManager().checkServerTrusted(ax509certificate, s);
	}

	public final X509Certificate[] getAcceptedIssuers() {
		try {
			return platformTrustManager().getAcceptedIssuers();
		} catch (CertificateException e) {
			// getAcceptedIssuers cannot throw a checked exception, so a failed lookup yields no
			// issuers.
			return new X509Certificate[0];
		}
	}
}
