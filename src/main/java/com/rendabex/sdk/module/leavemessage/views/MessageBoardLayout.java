/*
 * Builds the message board screen in code: a trash button on top, a weighted message list with a
 * footer, and an input bar with a send button. Messages live in a DatabaseService fetched from the
 * host ActivityController; loadMessages binds a cursor over them to a LeaveMessageAdapter, and
 * refreshMessages swaps in a new cursor. The click listeners in this package share the layout's
 * handler, input box, adapter and currentVid, and report actions to the handler by message code
 * rather than acting on the stored data themselves.
 */
package com.rendabex.sdk.module.leavemessage.views;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.data.UserInfo;
import com.rendabex.sdk.controller.view.FooterViewLayout;
import com.rendabex.sdk.module.leavemessage.LeaveMessageAdapter;
import com.rendabex.sdk.module.leavemessage.data.DatabaseService;
import com.rendabex.sdk.module.leavemessage.data.LeaveMessage;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSButton;
import com.rendabex.sdk.widget.CSEditText;
import com.rendabex.sdk.widget.CSListView;
import com.rendabex.sdk.widget.CSTrushButton;
import com.rendabex.sdk.widget.PhoneInputFilter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MessageBoardLayout extends FrameLayout {

    /**
     * Pattern used by addMessage to stamp a message when no time is given.
     */
    public static final SimpleDateFormat FULL_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("a hh:mm:ss");

    /**
     * Kept separately because the listeners read it directly; it is cast to ActivityController or
     * Activity in several places, so its runtime type matters.
     */
    Context context = null;

    /**
     * Looked up lazily: each data method repeats the fetch from the ActivityController while this
     * is still null, and skips its work if it stays null.
     */
    private DatabaseService database = null;

    private CSTrushButton trashButton = null;
    private CSListView messageList = null;

    FooterViewLayout footerLayout = null;//提示更多布局
    private boolean footerShown = true;

    /**
     * Null until the first successful loadMessages; DeleteAllClickListener and scrollToBottom read
     * it.
     */
    LeaveMessageAdapter adapter = null;

    CSEditText inputEdit = null;//输入留言框
    private CSButton sendButton = null;//发送留言按钮
    /**
     * Receives the codes posted by the listeners: 1 for empty input, 2 for a confirmed delete-all,
     * 3 and 4 for a send.
     */
    Handler handler = null;

    /**
     * Board id last passed to loadMessages; null means no board yet, which makes SendClickListener
     * post code 4 instead of 3.
     */
    String currentVid = null;

    /**输入框中支持的最大字数*/
    private int maxInputLength = 70;

    /**
     * Field initializers run before any constructor body, so these listeners exist for every
     * constructor, though only the Handler constructor attaches send and trash to buttons.
     */
    private View.OnClickListener sendListener = new SendClickListener(this);

    private View.OnClickListener trashListener = new DeleteAllClickListener(this);

    View.OnClickListener confirmListener = new BackClickListener(this);

    View.OnClickListener cancelListener = new CloseClickListener(this);

    /**
     * The attribute-set constructors only record the context and leave the child views, database
     * and handler null.
     */
    public MessageBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MessageBoardLayout(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 创建留言板布局容器
     *
     * @param context
     * @param h
     */
    public MessageBoardLayout(Context context, Handler h) {
        super(context);

        this.context = context;

        // The context must be an ActivityController; any other type throws ClassCastException
        // here.
        database = ((ActivityController) this.context).getDatabaseService();

        handler = h;

        currentVid = null;

        // 外层容器
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        containerParams.setMargins(Tool.dpToPx(2), Tool.dpToPx(2), Tool.dpToPx(2),
                Tool.dpToPx(2));
        setLayoutParams(containerParams);
        setBackgroundDrawable(Tool.getFrameBackground());
        setPadding(Tool.dpToPx(2), Tool.dpToPx(2), Tool.dpToPx(2),
                Tool.dpToPx(2));

        trashButton = new CSTrushButton(this.context);
        LinearLayout.LayoutParams trashParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inside the vertical contentLayout only the horizontal part takes effect, pushing the
        // button to the right edge.
        trashParams.gravity = Gravity.TOP | Gravity.RIGHT;
        trashParams.setMargins(Tool.dpToPx(4), Tool.dpToPx(4), Tool.dpToPx(10),
                Tool.dpToPx(4));
        trashButton.setLayoutParams(trashParams);
        trashButton.setPadding(Tool.dpToPx(10), Tool.dpToPx(10), Tool.dpToPx(15),
                Tool.dpToPx(2));
        trashButton.setOnClickListener(trashListener);

        //内容布局
        LinearLayout contentLayout = new LinearLayout(this.context);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        contentParams.setMargins(Tool.dpToPx(2), Tool.dpToPx(2),
                Tool.dpToPx(2), Tool.dpToPx(2));
        contentParams.gravity = Gravity.CENTER;
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout sendbar = new LinearLayout(this.context);
        LinearLayout.LayoutParams sendbarParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sendbarParams.setMargins(Tool.dpToPx(2), Tool.dpToPx(2),
                Tool.dpToPx(2), Tool.dpToPx(2));
        sendbarParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        sendbar.setLayoutParams(sendbarParams);
        sendbar.setOrientation(LinearLayout.HORIZONTAL);
        sendbar.setGravity(Gravity.CENTER_VERTICAL);
        inputEdit = new CSEditText(this.context);
        inputEdit.setText("");
        // Input passes PhoneInputFilter first, then is cut to maxInputLength characters, 70 by
        // default.
        inputEdit.setFilters(new InputFilter[]{new PhoneInputFilter(), new InputFilter.LengthFilter(maxInputLength)});

        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        inputEdit.setLayoutParams(inputParams);
        sendButton = new CSButton(this.context);
        sendButton.setText("\u53d1\u9001");
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(Tool.dpToPx(2), Tool.dpToPx(2), Tool.dpToPx(2), Tool.dpToPx(2));
        sendButton.setLayoutParams(buttonParams);
        sendButton.setPadding(Tool.dpToPx(8), Tool.dpToPx(2),
                Tool.dpToPx(8), Tool.dpToPx(2));
        sendButton.setOnClickListener(sendListener);

        sendbar.addView(inputEdit);
        sendbar.addView(sendButton);

        // 留言列表
        messageList = new CSListView(this.context);
        // A zero cache color hint keeps the framed background visible while the list scrolls.
        messageList.setCacheColorHint(0);
        messageList.setDividerHeight(0);

        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        listParams.setMargins(Tool.dpToPx(2), Tool.dpToPx(2), Tool.dpToPx(2),
                Tool.dpToPx(2));
        // Weight 1 makes the list take the height left between the trash button and the send bar.
        messageList.setLayoutParams(listParams);
        footerLayout = new FooterViewLayout(this.context);
        footerLayout.setButtonOnClickListener(new FooterButtonClickListener(this));//留言更多
        // The footer is added here, before loadMessages attaches the adapter; on older Android
        // versions a ListView rejects footers added after setAdapter. Passing false makes the
        // footer row itself unselectable.
        if (footerShown) {
            messageList.addFooterView(footerLayout, null, false);
        }

        // Child order fixes the vertical order: trash button, list, then send bar.
        contentLayout.addView(trashButton);
        contentLayout.addView(messageList);
        contentLayout.addView(sendbar);
        this.addView(contentLayout);
    }

    /**
     * 加载留言
     *
     * @param vid 留言板ID
     */
    public final boolean loadMessages(String vid, String loginName) {
        boolean result = false;

        try {
            // currentVid is set before querying, so it changes even when the query fails and false
            // is returned.
            currentVid = vid;
            Cursor cursor = queryMessages(vid);

            if (cursor == null) {
                return false;
            } else {
                // The first call creates the adapter with loginName; later calls keep that adapter
                // and only change its cursor, so a different loginName has no effect.
                if (adapter == null) {
                    adapter = new LeaveMessageAdapter(context, cursor, loginName);
                    if (messageList != null) {
                        messageList.setAdapter(adapter);
                    }
                } else {
                    adapter.changeCursor(cursor);
                }

                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        if (messageList != null) {
            messageList.setOnItemLongClickListener(listener);
        }
    }

    /**
     * 刷新留言列表
     *
     * @param vid 留言板ID
     */
    public final void refreshMessages(String vid) {
        // Does not touch currentVid; until loadMessages has created the adapter the queried cursor
        // is not used.
        Cursor cursor = queryMessages(vid);

        if (cursor != null && adapter != null) {
            adapter.changeCursor(cursor);
        }
    }

    /**
     * 保存留言
     *
     * @param messages
     */
    public final void saveMessages(ArrayList messages) {

        if (database == null) {
            database = ((ActivityController) context).getDatabaseService();
        }

        if (database != null) {
            // 保存
            if (messages != null && !messages.isEmpty()) {
                if (!TextUtils.isEmpty("DESC") && "DESC".equals("DESC")) {
                    // 倒序列表，从末尾开始写入
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        // Walks from the last index down to 0, so a list [a, b, c] is inserted as
                        // c, b, a.
                        database.insertMessage((LeaveMessage) messages.get(i));
                    }
                } else {
                    for (LeaveMessage msg : (ArrayList<LeaveMessage>) messages) {
                        database.insertMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * 添加一条自己发出的留言，内容取自输入框
     *
     * @param uid     发送者ID
     * @param vid     留言板ID
     * @param id      留言ID
     * @param time    留言时间
     */
    public final void addMessage(String uid, String vid, String id,
                                 String time) {

        if (database == null) {
            database = ((ActivityController) context).getDatabaseService();
        }

        if (database != null) {
            // 保存
            String name = "";
            // Without user info the sender name stays an empty string.
            UserInfo userInfo = Utility.getUserInfo();
            if (userInfo != null) {
                name = userInfo.userName;
            }
            // An empty or null time is replaced by the current moment formatted with
            // FULL_TIME_FORMAT.
            if (TextUtils.isEmpty(time)) {
                time = FULL_TIME_FORMAT.format(Calendar.getInstance().getTime());
            }
            LeaveMessage msg = new LeaveMessage();
            msg.vid = vid;
            msg.fromUid = uid;
            // Content is read from the input box at call time, so this must run before clearInput
            // empties it.
            msg.content = inputEdit.getText().toString();
            msg.messageId = id;
            msg.time = time;
            msg.fromName = name;
            database.insertMessage(msg);
        }
    }

    /**
     * 查询某留言板的所有留言 vid留言板ID
     */
    private Cursor queryMessages(String vid) {
        // A null vid reads every message; otherwise only that board's, also filtered by the
        // current uid from Utility. Both sort on msgordertime ascending, smallest value first.
        if (database == null) {
            database = ((ActivityController) context).getDatabaseService();
        }

        if (database == null) {
            return null;
        } else {
            return (vid == null ? database.queryAllMessages(
                    "msgordertime", "ASC")
                    : database.queryMessages(vid,
                    Utility.getUid(),
                    "msgordertime", "ASC"));
        }
    }

    /**
     * 删除某留言
     *
     * @param vid 留言板ID
     */
    public final void deleteMessages(String vid) {
        if (database == null) {
            database = ((ActivityController) context).getDatabaseService();
        }

        if (database != null) {
            database.deleteMessages(vid);
        }
    }

    /**
     * 清空输入框
     */
    public final void clearInput() {
        if (inputEdit != null) {
            inputEdit.setText(null);
        }
    }

    /**
     * 让listview滚动到最底部
     */
    public final void scrollToBottom() {
        if (messageList != null) {
            // Needs loadMessages to have created the adapter; with 5 messages it selects position
            // 4, the last message row, just above the footer.
            messageList.setSelection(adapter.getCount() - 1);
        }
    }

    public final FooterViewLayout getFooterLayout() {
        return footerLayout;
    }

    public final void removeFooter() {
        if (messageList != null) {
            // The footer is not re-added anywhere in this class once removed.
            messageList.removeFooterView(footerLayout);
        }
    }
}
