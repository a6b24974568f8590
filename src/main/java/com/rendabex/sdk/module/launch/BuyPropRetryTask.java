/*
 * Runs once per verification round and also when no verification is underway. While isVerifying is
 * set it reads payStatus: "1" retries the server query until verifyCount passes 1, then reports
 * failure and resets the verification state; "0" reports success with the stored payResultTag.
 * Outside verification it reopens the charge dialog with the balance, cost and the lists and texts
 * it was built with.
 */
package com.rendabex.sdk.module.launch;

import android.widget.Toast;

import java.util.ArrayList;

final class BuyPropRetryTask implements Runnable {

	BuyPropRetryTask(RendaBexInterface game, ArrayList firstList,
			String firstText, String secondText, String thirdText, ArrayList secondList,
			ArrayList thirdList) {
		this.game = game;
		this.firstList = firstList;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.secondList = secondList;
		this.thirdList = thirdList;
	}

	public final void run() {
		// 处于验证阶段
		if(this.game.isVerifying) {
			// A status of "1" with verifyCount 0, or any status other than "0" and "1", does
			// nothing and leaves isVerifying set.
			if (game.payStatus.equals("1") && game.verifyCount != 0) {
				// With verifyCount 1 this round queries again and sets it to 2; if the next round
				// still sees "1", 2 > 1 ends the purchase as failed.
				if(game.verifyCount > 1) {
					this.game.dismissDialogs();
					Toast.makeText(RendaBexInterface.activity, "购买失败", Toast.LENGTH_SHORT).show();
					game.buyPropListener.onBuyPropResultListener(false, game.payResultTag);
					this.game.isVerifying = false;
					this.game.verifyCount = 0;
					// All three verification fields are reset together so the next purchase starts
					// from a clean state.
					this.game.payResultTag = "";
				}else{
					game.verifyCount ++;
					if ((this.game.payChannel != null)
							&& (!this.game.payChannel.equals(""))) {
						RendaBexInterface.queryPayResult(this.game, "7", this.game.propCount);
					}else{
						RendaBexInterface.queryPayResult(this.game, "6", this.game.propCount);
					}
				}
			} else if(game.payStatus.equals("0")){
				// 验证成功阶段
				this.game.dismissDialogs();
				this.game.isVerifying = false;
				this.game.verifyCount = 0;
				this.game.dismissDialogs();
				Toast.makeText(RendaBexInterface.activity, "购买成功", Toast.LENGTH_SHORT)
				.show();
				game.buyPropListener.onBuyPropResultListener(true, game.payResultTag);
				// The tag is cleared only after the listener call, so the listener still receives
				// it.
				this.game.payResultTag = "";
			}
		} else {
			this.game.dismissDialogs();
			this.game.showChargeDialog(false, 
					this.game.tomCoinBalance, this.game.costAmount, 
					this.firstList, this.firstText, 
					this.secondText, this.thirdText, secondList, thirdList);
		}
	}

	private RendaBexInterface game;
	private final ArrayList firstList;
	private final String firstText;
	private final String secondText;
	private final String thirdText;
	private final ArrayList secondList;
	private final ArrayList thirdList;
}
