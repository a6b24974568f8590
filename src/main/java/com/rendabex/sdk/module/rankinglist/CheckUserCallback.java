/*
 * Listener that RankingAdapter attaches to the current user's own row checkbox; when invoked it
 * shows a short toast saying you cannot challenge yourself and returns true.
 */
package com.rendabex.sdk.module.rankinglist;

import android.widget.Toast;

import com.rendabex.sdk.widget.OnCheckUserListener;

final class CheckUserCallback implements OnCheckUserListener {
	private RankingAdapter adapter;

	CheckUserCallback(RankingAdapter rankingAdapter) {
		adapter = rankingAdapter;
	}

	@Override
	public final boolean onCheckUser() {
		
		Toast.makeText(adapter.context, "不能挑战自己哦，亲！", Toast.LENGTH_SHORT).show();

	     return true;
	}
	
}
