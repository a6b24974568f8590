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

	// ac and aic of the category reply, kept as sent
	private int ac;
	private int aic;

	public final void setAc(int value) {
		ac = value;
	}

	public final void setAic(int value) {
		aic = value;
	}
	
}
