/*
 * Server side of the IAlixPay binder interface. onTransact reads each call's arguments from the
 * request Parcel, invokes the matching abstract method that a subclass supplies (Pay, test,
 * registerCallback, unregisterCallback, prePay) and writes the reply. asInterface gives callers an
 * IAlixPay for a binder.
 */
package com.norvavel.payment.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

public abstract class AlixPayStub extends Binder implements IAlixPay {

	/**
	 * Registers this object under the descriptor, so queryLocalInterface in asInterface returns it
	 * to callers in the same process.
	 */
	public AlixPayStub() {
		attachInterface(this, "com.alipay.android.app.IAlixPay");
	}

	/**
	 * A null binder gives null and a binder from this process returns its own object; any other
	 * binder is wrapped in a new AlixPayProxy.
	 */
	public static IAlixPay asInterface(IBinder ibinder) {
		IAlixPay ialixpay;
		if (ibinder == null)
			ialixpay = null;
		else {
			IInterface iinterface = ibinder
					.queryLocalInterface("com.alipay.android.app.IAlixPay");
			if (iinterface != null && (iinterface instanceof IAlixPay))
				ialixpay = (IAlixPay) iinterface;
			else
				ialixpay = new AlixPayProxy(ibinder);
		}
		return ialixpay;
	}

	public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j) throws RemoteException {
		boolean flag;
		// This is IBinder.INTERFACE_TRANSACTION, which asks for the descriptor and is answered
		// without an interface check.
		if (i == 0x5f4e5446) {
			parcel1.writeString("com.alipay.android.app.IAlixPay");
			flag = true;
		} else {
			switch (i) {
			// Codes 1 to 5 and their argument order must match the calling side. Each case checks
			// the descriptor, runs the method, writes the no-exception header and then any result.
			case 1:
				parcel.enforceInterface("com.alipay.android.app.IAlixPay");
				java.lang.String s = Pay(parcel.readString());
				parcel1.writeNoException();
				parcel1.writeString(s);
				flag = true;
				break;

			case 2:
				parcel.enforceInterface("com.alipay.android.app.IAlixPay");
				java.lang.String s1 = test();
				parcel1.writeNoException();
				parcel1.writeString(s1);
				flag = true;
				break;

			case 3:
				parcel.enforceInterface("com.alipay.android.app.IAlixPay");
				IRemoteServiceCallback iremoteservicecallback = RemoteServiceCallbackStub
						.asInterface(parcel.readStrongBinder());
				registerCallback(iremoteservicecallback);
				parcel1.writeNoException();
				flag = true;
				break;

			case 4:
				parcel.enforceInterface("com.alipay.android.app.IAlixPay");
				IRemoteServiceCallback iremoteservicecallback1 = RemoteServiceCallbackStub
						.asInterface(parcel.readStrongBinder());
				unregisterCallback(iremoteservicecallback1);
				parcel1.writeNoException();
				flag = true;
				break;
			case 5:
				parcel.enforceInterface("com.alipay.android.app.IAlixPay");
				java.lang.String s2 = prePay(parcel.readString());
				parcel1.writeNoException();
				parcel1.writeString(s2);
				flag = true;
				break;
			default:
				flag = super.onTransact(i, parcel, parcel1, j);
				break;
			}
		}
		return flag;
	}

}
