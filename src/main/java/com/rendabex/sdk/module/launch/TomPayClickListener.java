package com.rendabex.sdk.module.launch;

import android.view.View;
import android.widget.Toast;

import com.framework.network.HttpClient;
import com.rendabex.sdk.controller.view.ChargingSuccessRemind;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;

final class TomPayClickListener implements View.OnClickListener {

	TomPayClickListener(RendaBexInterface game) {
		this.game = game;
	}

	public final void onClick(View view) {
		this.game.dismissDialogs();
			this.game.chargingSuccessRemind = new ChargingSuccessRemind(RendaBexInterface.activity);
			if(!HttpClient.isNetworkAvailable()) {
				Toast.makeText(RendaBexInterface.activity, "网络连接失败，请检查网络配置！", Toast.LENGTH_SHORT).show();
			} else {
				// the T coin payment is made on the game's product set, as the Alipay row chooses it
				TomPaymentStartup.Tompay4GameInit();
				try {
					game.tomPaymentInfo = new TomPaymentInfo(RendaBexInterface.activity, game.propPayPosition, "TEST");
					game.tomPaymentInfo.setPayId(TomPaymentStartup.productInfo.payPoints.get(game.propPayPosition).getPayId());
				} catch (Exception e2) {
					e2.printStackTrace();
					// Without its pay point the T coin payment can't be made: the purchase ends failed.
					new BuyFailedTask(game).run();
					return;
				}
				try {
					Thread.sleep(300L);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				 // 获取交易结果
				TomPayResultHandler handler = new TomPayResultHandler(this);
				new TomPayQueryThread(this, handler).start();

			}

	}
	RendaBexInterface game;
}
