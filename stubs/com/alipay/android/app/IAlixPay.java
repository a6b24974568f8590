/*
 * Stand-in for the Alipay pay service's binder interface (com.alipay.android.app.IAlixPay), the
 * methods the payment code calls. See AlixPayService for the service itself.
 */
package com.alipay.android.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAlixPay extends IInterface {

	String Pay(String orderInfo) throws RemoteException;

	String test() throws RemoteException;

	void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

	void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

	String prePay(String orderInfo) throws RemoteException;
}
