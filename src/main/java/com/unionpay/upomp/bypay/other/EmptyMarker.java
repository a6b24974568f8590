/*
 * Declares an empty final class with no fields or methods.
 */
package com.unionpay.upomp.bypay.other;

public final class EmptyMarker {
}
