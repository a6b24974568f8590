package com.rendabex.sdk.testing;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * What a user sees and taps: the texts shown on a screen (and the dialog over it), and a tap on the
 * view that shows a text.
 */
public final class OnScreen {

	private OnScreen() {
	}

	/** The dialog showing now, or null. */
	public static View dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
	}

	/**
	 * The dialog showing over the screen, or null: the latest of its own, else the one showing now
	 * (the screens beneath, which stay open in a test, may show theirs after it).
	 */
	public static View dialog(Activity screen) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Context owner = shown.get(i).getContext();
			while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			if (owner == screen && shown.get(i).isShowing()) {
				return shown.get(i).getWindow().getDecorView();
			}
		}
		return dialog();
	}

	/** The visible texts of the screen and of the dialog over it, in order. */
	public static List<String> texts(Activity screen) {
		List<String> texts = new ArrayList<String>();
		collect(screen.getWindow().getDecorView(), texts);
		if (dialog(screen) != null) {
			collect(dialog(screen), texts);
		}
		return texts;
	}

	/** The visible texts of a view and its children, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	/** Whether the screen or its dialog shows the text. */
	public static boolean shows(Activity screen, String text) {
		return texts(screen).contains(text);
	}

	/**
	 * Taps the view that shows the text (in the dialog first): the nearest one that takes taps, or the
	 * item of the list that holds it; then runs what the tap posted.
	 */
	public static void tap(Activity screen, String text) {
		View view = dialog(screen) == null ? null : find(dialog(screen), text);
		if (view == null) {
			view = find(screen.getWindow().getDecorView(), text);
		}
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" in " + texts(screen));
		}
		while (!view.hasOnClickListeners() && !(view instanceof CompoundButton)) {
			ViewParent parent = view.getParent();
			if (parent instanceof AdapterView && ((AdapterView<?>) parent).getOnItemClickListener() != null) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			if (!(parent instanceof View)) {
				throw new AssertionError("\"" + text + "\" takes no tap");
			}
			view = (View) parent;
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits until the screen shows the text, taps it, and gives the screen the tap started, created as
	 * Android would.
	 */
	public static <T extends Activity> T open(Activity screen, String text, Class<T> type) {
		Sdk.waitUntil("\"" + text + "\"", () -> shows(screen, text));
		tap(screen, text);
		return Sdk.next(screen, type);
	}

	/** The first view of the type in the view and its children, or null. */
	public static <T> T first(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = first(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A finger pressed at one point of the view, moved in steps to another, and lifted. */
	public static void drag(View view, float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 20; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 20, y1 + (y2 - y1) * i / 20, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/** The visible view that shows the text, or null. */
	public static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
