/*
 * Checks the prepaid card number's length against the selected card type when the number field
 * changes focus. A mismatch only shows a toast and does not block input.
 */
package com.norvavel.payment.ui;

import android.view.View;

import com.norvavel.pkgamepayment.components.TomPayPrepaidCardUI;

public final class CardNumberFocusListener2 implements View.OnFocusChangeListener {

	@Override
	public final void onFocusChange(View view, boolean focused) {
		// The shared pay status counts focus changes, and the check runs only when the count
		// becomes even, so on every second change: 0 to 1 skips, 1 to 2 checks.
		TomPayPrepaidCardUI.setPayStatus(ui, TomPayPrepaidCardUI.getPayStatus(ui)+1);
		/*
		 * 充值卡号错误验证
		 */
		if(TomPayPrepaidCardUI.getPayStatus(ui)%2 == 0)
		{
			// Card types "1", "2" and "3" need 17, 15 and 19 characters; any other type is not
			// checked at all.
			if("1".equals(TomPayPrepaidCardUI.getCardType(ui))){
				if(TomPayPrepaidCardUI.getCardNumberInput(ui).getText().toString().length() != 17){
					PayResult.showToast(ui.activity, "移动充值卡位数不对，请核对");
				}
			}
			else if("2".equals(TomPayPrepaidCardUI.getCardType(ui))){
				if(TomPayPrepaidCardUI.getCardNumberInput(ui).getText().toString().length() != 15){
					PayResult.showToast(ui.activity, "联通充值卡位数不对，请核对");
				}
			}
			else if("3".equals(TomPayPrepaidCardUI.getCardType(ui))){
				if(TomPayPrepaidCardUI.getCardNumberInput(ui).getText().toString().length() != 19){
					PayResult.showToast(ui.activity, "电信充值卡位数不对，请核对");
				}
			}
		}
	}

	private TomPayPrepaidCardUI ui;
	
	public CardNumberFocusListener2(TomPayPrepaidCardUI ui){
		this.ui = ui;
	}
	
}
