/*
 * Pairs a page key, as matched against urlKeys, with its URL.
 */
package com.rendabex.sdk.module.html;

public final class HtmlAddress {
	public String url;
	public String key;
}
