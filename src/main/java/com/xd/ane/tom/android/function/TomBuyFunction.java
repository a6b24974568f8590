/*
 * Starts a purchase through RendaBexInterface.buyProp_NoSlt and returns null at once. The listener
 * later dispatches onBuySuccess or onBuyFailed, each with an empty level; the buyType it receives
 * is not forwarded.
 */
package com.xd.ane.tom.android.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.rendabex.sdk.module.launch.OnBuyPropListener;
import com.rendabex.sdk.module.launch.RendaBexInterface;

public class TomBuyFunction implements FREFunction{

	public static final String ON_BUYSUCCESS = "onBuySuccess";
	public static final String ON_BUYFAILED = "onBuyFailed";
	@Override
	public FREObject call(final FREContext context, FREObject[] arg1) {
		FREObject result = null;
		try {
			// Argument order is amount (int), callback URL, tip text, then prop ID (int). A
			// conversion error is caught below, and no purchase starts.
			int amount=arg1[0].getAsInt();
			String callbackURL=arg1[1].getAsString();
			String tip=arg1[2].getAsString();
			int propID=arg1[3].getAsInt();
			RendaBexInterface.getInstance(context.getActivity()).buyProp_NoSlt(amount, callbackURL, tip, propID, new OnBuyPropListener() {
				@Override
				public void onBuyPropResultListener(boolean isSuccess, String buyType) {
					if(isSuccess){
						context.dispatchStatusEventAsync(ON_BUYSUCCESS, "");
					}else{
						context.dispatchStatusEventAsync(ON_BUYFAILED, "");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
