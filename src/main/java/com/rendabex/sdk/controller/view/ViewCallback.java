/*
 * Empty public interface that declares no methods.
 */
package com.rendabex.sdk.controller.view;

public interface ViewCallback {
}
