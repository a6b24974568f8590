/*
 * Binds a game and server through the RendaBexInterface SDK and returns null at once. The listener
 * later dispatches onBindSuccess with the SDK's current UID as the level, or onBindFailed with an
 * empty level.
 */
package com.xd.ane.tom.android.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.rendabex.sdk.module.launch.OnBindUidListener;
import com.rendabex.sdk.module.launch.RendaBexInterface;

public class TomBindFunction implements FREFunction{

	public static final String ON_BINDSUCCESS ="onBindSuccess";
	public static final String ON_BINDFAILED = "onBindFailed";
	
	@Override
	public FREObject call(final FREContext context, FREObject[] arg1) {
		FREObject result = null;
		try {
		    // Expects the game ID and then the server ID as strings. A missing or wrongly typed
		    // argument throws, is caught below, and no event is sent.
		    String gameID=arg1[0].getAsString();
		    String serverID=arg1[1].getAsString();
		    RendaBexInterface.getInstance(context.getActivity()).bindUid(gameID, serverID, new OnBindUidListener() {
	            @Override
	            public void onBindUidListener(boolean isSuccess) {
	                if (isSuccess) {
	                    context.dispatchStatusEventAsync(ON_BINDSUCCESS, RendaBexInterface.getUid());
	                } else {
	                    context.dispatchStatusEventAsync(ON_BINDFAILED, "");
	                }
	            }
	        });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
