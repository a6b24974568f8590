/*
 * Handles the action button on a row of the game list adapter, choosing the action by matching the
 * button's current text against the adapter's labels array. Label 3 turns on refreshing in the
 * hosting controller, label 0 opens RendaBexActivity or passes the game to startGameTask, label 1
 * installs a downloaded package, and label 2 opens PkAreaActivity for the row's package. The
 * adapter context is cast to ActivityController, Activity and PersonalActivity, so it must be all
 * three.
 */
package com.rendabex.sdk.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.framework.network.HttpClient;
import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;
import com.rendabex.sdk.module.rendabex.RendaBexActivity;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSButton;

final class GameActionClickListener implements View.OnClickListener {
	
	private MyGameListAdapter adapter;
	
	private final int position;
	
	GameActionClickListener(MyGameListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

    public final void onClick(View view) {
        // The pressed text is stored in the adapter's shared buttonText field before it is
        // compared; the view must be a CSButton or the cast throws.
        adapter.buttonText = ((CSButton) view).getText().toString();
        if (adapter.buttonText.equals(adapter.labels[3])) {
    		((ActivityController) adapter.context).setRefreshing(true);
        } else if (adapter.buttonText.equals(adapter.labels[0])) {
        	// A row named with the fixed prompt text stands for more games, not a real game, so it
        	// opens RendaBexActivity, bringing an existing instance to the front instead of
        	// stacking a new one.
        	if (((GameDetailInfo) adapter.items.get(position)).gameName.equals("更多精彩游戏，点击下载。")) {
        		Intent intent = new Intent(adapter.context, RendaBexActivity.class);
        		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        		((Activity) adapter.context).startActivity(intent);
        	} else {
        		// Without a network only a toast is shown and no game task starts.
        		if (!HttpClient.isNetworkAvailable()) {
        			Tool.showToast("无法连接网络，请检查网络配置");
        		} else {
        			String gameId = ((GameDetailInfo) adapter.items.get(position)).gameId;
        			String gameName = ((GameDetailInfo) adapter.items.get(position)).gameName;
        			((PersonalActivity) adapter.context).startGameTask(gameId, gameName);
        		}
        	}
        } else if (adapter.buttonText.equals(adapter.labels[1])) {
        	String str = "";
        	if (adapter.categoryKey.equals(Utility.getUid())) {
	        	str = ((GameDetailInfo) adapter.items.get(position)).apkName;
        	} else {
		    	str = Tool.toDownloadName(((GameDetailInfo) adapter.items.get(position)).apkName);
        	}
            Utility.installApk(Utility.DOWNLOAD_DIR + "/" + str);
        } else if (adapter.buttonText.equals(adapter.labels[2])) {
    		// These are the same extras GameAreaClickListener sends when a row is tapped.
    		Intent intent = new Intent(adapter.context, PkAreaActivity.class);
    		Bundle bundle = new Bundle();
    		bundle.putBoolean("other_game", true);
    		bundle.putString("gamePkgName", ((GameDetailInfo) adapter.items.get(position)).packageName);
    		intent.putExtras(bundle);
    		((Activity) adapter.context).startActivity(intent);
        }
    }
}
