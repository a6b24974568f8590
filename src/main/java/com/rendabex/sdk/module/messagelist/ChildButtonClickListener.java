/*
 * Handles a tap on a row's delete icon. It stores that row's group and child positions on the
 * adapter as the selection, then opens a confirm dialog whose buttons get listeners built around
 * this one.
 */
package com.rendabex.sdk.module.messagelist;

import android.view.View;

/**
 * A row's delete icon: selects the row, then asks for confirmation.
 */
final class ChildButtonClickListener implements View.OnClickListener {
	MessageListAdapter adapter;
	private final ChildViewHolder holder;

	ChildButtonClickListener(MessageListAdapter adapter, ChildViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		adapter.selectedGroup = holder.groupPosition;
		adapter.selectedChild = holder.childPosition;
		adapter.controller.showInfoDialog("删除", "确认删除这条消息吗？", "确认", new DeleteClickListener(this), "取消",
				new ReloadClickListener(this));
	}
}
