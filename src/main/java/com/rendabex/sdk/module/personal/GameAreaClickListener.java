/*
 * Opens PkAreaActivity for the tapped row of the game list adapter, sending an other_game flag of
 * true and the row's package name as extras. The adapter context must be an Activity for the cast
 * to work.
 */
package com.rendabex.sdk.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;

final class GameAreaClickListener implements View.OnClickListener {
	
	private MyGameListAdapter adapter;
	
	private final int position;
	
	GameAreaClickListener(MyGameListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
        // A row whose name is the fixed "download more games" prompt text does nothing on
        // click.
        if (!((GameDetailInfo) adapter.items.get(position)).gameName.equals("更多精彩游戏，点击下载。")) {
    		Intent intent = new Intent(adapter.context, PkAreaActivity.class);
    		Bundle bundle = new Bundle();
    		bundle.putBoolean("other_game", true);
    		// position is fixed when the listener is built, so it reads whatever item sits at that
    		// index at click time.
    		bundle.putString("gamePkgName", ((GameDetailInfo) adapter.items.get(position)).packageName);
    		intent.putExtras(bundle);
    		((Activity) adapter.context).startActivity(intent);
        }
	}
}
