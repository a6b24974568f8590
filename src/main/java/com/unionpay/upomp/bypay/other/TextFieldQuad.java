/*
 * Groups four package-visible strings, each starting out empty.
 */
package com.unionpay.upomp.bypay.other;

public final class TextFieldQuad {
	String first = "", second = "", third = "", fourth = "";
}
