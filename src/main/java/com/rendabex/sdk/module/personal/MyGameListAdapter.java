/*
 * Adapts a list of GameDetailInfo entries into rows that hold a clickable area, an action button,
 * an icon and a title, and reuses rows through a view holder stored as each row's tag. The caller
 * supplies an int array of states, one per position, that picks the button label. For a non-local
 * category, initItemStates must first be called with at least the item count, because those icons
 * come from a per-position RankEntryImage cache. A missing icon is requested once per position
 * through ImageLoader, with this adapter's handler and the position. Local games show the drawable
 * already held in the entry.
 */
package com.rendabex.sdk.module.personal;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.module.rendabex.GameDetailInfo;
import com.rendabex.sdk.controller.data.RankEntryImage;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSButton;

import java.util.ArrayList;
import java.util.Vector;

public final class MyGameListAdapter extends BaseAdapter {
    /**
     * One download state per position, matched to items by index: 0 download, 1 install, 2 open, 4
     * downloading. It must be at least as long as items, or getView goes out of bounds.
     */
    private int[] states;
    /**
     * Labels by index: download, install, open, challenge, downloading.
     */
    String[] labels = {"下载", "安装", "打开", "挑战", "下载中"}; // 按钮显示文本
    ArrayList items;
    Context context;
    String categoryKey;
	String buttonText;
	/**
	 * One RankEntryImage per position, holding the fetched icon bitmap and whether a fetch was
	 * started. It is filled by initItemStates.
	 */
	Vector itemStates;
	private Handler handler;
	
	private MyGameViewHolder viewHolder;
    
    public MyGameListAdapter(Context context, ArrayList m_items, int[] states) {
		this.items = new ArrayList();
		this.itemStates = new Vector();
		this.handler = new GameIconHandler(this);
		
		this.context = context;
		this.items = m_items;
		this.states = states;
	}

	public final void setStates(int[] states) {
		this.states = states;
	}

	/**
	 * The key decides in getView whether icons come from the entries or from the per-position
	 * cache, so a key must be set before rows are bound. The states array is not replaced here and
	 * still has to match the new positions.
	 */
	public final void setItems(ArrayList items, String key) {
		this.items = items;
		this.categoryKey = key;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		viewHolder = null;
		LinearLayout linearLayout  = null;
		ImageView img = null;
		
		if (convertView == null) {
			viewHolder = new MyGameViewHolder();
			linearLayout = new MyGameViewListItem(this.context);
			linearLayout.findViewById(17);
			viewHolder.itemLayout = (LinearLayout)linearLayout.findViewById(33);
			viewHolder.actionButton = (CSButton)linearLayout.findViewById(49);
			viewHolder.iconView = (ImageView)linearLayout.findViewById(65);
			viewHolder.titleText = (TextView)linearLayout.findViewById(81);
			linearLayout.setTag(viewHolder);
		} else {
			linearLayout = (LinearLayout) convertView;
			viewHolder = (MyGameViewHolder) convertView.getTag();
			// A recycled row still shows the previous entry's icon. Clearing both the bitmap and
			// the drawable keeps it from showing while this entry's icon loads.
			viewHolder.iconView.setImageBitmap(null);
			viewHolder.iconView.setImageDrawable(null);
		}
		String vendorGameId = ((GameDetailInfo) this.items.get(position)).packageName;
		// Outside the vendor channel, the entry for the game currently running shows the challenge
		// label whatever its state.
		if(!Utility.isVendorChannel() && vendorGameId != null && vendorGameId.equals(Utility.getCurrentGame().packageName)) {
			viewHolder.actionButton.setText(labels[3]);
		} else {
			// State 3 has no mapping here, so label 3 is reached only through the branch above.
			if(states[position] == 0) viewHolder.actionButton.setText(labels[0]);
			else if(states[position] == 1) viewHolder.actionButton.setText(labels[1]);
			else if(states[position] == 2) viewHolder.actionButton.setText(labels[2]);
			else if(states[position] == 4) viewHolder.actionButton.setText(labels[4]);
		}
		// Holds the label of the row bound most recently, not the label of any particular clicked
		// row.
		this.buttonText = viewHolder.actionButton.getText().toString();

		// The entry whose name is the fixed "more exciting games, tap to download" prompt gets the
		// shared more-games icon instead of a fetched one.
		if(!((GameDetailInfo)this.items.get(position)).gameName.equals("更多精彩游戏，点击下载。")) {
			if(this.categoryKey.equals(Utility.getLocalGameKey())) {
				viewHolder.iconView.setImageDrawable(((GameDetailInfo) this.items.get(position)).icon);
				viewHolder.iconView.setBackgroundDrawable(null);
			} else {
				// A stored bitmap is shown directly. Otherwise a fetch starts once, and the
				// requested flag stops repeat fetches when the row is rebound before the result
				// arrives.
				if (((RankEntryImage) this.itemStates.elementAt(position)).bitmap != null) {
					img = viewHolder.iconView;
					img.setImageBitmap(((RankEntryImage) this.itemStates.elementAt(position)).bitmap);
					viewHolder.iconView.setBackgroundDrawable(null);
				} else if (!((RankEntryImage) this.itemStates.elementAt(position)).requested) {
					ImageLoader.loadAsync(((GameDetailInfo) this.items.get(position)).iconUrl, this.handler, position, ((GameDetailInfo) this.items.get(position)).gameId, ((GameDetailInfo) this.items.get(position)).iconPath);
					((RankEntryImage) this.itemStates.elementAt(position)).requested = true;
				}
			}
		} else {
			viewHolder.iconView.setImageDrawable(Tool.getMoreGamesIcon());
		}
		viewHolder.titleText.setText(((GameDetailInfo)this.items.get(position)).gameName);
		// New listeners on each bind carry the current position, so a recycled row never acts on
		// the entry it showed before.
		viewHolder.itemLayout.setOnClickListener(new GameAreaClickListener(this, position));
		viewHolder.actionButton.setOnClickListener(new GameActionClickListener(this, position));
		return linearLayout;
	}
	
	/**
	 * Replaces every cache entry, which drops fetched bitmaps and requested flags. The count must
	 * cover every position that getView will bind.
	 */
	public final void initItemStates(int count) {
		this.itemStates.clear();
		for(int i = 0; i < count; i++) {
			RankEntryImage item = new RankEntryImage();
			this.itemStates.add(item);
		}
	}
    
    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
}
