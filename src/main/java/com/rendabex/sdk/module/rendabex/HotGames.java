/*
 * Holds a page of hot games in games, with a count and a total page count that start at zero;
 * othersHotGameList is one static list shared by every instance.
 */
package com.rendabex.sdk.module.rendabex;

import java.util.ArrayList;

/**
 * 游戏集合对象
 */
public class HotGames {
	public ArrayList games = new ArrayList();;
	private int count = 0;
	// 总页数
	private int total = 0;

	public HotGames() {
	}
	
	public final void setTotal(int value) {
		total = value;
	}

	public final int getTotalPage() {
		return total;
	}
	
	public final int getCount() {
		return count;
	}
	
	public final void setCount(int val) {
		count = val;
	}

	public static ArrayList othersHotGameList= new ArrayList();
}
