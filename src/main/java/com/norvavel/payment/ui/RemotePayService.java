/*
 * Finds the first service that answers the Alipay pay action and binds to it. On connection it
 * runs the blocking Pay call on a new thread, so the binder call stays off the main thread. It
 * then unbinds and posts the result string as the obj of a message carrying the caller's what
 * code. No service, a refused bind, a null interface, an exception or a null result each post the
 * cancel string instead.
 */
package com.norvavel.payment.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.alipay.android.app.IAlixPay;

import java.util.List;

/**
 * Hands an order to the Alipay pay service and posts the service's result string
 * ("resultStatus={..};memo={..};result={..}") to the handler. When the service cannot be reached
 * the result is {6001}, the user's cancel: nothing is paid.
 */
public final class RemotePayService {

	private static final String CANCELLED = "resultStatus={6001};memo={支付服务不可用};result={}";

	private Activity activity;

	public RemotePayService() {
	}

	public void pay(final String orderInfo, final Handler handler, final int what, Activity activity) {
		// Kept in a field because unbind and the callback's startActivity both use it after pay
		// returns; a later pay call replaces it.
		this.activity = activity;
		Intent intent = new Intent(PayPrecheck.ALIPAY_SERVICE);
		List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(intent, 0);
		if (services.isEmpty()) {
			post(handler, what, CANCELLED);
			return;
		}
		// Pins the intent to the first matching service so the bind targets one explicit
		// component.
		intent.setClassName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name);
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, final IBinder binder) {
				// The anonymous connection is captured here so the worker thread can pass it to
				// unbind.
				final ServiceConnection self = this;
				new Thread(new Runnable() {
					@Override
					public void run() {
						String result = CANCELLED;
						IAlixPay alixPay = AlixPayStub.asInterface(binder);
						if (alixPay != null) {
							Callback callback = new Callback();
							try {
								// The callback is registered before Pay so the service can ask to
								// show its screen during the blocking call, and it is unregistered
								// once Pay returns.
								alixPay.registerCallback(callback);
								result = alixPay.Pay(orderInfo);
								alixPay.unregisterCallback(callback);
							} catch (Exception e) {
								Logger.error("RemotePayService", String.valueOf(e.getMessage()));
								result = CANCELLED;
							}
						}
						// Unbinding comes before posting, so the connection is released whatever
						// the result.
						unbind(self);
						post(handler, what, result == null ? CANCELLED : result);
					}
				}).start();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		// Binds on the application context, the same context unbind uses; a false return means no
		// connection will arrive, so the cancel result is posted at once.
		if (!activity.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			post(handler, what, CANCELLED);
		}
	}

	private void unbind(ServiceConnection connection) {
		try {
			activity.getApplicationContext().unbindService(connection);
		} catch (IllegalArgumentException e) {
			Logger.error("RemotePayService", String.valueOf(e.getMessage()));
		}
	}

	private static void post(Handler handler, int what, String result) {
		// The result string travels as the message's obj, and the handler tells the request apart
		// by what.
		Message message = handler.obtainMessage(what, result);
		handler.sendMessage(message);
	}

	/**
	 * The pay service's calls back into the game: it may ask to show its own screen.
	 */
	private final class Callback extends RemoteServiceCallbackStub {

		@Override
		public void startActivity(String packageName, String className, int flags, Bundle extras) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName(packageName, className);
			intent.addFlags(flags);
			if (extras != null) {
				intent.putExtras(extras);
			}
			activity.startActivity(intent);
		}

		@Override
		public void payEnd(boolean success, String result) {
			Logger.debug("RemotePayService", "payEnd " + success + " " + result);
		}

		@Override
		public boolean isHideLoadingScreen() {
			// False: the service keeps its own loading screen.
			return false;
		}
	}
}
