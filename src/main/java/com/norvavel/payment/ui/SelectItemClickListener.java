/*
 * Handles a tap in the product list. It copies the chosen PayProduct's money and productNum into
 * the shared payment info, closes the selection dialog, then opens the Alipay screen with that
 * payment info, callback and payId.
 */
package com.norvavel.payment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norvavel.pkgamepayment.components.TomPayAlipayUI;
import com.norvavel.pkgamepayment.components.TomPayAlipay_SelectUI;

public final class SelectItemClickListener
    implements AdapterView.OnItemClickListener
{
    private TomPayAlipay_SelectUI selectUI;

    public SelectItemClickListener(TomPayAlipay_SelectUI selectUI)
    {
        this.selectUI = selectUI;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes the select UI's item list, so each element there must be a PayProduct.
        TomPayAlipay_SelectUI.getPaymentInfo(this.selectUI).setAliPay_Money(((PayProduct)TomPayAlipay_SelectUI.getItems(this.selectUI).get(position)).money);
        TomPayAlipay_SelectUI.getPaymentInfo(this.selectUI).setAliPay_ProductNum(((PayProduct)TomPayAlipay_SelectUI.getItems(this.selectUI).get(position)).productNum);
        TomPayAlipay_SelectUI.getPayDialog(this.selectUI).dismiss();
        // Runs after the fields are set, so the new screen reads the chosen product.
        TomPayAlipayUI.getInstance(this.selectUI.activity).onCreate(TomPayAlipay_SelectUI.getPaymentInfo(this.selectUI), TomPayAlipay_SelectUI.getCallback(this.selectUI), TomPayAlipay_SelectUI.getPayId(this.selectUI));
    }
}
