/*
 * Empty package-private class with no members or behavior.
 */
package com.rendabex.sdk.controller.view;

final class Placeholder {
}
