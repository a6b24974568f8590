/*
 * Runnable that carries a cost-check reply to the UI. run() closes the current dialog, then either
 * launches the game through ActivityController.launchGame or passes every stored field to
 * showChargingRemind. It passes false first and both bean counts as strings.
 */
package com.rendabex.sdk.controller;

import java.util.ArrayList;

/**
 * The cost check came back: with enough beans the battle starts, otherwise the charging dialog
 * offers the ways to earn or buy them.
 */
final class CostInfoTask implements Runnable {
	private ActivityController controller;
	private final int totalBeans;
	private final int costBeans;
	private final ArrayList propList;
	private final String sendMsg;
	private final String card;
	private final String alipay;
	private final ArrayList missionTypes;
	private final ArrayList hotGames;

	CostInfoTask(ActivityController controller, int totalBeans, int costBeans, ArrayList propList, String sendMsg,
			String card, String alipay, ArrayList missionTypes, ArrayList hotGames) {
		this.controller = controller;
		this.totalBeans = totalBeans;
		this.costBeans = costBeans;
		this.propList = propList;
		this.sendMsg = sendMsg;
		this.card = card;
		this.alipay = alipay;
		this.missionTypes = missionTypes;
		this.hotGames = hotGames;
	}

	@Override
	public final void run() {
		controller.closeDialog();
		// Equal counts are enough: with 30 total and 30 cost the game launches, while with 20
		// total and 30 cost the charging dialog shows.
		if (totalBeans >= costBeans) {
			ActivityController.launchGame(controller);
		} else {
			controller.showChargingRemind(false, String.valueOf(totalBeans), String.valueOf(costBeans), propList, sendMsg,
					card, alipay, missionTypes, hotGames);
		}
	}
}
