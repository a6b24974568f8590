/*
 * Holds one game entry as plain fields with getters and setters. Several setters are aliases that
 * write the same field, so a value set under one name reads back through another. For example,
 * setName and setGameName both set gameName, and setPicUrl, setIconName and setIconUrl all set
 * iconUrl, so the last call wins. status starts at UNDOWNLOAD and installed starts at false, and
 * the two are stored apart.
 */
package com.rendabex.sdk.module.rendabex;

import java.util.ArrayList;

/**
 * 游戏项
 */
public class HotGameInfo {
	/**
	 * Status codes for the status field, running from 0 to 5.
	 */
	public static int UNDOWNLOAD=0;;   //未下载
	public static int DOWNLOADED=1;    //已下载
	public static int INSTALLED=2;     //已安装
	public static int UNINSTALLED=3;
	public static int DOWNLOADING=4;   //下载中
	public static int CURRENTGAME=5;

        // ID
	private String id;
        // 游戏名称
	private String gameName;
	// 缩略图
	private String iconUrl;
	// 包名
	private String packageName;
	// 游戏版本号
	private String version;
	/**
	 * This field is separate from downloadUrl, and only setApkUrl writes it.
	 */
	private String apkUrl;
	private String description;    //游戏描述信息
	// 游戏包大小
	private String size;
	// 游戏包检验码
	private String checksum;
	/**
	 * Written by both setDownloadUrl and setDownUrl.
	 */
	private String downloadUrl;
	/**
	 * Distinct from id: getGameId and setGameId use this field, while getId and setId use id.
	 */
	private String mGameId;
	/**
	 * Not tied to status: setting status to INSTALLED leaves this false, and setInstalled leaves
	 * status unchanged.
	 */
	private boolean installed = false;
	// 游戏包状态（默认未下载）
	private int status = HotGameInfo.UNDOWNLOAD;
	/**
	 * Created with the object and never replaced, so getSubItems, getPlayerIcons and getPlaymates
	 * return this same live list, and an item added through one shows in all.
	 */
	private ArrayList subItems = new ArrayList();
	// 游戏唯一码
	private String gunIqCode;
	private String parsedDownUrl;
	private String gameType;
	// 任务类型
	private String type;
	/**
	 * Written by both setModifyTime and setLastModifyTime.
	 */
	private String modifyTime;
	// 游戏简介
	private String gameInfo;
	/**
	 * Starts false and changes only through setIconRequested.
	 */
	private boolean iconRequested = false;
	// 图标的本地路径
	private String iconPath;
	
	public final String getDownloadUrl() {
		return downloadUrl;
	}
	
	public final void setDownloadUrl(String value) {
		this.downloadUrl = value;
	}
	
	public final String getSize() {
		return size;
	}
	
	public final void setSize(String value) {
		this.size = value;
	}
	
	public final void setCoverUrl(String value) {
	}
	
	public final String getChecksum() {
		return checksum;
	}
	
	public final void setChecksum(String value) {
		this.checksum = value;
	}
	
	public final String getGameId() {
		return mGameId;
	}
	
	public final void setGameId(String value) {
		this.mGameId = value;
	}

	public final boolean isInstalled() {
		return installed;
	}
	
	public final void setInstalled(boolean value) {
		this.installed = value;
	}
	
	public final String getDescription() {
		return description;
	}
	
	public final void setDescription(String value) {
		this.description = value;
	}
	
	public final void setThumbUrl(String value) {
	}
	
	public final int getStatus() {
		return status;
	}
	
	/**
	 * Stores the int as given, with no check against the codes above.
	 */
	public final void setStatus(int value) {
		this.status = value;
	}
	
	public final String getId() {
		return id;
	}
	
	public final void setId(String value) {
		this.id = value;
	}
	
	public final String getGameName() {
		return gameName;
	}
	
	public final void setGameName(String value) {
		this.gameName = value;
	}
	
	public final String getIconUrl() {
		return iconUrl;
	}
	
	public final void setIconUrl(String value) {
		this.iconUrl = value;
	}
	
	public final String getPackageName() {
		return packageName;
	}
	
	public final void setPackageName(String value) {
		this.packageName = value;
	}
	
	public final void setSignature(String value) {
	}

	public final String getVersion() {
		return version;
	}
	
	public final void setVersion(String value) {
		this.version = value;
	}
	
	public final String getApkUrl() {
		return apkUrl;
	}
	
	public final void setApkUrl(String value) {
		this.apkUrl = value;
	}
	
	public final ArrayList getSubItems() {
		return subItems;
	}

	/**
	 * The players shown under this game, as GameImage entries. It is the same list as getSubItems.
	 */
	public final ArrayList getPlayerIcons() {
		return subItems;
	}

	/**
	 * A third getter for the same subItems list.
	 */
	public final ArrayList getPlaymates() {
		return subItems;
	}

	/**
	 * Returns what setUniqueCode stored.
	 */
	public final String getGunIqCode() {
		return gunIqCode;
	}

	public final void setUniqueCode(String value) {
		this.gunIqCode = value;
	}

	/**
	 * Reads gameName, the same field as getGameName.
	 */
	public final String getName() {
		return gameName;
	}

	public final void setName(String value) {
		this.gameName = value;
	}

	/**
	 * Same effect as setPackageName.
	 */
	public final void setPkgName(String value) {
		this.packageName = value;
	}

	/**
	 * Same effect as setDownloadUrl.
	 */
	public final void setDownUrl(String value) {
		this.downloadUrl = value;
	}

	/**
	 * The icon is a URL for a listed game, or an asset name for a fixed entry.
	 */
	public final String getIcon() {
		return iconUrl;
	}

	public final void setPicUrl(String value) {
		this.iconUrl = value;
	}

	/**
	 * Writes iconUrl too, as setIconUrl and setPicUrl do.
	 */
	public final void setIconName(String value) {
		this.iconUrl = value;
	}

	public final String getIconPath() {
		return iconPath;
	}

	public final boolean isIconRequested() {
		return iconRequested;
	}

	public final void setIconRequested(boolean value) {
		this.iconRequested = value;
	}

	public final void setParsedDownUrl(String value) {
		this.parsedDownUrl = value;
	}

	public final void setType(String value) {
		this.type = value;
	}

	public final void setGameType(String value) {
		this.gameType = value;
	}

	public final void setModifyTime(String value) {
		this.modifyTime = value;
	}

	public final void setLastModifyTime(String value) {
		this.modifyTime = value;
	}

	public final String getGameInfo() {
		return gameInfo;
	}

	public final void setGameInfo(String value) {
		this.gameInfo = value;
	}
}
