/*
 * Holds a row's child views, found once by tag in RankingAdapter.getView and stored as the row's
 * tag; checkBox is null when challenges are disabled.
 */
package com.rendabex.sdk.module.rankinglist;

import android.widget.ImageView;
import android.widget.TextView;

import com.rendabex.sdk.widget.CSCheckBox;

/**
 * 排行榜条目Holder
 * 
 */
final class RankingViewHolder {
	TextView rankTextView;
	ImageView headIcon;
	TextView nameTextView;
	TextView levelTextView; 
	TextView markTextView;
	CSCheckBox checkBox;
	
	RankingViewHolder(RankingAdapter adapter) {
		
	}
}
