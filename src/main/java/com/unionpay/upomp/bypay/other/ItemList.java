/*
 * Holds one package-visible, untyped list of items.
 */
package com.unionpay.upomp.bypay.other;

import java.util.List;

public final class ItemList {
    List items;
}
