/*
 * Turns the payment result string posted with what == 1 into feedback for the user. It cuts out
 * the resultStatus value and asks PayResult to check the signature. It then shows one of four
 * dialogs (order tampered, success, other status, cancelled), or calls onError(1) directly for
 * RENDABEX payments. Each dialog is stored on the TomPayAlipayUI and gets its own dismiss
 * listener, which carries the flow on.
 */
package com.norvavel.payment.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPayAlipayUI;

/**
 * 返回码    含义 
 * 9000      订单支付成功 
 */
public final class AlipayMessageHandler extends Handler {
	/**
	 * Holds the activity, callback and payment info; every dialog is stored into it and read back
	 * through TomPayAlipayUI's static accessors.
	 */
	TomPayAlipayUI ui;
	
	public AlipayMessageHandler(TomPayAlipayUI tompayalipayui) {
		// The no-argument Handler constructor binds to the calling thread's looper, so
		// handleMessage and the dialogs it builds run on that thread.
		super();
		ui = tompayalipayui;
	}

	public final void handleMessage(Message message) {

		try {
			// A non-String obj throws here, and the outer catch takes it, so super.handleMessage
			// is skipped.
			String resultStatus = (String) message.obj;
			Logger.log("TomPayAlipayUI", resultStatus);
			// Only what == 1 carries a payment result; every other code just reaches
			// super.handleMessage.
			switch (message.what) {

			case 1:
				Logger.debug("TomPayAlipayUI", resultStatus);
				try {
					// Example: "resultStatus={9000};memo={};result={...}" yields status "{9000}",
					// braces kept. If ";memo=" is missing, or obj is null, this throws and the
					// cancelled dialog below is shown.
					int idx1 = resultStatus.indexOf("resultStatus=");
					String status = resultStatus.substring(idx1
							+ "resultStatus=".length(), resultStatus.indexOf(";memo="));
					PayResult payresult = new PayResult(resultStatus);
					// 判断resultStatus 为“9000”则代表支付成功,否则为支付失败
					int retVal = payresult.checkSignature();
					// checkSignature gives 2 for a passing RSA check, 1 for a failing or non-RSA
					// one, and 0 on parse errors. A 1 always shows the order-tampered dialog, and
					// so does a 0 with {9000}.
					if (retVal == 1 || (retVal != 2 && "{9000}".equals(status))) {
						TomPayAlipayUI.setResultDialog(ui, new AlertDialog.Builder(ui.activity).create());
						TomPayAlipayUI.getResultDialog(ui).setIcon(android.R.drawable.ic_dialog_alert);
						TomPayAlipayUI.getResultDialog(ui).setTitle("提示：");
						TomPayAlipayUI.getResultDialog(ui).setMessage("您的订单信息已被非法篡改");
						TomPayAlipayUI.getResultDialog(ui).setButton("确定", new ClickNoOpListener());
						TomPayAlipayUI.getResultDialog(ui).setOnDismissListener(new AlipayDismissListener(this));
						TomPayAlipayUI.getResultDialog(ui).show();
					} else {
						if ("{9000}".equals(status)) {
							// For RENDABEX payments success is reported through onError(1), with no
							// dialog.
							if (TomPayAlipayUI.getPaymentInfo(ui).getRendaBexInfo().equals("RENDABEX")) {
								PayCallback callback = TomPayAlipayUI.getCallback(ui);
								TomPayAlipayUI.getPaymentInfo(ui).getPosition();
								callback.onError(1);
							}else {
								TomPayAlipayUI.setProgressDialog(ui, new AlertDialog.Builder(ui.activity).create());
								TomPayAlipayUI.getProgressDialog(ui).setTitle("提示： ");
								TomPayAlipayUI.getProgressDialog(ui).setMessage(TomPayAlipayUI.describeResult(ui, status));
								TomPayAlipayUI.getProgressDialog(ui).setButton("确定", new ClickNoOpListener());
								TomPayAlipayUI.getProgressDialog(ui).setOnDismissListener(new SuccessDismissListener(this));
								TomPayAlipayUI.getProgressDialog(ui).show();
							}
							// Both success paths then start ReturnRunnable on its own thread.
							new Thread(new ReturnRunnable(this)).start();
						}else {
							TomPayAlipayUI.setConfirmDialog(ui, new AlertDialog.Builder(ui.activity).create());
							TomPayAlipayUI.getConfirmDialog(ui).setIcon(android.R.drawable.ic_dialog_info);
							TomPayAlipayUI.getConfirmDialog(ui).setTitle("提示：");// 设置对话框的标题
							TomPayAlipayUI.getConfirmDialog(ui).setMessage(TomPayAlipayUI.describeResult(ui, status));// 设置对话框显示的内容
							TomPayAlipayUI.getConfirmDialog(ui).setButton("确定", new ClickNoOpListener());
							TomPayAlipayUI.getConfirmDialog(ui).setOnDismissListener(new CancelDismissListener(this));						
							TomPayAlipayUI.getConfirmDialog(ui).show();
						}
					}
				} catch (Exception e) {
					// Any exception from parsing, or from building the dialogs above, ends here
					// and shows an "operation cancelled" dialog with FailDismissListener.
					e.printStackTrace();
					TomPayAlipayUI.setErrorDialog(ui, new AlertDialog.Builder(ui.activity).create());
					TomPayAlipayUI.getErrorDialog(ui).setIcon(android.R.drawable.ic_dialog_info);
					TomPayAlipayUI.getErrorDialog(ui).setTitle("提示：");// 设置对话框的标题
					TomPayAlipayUI.getErrorDialog(ui).setMessage("操作已取消");// 设置对话框显示的内容
					TomPayAlipayUI.getErrorDialog(ui).setButton("确定", new ClickNoOpListener());
					TomPayAlipayUI.getErrorDialog(ui).setOnDismissListener(new FailDismissListener(this));						
					TomPayAlipayUI.getErrorDialog(ui).show();
				}

				break;

			default:
				break;
			}
			
			super.handleMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
