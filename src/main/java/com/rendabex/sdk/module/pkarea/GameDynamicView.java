/*
 * Builds a vertical panel with a bold title, a default text line and rows that all start hidden:
 * two rows on a 240 screen, three otherwise. setItemGone turns status codes into which rows are
 * visible. It remembers the top-message state and the dynamic count between calls, and shows 暂无动态
 * when nothing is visible. Callers get the rows through getItems and fill them themselves.
 */
package com.rendabex.sdk.module.pkarea;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.res.Strings;

import java.util.ArrayList;

/**
 * 游戏动态：第0行是顶部消息，其后是玩家动态（240屏只有1行）。没有可显示的行时显示默认文字。
 */
public class GameDynamicView extends LinearLayout {
	/** Ids of the dynamic-info text of rows 0, 1 and 2. */
	public static final int[] ITEM_DYN_ID = { 0xd01, 0xd02, 0xd03 };
	/** Ids of the head icon of rows 0, 1 and 2. */
	public static final int[] ITEM_HEAD_ID = { 0xd11, 0xd12, 0xd13 };

	private ArrayList items = new ArrayList();
	private TextView defaultText;
	private boolean topShown = false;
	/**
	 * The number of dynamic rows shown after row 0; rows 1 through dynamicShown are visible.
	 */
	private int dynamicShown = 0;

	public GameDynamicView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		TextView title = new TextView(context);
		title.setText(Strings.PK_GAMEDYNAMIC);
		title.setTextColor(Color.BLACK);
		title.setTextSize(14);
		title.getPaint().setFakeBoldText(true);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.setMargins(Tool.dipToPx(5), Tool.dipToPx(2), Tool.dipToPx(5), Tool.dipToPx(2));
		addView(title, titleParams);
		this.defaultText = new TextView(context);
		this.defaultText.setText(Strings.ON_LOADING);
		this.defaultText.setTextColor(Color.BLACK);
		this.defaultText.setGravity(Gravity.CENTER);
		addView(this.defaultText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dipToPx(30)));
		// On a 240 screen, this gives one top row plus a single dynamic row.
		int count = MsgManager.getScreenSize() == 240 ? 2 : 3;
		for (int i = 0; i < count; i++) {
			GameDynamicViewListItem item = new GameDynamicViewListItem(context, ITEM_DYN_ID[i], ITEM_HEAD_ID[i]);
			item.setVisibility(GONE);
			this.items.add(item);
			addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * The rows, GameDynamicViewListItem each: 0 the top message, then the dynamics.
	 */
	public final ArrayList getItems() {
		return this.items;
	}

	public final void setDefaultText(String text) {
		this.defaultText.setText(text);
	}

	/**
	 * 1: no top message; -1: a top message; 2: no dynamics; 3: one dynamic; 0: several dynamics.
	 */
	public final void setItemGone(int code) {
		if (code == 1 || code == -1) {
			// Codes 1 and -1 change only the top row and keep the dynamic count, so separate calls
			// combine: -1 then 2 leaves only row 0 visible.
			this.topShown = code == -1;
		} else if (code == 2) {
			this.dynamicShown = 0;
		} else if (code == 3) {
			this.dynamicShown = 1;
		} else if (code == 0) {
			// Shows every dynamic row: 2 on a three-row panel, 1 on a two-row panel.
			this.dynamicShown = this.items.size() - 1;
		}
		((GameDynamicViewListItem) this.items.get(0)).setVisibility(this.topShown ? VISIBLE : GONE);
		for (int i = 1; i < this.items.size(); i++) {
			((GameDynamicViewListItem) this.items.get(i)).setVisibility(i <= this.dynamicShown ? VISIBLE : GONE);
		}
		// The default line is visible only when neither a top row nor a dynamic row is shown.
		boolean shown = this.topShown || this.dynamicShown > 0;
		this.defaultText.setVisibility(shown ? GONE : VISIBLE);
		// The text is replaced only in the empty case; once rows appear, the line is hidden but
		// keeps 暂无动态.
		if (!shown) {
			this.defaultText.setText("暂无动态");
		}
	}

	/**
	 * Space above and below each row, in dp.
	 */
	public final void setItemMargins(int dp) {
		for (int i = 0; i < this.items.size(); i++) {
			// New params are made for each row and replace those set in the constructor, with the
			// side margins kept at 5dp.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(Tool.dipToPx(5), Tool.dipToPx(dp), Tool.dipToPx(5), Tool.dipToPx(dp));
			((GameDynamicViewListItem) this.items.get(i)).setLayoutParams(params);
		}
	}
}
