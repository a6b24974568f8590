package com.rendabex.sdk.controller.callback;

/**
 * Marks a callback handed to the UnionPay plug-in's request task HttpPostTask2.
 */
public interface RequestCallback {
}
