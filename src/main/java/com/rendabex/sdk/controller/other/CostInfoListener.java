/*
 * Callbacks for a cost-info request: the CostInfoMessage on receipt or refresh, and text on error.
 */
package com.rendabex.sdk.controller.other;

import com.rendabex.sdk.controller.MessageCallback;

public interface CostInfoListener extends MessageCallback {
	public void costInfoReceived(CostInfoMessage msg);
	public void costInfoRefreshed(CostInfoMessage msg);
	public void costInfoError(String strError);
}
