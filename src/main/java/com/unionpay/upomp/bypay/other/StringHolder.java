/*
 * Holds a single package-visible string field, initialised to empty.
 */
package com.unionpay.upomp.bypay.other;

public final class StringHolder {
	String value = "";
}
