package com.rendabex.sdk.controller;

import com.rendabex.sdk.controller.view.ViewCallback;

/**
 * Marks the charging dialog's advertisement as shown inside this controller's dialog.
 */
final class MissionMsgHandler implements ViewCallback {
	final ActivityController controller;

	MissionMsgHandler(ActivityController controller) {
		this.controller = controller;
	}
}
