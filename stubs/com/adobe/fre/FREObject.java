/*
 * Stand-in for the Adobe AIR runtime's FREObject (com.adobe.fre): an ActionScript value handed across the
 * native boundary. The host here passes each argument as text, so getAsInt reads a number from it.
 */
package com.adobe.fre;

public class FREObject {

	private final String value;

	private FREObject(String value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public String getAsString() {
		return value;
	}

	public int getAsInt() {
		return Integer.parseInt(value.trim());
	}
}
