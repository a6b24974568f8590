/*
 * Adapter that shows one row per entry of a list of maps, each row's text being the entry's
 * FILE_NAME value. Rows are PopUpImageViewItemView views, created for an empty slot and reused
 * when the list view passes one back.
 */
package com.rendabex.sdk.controller.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rendabex.sdk.module.personal.PersonalActivity;

import java.util.List;
import java.util.Map;

/**
 * 文件名列表适配器
 */
public final class FileNameAdapter extends BaseAdapter {
	private Context context;
	private List dataList;

	public FileNameAdapter(Context context, PersonalActivity activity, List dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public final int getCount() {
		// The count is read from the backing list on each call.
		return dataList.size();
	}

	@Override
	public final Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		PopUpImageViewItemView itemView = null;
		// A recycled view is cast back and only its text is reset. Each entry must be a Map whose
		// FILE_NAME value is a String, or the casts throw ClassCastException.
		if (convertView == null) {
			FileNameViewHolder holder = new FileNameViewHolder(this);
			itemView = new PopUpImageViewItemView(this.context);
			holder.fileNameView = itemView
					.getTextView();
			holder.fileNameView.setText((String) ((Map) this.dataList
					.get(position)).get("FILE_NAME"));

			itemView.getArrowView();
		} else {
			itemView = (PopUpImageViewItemView) convertView;
			itemView.getTextView().setText((String) ((Map) this.dataList
					.get(position)).get("FILE_NAME"));
		}
		return itemView;
	}
}
