/*
 * Dispatches on Utility's game mode. Mode 0 requests prop info with the owner's uid and token.
 * Mode 1 binds the uid and mode 2 buys a prop, and each of these then resets the mode to 0. Any
 * other mode does nothing.
 */
package com.rendabex.sdk.module.launch;

import com.rendabex.sdk.util.Utility;

final class StartupStateRunnable implements Runnable {

	private RendaBexInterface owner;

	StartupStateRunnable(RendaBexInterface RendaBexIntf) {
		super();
		owner = RendaBexIntf;
	}

	@Override
	public final void run() {
		if (Utility.getGameMode() == 0) {
			owner.onGetPropInfo(owner.gameUid, owner.gameToken);
		} else if (Utility.getGameMode() == 1) {
			owner.onBindUid();
			Utility.setGameMode(0);
		} else if (Utility.getGameMode() == 2) {
			owner.onBuyProp(owner.cityCode, owner.areaCode, owner.rankList);
			Utility.setGameMode(0);
		}
	}
}
