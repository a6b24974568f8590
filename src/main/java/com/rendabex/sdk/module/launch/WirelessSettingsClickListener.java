/*
 * Opens the system wireless settings screen from the static RendaBexInterface.activity, which must
 * be set; it does not dismiss any dialog.
 */
package com.rendabex.sdk.module.launch;

import android.content.Intent;
import android.view.View;

final class WirelessSettingsClickListener implements View.OnClickListener {

	WirelessSettingsClickListener(RendaBexInterface RendaBexIntf) {
		super();
	}

	@Override
	public final void onClick(View view) {
		RendaBexInterface.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
	}
}
