package com.rendabex.sdk.module.messagelist;

import com.rendabex.sdk.controller.data.ChatMessage;
import com.rendabex.sdk.util.CSLog;

import java.util.List;

import android.view.View;

/**
 * Deletes the message at adapter.selectedGroup and selectedChild; both must point at an existing
 * child when clicked.
 */
final class DeleteClickListener implements View.OnClickListener {

    private ChildButtonClickListener holder = null;

    DeleteClickListener(final ChildButtonClickListener wrapper) {
        holder = wrapper;
    }

    @Override
    public final void onClick(final View arg0) {
        CSLog.error(MessageListAdapter.class,
                "click | remove:" + holder.adapter.selectedGroup + "|"
                        + holder.adapter.selectedChild);

        // 进行物理删除
        if (holder.adapter.childLists != null) {
            String rId = ((ChatMessage) ((List) holder.adapter.childLists
                    .get(holder.adapter.selectedGroup))
                    .get(holder.adapter.selectedChild)).id;
            String rType = ((ChatMessage) ((List) holder.adapter.childLists
                    .get(holder.adapter.selectedGroup))
                    .get(holder.adapter.selectedChild)).type;

            CSLog.error(MessageListAdapter.class, "删除的id为：" + rId);

            // Type "6" rows live in the leave-message store; all other types live in dbHelp.
            if (rType.equals("6")) {
                holder.adapter.databaseService.deleteMessage(rId);
            } else {
                holder.adapter.dbHelp.deleteMessage(rId);
            }

            ((List) holder.adapter.childLists
                    .get(holder.adapter.selectedGroup)).remove(holder.adapter.selectedChild);

            // After the removal, count becomes the remaining list size. unreadCount is
            // recounted from the store the type's rows live in.
            int count = ((List) holder.adapter.childLists.get(holder.adapter.selectedGroup))
                    .size();
            ((MessageGroup) holder.adapter.groups.get(holder.adapter.selectedGroup)).count = count;
            ((MessageGroup) holder.adapter.groups
                    .get(holder.adapter.selectedGroup)).unreadCount = rType.equals("6")
                    ? holder.adapter.databaseService.countUnread("0")
                    : holder.adapter.dbHelp.countByReadedAndType(rType, "0");

            holder.adapter.notifyDataSetInvalidated();
            holder.adapter.updateUnreadCount();
            holder.adapter.controller.updateUnreadTip();
            holder.adapter.controller.closeDialog();

            // Selection is cleared after each delete; a new one must be made before the next.
            holder.adapter.selectedGroup = -1;
            holder.adapter.selectedChild = -1;
        }
    }

}
