/*
 * Cursor adapter that draws each stored message as a chat bubble. newView picks a left or a right
 * layout by comparing the row's sender uid with the current uid. bindView then fills in the
 * content, the time and a sender label, and sets the background and gravity again, because a
 * reused row view may have been built for the other side. The layoutType and backgroundRes fields
 * are shared by both methods and keep the choice made for the previous row.
 */
package com.rendabex.sdk.module.leavemessage;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.rendabex.sdk.module.leavemessage.views.MsgItemLayoutTwo;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

public class LeaveMessageAdapter extends SimpleCursorAdapter {

  private static final int ID_MSG_CONTENT = 0x0F000001;
  private static final int ID_MSG_TIME = 0x0F000002;
  /**
   * These pair column names with view ids for the base adapter, but bindView below sets both views
   * itself.
   */
  private static final String[] MSG_FROM =
      new String[] {"msgcontent", "msgtime"};
  private static final int[] MSG_TO = new int[] {ID_MSG_CONTENT, ID_MSG_TIME};
  private int layoutType = 0;
  private int backgroundRes = 0;
  /**
   * 消息框的最大宽度。
   */
  private int maxWidth = Math.max(MsgManager.getScreenSize() * 2 / 3, 160);
  private int leftBackground = Tool.getResourceId("drawable", "rendabex_msg_bg_left");
  private int rightBackground = Tool.getResourceId("drawable", "rendabex_msg_bg_right");
  private String userName = null;

  public LeaveMessageAdapter(Context context, Cursor cursor, String userName) {
    // The layout id is 0 because newView builds each row view in code.
    super(context, 0, cursor, MSG_FROM, MSG_TO);
    this.userName = userName;
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    // With a null cursor, the previous row's layoutType and backgroundRes are used again; both
    // start at 0.
    if (cursor != null) {
      String uid =
          cursor.getString(cursor.getColumnIndex("msgfromuid"));
      // 2：自己发出的消息，1：对方的消息
      if (isSelfMessage(uid)) {
        layoutType = 2;
        backgroundRes = rightBackground;
      } else {
        layoutType = 1;
        backgroundRes = leftBackground;
      }
    }
    // bindView later looks up 0x0F000003 as the row whose gravity it sets and 0x0F000004 as the
    // view that takes the bubble background.
    return new MsgItemLayoutTwo(context, maxWidth, layoutType, ID_MSG_CONTENT,
        ID_MSG_TIME, 0x0F000003,
        0x0F000004, backgroundRes);
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    String uid = null;
    String content = null;
    String time = null;
    // A name passed to the constructor takes the place of each row's sender name; the row's name
    // is read only when no name was given.
    String name = userName;
    if (cursor != null) {
      uid =
          cursor.getString(cursor.getColumnIndex("msgfromuid"));
      content =
          cursor.getString(cursor.getColumnIndex("msgcontent"));
      time =
          cursor.getString(cursor.getColumnIndex("msgtime"));
      if (name == null) {
        name =
            cursor.getString(cursor.getColumnIndex("msgfromname"));
      }
      LinearLayout linear =
          ((LinearLayout) view.findViewById(0x0F000003));
      if (isSelfMessage(uid)) {
        backgroundRes = rightBackground;
        linear.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
      } else {
        backgroundRes = leftBackground;
        linear.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      }
    }
    // Only a resource id above 0 is applied, so a drawable that was not found leaves the
    // background unchanged.
    if (backgroundRes > 0) {
      ((LinearLayout) view.findViewById(0x0F000004)).setBackgroundResource(backgroundRes);
    }
    TextView tvContent = (TextView) view.findViewById(ID_MSG_CONTENT);
    if (tvContent != null) {
      StringBuilder text = new StringBuilder();
      // Null content leaves the text empty; otherwise own messages get the label WO and other
      // messages get the name, so name A and content hi give <font color=black>A</font>:hi.
      if (content != null) {
        if (isSelfMessage(uid)) {
          text.append("<font color=black>");
          text.append("WO");
        } else {
          text.append("<font color=black>");
          if (TextUtils.isEmpty(name)) {
            text.append("");
          } else {
            text.append(name);
          }
        }
        text.append("</font>:");
        text.append(content);

      }
      tvContent.setText(Html.fromHtml(text.toString()));
    }
    TextView tvTime = (TextView) view.findViewById(ID_MSG_TIME);
    if (tvTime != null) {
      tvTime.setText(time);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // The time sits on the side opposite the sender label: left for own messages, right for
      // others.
      if (isSelfMessage(uid)) {
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
      } else {
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
      }
      tvTime.setLayoutParams(lp);
    }
  }

  /**
   * Returns false when Utility.getUid returns null, so every row is then drawn as the other
   * party's.
   */
  private static boolean isSelfMessage(String fromUid) {
    boolean self = false;
    String uid = Utility.getUid();
    if (uid != null) {
      self = uid.equals(fromUid);
    }
    return self;
  }
}
