/*
 * Holds three package-visible strings, each starting empty rather than null.
 */
package com.unionpay.upomp.bypay.other;

public final class TextHolder {
    String first;
    String second;
    String third;

    public TextHolder() {
        first = "";
        second = "";
        third = "";
    }
}
