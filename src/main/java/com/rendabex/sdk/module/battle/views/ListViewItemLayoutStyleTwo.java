/*
 * Builds a row with a fixed number of equal-width player cells and fills them from one battle's
 * players in list order. Cells past the player count are reset, which hides them while keeping
 * their space.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.module.battle.entity.BattlePlayer;

import java.util.ArrayList;

/**
 * 一行角斗士格子，显示一封战书中的玩家。多余的格子隐藏但保留位置。
 */
public class ListViewItemLayoutStyleTwo extends LinearLayout {
	private GridViewItemLayoutStyleTwo[] cells;

	public ListViewItemLayoutStyleTwo(Context context, int columns) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// The column count is fixed here, and players beyond it are never shown.
		this.cells = new GridViewItemLayoutStyleTwo[columns];
		// Cell i gets each base id plus i, so with 3 columns the avatars use ID_USER_IMAGE,
		// ID_USER_IMAGE + 1 and ID_USER_IMAGE + 2.
		for (int i = 0; i < columns; i++) {
			// 与战书列表相同的id规则：基数加格子序号
			GridViewItemLayoutStyleTwo cell = new GridViewItemLayoutStyleTwo(context,
					ScoopItemLayout.ID_USER_IMAGE + i, ScoopItemLayout.ID_IMAGE_HEADER + i,
					ScoopItemLayout.ID_IMAGE_SELECTED + i, ScoopItemLayout.ID_USER_NAME + i, 35);
			cell.setVisibility(INVISIBLE);
			this.cells[i] = cell;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
			params.gravity = Gravity.CENTER;
			addView(cell, params);
		}
	}

	public final void setBattle(BattleItem battle) {
		// A null battle counts as having no players, so every cell is reset.
		ArrayList players = battle == null ? new ArrayList() : battle.getPlayers();
		for (int i = 0; i < this.cells.length; i++) {
			if (i < players.size()) {
				this.cells[i].setData((BattlePlayer) players.get(i));
				this.cells[i].setVisibility(VISIBLE);
			} else {
				this.cells[i].reset();
			}
		}
	}
}
