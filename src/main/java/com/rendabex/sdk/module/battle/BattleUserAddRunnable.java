/*
 * Runnable that passes the battle-list response's extra field to the footer layout's update. The
 * response must be non-null by the time it runs.
 */
package com.rendabex.sdk.module.battle;

import com.rendabex.sdk.controller.request.BattleListResponse;

/**
 * 在UI线程上把战书列表结果中的信息交给列表底部视图
 */
final class BattleUserAddRunnable implements Runnable {
	private MyBattleActivity activity;
	private final BattleListResponse battleInfo;

	BattleUserAddRunnable(MyBattleActivity activity,
			BattleListResponse response) {
		this.activity = activity;
		this.battleInfo = response;
	}

	@Override
	public final void run() {
		this.activity.footerLayout.update(this.battleInfo.extra);
	}
}
