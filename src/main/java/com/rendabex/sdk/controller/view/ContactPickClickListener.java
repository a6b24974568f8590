/*
 * Click handler that opens a contact picker for the share dialog. Before launching, it syncs the
 * dialog's selected contacts with the text currently typed in its contact field.
 */
package com.rendabex.sdk.controller.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.provider.Contacts;
import android.view.View;

final class ContactPickClickListener implements View.OnClickListener {
	private DialogShare dialog;

	ContactPickClickListener(DialogShare d) {
		dialog = d;
	}

	@Override
	public final void onClick(View v) {
		// If no activity can handle the pick, the exception is logged and the click does nothing.
		// The picker's result returns to the host activity under request code 17.
		try {
			Intent i = new Intent();
			i.setAction("android.intent.action.PICK");
			// On API level 7 and up, the dialog's own contact URI is used when the dialog supports
			// the picker. Otherwise the legacy People URI is used.
			if (Build.VERSION.SDK_INT >= 7 && dialog.supportsContactPicker) {
				i.setData(dialog.contactUri);
			} else {
				i.setData(Contacts.People.CONTENT_URI);
			}
			// A failure while syncing the typed contacts is only logged, so the picker still
			// opens.
			try {

				String contactListText = dialog.contactEdit.getText().toString();
				DialogShare.resetSelectedContacts(dialog, contactListText);

			} catch (Exception e) {
				e.printStackTrace();
			}

			((Activity) dialog.getContext()).startActivityForResult(i, 17);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
