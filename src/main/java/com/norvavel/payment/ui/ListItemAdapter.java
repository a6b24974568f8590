/*
 * Adapts a list whose elements are already built Views. Each row is the stored View itself, so
 * convertView is never reused.
 */
package com.norvavel.payment.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public final class ListItemAdapter extends BaseAdapter {

	private List items;

	public ListItemAdapter(PayCallbackBase ui, List items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Uses the stored View's id, so every element must be a View or this cast throws.
		return ((View) this.items.get(position)).getId();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return (View) this.items.get(position);
	}
}
