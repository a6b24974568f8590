/*
 * Plain holder for a ranking's title, summary and item list; items starts empty.
 */
package com.rendabex.sdk.module.rankinglist;

import java.util.ArrayList;

public final class RankingData {
	public String title;
	public String summary;
	public ArrayList items;

	public RankingData() {
		items = new ArrayList();
	}
}
