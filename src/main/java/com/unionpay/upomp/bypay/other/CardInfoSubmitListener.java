/*
 * Starts a new CardInfoTask for the stored CardInfoActivity on each click of the dialog button it
 * is attached to, because an AsyncTask instance can execute only once.
 */
package com.unionpay.upomp.bypay.other;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.unionpay.upomp.bypay.activity.CardInfoActivity;

/**
 * 卡信息对话框按钮监听器
 *
 */
public final class CardInfoSubmitListener implements OnClickListener {

	private CardInfoActivity activity;

	public CardInfoSubmitListener(CardInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// 执行卡信息任务
		new CardInfoTask(activity)
				.execute(new Integer[0]);
	}

}
