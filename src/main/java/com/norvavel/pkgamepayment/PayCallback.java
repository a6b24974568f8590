package com.norvavel.pkgamepayment;

/**
 * The game's side of a payment: every pay screen reports through it.
 */
public interface PayCallback {

	/**
	 * The pay screen exits with a state: 1 paid, 2 cancelled (or no network), 3 waiting for the
	 * payment to be confirmed, 4 failed, 5 card submitted.
	 */
	void onError(int state);

	/**
	 * The payment server gave no usable reply (empty or "-1"): nothing was ordered.
	 */
	void onComplete();

	/**
	 * An order reported earlier as submitted or waiting is now confirmed paid: credit the item.
	 */
	void onCancel();
}
