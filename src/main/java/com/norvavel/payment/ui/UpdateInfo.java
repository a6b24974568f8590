package com.norvavel.payment.ui;

/**
 * A newer version offered by the update check: where to download it.
 */
public final class UpdateInfo {

	public String url;
}
