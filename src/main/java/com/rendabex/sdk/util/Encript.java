/*
 * Computes the MD5 digest of a string's UTF-8 bytes and writes it as 32 lower-case hex digits; a
 * null argument is hashed as the text "null".
 */
package com.rendabex.sdk.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密<br>
 * Signs a request value: the lower-case hex MD5 digest of its UTF-8 bytes.
 */
public final class Encript {

	private Encript() {
	}

	public static String encrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Writes the high nibble and then the low one, so byte 0x3a gives "3a"; the mask
				// keeps a negative byte's sign from spreading into the high digit.
				hex.append(Character.forDigit(b >> 4 & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 are required on every Java platform, so these failures become
			// unchecked exceptions.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
