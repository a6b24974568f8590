/*
 * Turns a Tencent payment result message into callback codes and dialogs. A success status on a
 * RENDABEX payment reports code 1 at once, and other successes show a success dialog whose
 * dismissal reports 1. Any other status shows a cancel dialog whose dismissal reports 2. Each
 * success path also starts a new thread that polls the order status.
 */
package com.norvavel.payment.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPayTencentUI;

import org.json.JSONException;
import org.json.JSONObject;

public final class TencentResultHandler extends Handler {
	
	TomPayTencentUI tencentUi;
	
	public TencentResultHandler(TomPayTencentUI tTencentUi) {
		this.tencentUi = tTencentUi;
	}

	@Override
	public final void handleMessage(Message msg) {

		// Only messages whose what is 100 are handled, and their obj must be the result JSON as a
		// String. Messages with any other what are ignored.
		switch (msg.what) {
		case 100:
			String result = (String) msg.obj;
			
			JSONObject jsonObject = null;
			String statusCode = null;
			String info = null;
			String ret = null;
			// The three keys are read in order, and a JSONException skips the rest. So
			// {"statusCode":"0"} on its own still keeps status "0" and takes the success path.
			// Unparsable text leaves the status null, which leads to the cancel dialog.
			try {
				jsonObject = new JSONObject(result);
				 statusCode = jsonObject.getString("statusCode");
				 info = jsonObject.getString("info");
				 ret = jsonObject.getString("result");

			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			
			String resultString = "statusCode = " + statusCode + ", " + "info = " + info + ", " + "result = " + ret;
			
			// Status "0" means success. RENDABEX payments report code 1 at once and start polling.
			// Other payments show a success dialog, and code 1 is sent when it is dismissed.
			if ("0".equals(statusCode)) {

				if (TomPayTencentUI.getPaymentInfo(tencentUi).getRendaBexInfo().equals(
						"RENDABEX")) {

					PayCallback callback = TomPayTencentUI.getCallback(tencentUi);
					TomPayTencentUI.getPaymentInfo(tencentUi).getPosition();
					callback.onError(1);

					new Thread(new TencentStatusTask(this)).start();

					
				} else {
					// A new dialog replaces the one stored on TomPayTencentUI. Its button does
					// nothing itself, and closing the dialog reaches the dismiss listener.
					TomPayTencentUI.setAlertDialog(this.tencentUi, new AlertDialog.Builder(this.tencentUi.activity).create());
					TomPayTencentUI.getAlertDialog(this.tencentUi).setIcon(android.R.drawable.ic_dialog_alert);
					TomPayTencentUI.getAlertDialog(this.tencentUi).setTitle("支付结果");
					TomPayTencentUI.getAlertDialog(this.tencentUi).setMessage("成功");
					TomPayTencentUI.getAlertDialog(this.tencentUi).setButton("确定", new ClickNoOpListener());
					TomPayTencentUI.getAlertDialog(this.tencentUi).setOnDismissListener(new TencentResultDismissListener(this));
					TomPayTencentUI.getAlertDialog(this.tencentUi).show();

					new Thread(new TencentStatusRetryTask(this)).start();
				}
			} else {
				TomPayTencentUI.setAlertDialog(this.tencentUi, new AlertDialog.Builder(this.tencentUi.activity).create());
				TomPayTencentUI.getAlertDialog(this.tencentUi).setIcon(android.R.drawable.ic_dialog_alert);
				TomPayTencentUI.getAlertDialog(this.tencentUi).setTitle("支付结果");
				TomPayTencentUI.getAlertDialog(this.tencentUi).setMessage("取消");
				TomPayTencentUI.getAlertDialog(this.tencentUi).setButton("确定", new ClickNoOpListener());
				TomPayTencentUI.getAlertDialog(this.tencentUi).setOnDismissListener(new TencentCancelDismissListener(this));
				TomPayTencentUI.getAlertDialog(this.tencentUi).show();
			}

			break;
		}
	}
}
