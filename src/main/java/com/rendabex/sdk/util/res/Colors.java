/*
 * Opaque ARGB colour constants for the SDK's UI, each with alpha 0xFF; CSContactEditText and
 * CSEditText use TEXT_PRIMARY as their text colour, and TEXT_PRIMARY and TEXT_SECONDARY are both
 * black.
 */
package com.rendabex.sdk.util.res;

public class Colors {
	
	public static final int WINDOWS_BACKGROUND = 0xFF555557;									//设置外框的背景颜色
	public static final int TITLEBAR_BG = 0xFF909090;												//设置标题栏的背景颜色
	public static final int TITLEBAR_TEXT = 0xFFFFFFFF;									//设置标题栏上文字的颜色
	public static final int TABBAR_BG = 0xFFF0F0F0;											//设置标签栏的背景颜色
	public static final int TEXT_PRIMARY = 0xFF000000;											//设置主要文本的颜色
	public static final int TEXT_SECONDARY = 0xFF000000;										//设置次要文本的颜色
	public static final int TEXT_PRESSED = 0xFF83d9fc;											//设置文本按下的颜色
	public static final int TEXT_SELECTED = 0xFFff0000;
}
