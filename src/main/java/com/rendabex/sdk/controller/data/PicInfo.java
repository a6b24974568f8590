package com.rendabex.sdk.controller.data;

/**
 * One preset head picture of getPhotoList: its id (sent back by updateUserPic) and its URL.
 */
public class PicInfo {
	public int picId;
	public String url;
}
