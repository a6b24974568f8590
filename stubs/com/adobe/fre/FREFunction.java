/*
 * Stand-in for the Adobe AIR runtime's FREFunction (com.adobe.fre): one native function that ActionScript
 * calls through ExtensionContext.call(name, ...args).
 */
package com.adobe.fre;

public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);
}
