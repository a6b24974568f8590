/*
 * Stand-in for the Adobe AIR runtime's FREContext (com.adobe.fre, shipped with the AIR SDK, not on a
 * public registry). The runtime holds one per ExtensionContext: it hands the extension's functions the
 * host Activity and carries StatusEvents back to ActionScript. Here the host program plays the runtime:
 * it sets the Activity and listens for the status events.
 */
package com.adobe.fre;

import java.util.Map;

import android.app.Activity;

public abstract class FREContext {

	/** The host's side of dispatchStatusEventAsync: ActionScript's StatusEvent listener. */
	public interface StatusEventListener {
		void onStatusEvent(String code, String level);
	}

	private volatile Activity activity;
	private volatile StatusEventListener statusListener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** Called from any thread; the host receives the events one at a time, in order. */
	public void dispatchStatusEventAsync(String code, String level) {
		StatusEventListener l = statusListener;
		if (l != null) {
			synchronized (this) {
				l.onStatusEvent(code, level);
			}
		}
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setStatusEventListener(StatusEventListener listener) {
		this.statusListener = listener;
	}
}
