package com.unionpay.upomp.bypay.other;

/**
 * 通过校验返回的实体
 */

public final class ResultInfo {

	/**
	 * 错误消息弹出框的标题
	 */
	String title = "";

	/**
	 * 错误消息弹出框的二级标题
	 */
	String subtitle = "";

	/**
	 * 服务端返回的错误代码
	 */
	String code = "";

	/**
	 * 服务端返回的错误消息
	 */
	String message = "";
	
}
