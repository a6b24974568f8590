package com.rendabex.sdk.controller.data;

/**
 * One table entry of the init reply (InitMessage): its images, texts, tab name and topic id.
 */
public class TableInfo {
	public String imageUrl;
	public String selectedImageUrl;
	public String text1;
	public String text2;
	public String tabName;
	public String tpid;
	public String buttonText;
}
