package com.rendabex.sdk.controller.request;

/**
 * Today's sign-in state of the user from getUserInfo: "0" not signed in yet, "1" signed in.
 */
public class CouponResult {
	private final String title;

	public CouponResult(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return title;
	}
}
