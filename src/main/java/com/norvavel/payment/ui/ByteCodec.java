package com.norvavel.payment.ui;

import android.util.Base64;

import java.io.IOException;

/**
 * Decodes the Base64 text fields of the payment server's replies.
 */
public final class ByteCodec {

	private ByteCodec() {
	}

	/**
	 * Text that is not Base64 throws IOException.
	 */
	public static byte[] decode(String text) throws IOException {
		try {
			return Base64.decode(text, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new IOException("not Base64: " + text);
		}
	}
}
