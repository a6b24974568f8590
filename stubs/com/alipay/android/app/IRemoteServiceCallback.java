/*
 * Stand-in for the Alipay pay service's callback interface
 * (com.alipay.android.app.IRemoteServiceCallback): the service's calls back into the game.
 */
package com.alipay.android.app;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface {

	void startActivity(String packageName, String className, int flags, Bundle extras) throws RemoteException;

	void payEnd(boolean success, String result) throws RemoteException;

	boolean isHideLoadingScreen() throws RemoteException;
}
