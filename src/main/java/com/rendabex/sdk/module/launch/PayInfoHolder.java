/*
 * Holds three public string values with no logic; each field starts as null.
 */
package com.rendabex.sdk.module.launch;

public final class PayInfoHolder {
	public String firstValue;
	public String secondValue;
	public String thirdValue;
}
