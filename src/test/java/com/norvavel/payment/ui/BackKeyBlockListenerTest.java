/*
 * Shows a dialog whose key listener is BackKeyBlockListener and checks that a full back press
 * leaves it open. It also checks that another key is not consumed.
 */
package com.norvavel.payment.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;

@RunWith(RobolectricTestRunner.class)
public class BackKeyBlockListenerTest {

	@Test
	public void theBackKeyDoesNotCloseTheDialogOtherKeysPass() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("paying").create();
		dialog.setOnKeyListener(new BackKeyBlockListener());
		dialog.show();
		// Dialog acts on back at the release of a tracked press, so both down and up are sent.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(dialog.isShowing());
		// A null event is passed, so for this key the listener decides on the key code alone;
		// false leaves the key to the dialog.
		assertFalse(new BackKeyBlockListener().onKey(dialog, KeyEvent.KEYCODE_A, null));
	}
}
