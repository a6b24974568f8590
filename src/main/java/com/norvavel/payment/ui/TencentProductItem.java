/*
 * Holds a Tencent product's money and product number as strings, which the caller sets after
 * construction.
 */
package com.norvavel.payment.ui;

import com.norvavel.pkgamepayment.components.TomPayTencent_SelectUI;

public final class TencentProductItem {

	public String money;
	public String productNum;

	public TencentProductItem(TomPayTencent_SelectUI ui) {
	}
}
