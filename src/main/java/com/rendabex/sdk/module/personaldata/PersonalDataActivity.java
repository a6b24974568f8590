/*
 * Builds the personal data screen in code and fills it from the shared user info. The screen has
 * an avatar header with a modify button, three profile rows and six account rows, with the phone
 * row carrying a bind button, all inside a scroll view. Taps open the avatar picker, the modify
 * form or the bind flow. Profile updates and bind checks run as requests whose callbacks close the
 * dialog and pass the UI work to runnables on the UI thread. The static mBirthdayStr carries the
 * split birthday between the screen and the form, and a mission receiver is registered only while
 * the screen is resumed.
 */
package com.rendabex.sdk.module.personaldata;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.data.UserInfo;
import com.rendabex.sdk.controller.request.ApiResult;
import com.rendabex.sdk.controller.request.BindStateListener;
import com.rendabex.sdk.controller.request.BindStateRequest;
import com.rendabex.sdk.controller.request.UpdateUserInfoRequest;
import com.rendabex.sdk.controller.request.UserInfoCallback;
import com.rendabex.sdk.controller.response.MessageResponse;
import com.rendabex.sdk.controller.response.UserInfoResponse;
import com.rendabex.sdk.controller.view.UserPicView;
import com.rendabex.sdk.module.service.SmsEventListener;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSButton;

/**
 * 个人资料页面：头像、昵称、性别、生日的修改，账户信息，以及短信绑定手机号。
 */
public class PersonalDataActivity extends ActivityController implements UserInfoCallback, BindStateListener {
	/** 当前生日的年、月、日，修改框据此选中初始值 */
	static String[] mBirthdayStr = new String[3];

	private static final String[] PROFILE_LABELS = { "昵称：", "性别：", "生日：" };
	/**
	 * The order of these labels fixes the row indices used by setProfileItem and setAccountItem;
	 * index 5 is the 手机 row that gets the bind button.
	 */
	private static final String[] ACCOUNT_LABELS = { "账号：", "游戏豆：", "金牌：", "等级：", "地区：", "手机：" };

	ImageView avatarView;
	CSButton bindButton;
	SmsEventListener bindSmsListener = new BindCallback(this);
	PopUpPersonalDetialModify modifyView;
	/**
	 * These value views parallel the label arrays and are filled by addRow in onCreate, so a row
	 * index outside the label count throws.
	 */
	private TextView[] profileItems = new TextView[PROFILE_LABELS.length];
	private TextView[] accountItems = new TextView[ACCOUNT_LABELS.length];
	private TextView bindTipsText;
	/**
	 * Null until showAvatarPicker runs, then replaced on each opening; onActivityResult forwards
	 * only to the latest picker.
	 */
	private UserPicView userPicView;
	/**
	 * Non-null only between onResume and onPause.
	 */
	private BroadcastReceiver missionReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundDrawable(Tool.getPanelBackground());
		content.setPadding(Tool.dipToPx(10), Tool.dipToPx(5), Tool.dipToPx(10), Tool.dipToPx(5));

		// 头像与修改按钮
		LinearLayout header = new LinearLayout(this);
		header.setOrientation(LinearLayout.HORIZONTAL);
		header.setGravity(Gravity.CENTER_VERTICAL);
		avatarView = new ImageView(this);
		avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		avatarView.setBackgroundDrawable(Tool.getHeadFrame());
		avatarView.setOnClickListener(new AvatarClickListener(this));
		header.addView(avatarView, new LinearLayout.LayoutParams(Tool.dipToPx(50), Tool.dipToPx(50)));
		TextView avatarTips = new TextView(this);
		avatarTips.setText("点击头像更换");
		avatarTips.setTextColor(Color.BLACK);
		// Weight 1 lets the hint take the width left over, which pushes the modify button to the
		// right end of the header.
		LinearLayout.LayoutParams tipsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		tipsParams.leftMargin = Tool.dipToPx(10);
		header.addView(avatarTips, tipsParams);
		CSButton modifyButton = new CSButton(this);
		modifyButton.setText("修改资料");
		modifyButton.setOnClickListener(new ModifyClickListener(this));
		header.addView(modifyButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		content.addView(header);

		content.addView(sectionTitle("个人资料"));
		for (int i = 0; i < PROFILE_LABELS.length; i++) {
			profileItems[i] = addRow(content, PROFILE_LABELS[i], null);
		}
		content.addView(sectionTitle("账户信息"));
		// The button must exist before the loop, because addRow attaches it to row 5.
		bindButton = new CSButton(this);
		bindButton.setText("绑定");
		bindButton.setOnClickListener(new BindClickListener(this));
		for (int i = 0; i < ACCOUNT_LABELS.length; i++) {
			accountItems[i] = addRow(content, ACCOUNT_LABELS[i], i == 5 ? bindButton : null);
		}
		bindTipsText = new TextView(this);
		bindTipsText.setTextColor(Color.DKGRAY);
		bindTipsText.setTextSize(12);
		content.addView(bindTipsText);

		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(content);
		setupLayout(scrollView, "个人资料", false);
		// Runs last because it writes into the views created above.
		showUserInfo(Utility.getUserInfo());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh receiver is registered on each resume and dropped on pause, so each registration
		// has one matching unregistration.
		missionReceiver = new MissionCompleteReceiver(this);
		registerReceiver(missionReceiver, new IntentFilter("misson_complete"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (missionReceiver != null) {
			unregisterReceiver(missionReceiver);
			missionReceiver = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera, gallery and crop results belong to the avatar picker.
		if (userPicView != null && requestCode >= UserPicView.IMAGE_CAPTURE && requestCode <= UserPicView.IMAGE_SCALE) {
			userPicView.onActivityResult(requestCode, resultCode, data);
		}
	}

	private TextView sectionTitle(String text) {
		TextView title = new TextView(this);
		title.setText(text);
		title.setTextColor(Color.BLACK);
		title.setTextSize(15);
		title.getPaint().setFakeBoldText(true);
		title.setPadding(0, Tool.dipToPx(8), 0, Tool.dipToPx(4));
		return title;
	}

	/**
	 * Builds a row with a 70dp label, a value view taking the remaining width and an optional
	 * extra view at the right end. It returns the value view so the caller can fill it later.
	 */
	private TextView addRow(LinearLayout parent, String label, View extra) {
		LinearLayout row = new LinearLayout(this);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setMinimumHeight(Tool.dipToPx(32));
		TextView labelView = new TextView(this);
		labelView.setText(label);
		labelView.setTextColor(Color.BLACK);
		row.addView(labelView, new LinearLayout.LayoutParams(Tool.dipToPx(70), LinearLayout.LayoutParams.WRAP_CONTENT));
		TextView valueView = new TextView(this);
		valueView.setTextColor(Color.BLACK);
		row.addView(valueView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
		if (extra != null) {
			row.addView(extra, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		parent.addView(row);
		return valueView;
	}

	/**
	 * Fills every row from the user's data.
	 */
	private void showUserInfo(UserInfo info) {
		if (info.pic != null) {
			avatarView.setImageBitmap(info.pic);
		} else {
			// Without a picture, gender "1" picks the female default head and any other value,
			// null included, picks the generic one.
			avatarView.setImageDrawable("1".equals(info.gender) ? Tool.getFemaleHeadIcon() : Tool.getDefaultHeadIcon());
		}
		setProfileItem(info.userName, 0);
		// A gender code other than "0", "1" or "2" gives null, which leaves the row blank.
		setProfileItem(genderText(info.gender), 1);
		mBirthdayStr = splitBirthday(info.birthday);
		// An empty year means the birthday did not split into three parts, so a placeholder is
		// shown. Otherwise leading zeros are stripped: "1990-03-05" shows as 1990年3月5日.
		if (mBirthdayStr[0].equals("")) {
			setProfileItem("  年  月  日", 2);
		} else {
			setProfileItem(mBirthdayStr[0] + "年" + mBirthdayStr[1].replaceAll("^0+", "") + "月"
					+ mBirthdayStr[2].replaceAll("^0+", "") + "日", 2);
		}
		// The account row shows Utility.getUid(), not a field of info.
		setAccountItem(Utility.getUid(), 0);
		setAccountItem(info.beans, 1);
		setAccountItem(info.fg, 2);
		setAccountItem(info.level, 3);
		setAccountItem(info.address, 4);
		// With a bound phone, the button is hidden and the hint cleared. Otherwise "" is written
		// back as the bound phone and the bind hint is shown.
		if (info.bindInfo != null && !info.bindInfo.equals("")) {
			bindButton.setVisibility(View.GONE);
			setAccountItem(info.bindInfo, 5);
			setBindInfo(info.bindInfo, "");
		} else {
			setAccountItem("未绑定", 5);
			setBindInfo("", "绑定手机号，以便及时领取奖品");
		}
	}

	/**
	 * Maps "0", "1" and "2" to 男, 女 and 保密; anything else, null included, gives null.
	 */
	private static String genderText(String gender) {
		if ("0".equals(gender)) {
			return "男";
		} else if ("1".equals(gender)) {
			return "女";
		} else if ("2".equals(gender)) {
			return "保密";
		}
		return null;
	}

	/**
	 * Row 0 nickname, 1 gender, 2 birthday.
	 */
	final void setProfileItem(String text, int row) {
		profileItems[row].setText(text);
	}

	/**
	 * Row 0 account, 1 beans, 2 gold medals, 3 level, 4 area, 5 bound phone.
	 */
	final void setAccountItem(String text, int row) {
		accountItems[row].setText(text);
	}

	/**
	 * Keeps the bound phone with the user and shows the hint under the account rows.
	 */
	final void setBindInfo(String phone, String tips) {
		// This writes to the shared user info object, not to the info passed to showUserInfo.
		Utility.getUserInfo().bindInfo = phone;
		bindTipsText.setText(tips);
	}

	/**
	 * The phone is bound: the reward is added to the user's beans and shown.
	 */
	final void onBindSuccess(String beans) {
		addBeanCount(beans);
		// Row 1 is redrawn from the shared user info after addBeanCount has run.
		setAccountItem(Utility.getUserInfo().beans, 1);
	}

	/**
	 * "yyyy-MM-dd" into year, month and day; anything else gives three empty strings.
	 */
	final String[] splitBirthday(String birthday) {
		// "1990-3-5" gives {"1990","3","5"}, while "1990-03" or null gives three empty strings.
		// The parts are neither padded nor checked as numbers.
		String[] parts = birthday == null ? new String[0] : birthday.split("-");
		if (parts.length != 3) {
			return new String[] { "", "", "" };
		}
		return parts;
	}

	/**
	 * Sends the changed profile; null leaves a field unchanged.
	 */
	final void updateUserInfo(String nickname, String gender, String age, String address, String sign,
			String face, String name, String birthday) {
		UpdateUserInfoRequest request = new UpdateUserInfoRequest(this, nickname, gender, age, birthday);
		request.setSource(getClassKey());
		// The request is kept in mNetAction before it is executed; its result comes back through
		// the UserInfoCallback methods below.
		mNetAction = request;
		mNetAction.execute();
	}

	/**
	 * Asks the server whether the bind SMS has bound a phone to the signed-in user.
	 */
	final void checkBindState(String uid) {
		BindStateRequest request = new BindStateRequest(this);
		request.setSource(getClassKey());
		// The result comes back through the BindStateListener methods below.
		request.execute();
	}

	final void showAvatarPicker() {
		userPicView = new UserPicView(this, "");
		userPicView.setOnUserPicChangeListener(new AvatarImageCallback(this));
		showViewDialog("选择头像", userPicView, null, null);
	}

	final void showModifyDialog() {
		// The birthday is split again before the form is built, so the form sees the current value
		// rather than the one from an earlier opening.
		mBirthdayStr = splitBirthday(Utility.getUserInfo().birthday);
		modifyView = new PopUpPersonalDetialModify(this);
		showViewDialog("修改资料", modifyView, "确定", new ModifyInfoClickListener(this), "取消",
				new ButtonClickRelay(this), true);
	}

	@Override
	public final void userInfoReceived(UserInfoResponse response) {
		closeDialog();
		// runOnUiThread runs the runnable at once when called on the UI thread and otherwise
		// queues it, so these callbacks may come from any thread.
		runOnUiThread(new UpdateSuccessRunnable(this, response));
	}

	@Override
	public final void userInfoRefreshed(UserInfoResponse response) {
		closeDialog();
		runOnUiThread(new ToastUpdateRunnable(this, response));
	}

	@Override
	public final void userInfoError(String message) {
		closeDialog();
		runOnUiThread(new ToastStringRunnable(this, message));
	}

	@Override
	public final void onBindStateReceived(MessageResponse response) {
		closeDialog();
		// The bound phone is shown first and the bean reward second; both are queued in this
		// order.
		runOnUiThread(new BindResultRunnable(this, response.getPhone()));
		runOnUiThread(new BindSuccessRunnable(this, response.getBeans()));
	}

	@Override
	public final void onBindStateFailed(MessageResponse response) {
		closeDialog();
		runOnUiThread(new ToastMessageRunnable(this, response));
	}

	@Override
	public final void onBindStateError(String message) {
		closeDialog();
		runOnUiThread(new ToastTextRunnable(this, message));
	}

	@Override
	public boolean onPhotoFailed(ApiResult result) {
		// The toast is queued, and the base class still handles the failure and gives the return
		// value.
		runOnUiThread(new ToastResultRunnable(this, result));
		return super.onPhotoFailed(result);
	}

	@Override
	public boolean onPhotoError(String result) {
		runOnUiThread(new ToastNoticeRunnable(this, result));
		return super.onPhotoError(result);
	}
}
