/*
 * Returns the SDK's current UID to ActionScript synchronously as an FREObject; if creating the
 * object throws, the stack trace is printed and null is returned.
 */
package com.xd.ane.tom.android.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.rendabex.sdk.module.launch.RendaBexInterface;

public class TomGetUIDFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] arg1) {
		FREObject result = null;
		try {
			result = FREObject.newObject(RendaBexInterface.getUid());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
