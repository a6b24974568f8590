/*
 * Receiving side of the IRemoteServiceCallback binder interface. onTransact unpacks calls for
 * startActivity, payEnd and isHideLoadingScreen and passes them to a subclass's implementations.
 * asInterface maps a binder to the local object or to a proxy.
 */
package com.norvavel.payment.ui;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alipay.android.app.IRemoteServiceCallback;

public abstract class RemoteServiceCallbackStub extends Binder implements IRemoteServiceCallback {

	public RemoteServiceCallbackStub() {
		attachInterface(this, "com.alipay.android.app.IRemoteServiceCallback");
	}

	/**
	 * Same lookup as AlixPayStub.asInterface: null gives null, an in-process object is returned as
	 * is, and anything else gets a new RemoteServiceCallbackProxy.
	 */
	public static IRemoteServiceCallback asInterface(IBinder ibinder) {
		IRemoteServiceCallback iremoteservicecallback;
		if (ibinder == null)
			iremoteservicecallback = null;
		else {
			IInterface iinterface = ibinder
					.queryLocalInterface("com.alipay.android.app.IRemoteServiceCallback");
			if (iinterface != null && (iinterface instanceof IRemoteServiceCallback))
				iremoteservicecallback = (IRemoteServiceCallback) iinterface;
			else
				iremoteservicecallback = new RemoteServiceCallbackProxy(ibinder);
		}
		return iremoteservicecallback;
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
			throws RemoteException {
		boolean flag1;
		boolean flag;
		switch (i) {
		case 1:
			parcel.enforceInterface("com.alipay.android.app.IRemoteServiceCallback");
			java.lang.String s = parcel.readString();
			java.lang.String s1 = parcel.readString();
			int k = parcel.readInt();
			Bundle bundle = null;
			// The int before the Bundle marks its presence: 0 leaves bundle null, and any other
			// value reads a Bundle from the parcel.
			if (parcel.readInt() != 0)
				bundle = Bundle.CREATOR.createFromParcel(parcel);
			startActivity(s, s1, k, bundle);
			parcel1.writeNoException();
			flag1 = true;
			break;

		case 2:
			parcel.enforceInterface("com.alipay.android.app.IRemoteServiceCallback");
			// Booleans travel as ints: any non-zero value is true.
			if (parcel.readInt() != 0)
				flag = true;
			else
				flag = false;
			payEnd(flag, parcel.readString());
			parcel1.writeNoException();
			flag1 = true;
			break;

		case 3:
			parcel.enforceInterface("com.alipay.android.app.IRemoteServiceCallback");
			boolean flag2 = isHideLoadingScreen();
			parcel1.writeNoException();
			// The boolean reply is written as 1 or 0 after the no-exception header.
			int l = 0;
			if (flag2)
				l = 1;
			parcel1.writeInt(l);
			flag1 = true;
			break;

		// INTERFACE_TRANSACTION: replies with the descriptor and needs no interface check.
		case 0x5f4e5446:
			parcel1.writeString("com.alipay.android.app.IRemoteServiceCallback");
			flag1 = true;
			break;

		default:
			flag1 = super.onTransact(i, parcel, parcel1, j);
			break;
		}
		return flag1;
	}

}
