/*
 * Asks the RendaBexInterface SDK for a game update URL for the given version string, passing the
 * context's activity both to getInstance and to the request. The result arrives later in the
 * listener, which forwards the URL unchanged as the level of an onURL status event; the call
 * itself returns null.
 */
package com.xd.ane.tom.android.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.rendabex.sdk.module.launch.OnGetGameUpdateListener;
import com.rendabex.sdk.module.launch.RendaBexInterface;

public class TomUpdateFunction implements FREFunction{

	public static final String ON_URL = "onURL";
	
	@Override
	public FREObject call(final FREContext context, FREObject[] arg1) {
		FREObject result = null;
		try {
			String version = arg1[0].getAsString();
			RendaBexInterface.getInstance(context.getActivity()).getGameUpdateURL(context.getActivity(), version, new OnGetGameUpdateListener() {
				@Override
				public void onGetGameUpdateResultListener(String url) {
					context.dispatchStatusEventAsync(ON_URL, url);
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
