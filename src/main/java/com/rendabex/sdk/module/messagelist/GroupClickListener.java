package com.rendabex.sdk.module.messagelist;

import android.view.View;
import android.widget.ExpandableListView;

import com.rendabex.sdk.controller.data.ChatMessage;
import com.rendabex.sdk.controller.request.MessageRequest;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses how a clicked group gets its children: read local storage, request the server, just
 * expand, or fall back to the default toggle.
 */
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    private MessageListActivity activity;

    GroupClickListener(final MessageListActivity activityWrapper) {
        this.activity = activityWrapper;
    }

    @Override
    public final boolean onGroupClick(final ExpandableListView parent,
            final View v, final int groupPosition, final long id) {
        // Set first because the branches below use groupIndex. ExpandGroupRunnable reads
        // activity.groupIndex at the time it runs.
        activity.groupIndex = groupPosition;
        activity.currentType = ((MessageGroup) activity.groups.get(groupPosition)).type;

        boolean isHandled = false;

        // 留言分组未展开时，直接读取数据库，不向服务器请求
        if (activity.currentType.equals("6") && Utility.isLeaveMessageChecked()
                && !activity.listView.isGroupExpanded(groupPosition)) {
            // The type "6" group is reread on every opening, even when it already has children,
            // and its unread state is then cleared.
            ArrayList<ChatMessage> temp = new ArrayList<ChatMessage>();
            temp = activity.getDatabaseService().queryMessages("DESC");

            MessageListActivity.msgDetail.set(activity.groupIndex, temp);
            activity.adapter.setChildLists(MessageListActivity.msgDetail);
            activity.listView.expandGroup(activity.groupIndex);
            activity.adapter.notifyDataSetChanged();
            activity.clearUnread(activity.currentType);

            isHandled = true;
        } else if (((List) MessageListActivity.msgDetail.get(groupPosition)).size() == 0
                && MessageListActivity.hasPendingMsgs(activity, activity.currentType)) { // 如果该分组下的数据为空需要重新从服务器获取数据
            // Returns true without expanding. The group stays closed until something later expands
            // activity.groupIndex.
            activity.showLoading("正在加载...");
            // 网络请求获取详细消息
            MessageRequest request = new MessageRequest(activity);
            request.setUser(Utility.getUid());
            request.setType(activity.currentType);
            request.send();

            isHandled = true;
        } else if (((List) MessageListActivity.msgDetail.get(groupPosition)).size() == 0
                && ((MessageGroup) activity.groups.get(groupPosition)).count != 0) {
            // Empty list, no server load needed, but count is nonzero: rows are read from local
            // storage instead.
            ArrayList<ChatMessage> temp = new ArrayList<ChatMessage>();
            if (activity.currentType.equals("6")) { // 留言分组从留言库读取记录，并降序显示
                temp = activity.getDatabaseService().queryMessages("DESC");
            } else { // 其他分组按类型读取记录
                temp = activity.dbHelp.queryMessagesByType(activity.currentType);
            }
            MessageListActivity.msgDetail.set(activity.groupIndex, temp);
            activity.adapter.setChildLists(MessageListActivity.msgDetail);
            activity.listView.expandGroup(activity.groupIndex);
            activity.adapter.notifyDataSetChanged();

            isHandled = true;
        } else if (((List) MessageListActivity.msgDetail.get(groupPosition)).size() != 0
                && !activity.listView.isGroupExpanded(groupPosition)) { // 展开某个分组
            // Already loaded and closed: expand with no reload.
            activity.adapter.setChildLists(MessageListActivity.msgDetail);
            activity.listView.expandGroup(activity.groupIndex);
            activity.adapter.notifyDataSetChanged();

            isHandled = true;
        } else { // 交给默认的点击处理
            // Open groups, and empty groups with count 0, end here. The list then collapses or
            // toggles them itself.
            isHandled = false;
        }
        return isHandled;
    }

}
