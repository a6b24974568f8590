package com.rendabex.sdk.controller.data;

import android.graphics.Bitmap;

/**
 * One simple message (getSimpleMsgInfo): a notice dialog, a PK tip, the welcome title or a top
 * message of the PK area.
 */
public class MissionItem {
	/** What a tap does: "1" open the url, "7" download. */
	public String action;
	public String url;
	public String title;
	public String content;
	/** The tip text of the PK tip bar. */
	public String text;
	/** The page key that a tap on the PK tip opens. */
	public String className;
	public String name;
	public String imageUrl;
	public String iconUrl;
	public Bitmap headIcon;
}
