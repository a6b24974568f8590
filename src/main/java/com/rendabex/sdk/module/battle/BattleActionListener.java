package com.rendabex.sdk.module.battle;

/**
 * Starts a battle once ActivityController has checked what it costs. The screen that asked for
 * the check decides what is sent.
 */
public interface BattleActionListener {
	/** Takes the battle the screen has chosen (challenge letter style one). */
	void startStyleOne();

	/** Starts a battle against the users the screen has chosen (challenge letter style two). */
	void startStyleTwo();
}
