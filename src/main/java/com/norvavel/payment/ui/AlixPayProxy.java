/*
 * Forwards each IAlixPay call to a remote binder as a synchronous transaction. The request parcel
 * holds the interface token and the call's one argument, and the reply is checked for a remote
 * exception before any result is read. Pay, test, registerCallback, unregisterCallback and prePay
 * use transaction codes 1 to 5 in that order, so the receiving side must number its calls the same
 * way.
 */
package com.norvavel.payment.ui;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

/**
 * Calling side of the pay interface across the binder; writes each call as AlixPayStub reads it.
 */
final class AlixPayProxy implements IAlixPay {

	/**
	 * Written as the interface token at the head of every request parcel.
	 */
	private static final String DESCRIPTOR = "com.alipay.android.app.IAlixPay";

	private IBinder remote;

	AlixPayProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public String Pay(String orderInfo) throws RemoteException {
		return callWithString(1, orderInfo);
	}

	@Override
	public String test() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// test has no argument, so only the token is sent; flags 0 makes this a two-way call
			// that waits for the reply.
			remote.transact(2, data, reply, 0);
			// Rethrows any exception the remote side wrote into the reply, before the result
			// string is read.
			reply.readException();
			return reply.readString();
		} finally {
			// Both parcels go back to the pool even when transact or readException throws.
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void registerCallback(IRemoteServiceCallback callback) throws RemoteException {
		callWithCallback(3, callback);
	}

	@Override
	public void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException {
		callWithCallback(4, callback);
	}

	@Override
	public String prePay(String orderInfo) throws RemoteException {
		return callWithString(5, orderInfo);
	}

	/**
	 * Shared by Pay (code 1) and prePay (code 5), which differ only in the code.
	 */
	private String callWithString(int code, String value) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(value);
			remote.transact(code, data, reply, 0);
			reply.readException();
			return reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	private void callWithCallback(int code, IRemoteServiceCallback callback) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// A null callback is sent as a null binder instead of failing on asBinder.
			data.writeStrongBinder(callback == null ? null : callback.asBinder());
			remote.transact(code, data, reply, 0);
			// These calls return nothing, but a remote exception still surfaces here.
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
