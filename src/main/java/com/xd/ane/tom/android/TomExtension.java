/*
 * AIR native extension entry point: each createContext call returns a new TomContext, and
 * initialize and dispose do nothing.
 */
package com.xd.ane.tom.android;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class TomExtension implements FREExtension {

	@Override
	public FREContext createContext(String arg0) {
		return new TomContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}

}
