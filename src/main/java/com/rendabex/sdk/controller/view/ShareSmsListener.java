/*
 * SMS callback for the share dialog that turns controller events into UI work and a follow-up
 * share report. onPrepare and onDismiss post toast runnables to the UI thread. onRetry sends a
 * ShareRequest. onResult closes the progress shown when sending started.
 */
package com.rendabex.sdk.controller.view;

import android.app.Activity;
import android.text.TextUtils;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.request.ShareRequest;
import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.module.service.SmsActionListener;
import com.rendabex.sdk.util.Utility;

final class ShareSmsListener implements SmsActionListener {
	final DialogShare dialog;

	ShareSmsListener(DialogShare dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onPrepare() {
		((Activity) dialog.getContext()).runOnUiThread(new NoSimRunnable(this));
	}

	@Override
	public final void onDismiss() {
		((Activity) dialog.getContext()).runOnUiThread(new SendingToastRunnable(this));
	}

	@Override
	public final void onRetry() {
		try {
			// The request's from value falls back in order: the dialog's own from, then the host
			// activity's page id, then p11.
			String from = "p11";
			if (!TextUtils.isEmpty(dialog.from))
				from = dialog.from;
			else if (dialog.getContext() instanceof ActivityController)
				from = ((ActivityController) dialog.getContext()).getPageId();
			// With a uid, the request is always sent. Without one, it is sent with an empty uid
			// only when the other-share cost parses to a non-zero number. For example, "5" sends a
			// request, while "0", an empty value or "abc" send nothing.
			if (dialog.uid != null) {
				ShareRequest request = new ShareRequest(dialog);
				request.setUid(dialog.uid);
				request.setGid(dialog.gid);
				request.setFrom(from);
				request.execute();
			} else {
				int shareCost = 0;
				try {
					String sharecost = Utility.getOtherShareCost();
					if (!TextUtils.isEmpty(sharecost)) {
						shareCost = Integer.valueOf(sharecost).intValue();
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if (shareCost != 0) {
					ShareRequest request = new ShareRequest(dialog);
					request.setUid("");
					request.setGid(dialog.gid);
					request.setFrom(from);
					request.execute();
				}

			}
		} catch (Exception e) {
			// Any failure while building or executing the request is only logged.
			e.printStackTrace();
		}
	}

	/**
	 * Closes the progress, choosing ActivityController or RendaBexInterface by the same host test
	 * used when the progress was shown.
	 */
	@Override
	public final void onResult(boolean result, int sentCount, int sendErrorCount) {
		if (dialog.getContext() instanceof ActivityController) {
			((ActivityController) dialog.getContext()).dismissProgress();
		} else {
			RendaBexInterface.getInstance(dialog.getContext()).dismissDialogs();
		}
	}
}
