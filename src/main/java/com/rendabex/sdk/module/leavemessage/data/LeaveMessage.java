package com.rendabex.sdk.module.leavemessage.data;

/**
 * One leave message, as stored in the leavemessage table.
 */
public class LeaveMessage {
	/** Message id given by the server. */
	public String messageId;
	/** Board the message belongs to. */
	public String vid;
	public String fromUid;
	public String fromName;
	public String content;
	/** Time as "yyyy-MM-dd HH:mm:ss"; the board is sorted by it. */
	public String time;
}
