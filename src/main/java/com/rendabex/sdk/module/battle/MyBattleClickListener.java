package com.rendabex.sdk.module.battle;

import android.content.Intent;
import android.view.View;

/**
 * The "我的战书" link of the battle screen: opens the list of the user's own battles.
 */
final class MyBattleClickListener implements View.OnClickListener {
	private BattleActivity activity;

	MyBattleClickListener(BattleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.startActivity(new Intent(this.activity, MyBattleActivity.class));
	}
}
