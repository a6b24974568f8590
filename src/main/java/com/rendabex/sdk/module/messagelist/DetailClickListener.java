package com.rendabex.sdk.module.messagelist;

import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.data.ChatMessage;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Utility;

import java.util.List;

/**
 * Marks the clicked message read in memory and in storage, updates the counts, then opens the
 * detail screen.
 */
final class DetailClickListener implements View.OnClickListener {

    private final ChildViewHolder holder;
    private MessageListAdapter adapter;

    DetailClickListener(final MessageListAdapter container,
            final ChildViewHolder wrapper) {
        adapter = container;
        holder = wrapper;
    }

    @Override
    public final void onClick(final View arg0) {
        // 跳转到 消息详情 界面之前，把子消息设置为已读状态
        String message = ((ChatMessage) ((List) adapter.childLists
                .get(holder.groupPosition))
                .get(holder.childPosition)).content;

        // Extras are read by key; renaming "msg", "title" or "referid" needs the same change where
        // they are read.
        Intent intent = new Intent(adapter.context,
                MessageListDetailActivity.class);
        intent.putExtra("msg", message); // 消息内容
        intent.putExtra("title", ((MessageGroup) adapter.groups
                .get(holder.groupPosition)).title); // 消息标题
        intent.putExtra("referid", ((ChatMessage) ((List) adapter.childLists
                .get(holder.groupPosition))
                .get(holder.childPosition)).referId); // 点击详情后的扩展字段

        String rId = ((ChatMessage) ((List) adapter.childLists
                .get(holder.groupPosition))
                .get(holder.childPosition)).id;
        String rType = ((ChatMessage) ((List) adapter.childLists
                .get(holder.groupPosition))
                .get(holder.childPosition)).type;

        // 进行子消息点击后状态变更
        ((ChatMessage) ((List) adapter.childLists
                .get(holder.groupPosition))
                .get(holder.childPosition)).readState = "1";
        // Type "6" updates the "leavemessage" table by _id; an empty id skips the write.
        if (rType.equals("6")) {
            ContentValues cv = new ContentValues();
            cv.put("msgreadstate", "1");
            // The database is closed in finally whether or not the update threw. Only SQLException
            // is caught and logged.
            SQLiteDatabase db = null;
            try {
                if (!TextUtils.isEmpty(rId)
                        && !TextUtils
                                .isEmpty("1")) {
                    db = adapter.databaseService
                            .getWritableDatabase();
                    db.update("leavemessage", cv, "_id=?",
                            new String[] { rId });
                }
            } catch (final SQLException e) {
                CSLog.warn(adapter.databaseService.getClass(),
                        "delete:" + e.getMessage());
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            // 更新分组的未读条数
            ((MessageGroup) adapter.groups
                    .get(holder.groupPosition)).unreadCount = adapter.databaseService
                    .countUnread("0");
        } else {
            // For type "6" the group's unread count above is the whole leave-message store's
            // count; here it is counted per type.
            adapter.dbHelp.updateReadedState(rId, "1");
            // 更新分组的未读条数
            ((MessageGroup) adapter.groups
                    .get(holder.groupPosition)).unreadCount = adapter.dbHelp
                    .countByReadedAndType(rType, "0");
        }

        // Lowers count of every matching type in the shared list, never below 0, and posts a
        // refresh for each match.
        if (Utility.getMsgTypeList() != null) {
            List<MessageGroup> list = (List<MessageGroup>) Utility.getMsgTypeList();
            for (MessageGroup g : list) {
                String type = g.type;
                if (type.equals(rType)) {
                    int count = g.count;
                    if (count > 0) {
                        g.count = count - 1;
                    }
                    ((ActivityController) adapter.context).runOnUiThread(
                            new AdapterRefreshRunnable(this.adapter));
                }
            }
        }

        // The list refresh runs before the detail screen starts, so the read icon is already shown
        // on return.
        adapter.notifyDataSetChanged(); // 刷新消息列表

        adapter.context.startActivity(intent);
    }

}
