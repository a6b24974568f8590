package com.rendabex.sdk.controller.data;

/**
 * One message of getMsgInfo: a notice of the message list (referId: the page key it leads to) or
 * a leave-message of a board (fromUid and fromName: its writer; vid: the board's owner).
 */
public class ChatMessage {
	public String id;
	public String type;
	public String content;
	public String referId;
	public String fromUid;
	public String fromName;
	/** "yyyy-MM-dd HH:mm:ss". */
	public String time;
	public String vid;
	/** "0" unread, "1" read. */
	public String readState = "0";
}
