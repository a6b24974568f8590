package com.rendabex.sdk.module.messagelist;

import android.graphics.Bitmap;

/**
 * One message group: its type, title, icon and counts.
 */
public class MessageGroup {
	/** "2" to "6" for the fixed groups, or a type the server announced. */
	public String type;
	public String title;
	/** Asset name of the icon. */
	public String iconName;
	public String iconUrl;
	public Bitmap icon;
	/** Messages in the group. */
	public int count;
	public int unreadCount;
}
