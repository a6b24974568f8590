/*
 * Binds ranking rows: each position's RankingPlayer from rankList is drawn into a RankingListItem
 * through a RankingViewHolder, while a per-position RankEntryImage in itemCaches tracks its
 * head-icon download. resetItemCaches must be called with the list size before the list is shown,
 * since getView indexes itemCaches by position. Row listeners are rebuilt on every bind so they
 * carry the current position.
 */
package com.rendabex.sdk.module.rankinglist;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendabex.sdk.controller.data.RankEntryImage;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSCheckBox;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 排行榜适配器
 */
public final class RankingAdapter extends BaseAdapter {
	/**
	 * One RankEntryImage per position holding the downloaded bitmap and whether a download was
	 * started; entry i belongs to rankList element i.
	 */
	Vector itemCaches = new Vector();
	Context context;
	ArrayList rankList;

	@Override
	public final int getCount() {
		// A null list reports zero rows, so the list view draws nothing instead of failing.
		return rankList == null ? 0 : rankList.size(); // 条目数量 返回 排行榜
															// 行数
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the player; the player has to be read from rankList by
		// position.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 重置缓存
	 * 
	 * @param size
	 */
	public final void resetItemCaches(int size) {
		// Clearing first discards the entries of any earlier list, so a size of 3 leaves exactly
		// three fresh entries.
		itemCaches.clear();
		for (int i = 0; i < size; i++) {
			RankEntryImage ie = new RankEntryImage();
			itemCaches.add(ie);
		}
	}

	private Handler imageHandler = new ImageLoadHandler(this);

	public RankingAdapter(Context context, ArrayList rankList) {
		this.context = context;
		this.rankList = rankList;		
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		RankingViewHolder viewHolder;
		
		// A new row looks its children up once by tag and keeps them in a holder stored as the
		// row's tag; a recycled row reuses that holder.
		if (view == null) {
			viewHolder = new RankingViewHolder(this);
			
			view = new RankingListItem(context);
			viewHolder.rankTextView = ((TextView) ((RankingListItem) view).findViewWithTag(RankingListItem.TAG_RANKING));
			viewHolder.headIcon = ((ImageView) ((RankingListItem) view).findViewWithTag(RankingListItem.TAG_HEAD_ICON));
			viewHolder.nameTextView = ((TextView) ((RankingListItem) view).findViewWithTag(RankingListItem.TAG_PLAY_NAME));
			viewHolder.levelTextView = ((TextView) ((RankingListItem) view).findViewWithTag(RankingListItem.TAG_PLAY_LEVEL));
			viewHolder.markTextView = ((TextView) ((RankingListItem) view).findViewWithTag(RankingListItem.TAG_MARK));
			viewHolder.checkBox = ((CSCheckBox) ((RankingListItem) view).findViewWithTag(RankingListItem.TAG_CHECK));
			
			view.setTag(viewHolder);
		} else {			
			viewHolder = (RankingViewHolder) view.getTag();			
			// A recycled row may still show a top-three badge or another player's icon, so both
			// are reset before rebinding.
			viewHolder.rankTextView.setBackgroundDrawable(null);
			viewHolder.headIcon.setImageDrawable(Tool.getDefaultHeadIcon());
			// Checkbox calls are guarded because RankingListItem does not add the checkbox when
			// challenges are disabled, leaving the holder's checkBox null.
			if (!Utility.isChallengeDisabled()) {
				viewHolder.checkBox.setOnCheckUserListener(null);
			}
		}
		
		// Positions 0, 1 and 2 get the first, second and third badge with white text; all other
		// rows use black text without a badge.
		if (position == 0) {
			viewHolder.rankTextView.setTextColor(Color.WHITE);
			viewHolder.rankTextView.setBackgroundDrawable(Tool.getAssetDrawable("icon_ranking1.png"));			
		} else if (position == 1) {
			viewHolder.rankTextView.setTextColor(Color.WHITE);
			viewHolder.rankTextView.setBackgroundDrawable(Tool.getAssetDrawable("icon_ranking2.png"));			
		}  else if (position == 2) {
			viewHolder.rankTextView.setTextColor(Color.WHITE);
			viewHolder.rankTextView.setBackgroundDrawable(Tool.getAssetDrawable("icon_ranking3.png"));			
		} else {
			viewHolder.rankTextView.setTextColor(Color.BLACK);
		}		

		if (!Utility.isChallengeDisabled()) {
			viewHolder.checkBox
					.setOnCheckedChangeListener(new PlayerCheckedListener(this, position));
		}

		if (!Utility.isChallengeDisabled() && ((RankingPlayer) rankList.get(position)).uid.equals(Utility.getUid())) {
			viewHolder.checkBox
					.setOnCheckUserListener(new CheckUserCallback(this));
		}
		
		viewHolder.headIcon.setOnClickListener(new HeadIconClickListener(this, position));

		// A cached bitmap is shown directly; otherwise one download is started, and the requested
		// flag stops later binds of this position from starting another while the default icon
		// stays.
		if (((RankEntryImage) itemCaches.elementAt(position)).bitmap != null) {
			viewHolder.headIcon
					.setImageBitmap(((RankEntryImage) itemCaches.elementAt(position)).bitmap);
		} else if (!((RankEntryImage) itemCaches.elementAt(position)).requested) {
			ImageLoader.loadAsync(((RankingPlayer) rankList.get(position)).iconUrl,
					imageHandler, position, ((RankingPlayer) rankList.get(position)).uid);
			((RankEntryImage) itemCaches.elementAt(position)).requested = true;
		}

		// Rank text is one-based: position 0 shows 1.
		viewHolder.rankTextView.setText(String.valueOf(position + 1));
		viewHolder.nameTextView.setText(((RankingPlayer) rankList.get(position)).name);
		viewHolder.levelTextView.setText(((RankingPlayer) rankList.get(position)).level);
		viewHolder.markTextView.setText(((RankingPlayer) rankList.get(position)).mark);		
		if (!Utility.isChallengeDisabled()) {
			viewHolder.checkBox
					.setChecked(((RankingPlayer) rankList.get(position)).checked);
		}
		
		return view;
	}
}
