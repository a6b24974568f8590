/*
 * Stand-in for the Adobe AIR runtime's FREObject (com.adobe.fre): an ActionScript value handed across the
 * native boundary. The host here passes each argument as text, so getAsInt reads a number from it.
 */
package com.adobe.fre;

public class FREObject {

	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) {
		return new FREObject(Integer.valueOf(value));
	}

	public String getAsString() {
		return value == null ? null : value.toString();
	}

	public int getAsInt() {
		return value instanceof Integer ? (Integer) value : Integer.parseInt(value.toString().trim());
	}
}
