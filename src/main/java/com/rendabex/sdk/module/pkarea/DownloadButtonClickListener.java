package com.rendabex.sdk.module.pkarea;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

/**
 * The game card's button. On the own game it challenges other players; on another game it opens,
 * installs or downloads that game, by the state of the game shown.
 */
final class DownloadButtonClickListener implements View.OnClickListener {
	private PkAreaActivity activity;

	DownloadButtonClickListener(PkAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!this.activity.mIsOtherGame) {
			this.activity.loadUserList(false);
			return;
		}
		if (this.activity.mGameDataList == null || this.activity.mGameDataList.isEmpty()) {
			return;
		}
		ImageTask task = (ImageTask) this.activity.mGameDataList.get(this.activity.mGameDataList.size() - 1);
		if (task.state == HotGameInfo.INSTALLED) {
			Intent launch = this.activity.getPackageManager().getLaunchIntentForPackage(task.desc);
			if (launch != null) {
				this.activity.startActivity(launch);
			}
		} else if (task.state == HotGameInfo.DOWNLOADED) {
			Utility.installApk(Utility.DOWNLOAD_DIR + "/" + Tool.toDownloadName(task.downUrl));
		} else if (task.state == HotGameInfo.UNDOWNLOAD && task.downUrl != null && !task.downUrl.equals("")) {
			Tool.showToast("下载中...");
			this.activity.startDownload(task.downUrl, task.tag, task.name);
			task.state = HotGameInfo.DOWNLOADING;
			this.activity.mGameStatusView.setButtonText(task.state);
		}
	}
}
