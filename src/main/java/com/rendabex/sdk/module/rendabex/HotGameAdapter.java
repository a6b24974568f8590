package com.rendabex.sdk.module.rendabex;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Hot-list rows. Each row is the category list's game row: the list is shown through a
 * GameExpandableAdapter holding it as its only group, so rows, images and buttons behave the same
 * in both tabs.
 */
public final class HotGameAdapter extends BaseAdapter {
	private GameExpandableAdapter rows;
	private ArrayList games = new ArrayList();

	/**
	 * Redraws the hot list when the row adapter redraws, for example after an image load.
	 */
	private static final class RowObserver extends DataSetObserver {
		private final HotGameAdapter adapter;

		RowObserver(HotGameAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onChanged() {
			adapter.notifyDataSetChanged();
		}
	}

	public HotGameAdapter(RendaBexActivity activity) {
		rows = new GameExpandableAdapter(activity);
		rows.registerDataSetObserver(new RowObserver(this));
		setGameList(games);
	}

	/**
	 * Kept by reference; callers follow with notifyDataSetChanged.
	 */
	public final void setGameList(ArrayList list) {
		games = list;
		ArrayList groups = new ArrayList();
		groups.add(list);
		rows.setChildLists(groups);
	}

	/**
	 * Drops the cached images.
	 */
	public final void release() {
		if (rows.imageCache != null) {
			rows.imageCache.clear();
		}
	}

	@Override
	public final int getCount() {
		return games == null ? 0 : games.size();
	}

	@Override
	public final Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return rows.getChildView(0, position, false, convertView, parent);
	}
}
