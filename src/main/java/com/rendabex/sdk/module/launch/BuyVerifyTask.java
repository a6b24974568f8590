/*
 * Records command c40 and acts on payStatus: "0" reports success at once with an empty tag, while
 * "1" shows a progress message, enters verification with verifyCount incremented and an empty tag,
 * and queries the server, leaving BuyPropRetryTask to finish or retry. Any other status only
 * records the command.
 */
package com.rendabex.sdk.module.launch;

import android.widget.Toast;

import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;

final class BuyVerifyTask implements Runnable {
	private RendaBexInterface game;

	BuyVerifyTask(RendaBexInterface game) {
		this.game = game;
	}

	public final void run() {
		ClientCmdRecorderAction action = new ClientCmdRecorderAction(this.game, "c40", "");
		action.addParam("p13");
		action.send();
		if(game.payStatus.equals("0")) {
			Toast.makeText(RendaBexInterface.activity, "购买成功", Toast.LENGTH_SHORT)
			.show();
			game.buyPropListener.onBuyPropResultListener(true, "");
		} else if(game.payStatus.equals("1")) {
			this.game.showProgress("正在验证购买是否成功");
			this.game.isVerifying= true;
			this.game.verifyCount++;
			this.game.payResultTag = "";
			// Null or empty payChannel queries with "6"; any other value uses "7".
			if ((this.game.payChannel != null)
					&& (!this.game.payChannel.equals(""))) {
				RendaBexInterface.queryPayResult(this.game, "7", this.game.propCount);
			}else{
				RendaBexInterface.queryPayResult(this.game, "6", this.game.propCount);
			}
		}
	}
}
