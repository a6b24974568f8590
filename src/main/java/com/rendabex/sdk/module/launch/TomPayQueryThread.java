/*
 * Runs the T-point payment on its own thread and posts the outcome to the handler it was given: 0
 * for success, 1 for failure. It uses the tomPaymentInfo the click listener stored before starting
 * the thread, and it reads and may rewrite payChannel on the shared game object.
 */
package com.rendabex.sdk.module.launch;

import android.os.Handler;

import com.norvavel.pkgamepayment.TomPaymentStartup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TomPayQueryThread extends Thread {

	TomPayQueryThread(TomPayClickListener owner, Handler resultHandler) {
		this.owner = owner;
		this.resultHandler = resultHandler;
	}

	public final void run() {
		try {
			// "defaultTom" is replaced with "" on the game itself, so any later read of payChannel
			// sees the empty value.
			if (owner.game.payChannel.equals("defaultTom"))
				owner.game.payChannel = "";
			String result = TomPaymentStartup.Tompayment_PayTPoint(RendaBexInterface.activity, owner.game.tomPaymentInfo,
					owner.game.payChannel);
			if (result != null && !"NO".equals(result)
					&& !"INFO".equals(result)) {
				// Wrapping the reply in brackets lets a single object parse as an array; for
				// example {"returnCode":"00000"} becomes a one-element array and posts 0.
				String json = "[" + result + "]";
				JSONArray jsonArray = new JSONArray(json);
				// One message is posted per element, so a reply holding several objects posts
				// several results.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsobjt = jsonArray.getJSONObject(i);
					// An element without returnCode makes getString throw JSONException, which
					// posts 1.
					String returnCode = jsobjt.getString("returnCode");
					if ("00000".equals(returnCode)) {
						this.resultHandler.sendEmptyMessage(0);
					} else {
						this.resultHandler.sendEmptyMessage(1);
					}
				}

			} else {
				this.resultHandler.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			this.resultHandler.sendEmptyMessage(1);
			e.printStackTrace();
		}
	}

	 private TomPayClickListener owner;
	private final Handler resultHandler;
}
