package com.rendabex.sdk.module.rendabex;

import java.util.ArrayList;

/**
 * 游戏类别表
 */
public class GameTypes {
	public final void onSelected(int id) {
	}
	
	public final void onExpanded(int id)
	{
	}
	
	/**
	 * Shared static list of GameCategory objects. Every reader casts its entries to GameCategory.
	 */
	public static ArrayList gameTypeList = new ArrayList();
	
}
