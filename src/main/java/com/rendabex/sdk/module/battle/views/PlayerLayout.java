/*
 * All its look comes from BattleFieldLayout; it adds no members.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;

/**
 * “摇对手”面板，与捞战书面板同样的背景和边距。
 */
public class PlayerLayout extends BattleFieldLayout {
	public PlayerLayout(Context context) {
		super(context);
	}
}
