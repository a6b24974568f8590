/*
 * Marshals each callback call into a Parcel headed by the interface token and sends it across the
 * binder. The transaction codes are 1 for startActivity, 2 for payEnd and 3 for
 * isHideLoadingScreen, and the receiving stub must read the fields in the same order. Each call
 * waits for the reply and rethrows any exception written there. Both parcels are recycled in
 * finally, even when transact throws.
 */
package com.norvavel.payment.ui;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.alipay.android.app.IRemoteServiceCallback;

/**
 * Calling side of the callback interface across the binder; writes each call as
 * RemoteServiceCallbackStub reads it.
 */
final class RemoteServiceCallbackProxy implements IRemoteServiceCallback {

	private static final String DESCRIPTOR = "com.alipay.android.app.IRemoteServiceCallback";

	private IBinder remote;

	RemoteServiceCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void startActivity(String packageName, String className, int flags, Bundle extras)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(packageName);
			data.writeString(className);
			data.writeInt(flags);
			// The 1 or 0 marker tells the reader whether a Bundle follows, so null extras can
			// cross the binder.
			if (extras != null) {
				data.writeInt(1);
				extras.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void payEnd(boolean success, String result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(success ? 1 : 0);
			data.writeString(result);
			remote.transact(2, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public boolean isHideLoadingScreen() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(3, data, reply, 0);
			reply.readException();
			// The answer comes back as an int, and any non-zero value reads as true.
			return reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
