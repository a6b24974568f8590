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

	public FileNameAdapter(Context context, PersonalActivity paramPersonalActivity, List paramList) {
		this.context = context;
		this.dataList = paramList;
	}

	@Override
	public final int getCount() {
		// Reads the caller's list directly, without a copy; a null list makes this throw.
		return dataList.size();
	}

	@Override
	public final Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0L;
	}

	@Override
	public final View getView(int position, View paramView,
			ViewGroup paramViewGroup) {
		PopUpImageViewItemView localPopUpImageViewItemView = null;
		if (paramView == null) {
			FileNameViewHolder localFileNameViewHolder = new FileNameViewHolder(this);
			localPopUpImageViewItemView = new PopUpImageViewItemView(this.context);
			localFileNameViewHolder.fileNameView = localPopUpImageViewItemView
					.getTextView();
			// Each item must be a Map holding a String under FILE_NAME, or the cast fails.
			localFileNameViewHolder.fileNameView.setText((String) ((Map) this.dataList
					.get(position)).get("FILE_NAME"));

			localPopUpImageViewItemView.getArrowView();
		} else {
			localPopUpImageViewItemView = (PopUpImageViewItemView) paramView;
			localPopUpImageViewItemView.getTextView().setText((String) ((Map) this.dataList
					.get(position)).get("FILE_NAME"));
		}
		return localPopUpImageViewItemView;
	}
}
