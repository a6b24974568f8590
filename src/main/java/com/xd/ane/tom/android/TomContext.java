/*
 * Gives the AIR runtime its function table: getFunctions builds a new map on each call, binding
 * five call names to new function objects. The context keeps no state of its own.
 */
package com.xd.ane.tom.android;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.xd.ane.tom.android.function.TomBindFunction;
import com.xd.ane.tom.android.function.TomBuyFunction;
import com.xd.ane.tom.android.function.TomGetUIDFunction;
import com.xd.ane.tom.android.function.TomInitFunction;
import com.xd.ane.tom.android.function.TomUpdateFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The extension context: maps the names ActionScript calls to the SDK functions.
 */
public class TomContext extends FREContext {

	/**
	 * Keys are matched exactly, case included, against the names ActionScript passes.
	 */
	public static final String INIT = "init";
	public static final String BIND = "bind";
	public static final String BUY = "buy";
	public static final String GET_UID = "getUID";
	public static final String UPDATE = "update";

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put(INIT, new TomInitFunction());
		functions.put(BIND, new TomBindFunction());
		functions.put(BUY, new TomBuyFunction());
		functions.put(GET_UID, new TomGetUIDFunction());
		functions.put(UPDATE, new TomUpdateFunction());
		return functions;
	}

	/**
	 * Nothing to release: the context holds no fields.
	 */
	@Override
	public void dispose() {
	}
}
