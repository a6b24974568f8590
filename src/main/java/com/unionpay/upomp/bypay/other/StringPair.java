/*
 * Holds two package-visible string fields, both initialised to empty.
 */
package com.unionpay.upomp.bypay.other;

public final class StringPair {
	String first = "";
	String second = "";
}
