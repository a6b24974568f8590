package com.rendabex.sdk.controller;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The SDK screens that are open, tab screens (with the tab bar) apart from the others. Switching
 * tabs closes the other screens; leaving the arena closes them all.
 */
public final class ActivityManager {
	private static ActivityManager instance;
	private static final ArrayList<Activity> tabActivities = new ArrayList<Activity>();
	private static final ArrayList<Activity> activities = new ArrayList<Activity>();

	private ActivityManager() {
	}

	public static synchronized ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public static synchronized void pushTabActivity(Activity activity) {
		prune(tabActivities);
		tabActivities.add(activity);
	}

	public static synchronized void pushActivity(Activity activity) {
		prune(activities);
		activities.add(activity);
	}

	/**
	 * Before another tab opens: the screens opened from the tabs are closed.
	 */
	public static synchronized void prepareSwitch() {
		finish(activities);
	}

	/**
	 * Closes every SDK screen.
	 */
	public static synchronized void finishAll() {
		finish(activities);
		finish(tabActivities);
	}

	private static void finish(ArrayList<Activity> list) {
		for (Activity activity : list) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		list.clear();
	}

	private static void prune(ArrayList<Activity> list) {
		for (Iterator<Activity> it = list.iterator(); it.hasNext();) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
	}
}
