package com.rendabex.sdk.module.rendabex;

/**
 * One game category (a gtype element of the category list).
 */
public class GameCategory {
	public String typeId;
	public String typeName;
	public String gameCount;
	/** Icon URL of the category. */
	public String typeIcon;
	/** Set once the icon load has been started. */
	public boolean iconRequested;
}
