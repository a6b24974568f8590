/*
 * Builds one message row in code: an outer horizontal strip holding a vertical bubble with a name
 * line above a time line. The sender type chooses the alignment: own messages sit right with their
 * time at the bubble's left, others' sit left with their time at the right, and MSG_FROM_NONE
 * leaves the default gravity. The bubble width and background resource come from the caller, and
 * the name and time views are created empty.
 */
package com.rendabex.sdk.module.leavemessage.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;

/**
 * 留言布局
 */
public class MsgItemLayoutTwo extends LinearLayout {

    /**
     * 留言来源
     */
    public static class MsgFromType {
        /**
         * Values for the fromType argument; any other value gets the same default alignment as
         * MSG_FROM_NONE.
         */
        public static final int MSG_FROM_ME = 2;//自己的留言
        public static final int MSG_FROM_NONE = 0;//无
        public static final int MSG_FROM_OTHER = 1;//别人的留言
    }

    private Context context = null;//上下文

    private TextView nameView = null;//用户昵称
    private TextView timeView = null;//留言时间

    /**
     * Width of the bubble, not of the row; the row itself matches its parent.
     */
    private int width = LayoutParams.MATCH_PARENT;//布局宽度

    /**
     * Initial ids that the full constructor overwrites.
     */
    private int nameViewId = 0x0F000001;//用户昵称控件ID
    private int timeViewId = 0x0F000002;//留言时间控件ID

    private int bubbleId = 0x0F000003;//留气泡控件ID
    private int outerId = 0x0F000004;//外层容器ID

    private int backgroundRes = 0;
    private int fromType = MsgFromType.MSG_FROM_NONE;//留言来源(默认无，别人，自己)

    /**
     * Attribute-set constructor: it builds no children, so nameView and timeView stay null.
     */
    public MsgItemLayoutTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 初始化
     *
     * @param context    上下文
     * @param width      布局宽度
     * @param _fromType  留言来源
     * @param nameViewId 未使用
     * @param timeViewId 未使用
     * @param outerId    未使用
     * @param bubbleId   未使用
     * @param backRes    气泡背景资源
     */
    public MsgItemLayoutTwo(Context context, int width, int _fromType, int nameViewId,
                            int timeViewId, int outerId, int bubbleId, int backRes) {
        super(context);

        this.context = context;
        this.width = width;
        this.fromType = _fromType;

        // Fixed ids replace the field initializers and the id arguments are not read; outer gets
        // 0x0F000003 and bubble 0x0F000004, the reverse of the initial field values.
        this.nameViewId = 0x0F000001;//用户昵称
        this.timeViewId = 0x0F000002;//留言时间
        this.outerId = 0x0F000003;//外层容器ID
        this.bubbleId = 0x0F000004;//气泡
        this.backgroundRes = backRes;

        // 容器最外层
        this.setOrientation(LinearLayout.VERTICAL);
        // AbsListView params match a row placed inside a ListView.
        AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(containerParams);

        LinearLayout outerLayout = new LinearLayout(this.context);
        outerLayout.setId(this.outerId);
        LayoutParams outerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        outerLayout.setLayoutParams(outerParams);
        if (this.fromType == MsgFromType.MSG_FROM_ME) {
            outerLayout.setGravity(Gravity.RIGHT
                    | Gravity.CENTER_VERTICAL);
        } else if (this.fromType == MsgFromType.MSG_FROM_OTHER) {
            outerLayout.setGravity(Gravity.LEFT
                    | Gravity.CENTER_VERTICAL);
        }

        // 留言框架
        LinearLayout bubble = new LinearLayout(this.context);
        bubble.setId(this.bubbleId);
        bubble.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(
                this.width, LinearLayout.LayoutParams.WRAP_CONTENT);
        bubbleParams.setMargins(Tool.dpToPx(2), Tool.dpToPx(2),
                Tool.dpToPx(2), Tool.dpToPx(2));

        bubble.setLayoutParams(bubbleParams);
        bubble.setPadding(Tool.dpToPx(3), Tool.dpToPx(3), Tool.dpToPx(3),
                Tool.dpToPx(3));
        bubble.setGravity(Gravity.CENTER_VERTICAL);
        // Zero or a negative value means no resource, leaving the bubble without a background.
        if (this.backgroundRes > 0) {
            bubble.setBackgroundResource(this.backgroundRes);
        }

        // 用户昵称（居左）
        nameView = new TextView(this.context);
        nameView.setId(this.nameViewId);
        nameView.setTextColor(Color.BLACK);
        // 14sp for the name; the time's setTextSize(14) ends up in the same unit, since TextView
        // defaults to scaled pixels.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        nameView.setLayoutParams(nameParams);
        // 留言时间
        timeView = new TextView(this.context);
        timeView.setId(this.timeViewId);
        timeView.setTextColor(Color.BLACK);
        timeView.setTextSize(14);
        timeView.setGravity(Gravity.CENTER_VERTICAL);
        // Single line keeps a long time string from wrapping inside a narrow bubble.
        timeView.setSingleLine();
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        /** 自己的留言时间居左，别人的留言时间居右 **/
        if (this.fromType == MsgFromType.MSG_FROM_ME) {
            timeParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else if (this.fromType == MsgFromType.MSG_FROM_OTHER) {
            timeParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        timeView.setLayoutParams(timeParams);

        // The name is added first so it sits above the time.
        bubble.addView(nameView);
        bubble.addView(timeView);

        // The bubble sits inside outerLayout so the outer gravity can push it left or right when
        // the bubble width leaves room.
        outerLayout.addView(bubble);

        this.addView(outerLayout);
    }
}
