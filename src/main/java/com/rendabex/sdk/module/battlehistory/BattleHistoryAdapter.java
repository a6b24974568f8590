/*
 * Fills battle-history rows with a player's check state, score text and avatar. getView reuses a
 * recycled row or builds a new ListViewItemLayoutStyleThr, gives it listeners for that position's
 * player, and tags the row with the player's uid. The avatar comes from ImageLoader's cache when
 * present. Otherwise a gender placeholder is shown while a load starts with the shared
 * ImageViewCallback, which later finds the row by the uid tag and the image by id 983045.
 */
package com.rendabex.sdk.module.battlehistory;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendabex.sdk.module.battle.entity.BattlePlayer;
import com.rendabex.sdk.module.battle.views.ListViewItemLayoutStyleThr;
import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.net.image.ImageType;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSCheckBox;

import java.util.ArrayList;

public class BattleHistoryAdapter extends ArrayAdapter {

	private Context context = null;
	
	private ImageLoader imageLoader = null;
	
	/**
	 * One callback serves every row, since it locates its target by tag and id rather than by a
	 * stored view.
	 */
	private ImageLoadCallback imageCallback = new  ImageViewCallback(this);
	
	
	public BattleHistoryAdapter(Context context, ArrayList players) {
		super(context, 0, players);
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		if (convertView == null) {
			view = new ListViewItemLayoutStyleThr(context, 33);
		} else {
			view = convertView;
		}

		// Listeners are rebuilt on every call so a recycled row never keeps the previous
		// position's player.
		BattlePlayer player = (BattlePlayer)getItem(position);
		((ListViewItemLayoutStyleThr)view).setOnCheckUserListener(new BattleCheckUserListener(this, player));
		((ListViewItemLayoutStyleThr)view).setOnSelectedUserListener(new PlayerSelectedListener(this, player));
		

		final BattlePlayer item;
		item = (BattlePlayer) getItem(position);

		if (item == null) {
			return view;
		}
		
	
		ImageView iconicon = (ImageView) view.findViewById(983045);
		TextView textScore = (TextView) view.findViewById(983046);
		CSCheckBox userChecked = (CSCheckBox) view.findViewById(983047);
		
		String uid = item.id;
		// The image callback searches for this tag, so it must match the uid passed to
		// loadNetImageWithId below.
		view.setTag(uid);
		if (userChecked != null) {
			//如果是自己就不予选中
			if (Utility.getUid().equals(item.id)) {
				userChecked.setChecked(false);
			} else {
				userChecked.setChecked(item.selected);
			}
		}
		if (textScore != null) {
			StringBuilder sb = new StringBuilder();
			String score = item.score;
			if (Utility.getUid().equals(item.id)) {
				sb.append("您的得分：").append(score).append("分");
			} else {
				sb.append(item.name).append("：");
				// Example: another player "A" with score "80" shows "A：80分" when state is 1, and
				// "A：未应战" for any other state.
				if(item.state == 1){
					sb.append(score).append("分");
				}else{
					sb.append("未应战");					
				}
			}
			textScore.setText(sb.toString());
		}
		if (iconicon != null) {
			// 加载玩家头像
			String url = item.getImageUrl();
			Bitmap bt = imageLoader.getBitmap(url, ImageType.IMT_NET_THUMB);

			if (bt == null) {
			    imageLoader.loadNetImageWithId(uid ,
						Integer.valueOf(983045), 
						url, parent, imageCallback, false, ImageType.IMT_NET_THUMB);
				String gender = item.gender;
				// "0" and "1" pick the man and woman icons; any other value, or null, falls back
				// to the unknown icon.
				if (gender != null) {
					if (gender.equals("0")) {
						bt = imageLoader.getManIcon();
					} else if (gender.equals("1")) {
						bt = imageLoader.getWomanIcon();
					} else if (gender.equals("2")) {
						bt = imageLoader.getUnknownIcon();
					} else {
						bt = imageLoader.getUnknownIcon();
					}
				} else {
					bt = imageLoader.getUnknownIcon();
				}
			}
			iconicon.setImageBitmap(bt);
			iconicon.setVisibility(View.VISIBLE);
		} 
		return view;
	}

}
