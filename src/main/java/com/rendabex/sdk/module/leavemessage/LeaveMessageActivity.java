/*
 * Screen that shows one user's message board, loads that user's messages from the server and sends
 * new ones. onCreate builds the board and reads the user id and name from the intent; onResume
 * binds the board to that user and starts a fetch unless one is already running. Server results
 * arrive through the MessageCallback and SendCallback methods, which close the progress dialog and
 * hand the UI work to small Runnable tasks, either through runOnUiThread or through the handler.
 * The handler, the listeners and the tasks all read and call the package-visible fields here
 * directly, so those fields are state they share.
 */
package com.rendabex.sdk.module.leavemessage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.data.ChatMessage;
import com.rendabex.sdk.controller.request.MessageCallback;
import com.rendabex.sdk.controller.request.MessageListResult;
import com.rendabex.sdk.controller.request.MessageRequest;
import com.rendabex.sdk.controller.request.SendCallback;
import com.rendabex.sdk.controller.request.SendMessageTask;
import com.rendabex.sdk.controller.request.SendResult;
import com.rendabex.sdk.module.leavemessage.data.DatabaseService;
import com.rendabex.sdk.module.leavemessage.data.LeaveMessage;
import com.rendabex.sdk.module.leavemessage.views.MessageBoardLayout;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;

public class LeaveMessageActivity extends ActivityController implements MessageCallback, SendCallback {

  public static final String ACTIVITY_KEY_USER_ID = "userid";
  public static final String ACTIVITY_KEY_USER_NAME = "username";

  public static final String MSG_KEY_CONTENT = "msgcontent";
  public static final String MSG_KEY_VID = "msgvid";

  public static final int HANDLER_MSG_INPUT_EMPTY = 1;
  public static final int HANDLER_MSG_CLEAN_ALL = 2;
  public static final int HANDLER_MSG_SEND = 3;
  public static final int HANDLER_MSG_SEND_VID_EMPTY = 4;
  public static final int HANDLER_MSG_DELETE = 5;
  /**
   * Set when onResume starts a fetch and cleared by each of the three fetch callbacks; while it is
   * true, a resume only shows a notice.
   */
  private boolean loading = false;
  MessageBoardLayout messageBoard = null;
  String userId = null;
  String userName = null;
  String vid = null;
  /**
   * Holds the last result of loadMessages from bindUser; MessageListUpdateTask rebinds the user
   * when it is false.
   */
  boolean hasBoardData = false;

  /**
   * Created with the activity and given to the board in onCreate; the listeners and tasks send
   * their HANDLER_MSG_* codes and Runnables through it.
   */
  Handler handler = new LeaveMessageHandler(this);

  private AdapterView.OnItemLongClickListener itemLongClickListener = new MessageLongClickListener(this);

  View.OnClickListener deleteListener = new DeleteAllClickListener(this);

  View.OnClickListener refreshListener = new RefreshClickListener(this);

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    LinearLayout contentView = new LinearLayout(this);
    contentView.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
    contentView.setLayoutParams(lp);
    messageBoard = new MessageBoardLayout(context, handler);
    messageBoard.setOnItemLongClickListener(itemLongClickListener);
    contentView.addView(messageBoard);
    super.setContentLayout(contentView, null, false);
    // Cleared here so that a newly created screen starts a fetch on its first onResume.
    loading = false;
    Intent intent = getIntent();
    // With no intent, or with a missing extra, userId and userName stay null, and bindUser then
    // receives null.
    if (intent != null) {
      try {
        userId = intent.getStringExtra(ACTIVITY_KEY_USER_ID);
      } catch (Exception e) {
        e.printStackTrace();
        userId = null;
      }
      try {
        userName = intent.getStringExtra(ACTIVITY_KEY_USER_NAME);
      } catch (Exception e) {
        e.printStackTrace();
        userName = null;
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The board is rebound on every resume, before a fetch result can arrive, so it shows stored
    // messages first.
    bindUser(userId, userName);
    // A resume that comes while a fetch is still running starts no second request; the running
    // request's callback clears the flag.
    if (loading) {
      Toast.makeText(context, "正在获取用户留言...", Toast.LENGTH_SHORT).show();
    } else {
      loading = true;
      MessageRequest stub = new MessageRequest(this);
      stub.setContext(getRequestContext());
      stub.setType("6");
      stub.start();
    }
  }

  @Override
  protected void onPause() {
    // The base controller is paused and the database service is closed with close2, both before
    // super.onPause.
    pauseController();
    DatabaseService dbService = getDatabaseService();
    if (dbService != null) {
      dbService.close2();
    }
    super.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Records the id as vid, which is the id the handler's delete case uses, and stores whether
   * loadMessages reported data; with no board, hasBoardData is false.
   */
  void bindUser(String userId, String userName) {
    // The board of the viewed user is the conversation deleted by a long press.
    vid = userId;
    if (messageBoard != null) {
      hasBoardData = messageBoard.loadMessages(userId, userName);
    } else {
      hasBoardData = false;
    }
  }

  /*
   * 发送留言请求，并在界面上显示等待指示器。
   */
  void sendMessage(String vid, String content) {
    // A call with a null vid or null content is dropped with no dialog or toast.
    if (content != null && vid != null) {
      // Each of the three send callbacks closes this progress dialog.
      showProgress("正在留言,请稍后...");
      SendMessageTask sendtask = new SendMessageTask(this, content, vid);
      sendtask.setContext(getRequestContext());
      sendtask.start();
    }
  }

  /**
   * Removes the stored leavemessage conversation between userId and the current uid, then reloads
   * the board; each step is skipped when its object is null.
   */
  void deleteAllMessages() {
    DatabaseService db = getDatabaseService();
    if (db != null) {
      db.deleteConversation(userId, Utility.getUid(), "leavemessage");
    }
    if (messageBoard != null) {
      messageBoard.refreshMessages(userId);
    }
  }

  /*
   * 成功发送消息，保存留言信息到本地数据库中并刷新当前显示的留言列表。
   */
  @Override
  public final void sendResultReceived(SendResult result) {
    // Each send callback first closes the dialog, then hands its Toast and board work to the UI
    // thread with runOnUiThread.
    closeDialog();
    runOnUiThread(new SendSuccessTask(this, result));
  }

  @Override
  public final void sendResultRefreshed(SendResult result) {
    closeDialog();
    runOnUiThread(new SendFailedTask(this));
  }

  @Override
  public final void sendError(String errorMsg) {
    closeDialog();
    runOnUiThread(new SendErrorTask(this));
  }

  @Override
  public final void costInfoReceived(MessageListResult costInfo) {
    CSLog.error(LeaveMessageActivity.class, "onGetMsgInfoSuccess");
    // Cleared before the null check, so a null result still lets the next resume start a fetch.
    loading = false;
    if (costInfo != null) {
      // Each ChatMessage is copied field by field into a LeaveMessage, in order; for example,
      // three server messages give a three-item list for the UI task.
      final ArrayList allMsg = new ArrayList();
      @SuppressWarnings("unchecked")
      ArrayList<ChatMessage> msgs = (ArrayList<ChatMessage>) costInfo.getChatMessages();
      Iterator<ChatMessage> it = msgs.iterator();
      while (it.hasNext()) {
        ChatMessage msg = it.next();
        LeaveMessage leaveMsg = new LeaveMessage();
        leaveMsg.fromUid = msg.fromUid;
        leaveMsg.vid = msg.vid;
        leaveMsg.time = msg.time;
        leaveMsg.content = msg.content;
        leaveMsg.fromName = msg.fromName;
        allMsg.add(leaveMsg);
      }
      // The board update goes to the UI thread, while the vid and vsn record and the checked mark
      // below run on the callback's own thread.
      runOnUiThread(new MessageListUpdateTask(this, allMsg));
      // 根据返回的消息数据，记录最新的vid和vsn。
      Utility.recordMsgVsn(costInfo.getVid(), costInfo.getVsn());
      // Only a non-null result sets the checked mark; the failure callbacks leave it as it was.
      Utility.markLeaveMessageChecked();
    }
  }

  /*
   * 无新留言
   */
  @Override
  public final void costInfoRefreshed(MessageListResult costInfo) {
    // costInfo is read before any other step, so this callback needs a non-null result.
    String msg = costInfo.message;
    loading = false;
    closeDialog();
    // Both failure paths post to the handler, and LoadFailedTask and FetchFailedTask set the same
    // footer text.
    handler.post(new LoadFailedTask(this, msg));
  }

  /*
   * 无新留言
   */
  @Override
  public final void onGetMsgInfoError(String msg) {
    loading = false;
    closeDialog();
    handler.post(new FetchFailedTask(this, msg));
  }

}
