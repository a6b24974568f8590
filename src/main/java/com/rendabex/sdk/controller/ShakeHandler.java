package com.rendabex.sdk.controller;

import com.rendabex.sdk.module.battle.BattleActivity;

/**
 * Shaking the phone on the battle screen draws a new set of opponents.
 */
public final class ShakeHandler implements ShakeCallback {
	private BattleActivity activity;

	public ShakeHandler(BattleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShake() {
		BattleActivity.reloadUserPage(activity, true);
	}
}
