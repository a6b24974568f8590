/*
 * Resumes a deferred prop purchase once initialisation finishes, keeping the prop's id, title,
 * description, price and listener from the original call. If Utility.getIsGetInit() returns 1 it
 * calls buyPropNow; any other value sends the purchase back through buyProp with a final argument
 * of 1.
 */
package com.rendabex.sdk.module.launch;

import com.rendabex.sdk.util.Utility;

final class PropBuyAfterInit implements OnInitFinishedListener {
	private final int propId;
	private final String propTitle;
	private final String propDesc;
	private final int propPrice;
	private final OnBuyPropListener listener;

	PropBuyAfterInit(RendaBexInterface game, int propId, String propTitle, String propDesc, int propPrice, OnBuyPropListener listener) {
		this.game = game;
		this.propId = propId;
		this.propTitle = propTitle;
		this.propDesc = propDesc;
		this.propPrice = propPrice;
		this.listener = listener;
	}

	public final void onInitFinished() {
		if(Utility.getIsGetInit() != 1) {
			this.game.buyProp(this.propId, this.propTitle, this.propDesc, this.propPrice, this.listener, 1);
		} else {
			this.game.buyPropNow(this.propId, this.propTitle, this.propDesc, this.propPrice, this.listener);
		}

	}

	private RendaBexInterface game;
}
