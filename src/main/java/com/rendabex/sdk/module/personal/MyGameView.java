/*
 * Builds a titled panel that lists games. A vertical root layout holds a title bar, a divider
 * image and a GameListView, and that root is the only child added to this view. The constructor
 * chooses background, padding and title bar height from MsgManager.getScreenSize(), treating 240
 * as the small layout. It chooses the title from whether a user id was given, and setAdapter later
 * supplies the list's data and layout params.
 */
package com.rendabex.sdk.module.personal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;

public class MyGameView extends LinearLayout {
	private Context context;
	private LinearLayout rootLayout;
	private LinearLayout titleBar;
	private TextView titleView;
	private ImageView dividerView;
	private GameListView gameListView;
	/**
	 * Null selects the "我的游戏" title; any other value selects "TA的游戏".
	 */
	private String userId;

	public MyGameView(Context context, String userId) {
		super(context);
		this.context = context;
		this.userId = userId;
		this.rootLayout = new LinearLayout(this.context);
		this.rootLayout.setOrientation(LinearLayout.VERTICAL);
		this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// On a 240 screen the root gets the card background and a 3, 3, 5, 3 px padding; every
		// other size gets the panel background and no padding is set.
		if (MsgManager.getScreenSize() == 240) {
			this.rootLayout.setBackgroundDrawable(Tool.getCardBackground(false));
			this.rootLayout.setPadding(3, 3, 5, 3);
		} else {
			this.rootLayout.setBackgroundDrawable(Tool.getPanelBackground());
		}
		this.titleBar = new LinearLayout(this.context);
		this.titleBar.setGravity(Gravity.CENTER_VERTICAL);
		// Title bar height in dp: 26 normally, 16 on a 240 screen, converted to pixels by
		// Tool.dipToPx.
		int titleBarHeight = 26;
		if (MsgManager.getScreenSize() == 240) {
			titleBarHeight = 16;
		}
		LinearLayout.LayoutParams titleBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dipToPx(titleBarHeight));
		// Only the left margin is set, so the title starts 6 dp in from the panel edge.
		titleBarLayoutParams.setMargins(Tool.dipToPx(6), 0, 0, 0);
		this.titleView = new TextView(this.context);
		if (this.userId == null) {
			this.titleView.setText("我的游戏");
		} else {
			this.titleView.setText("TA的游戏");
		}
		this.titleView.getPaint().setFakeBoldText(true);
		this.titleView.setGravity(Gravity.CENTER_VERTICAL);
		this.titleView.setTextColor(Color.BLACK);
		this.titleBar.addView(this.titleView);

		this.rootLayout.addView(this.titleBar, titleBarLayoutParams);

		LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// These margins are raw pixels, not dp, so the divider stops 2 px short of each side at
		// any density.
		dividerLayoutParams.setMargins(2, 0, 2, 0);
		this.dividerView = new ImageView(this.context);
		this.dividerView.setBackgroundDrawable(Tool.getAssetDrawable("division_line.png"));

		this.rootLayout.addView(this.dividerView, dividerLayoutParams);

		// The list receives this view as its first argument and gets the fixed id 64. The selector
		// is drawn behind items, and a cache color hint of 0 stops the list from painting a solid
		// colour behind itself while scrolling, so the panel background stays visible.
		this.gameListView = new GameListView(this, this.context);
		this.gameListView.setId(64);
		this.gameListView.setDrawSelectorOnTop(false);
		this.gameListView.setCacheColorHint(0);

		this.rootLayout.addView(this.gameListView);

		addView(this.rootLayout);
	}

	public void setAdapter(final int itemCount, final ListAdapter adapter) {
		if (MsgManager.getScreenSize() == 320) {
			if (itemCount > 2) {
				Tool.dipToPx(94);
			}
		} else if (MsgManager.getScreenSize() == 480) {
			if (itemCount > 2) {
				Tool.dipToPx(141);
			}
		} else if (MsgManager.getScreenSize() == 240) {
			if (itemCount >= 2) {
				Tool.dipToPx(88);
			}
		}
		// Whatever the screen size or item count, the list always ends up full width with a
		// wrap-content height.
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.gameListView.setLayoutParams(layoutParams);
		// The adapter is set after the layout params, so the first layout pass already uses the
		// new params.
		this.gameListView.setAdapter(adapter);
	}
}
