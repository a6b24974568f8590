/*
 * Builds one row of the task wall from a TaskInfo: an icon, a bold title and a one-line
 * description on the left, and a reward label above an action button on the right. The button
 * label and icon depend on the task type code. Download tasks read their progress from
 * TaskWallActivity's shared status list, and bind tasks read its shared bind and current times. A
 * null TaskInfo yields a footer row instead.
 */
package com.rendabex.sdk.module.taskwall;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.model.TaskInfo;
import com.rendabex.sdk.controller.view.FooterViewLayout;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSButton;

public class TaskViewItem extends LinearLayout {
	/**
	 * Type codes matched against TaskInfo.type in buildLayout; 47, 48, 49, 50 and 51 each choose a
	 * button label and icon.
	 */
	public static final String DOWN_MISSION = "47";
	public static final String SHARE_MISSION = "51";
	public static final String BIND = "绑定手机";
	public static final String MODIFY = "上传头像";
	public static final String LOGIN = "马上登录";

	public static final String ADV_MISSION = "点我吧";

	public static final String NEW_MISSION_BIND = "48";
	public static final String NEW_MISSION_MODIFY = "49";
	public static final String MODIFY_0 = "修改头像";
	public static final String NEW_MISSION_LOGIN = "50";

	public static final String SIGN_MISSION = "52";

	public static final int BIND_MOBILE = 0x1001;
	public static final int BIND_MODIFY = 0x1002;
	public static final int BIND_LOGIN = 0x1003;
	public static final int BIND_TASK = 0x0000;
	public static final int SHARE_TASK = 0x0001;
	public static final int DOWN_TASK = 0x0002;
	public static final int SHARE = 0x0005;
	public static final int ADVERTISE = 0x000a;
	public static final int DONWLOAD = 0x0006;

	/**
	 * Receives the results of the asynchronous icon loads started in buildLayout. It is created
	 * per row and given this row.
	 */
	private Handler handler = new ItemImageHandler(this);

	private Context context;

	/**
	 * Set on the action button, so code holding a row can find the button by this id; ID_LAYOUT is
	 * set on the left content block.
	 */
	public static final int ID_CHALLENGE_BUTTON = 13074;
	private static final int ID_LAYOUT = 13073;

	private LinearLayout taskContainer;
	private TextView titleView;
	private TextView descView;
	private CSButton actionButton;
	private TextView rewardView;

	private LinearLayout root;
	private TaskInfo item;
	ImageView icon;

	/**
	 * Returns the TaskInfo given at construction, which is null for a footer row.
	 */
	public final TaskInfo getItem() {
		return item;
	}

	/**
	 * Null for a footer row, because the button is only created when a TaskInfo is present. Wall
	 * code relabels it and replaces its click listener as tasks change state.
	 */
	public final CSButton getActionButton() {
		return actionButton;
	}

	public TaskViewItem(Context context, TaskInfo taskInfo) {
		super(context);
		this.context = context;
		this.item = taskInfo;
		setClickable(false);
		buildLayout();
	}

	public void setFinished(boolean finished) {
	}

	private void buildLayout() {
		this.root = new LinearLayout(this.context);
		this.root.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		rootParams.setMargins(Tool.dipToPx(5), 0, Tool.dipToPx(10), 0);
		this.root.setLayoutParams(rootParams);
		// A TaskInfo produces the task layout; null falls through to the footer branch.
		if (item != null) {
			this.taskContainer = new LinearLayout(this.context);
			this.taskContainer.setOrientation(LinearLayout.HORIZONTAL);
			// Weight 1 lets the content block take the width left after the weight-0 action
			// column.
			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
			this.taskContainer.setLayoutParams(contentParams);
			this.taskContainer.setId(ID_LAYOUT);
			taskContainer.setOnClickListener(new NoopItemClickListener(this));
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(Tool.dipToPx(40), Tool.dipToPx(40));
			// When MsgManager reports a screen size of 240, the icon gets no top or bottom margin;
			// any other size gets Tool.dipToPx(6) above and below.
			if (MsgManager.getScreenSize() == 240) {
				iconParams.setMargins(0, Tool.dipToPx(0), Tool.dipToPx(10), Tool.dipToPx(0));
			} else {
				iconParams.setMargins(0, Tool.dipToPx(6), Tool.dipToPx(10), Tool.dipToPx(6));
			}
			iconParams.gravity = Gravity.CENTER_VERTICAL;
			icon = new ImageView(this.context);
			taskContainer.addView(icon, iconParams);
			LinearLayout textColumn = new LinearLayout(this.context);
			textColumn.setOrientation(LinearLayout.VERTICAL);
			textColumn.setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
			// Title and description share this params object, so both get the top margin and
			// weight 1.
			LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
			textViewParams.topMargin = Tool.dipToPx(5);
			this.titleView = new TextView(this.context);
			this.titleView.setText(this.item.title);
			this.titleView.setTextColor(Color.BLACK);
			this.titleView.setTextSize(13.0F);
			this.titleView.getPaint().setFakeBoldText(true);
			textColumn.addView(this.titleView, textViewParams);
			this.descView = new TextView(this.context);
			this.descView.setText(this.item.desc);
			this.descView.setTextColor(Color.BLACK);
			this.descView.setSingleLine(true);
			this.descView.setEllipsize(TextUtils.TruncateAt.END);
			this.descView.setTextSize(12.0F);

			textColumn.addView(this.descView, textViewParams);
			taskContainer.addView(textColumn, textParams);
			this.root.addView(taskContainer);

			LinearLayout actionLayout = new LinearLayout(this.context);
			actionLayout.setOrientation(LinearLayout.VERTICAL);
			actionLayout.setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
			LinearLayout.LayoutParams actionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			this.rewardView = new TextView(this.context);
			this.rewardView.setText("赚" + item.reward + "豆");
			this.rewardView.setTextColor(Color.BLACK);
			this.rewardView.setSingleLine(true);
			this.rewardView.setTextSize(9.0F);
			actionLayout.addView(this.rewardView, actionLayoutParams);

			this.actionButton = new CSButton(this.context);
			this.actionButton.setId(ID_CHALLENGE_BUTTON);
			// The type selects the button label and icon. A type that matches no branch leaves the
			// button unlabeled and the icon empty.
			String taskType = item.type;
			int i;
			if (DOWN_MISSION.equals(taskType)) {
				this.actionButton.setText("下载");
				// Looks up this task's downloadName in the shared list and stops at the first
				// match. Status 4 shows downloading, 1 shows done, and anything else keeps
				// "download". A task not in the list keeps "download" too.
				for (i = 0; i < TaskWallActivity.downListStatus.size(); i++) {
					if (((DownloadStatus) TaskWallActivity.downListStatus.get(i)).getName().equals(item.downloadName)) {
						if (((DownloadStatus) TaskWallActivity.downListStatus.get(i)).getStatus() == DownloadStatus.DOWNING) {
							this.actionButton.setText("下载中");
						} else if (((DownloadStatus) TaskWallActivity.downListStatus.get(i)).getStatus() == DownloadStatus.DOWNLOADED) {
							this.actionButton.setText("已完成");
						} else {
							this.actionButton.setText("下载");
						}
						break;
					}
				}
				// The default icon is set as the background first, so the row has an icon before
				// any remote load.
				this.icon.setBackgroundDrawable(Tool.getDefaultIcon());
				if (item.iconUrl != null) {
					ImageLoader.loadAsync(item.iconUrl, handler, 0, true);
				}
			} else if (SHARE_MISSION.equals(taskType)) {
				this.actionButton.setText("分享");
				this.icon.setBackgroundDrawable(Tool.getDrawable("sharetaskicon.png"));
				// getDrawable reads the foreground image, which is still empty after only the
				// background has been set, so the load starts whenever iconUrl is present.
				if ((item.iconUrl != null) && (this.icon.getDrawable() == null)) {
					ImageLoader.loadAsync(item.iconUrl, handler, 0, true, "0");
				}
			} else if (NEW_MISSION_BIND.equals(taskType)) {
				// Shows "bind" once more than 60000 ms have passed since bindTime. For example,
				// 30000 ms after binding it still shows "binding".
				if (TaskWallActivity.currentTime - TaskWallActivity.bindTime > 60000L) {
					actionButton.setText("绑定");
				} else {
					actionButton.setText("绑定中");
				}
				this.icon.setBackgroundDrawable(Tool.getDrawable("bindtaskicon.png"));
				if ((item.iconUrl != null) && (this.icon.getDrawable() == null)) {
					ImageLoader.loadAsync(item.iconUrl, handler, 0, true, "0");
				}
			} else if (NEW_MISSION_MODIFY.equals(taskType)) {
				actionButton.setText("修改");
				this.icon.setBackgroundDrawable(Tool.getDrawable("setheadertaskicon.png"));
				if ((item.iconUrl != null) && (this.icon.getDrawable() == null)) {
					ImageLoader.loadAsync(item.iconUrl, handler, 0, true, "0");
				}
			} else if (NEW_MISSION_LOGIN.equals(taskType)) {
				actionButton.setText("登录");
				this.icon.setBackgroundDrawable(Tool.getDrawable("logintaskicon.png"));
				if ((item.iconUrl != null) && (this.icon.getDrawable() == null)) {
					ImageLoader.loadAsync(item.iconUrl, handler, 0, true, "0");
				}
			}
			// actionParams with weight 0 is used for both the button and its column, so the column
			// takes only its content width.
			actionLayout.addView(this.actionButton, actionParams);
			this.root.addView(actionLayout, actionParams);
		} else {
			// Without a TaskInfo, the row shows a full-width footer padded top and bottom by
			// Tool.dipToPx(5).
			FooterViewLayout footer = new FooterViewLayout(this.context);
			footer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			footer.setPadding(0, Tool.dipToPx(5), 0, Tool.dipToPx(5));
			root.addView(footer);
		}
		addView(this.root);
	}
}
