/*
 * Holds three package-visible string fields, each initialised to empty.
 */
package com.unionpay.upomp.bypay.other;

public final class ThreeFieldHolder {
	String first = "";
	String second = "";
	String third = "";
}
