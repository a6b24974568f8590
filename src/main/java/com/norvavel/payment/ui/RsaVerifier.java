package com.norvavel.payment.ui;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks an RSA signature (SHA1withRSA) of a pay result against a Base64 X.509 public key.
 */
public final class RsaVerifier {

	private RsaVerifier() {
	}

	/**
	 * True only when the signature verifies; a malformed key or signature gives false.
	 */
	public static boolean verify(String content, String sign, String publicKey) {
		try {
			KeyFactory factory = KeyFactory.getInstance("RSA");
			PublicKey key = factory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(key);
			signature.update(content.getBytes("UTF-8"));
			return signature.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (Exception e) {
			Logger.error("RsaVerifier", String.valueOf(e.getMessage()));
			return false;
		}
	}
}
