package com.rendabex.sdk.controller.data;

/**
 * One advertisement slot: the page key (cid) it belongs to, its text and whether it is shown.
 */
public class AdvertInfo {
	public String cid;
	public String content;
	public boolean enabled;
}
