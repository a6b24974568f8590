package com.rendabex.sdk.net.image;

/**
 * 图片类型: network or local image, as a thumbnail or at its normal size.
 */
public enum ImageType {
	/** 网络缩略图 */
	IMT_NET_THUMB(0),
	/** 网络正常图 */
	IMT_NET_NORMAL(1),
	/** 本地缩略图 */
	IMT_LOC_THUMB(2),
	/** 本地正常图 */
	IMT_LOC_NORMAL(3);

	public final int code;

	ImageType(int code) {
		this.code = code;
	}
}
