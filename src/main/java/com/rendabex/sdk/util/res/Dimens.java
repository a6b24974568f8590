/*
 * Integer size constants for the SDK's widgets; both edit-text widgets pass TEXT_SECONDARY to
 * setTextSize, which reads the number as scaled pixels.
 */
package com.rendabex.sdk.util.res;

public class Dimens {
	public static final int DIALOG_WIDTH = 270;
	public static final int TITLE_ICON_WIDTH = 32;
	public static final int TITLE_ICON_HEIGHT = 28;
	public static final int TEXT_LARGE = 18;
	public static final int TEXT_PRIMARY = 16;
	public static final int TEXT_SECONDARY = 14;
	public static final int TEXT_MINI = 12;
	public static final int TEXT_LEVEL_MINI = 13;
	public static final int SPACE = 5;
	public static final int BUTTON_TEXTSIZE10 = 10;
	
}
