package com.rendabex.sdk.controller.model;

/**
 * One task of the task wall. id and type hold the mission code ("47" download a game, "48" bind
 * the phone, "49" change the head picture, "50" log in, "51" share, "52" sign in). A download task
 * names its game by gid, which is also its download name (name, downloadName).
 */
public class TaskInfo {
	public String id;
	public String type;
	public String gid;
	public String title;
	public String desc;
	public String reward;
	public String url;
	public String packageName;
	public String iconUrl;
	public String imageUrl;
	public String name;
	public String downloadName;
	public String gameName;
	/** The beans when the download starts and when it has finished. */
	public String before;
	public String after;
	public String sectionTitle;
	/** The task's state ("1" done, else "0") and, for a download, the game's package (its APK's name). */
	public String state;
	public String stateText;
}
