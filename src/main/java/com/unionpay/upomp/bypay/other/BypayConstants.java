/*
 * Declares a final class with an empty body, so it holds no constants at all.
 */
package com.unionpay.upomp.bypay.other;

public final class BypayConstants {}
