package com.rendabex.sdk.controller.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.framework.network.HttpClient;
import com.framework.network.HttpClientHelper;
import com.rendabex.sdk.module.battle.BattleActivity;
import com.rendabex.sdk.module.battle.MyBattleActivity;
import com.rendabex.sdk.module.html.HtmlActivity;
import com.rendabex.sdk.module.leavemessage.LeaveMessageActivity;
import com.rendabex.sdk.module.messagelist.MessageListActivity;
import com.rendabex.sdk.module.messagelist.MessageListDetailActivity;
import com.rendabex.sdk.module.myfriends.MyFriendsActivity;
import com.rendabex.sdk.module.personal.PersonalActivity;
import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.module.rankinglist.RankingListActivity;
import com.rendabex.sdk.module.rendabex.RendaBexActivity;
import com.rendabex.sdk.module.taskwall.TaskWallActivity;
import com.rendabex.sdk.module.welcome.WelcomeActivity;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import java.io.InputStream;

/**
 * The SDK's pages by key ("p01".."p27"): the screen each key opens, its tab name and icons, and
 * its texts. The server names pages by these keys (tabs, notices, visit reports, targets). The
 * getInit tables (TableInfo, tpid = key) replace a page's tab name (tn), icons (timg,
 * timgselect), button text (button1) and tips (str2); remote icons are fetched once and the
 * TabIconCallback is told. Keys without a screen here (p00 every page, p12 charging, p13
 * payment, p24 advert) open nothing.
 */
public final class ClassInfo {

	private static final ClassInfo[] PAGES = {
			new ClassInfo("p01", RendaBexActivity.class, "游戏", -1, null),
			new ClassInfo("p03", MyFriendsActivity.class, "战友", -1, null),
			new ClassInfo("p02", MyFriendsActivity.class, "玩家", -1, MyFriendsActivity.UL_TYPE_0),
			new ClassInfo("p04", HtmlActivity.class, "活动", HtmlActivity.ACTIVITY, null),
			new ClassInfo("p05", RankingListActivity.class, "排行", -1, null),
			new ClassInfo("p06", MyBattleActivity.class, "战书", -1, null),
			new ClassInfo("p07", HtmlActivity.class, "奖品", HtmlActivity.PRIZE, null),
			new ClassInfo("p08", PersonalActivity.class, "我的", -1, null),
			new ClassInfo("p09", MessageListActivity.class, "消息", -1, null),
			new ClassInfo("p10", MessageListDetailActivity.class, "消息", -1, null),
			new ClassInfo("p11", WelcomeActivity.class, "首页", -1, null),
			new ClassInfo("p14", PkAreaActivity.class, "竞技场", -1, null),
			new ClassInfo("p15", BattleActivity.class, "PK", -1, null),
			new ClassInfo("p16", LeaveMessageActivity.class, "留言", -1, null),
			new ClassInfo("p17", TaskWallActivity.class, "任务", -1, null),
			new ClassInfo("p25", HtmlActivity.class, "登录", HtmlActivity.LOGIN, null),
			new ClassInfo("p26", HtmlActivity.class, "帮助", HtmlActivity.HELP, null),
			new ClassInfo("p27", HtmlActivity.class, "条款", HtmlActivity.TERMS, null) };

	/** The default key of a screen that is not in the table. */
	public static final String DEFAULT_KEY = "p00";

	private static TabIconCallback iconCallback;

	public final String key;
	public final Class activityClass;
	/** The tab name. */
	public String name;
	/** The page's button text. */
	public String title;
	/** The page's tip text; null for the page's own default. */
	public String tips;
	private final int webType;
	private final String listType;
	/** The remote tab icons, once fetched. */
	private Drawable icon;
	private Drawable selectedIcon;
	private boolean remoteRequested = false;

	private ClassInfo(String key, Class activityClass, String name, int webType, String listType) {
		this.key = key;
		this.activityClass = activityClass;
		this.name = name;
		this.title = activityClass == PkAreaActivity.class ? "充值" : name;
		this.webType = webType;
		this.listType = listType;
	}

	/** The key of a screen class (its first entry), or DEFAULT_KEY. */
	public static String getKey(Class activityClass) {
		ClassInfo info = find(activityClass);
		return info == null ? DEFAULT_KEY : info.key;
	}

	/** The entry of a screen class, with the server's texts applied; null for other classes. */
	public static ClassInfo find(Class activityClass) {
		for (ClassInfo info : PAGES) {
			if (info.activityClass.equals(activityClass)) {
				return applyTable(info);
			}
		}
		return null;
	}

	public static ClassInfo forClass(Class activityClass) {
		return find(activityClass);
	}

	/** The screen class of a key, or null. */
	public static Class findClass(String key) {
		int index = indexOf(key);
		return index < 0 ? null : PAGES[index].activityClass;
	}

	/** The intent that opens a key's page, or null when the key names no screen. */
	public static Intent getIntent(Context context, String key) {
		int index = indexOf(key);
		if (index < 0) {
			return null;
		}
		ClassInfo info = PAGES[index];
		Intent intent = new Intent(context, info.activityClass);
		if (info.webType >= 0) {
			intent.putExtra(HtmlActivity.WEB_TYPE, info.webType);
		}
		if (info.listType != null) {
			intent.putExtra("type", info.listType);
		}
		return intent;
	}

	public static int getIconIndex(String key) {
		return indexOf(key);
	}

	public static int getNameIndex(String key) {
		return indexOf(key);
	}

	public static String getName(int index) {
		return applyTable(PAGES[index]).name;
	}

	public static Class getActivityClass(int index) {
		return PAGES[index].activityClass;
	}

	public static Drawable getIcon(int index) {
		ClassInfo info = applyTable(PAGES[index]);
		return info.icon != null ? info.icon : Tool.getDrawable("tab_" + info.key + ".png");
	}

	public static Drawable getSelectedIcon(int index) {
		ClassInfo info = applyTable(PAGES[index]);
		return info.selectedIcon != null ? info.selectedIcon : Tool.getDrawable("tab_" + info.key + "_selected.png");
	}

	public static void setIconCallback(TabIconCallback callback) {
		iconCallback = callback;
	}

	private static int indexOf(String key) {
		for (int i = 0; i < PAGES.length; i++) {
			if (PAGES[i].key.equals(key)) {
				return i;
			}
		}
		return -1;
	}

	/** Takes the server's texts for the page and starts fetching its remote icons once. */
	private static ClassInfo applyTable(ClassInfo info) {
		for (Object item : Utility.getTableList()) {
			TableInfo table = (TableInfo) item;
			if (!info.key.equals(table.tpid)) {
				continue;
			}
			if (table.tabName != null && !table.tabName.equals("")) {
				info.name = table.tabName;
			}
			if (table.buttonText != null && !table.buttonText.equals("")) {
				info.title = table.buttonText;
			}
			if (table.text2 != null && !table.text2.equals("")) {
				info.tips = table.text2;
			}
			if (!info.remoteRequested && table.imageUrl != null && table.selectedImageUrl != null) {
				info.remoteRequested = true;
				new Thread(new IconFetch(info, table.imageUrl, table.selectedImageUrl)).start();
			}
		}
		return info;
	}

	/** Fetches a page's two remote tab icons; the callback is told when both arrived. */
	private static final class IconFetch implements Runnable {
		private final ClassInfo info;
		private final String url;
		private final String selectedUrl;

		IconFetch(ClassInfo info, String url, String selectedUrl) {
			this.info = info;
			this.url = url;
			this.selectedUrl = selectedUrl;
		}

		@Override
		public void run() {
			Drawable normal = fetch(url);
			Drawable selected = fetch(selectedUrl);
			if (normal != null && selected != null) {
				info.icon = normal;
				info.selectedIcon = selected;
				TabIconCallback callback = iconCallback;
				if (callback != null) {
					callback.onIconLoaded(info.key);
				}
			}
		}

		private static Drawable fetch(String url) {
			HttpClientHelper helper = null;
			try {
				helper = HttpClient.openConnection(null, url, "GET");
				InputStream in = helper.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				return bitmap == null ? null : new BitmapDrawable(bitmap);
			} catch (Exception e) {
				CSLog.warn(ClassInfo.class, "tab icon " + url + ": " + e);
				return null;
			} finally {
				if (helper != null) {
					helper.close();
				}
			}
		}
	}
}
