/*
 * Closes the product-selection dialog when the back key (KEYCODE_BACK, 4) reaches it.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.norvavel.pkgamepayment.components.TomPayAlipay_SelectUI;

public final class SelectKeyListener
    implements DialogInterface.OnKeyListener
{
    private TomPayAlipay_SelectUI selectUI;

    public SelectKeyListener(TomPayAlipay_SelectUI selectUI)
    {
        this.selectUI = selectUI;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, final KeyEvent event)
    {
        if (keyCode == 4)
            TomPayAlipay_SelectUI.getPayDialog(this.selectUI).dismiss();
        // Returns false so the dialog still runs its own key handling after the dismiss.
        return false;
    }
}
