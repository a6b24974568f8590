/*
 * Stand-in for the Alipay app's pay service (the service that answers the action
 * com.alipay.android.app.IAlixPay). No account, no money: every order is answered as cancelled by
 * the user (resultStatus {6001}), and the registered callback hears payEnd(false, ...).
 */
package com.alipay.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.norvavel.payment.ui.AlixPayStub;

public class AlixPayService extends Service {

	private final AlixPayStub binder = new AlixPayStub() {

		private IRemoteServiceCallback callback;

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public String Pay(String orderInfo) throws RemoteException {
			String result = "resultStatus={6001};memo={用户取消支付};result={}";
			if (callback != null) {
				callback.payEnd(false, result);
			}
			return result;
		}

		@Override
		public String test() {
			return "stand-in";
		}

		@Override
		public void registerCallback(IRemoteServiceCallback callback) {
			this.callback = callback;
		}

		@Override
		public void unregisterCallback(IRemoteServiceCallback callback) {
			if (this.callback != null && callback != null && this.callback.asBinder() == callback.asBinder()) {
				this.callback = null;
			}
		}

		@Override
		public String prePay(String orderInfo) throws RemoteException {
			return Pay(orderInfo);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
