/*
 * Holds a label, a detail text and an item list. Label and detail start empty and items starts
 * null.
 */
package com.unionpay.upomp.bypay.other;

import java.util.List;

public final class PayParams {

    public String label;
    public String detail;
    public List items;

    public PayParams() {
        label = "";
        detail = "";
    }
}
