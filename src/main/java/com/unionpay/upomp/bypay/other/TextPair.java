/*
 * Holds two package-visible strings, both starting out empty.
 */
package com.unionpay.upomp.bypay.other;


public final class TextPair {
	String first = "", second = "";
}
