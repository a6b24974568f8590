/*
 * Stand-in for the Adobe AIR runtime's FREExtension (com.adobe.fre): the interface of the class that an
 * extension descriptor names as its initializer.
 */
package com.adobe.fre;

public interface FREExtension {

	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
