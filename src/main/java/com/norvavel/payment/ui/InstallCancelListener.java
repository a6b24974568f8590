/*
 * Shows a long "install cancelled" toast when the dialog it is attached to is cancelled. It
 * reports nothing to any payment callback.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.norvavel.pkgamepayment.components.TomPayTencentUI;

public final class InstallCancelListener implements DialogInterface.OnCancelListener {

	@Override
	public final void onCancel(DialogInterface dialog) {
		Toast.makeText(ui.activity, "安装取消", Toast.LENGTH_LONG).show();
	}

	private TomPayTencentUI ui;
	
	public InstallCancelListener(TomPayTencentUI ui){
		this.ui = ui;
	}
	
}
