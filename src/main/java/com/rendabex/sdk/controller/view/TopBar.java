/*
 * Header view for the tab pages. It has a title row (help icon, centered title, and message button
 * with a count badge) above a row of tab buttons. The constructor picks a default title when none
 * is given, builds the title row, fills parallel per-tab arrays from ClassInfo for each entry of
 * Utility.getTab(), and then builds the tab row. refreshTabs and refreshBeans rebuild the tab row
 * from those arrays, and login replies post a TopBarRefreshRunnable to the UI thread. Tab index 2
 * has no label and is the target of getTargetClass and startTargetIntent.
 */
package com.rendabex.sdk.controller.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.ActivityManager;
import com.rendabex.sdk.controller.data.ClassInfo;
import com.rendabex.sdk.controller.data.TabIconCallback;
import com.rendabex.sdk.controller.login.LoginListener;
import com.rendabex.sdk.controller.login.LoginResult;
import com.rendabex.sdk.controller.login.LoginTask;
import com.rendabex.sdk.module.html.HtmlActivity;
import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

/**
 * 包含所有Tab页导航的TopBar
 */
public class TopBar extends LinearLayout implements LoginListener {

	private TextView titleText;
	private TextView messageNumView;
	private ImageView messageIcon;
	private LinearLayout titleBar;
	private LinearLayout tabBar;
	/**
	 * Parallel arrays indexed by tab position. initTabData sizes them all to
	 * Utility.getTab().length, and buildTabs indexes them with that same length.
	 */
	private TopBarTabItemView[] tabItems;
	private String[] tabNames;
	private Drawable[] tabIcons;
	private Drawable[] tabSelectedIcons;

	public static Drawable[] getTabIcons(TopBar topBar) {
		return topBar.tabIcons;
	}

	public static Drawable[] getTabSelectedIcons(TopBar topBar) {
		return topBar.tabSelectedIcons;
	}

	/**
	 * Activity class for each tab. It is compared with the host context's class to find the
	 * current tab.
	 */
	Class[] tabClasses;

	/**
	 * Launch intent for each tab, built by ClassInfo from the raw tab id.
	 */
	Intent[] tabIntents;

	/**
	 * When true, buildTabs puts the item's iconDrawable on the tab whose class simple name matches
	 * the host's.
	 */
	private boolean highlightCurrent;
	// tab背景
	private static Drawable topBarBg;
	// 标题背景
	private static Drawable titleBarBg;

	/**
	 * 创建TopBar
	 */
	public TopBar(Context context, String title, boolean highlightCurrent) {
		super(context);

		// Full width, height of the contents.
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);

		this.highlightCurrent = highlightCurrent;
		// 标题为空时根据接入类型选择默认标题
		if (title == null) {
			String entry = Utility.getEntrye();
			// Entry type C gets one fixed title and B another. Any other type uses the game name
			// plus a suffix when a game name is known, and otherwise the B title.
			if (entry.equals("C")) {
				title = "PK Game";
			} else if (entry.equals("B")) {
				title = "PK兄弟连";
			} else {
				String entryAgain = Utility.getEntrye();

				if (!entryAgain.equals("B") && Utility.getGameDetailInfo().gameName != null) {
					title = Utility.getGameDetailInfo().gameName + "竞技场";
				} else {
					title = "PK兄弟连";
				}
			}
		}
		// Order matters. The title row must be added before the tab row so it sits on top, and
		// initTabData must fill the arrays before buildTabs reads them.
		setTitleBar(title);
		initTabData();
		buildTabs();
	}

	/**
	 * 重新启动当前Activity
	 */
	public final void restartCurrentActivity() {
		// This only acts when the hosting context's class is one of the tab classes. It finishes
		// every activity and then starts a new instance of the same class from
		// RendaBexInterface.activity.
		for (int i = 0; i < tabClasses.length; i++) {
			if (getContext().getClass().equals(tabClasses[i])) {
				ActivityManager.finishAll();
				Intent intent = new Intent(RendaBexInterface.activity, getContext().getClass());

				RendaBexInterface.activity.startActivity(intent);
				CSLog.error(TopBar.class, getContext().getClass().getSimpleName());
				CSLog.error(TopBar.class, tabClasses[i].getSimpleName());
			}
		}

	}

	/**
	 * 获取第三个Tab对应的Class
	 */
	public final Class getTargetClass() {
		// Needs at least three tabs; with fewer, this throws ArrayIndexOutOfBoundsException. The
		// same holds for startTargetIntent.
		return tabClasses[2];
	}

	/**
	 * 启动第三个Tab对应的Intent
	 */
	public final void startTargetIntent() {
		getContext().startActivity(tabIntents[2]);
	}

	private void initTabData() {

		// Utility.getTab() is read again for every array, so the tab list must not change while
		// this runs or before buildTabs loops over it.
		tabNames = new String[Utility.getTab().length];
		tabIcons = new Drawable[Utility.getTab().length];
		tabSelectedIcons = new Drawable[Utility.getTab().length];
		tabClasses = new Class[Utility.getTab().length];
		tabIntents = new Intent[Utility.getTab().length];
		tabItems = new TopBarTabItemView[Utility.getTab().length];

		for (int i = 0; i < Utility.getTab().length; i++) {
			// The icon, selected icon and activity class are looked up by the icon index. The
			// label uses a separate name index, and the intent uses the raw tab id.
			int iconIndex = ClassInfo.getIconIndex(Utility.getTab()[i]);
			// 获得tabName
			int nameIndex = ClassInfo.getNameIndex(Utility.getTab()[i]);
			tabNames[i] = ClassInfo.getName(nameIndex);

			tabIcons[i] = ClassInfo.getIcon(iconIndex);

			// The icon callback is replaced on every pass with a new TabIconCallback bound to this
			// bar.
			ClassInfo.setIconCallback(new TabIconCallback(this));

			tabSelectedIcons[i] = ClassInfo.getSelectedIcon(iconIndex);
			tabClasses[i] = ClassInfo.getActivityClass(iconIndex);
			tabIntents[i] = ClassInfo.getIntent(getContext(), Utility.getTab()[i]);
		}

	}

	/**
	 * 设置标题栏
	 */
	public void setTitleBar(String title) {

		titleBar = new LinearLayout(getContext());
		titleBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dip2px(34)));
		titleBar.setOrientation(LinearLayout.HORIZONTAL);

		// Both background drawables are static, so they are loaded once and shared by every
		// TopBar.
		if (titleBarBg == null) {
			titleBarBg = Tool.getDrawable("titile_bar_bg.png");
		}
		titleBar.setBackgroundDrawable(titleBarBg);

		ImageView helpImage = new ImageView(getContext());
		LinearLayout.LayoutParams helpParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		helpImage.setPadding(0, 0, Tool.dip2px(10), 0);
		helpParams.setMargins(Tool.dip2px(14), 0, 0, 0);
		helpImage.setLayoutParams(helpParams);
		helpImage.setImageDrawable(Tool.getDrawable("icon_help.png"));
		helpImage.setOnClickListener(new TopBarBackClickListener(this));
		titleBar.addView(helpImage);
		titleText = new TextView(getContext());
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the title take all the width left between the help icon and the message
		// button.
		titleParams.weight = 1;
		titleText.setLayoutParams(titleParams);
		titleText.setText(title);
		titleText.getPaint().setFakeBoldText(true);
		titleText.setTextColor(Color.WHITE);
		titleText.setGravity(Gravity.CENTER_HORIZONTAL);
		titleText.setTextSize(18);
		titleBar.addView(titleText);

		RelativeLayout messageLayout = new RelativeLayout(getContext());

		LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(Tool.dip2px(42), LinearLayout.LayoutParams.MATCH_PARENT);
		messageParams.setMargins(0, 0, Tool.dip2px(14), 0);
		messageLayout.setPadding(Tool.dip2px(10), 0, 0, 0);
		messageLayout.setLayoutParams(messageParams);
		messageLayout.setOnClickListener(new TopBarMessageClickListener(this));
		messageIcon = new ImageView(getContext());
		messageIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		messageIcon.setImageDrawable(Tool.getDrawable("icon_message.png"));
		messageNumView = new TextView(getContext());
		RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(Tool.dip2px(18), Tool.dip2px(18));
		// The 18dp badge is pinned to the right edge of the 42dp message area, on top of the icon.
		badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		messageNumView.setLayoutParams(badgeParams);
		messageNumView.setGravity(Gravity.CENTER);
		messageNumView.setTextSize(14);
		messageNumView.setTextColor(Color.WHITE);
		messageNumView.setBackgroundDrawable(Tool.getDrawable("message_num_bg.png"));
		// The badge starts out GONE and appears only when setMessageNum receives a non-zero count.
		messageNumView.setVisibility(GONE);

		messageLayout.addView(messageIcon);
		messageLayout.addView(messageNumView);
		titleBar.addView(messageLayout);
		addView(titleBar);
	}

	/**
	 * 设置标题内容
	 */
	public void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * 设置消息数
	 */
	public void setMessageNum(int num) {
		// A zero count hides the badge as INVISIBLE, so it keeps its space, and clears any
		// animation on the icon.
		if (num == 0) {
			messageIcon.setAnimation(null);
			messageNumView.setVisibility(INVISIBLE);
		} else {
			messageNumView.setVisibility(VISIBLE);
			messageNumView.setText("" + num);
			CSLog.debug(TopBar.class, "" + num);
			// Counts above 100 use 9sp text so they fit the 18dp badge. For example, 150 is drawn
			// at 9sp and 100 at 14sp.
			if (num > 100) {
				messageNumView.setTextSize(9);
			} else {
				messageNumView.setTextSize(14);
			}
		}
	}

	/**
	 * 刷新tab页
	 */
	public static void refreshTabs(TopBar topBar) {
		topBar.buildTabs();
	}

	/**
	 * 刷新豆数：the tabs are drawn again from the current data.
	 */
	public final void refreshBeans() {
		buildTabs();
	}

	/**
	 * 建立Tabs
	 */
	private void buildTabs() {
		// The tab row is created and added only once, below the title row. Later calls only clear
		// it and refill it.
		if (tabBar == null) {
			tabBar = new LinearLayout(getContext());
			LinearLayout.LayoutParams tabBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dip2px(36));
			tabBar.setLayoutParams(tabBarParams);

			tabBar.setOrientation(LinearLayout.HORIZONTAL);

			if (topBarBg == null) {
				topBarBg = Tool.getDrawable("tab_bar_bg.png");
			}
			tabBar.setBackgroundDrawable(topBarBg);
			addView(tabBar);
		}

		tabBar.removeAllViews();

		for (int i = 0; i < Utility.getTab().length; i++) {
			// The third tab gets an empty label, so it shows only its icon.
			if (i == 2) {
				tabItems[i] = new TopBarTabItemView(this, "", tabIcons[i], tabSelectedIcons[i]);
			} else {
				tabItems[i] = new TopBarTabItemView(this, tabNames[i], tabIcons[i], tabSelectedIcons[i]);
			}

			// Each tab gets its own listener that holds its index.
			tabItems[i].container.setOnClickListener(new TopBarTabClickListener(this, i));
			// Matching compares simple class names only, not the full class names.
			if (highlightCurrent && getContext().getClass().getSimpleName().equals(tabClasses[i].getSimpleName())) {
				TopBarTabItemView tabView = tabItems[i];
				tabView.icon.setImageDrawable(tabView.iconDrawable);
			}
			tabBar.addView(tabItems[i].container);
		}
	}

	/**
	 * 打开帮助页面
	 */
	static void openHelp(TopBar bar, int i) {
		// Opens HtmlActivity with a web_type extra of 1.
		Intent intent = new Intent(bar.getContext(), HtmlActivity.class);
		if (1 != 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("web_type", 1);
			intent.putExtras(bundle);
		}
		bar.getContext().startActivity(intent);
	}

	/**
	 * 登陆
	 */
	public final void login() {
		// If no message type list is loaded yet, a login request is sent first and its reply
		// arrives in onDataReceived. Otherwise, messages open directly. Both paths require the
		// host context to be an ActivityController.
		if (Utility.getMsgTypeList() == null) {
			LoginTask loginTask = new LoginTask(this);
			loginTask.setFrom(((ActivityController) getContext()).getPageId());
			loginTask.execute();

		} else {
			((ActivityController) getContext()).openMessages();
		}

	}

	@Override
	public final void onDataReceived(LoginResult result) {
		// The refresh is posted to the UI thread because it rebuilds views. A reply that names no
		// game leaves the current game as it was.
		if (result.getData().gameId != null) {
			Utility.setGameDetailInfo(result.getData());
		}
		((ActivityController) getContext()).runOnUiThread(new TopBarRefreshRunnable(this));

	}

	@Override
	public final void onMessage(String msg) {
	}

	@Override
	public boolean isFinishing() {
		// The bar never reports itself as finishing.
		return false;
	}

}
