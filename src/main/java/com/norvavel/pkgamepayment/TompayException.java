package com.norvavel.pkgamepayment;

/**
 * Payment set-up or request that cannot go on (no product info, no user, refused payment).
 */
public class TompayException extends Exception {

	private static final long serialVersionUID = 1L;

	public TompayException(String message) {
		super(message);
	}
}
