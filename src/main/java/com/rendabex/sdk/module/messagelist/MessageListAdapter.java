package com.rendabex.sdk.module.messagelist;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.data.ChatMessage;
import com.rendabex.sdk.controller.data.RankEntryImage;
import com.rendabex.sdk.module.leavemessage.data.DatabaseService;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups are MessageGroup. childLists is a list of ChatMessage lists indexed by group position;
 * null or empty counts as no children. setDbHelp must run before unread counting or any child
 * click.
 */
public class MessageListAdapter extends BaseExpandableListAdapter {

    Context context = null;
    List groups = null;
    ArrayList childLists = null;
    ActivityController controller = null;
    MessageListDBHelp dbHelp;
    DatabaseService databaseService;

    // 当前操作的分组与子消息位置
    int selectedGroup = -1;
    /**
     * selectedGroup and selectedChild use -1 for "none". DeleteClickListener reads both and resets
     * them to -1 after deleting.
     */
    int selectedChild = -1;

    // 每个message的默认图标
    private final String[] iconNames = { "icon_bulltin_message.png",
            "icon_bulltin_battle.png", "icon_bulltin_prize.png",
            "icon_bulltin_activity.png",
            "icon_bulltin_leave_message.png", };

    // 每个消息列表是否异步加载过图标
    List groupStates = new ArrayList();

    public MessageListAdapter(Context context, List groups,
            ActivityController controller) {
        super();

        this.context = context;
        this.groups = groups;
        this.controller = controller;
    }

    public final void setDbHelp(MessageListDBHelp db) {

        this.dbHelp = db;
        // context must be an ActivityController or this cast throws.
        databaseService = ((ActivityController) context).getDatabaseService();
    }

    public final void setChildLists(ArrayList childList) {

        // Keeps the reference without copying, so removals made through childLists also change the
        // caller's list.
        this.childLists = childList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((List) childLists.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
            final boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder holder = null;

        View view = convertView;
        if (convertView == null) {
            holder = new ChildViewHolder();

            // 生成Child视图
            view = new MessageListChildView(this.context);
            holder.iconView = (ImageView) view
                    .findViewWithTag("MessageListChildView_Icon");
            holder.messageView = (TextView) view
                    .findViewWithTag("MessageListChildView_Msg");
            holder.buttonView = (ImageView) view
                    .findViewWithTag("MessageListChildView_Button");

            // Positions are written on every bind because a recycled row may now show another
            // message. Click listeners read them at click time.
            holder.groupPosition = groupPosition;
            holder.childPosition = childPosition;

            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();

            holder.groupPosition = groupPosition;
            holder.childPosition = childPosition;
        }

        // New listeners are attached per bind; they share the holder, so they see the positions of
        // the latest bind.
        holder.buttonView.setOnClickListener(new ChildButtonClickListener(this, holder));

        holder.messageView.setOnClickListener(new DetailClickListener(this,
                holder));

        // 设置Child的背景样式
        if (this.getChildrenCount(groupPosition) == 1) {
            // Background follows the child's position. With 3 children, positions 0, 1 and 2 get
            // shadow1, shadow and shadow2; a single child gets shadow3.
            view.setBackgroundDrawable(Tool.getDrawable("bg_notice_shadow3.png"));
        } else {
            if (childPosition == 0) {
                view.setBackgroundDrawable(Tool.getDrawable("bg_notice_shadow1.png"));
            } else {
                if (childPosition == this.getChildrenCount(groupPosition) - 1) {
                    view.setBackgroundDrawable(Tool.getDrawable("bg_notice_shadow2.png"));
                } else {
                    view.setBackgroundDrawable(Tool.getDrawable("bg_notice_shadow.png"));
                }
            }
        }

        // 设置Child的图标样式
        if (((ChatMessage) ((List) childLists
                .get(groupPosition)).get(childPosition)).readState
                .equals("1")) {

            // readState "1" shows the read icon and "0" the new icon. Any other value keeps
            // whatever icon the recycled row had.
            holder.iconView.setImageDrawable(Tool
                    .getDrawable("icon_msg_afqr.png"));

        } else if (((ChatMessage) ((List) childLists
                .get(groupPosition)).get(childPosition)).readState.equals("0")) {

            holder.iconView
                    .setImageDrawable(Tool.getDrawable("icon_msg_new.png"));
        }

        holder.messageView
                .setText(((ChatMessage) ((List) childLists
                        .get(groupPosition)).get(childPosition)).content);
        return view;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // With childLists unset or empty every group reports 0 children.
        if (childLists == null || childLists.isEmpty()) {
            return 0;
        }

        CSLog.error(MessageListAdapter.class, "+++groupPosition:"
                + groupPosition);
        CSLog.error(MessageListAdapter.class, "+++msgChildTypeList.size():"
                + childLists.size());
        // Once childLists is non-empty it needs an entry at every group position asked for.
        return ((List) childLists.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {

        GroupViewHolder holder = null;

        View view = convertView;
        if (convertView == null) {
            holder = new GroupViewHolder();

            // 生成Group视图
            view = new MessageListGroupView(this.context);
            holder.iconView = (ImageView) view
                    .findViewWithTag(MessageListGroupView.TAG_ICON);
            holder.nameView = (TextView) view
                    .findViewWithTag(MessageListGroupView.TAG_NAME);
            holder.numView = (TextView) view
                    .findViewWithTag(MessageListGroupView.TAG_NUM);

            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
            // Clears the recycled row's bitmap so the previous group's icon does not linger.
            holder.iconView.setImageBitmap(null);
        }

        // Appends only one entry, so get(groupPosition) below works only if every lower position
        // was bound first. Each entry holds the loaded bitmap and a loading flag.
        if (groupPosition > (groupStates.size() - 1)) {
            groupStates.add(new RankEntryImage());
        }

        // 设置Group的图标样式
        if (((RankEntryImage) groupStates
                .get(groupPosition)).bitmap != null) { // 图片已存在
            // Icon order: cached bitmap, then a one-time async load when the group has no own
            // icon, then the group's icon, else the default. The loading flag keeps later binds
            // from requesting again.
            holder.iconView
                    .setImageBitmap(((RankEntryImage) groupStates
                            .get(groupPosition)).bitmap);

        } else if (((MessageGroup) groups.get(groupPosition)).icon == null
                && !((RankEntryImage) groupStates
                        .get(groupPosition)).loading) { // 图片不存在
            // 异步加载图标，加载完成前先显示iconNames中的默认图标
            ImageLoader
                    .loadAsync(((MessageGroup) groups.get(groupPosition)).iconUrl,
                            refreshHandler, groupPosition,
                            ((MessageGroup) groups.get(groupPosition)).type, "0");
            ((RankEntryImage) groupStates
                    .get(groupPosition)).loading = true;

            // Default icon is iconNames[type - 2]: type "2" gives index 0, "6" gives index 4.
            // Other numbers index out of range, and non-numeric types fail to parse.
            if (((MessageGroup) groups.get(groupPosition)).type != null) {
                int type = Integer
                        .parseInt(((MessageGroup) groups.get(groupPosition)).type);

                holder.iconView
                        .setImageDrawable(Tool.getDrawable(iconNames[type - 2]));
            }
        } else if (((MessageGroup) groups.get(groupPosition)).icon != null) {
            // 使用分组自带的图标
            holder.iconView
                    .setImageBitmap(((MessageGroup) groups.get(groupPosition)).icon);
        } else { // 使用默认图标
            if (((MessageGroup) groups.get(groupPosition)).type != null) {
                int type = Integer
                        .parseInt(((MessageGroup) groups.get(groupPosition)).type);

                holder.iconView
                        .setImageDrawable(Tool.getDrawable(iconNames[type - 2]));
            }
        }

        // The count reads unread/total: 2 unread of 5 messages shows "(2/5)".
        holder.nameView
                .setText(((MessageGroup) groups.get(groupPosition)).title);

        // 未读消息/消息总数
        holder.numView
                .setText("("
                        + Integer
                                .toString(((MessageGroup) groups.get(groupPosition)).unreadCount)
                        + "/"
                        + Integer
                                .toString(((MessageGroup) groups.get(groupPosition)).count)
                        + ")");

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change when items are removed.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; their views handle clicks through the listeners set in
        // getChildView.
        return false;
    }

    /**
     * Field initialisers run before the constructor body, so this is set before any getGroupView
     * call.
     */
    private Handler refreshHandler = new IconLoadHandler(this);

    /**
     * Total unread is both stores added together: 3 in dbHelp plus 2 leave messages is stored as
     * "5".
     */
    public final void updateUnreadCount() {
        int dbNumber = dbHelp.countByReaded("0");
        int databaseNumber = databaseService.countUnread("0"); // 更新未读留言条数
        int counts = dbNumber + databaseNumber;
        Utility.setAllMsgUnReadNum(String.valueOf(counts));
    }

}
