/*
 * Stand-in for the UnionPay plug-in's request record (com.unionpay.upomp.bypay.other.HttpRequest):
 * where a request goes, what it sends, and whether the user cancelled waiting for it.
 */
package com.unionpay.upomp.bypay.other;

public class HttpRequest {

	public final String address;
	public final String body;
	public boolean cancelled;

	public HttpRequest(String address, String body) {
		this.address = address;
		this.body = body;
	}
}
