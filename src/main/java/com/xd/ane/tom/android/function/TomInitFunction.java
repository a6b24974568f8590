/*
 * Initialises the RendaBexInterface SDK with an app ID and app key passed from ActionScript, and
 * returns null at once. When the SDK reports that initialisation has finished, the listener
 * dispatches an onInit status event whose level is the SDK's current UID.
 */
package com.xd.ane.tom.android.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.rendabex.sdk.module.launch.OnInitFinishedListener;
import com.rendabex.sdk.module.launch.RendaBexInterface;

public class TomInitFunction implements FREFunction{

	public static final String ON_INIT = "onInit";
	
	@Override
	public FREObject call(final FREContext context, FREObject[] arg1) {
		FREObject result = null;
		try {
			String appId = arg1[0].getAsString();
			String appKey = arg1[1].getAsString();
			RendaBexInterface.getInstance(context.getActivity()).init(appId, appKey, new OnInitFinishedListener() {
				@Override
				public void onInitFinished() {
					context.dispatchStatusEventAsync(ON_INIT, RendaBexInterface.getUid());
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
