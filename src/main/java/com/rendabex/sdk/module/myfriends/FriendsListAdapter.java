/*
 * Binds each friend entry of one tab's list to a recycled row view. A row is built once as a
 * MyFriendsListItemView, and its child views are cached in an ItemViewHolder tag. Each bind fills
 * in the name, title and score. It takes the avatar from the thumbnail cache or starts one
 * asynchronous load per entry. It also attaches fresh click listeners that capture the row
 * position.
 */
package com.rendabex.sdk.module.myfriends;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.net.image.ThumbImageHashMap;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import java.util.List;

public final class FriendsListAdapter extends ArrayAdapter { 

	public FriendsListAdapter(Context context, int textViewResourceId,
			List objects, FriendsState state) {
		// The resource id is ignored because getView builds its own rows; objects is the tab's
		// items list, so appended items appear after notifyDataSetChanged.
		super(context, 0, objects);
		this.state = state;
		// The context must be a MyFriendsActivity, or this cast throws.
		activity = (MyFriendsActivity) getContext();
		thumbCache = new ThumbImageHashMap(100);
	}

	MyFriendsActivity activity;
	FriendsState state;
	ThumbImageHashMap thumbCache;
	
	/**
	 * Passed to each avatar load along with the row position and user id.
	 */
	private Handler handler = new ImageLoadHandler(this);
	
	
	 @Override
	 public final View getView(final int position, View convertView, ViewGroup parent) {

		 ItemViewHolder holder;
		 
		 if (convertView == null) { 
			 holder = new ItemViewHolder();
			 MyFriendsListItemView listItemView = new MyFriendsListItemView(getContext());
			 holder.infoLayout = listItemView.getInfoLayout();
			 holder.avatarView = listItemView.getAvatarView();
			 holder.nameView = listItemView.getNameView();
			 holder.infoView = listItemView.getInfoView();
			 holder.scoreLabel = listItemView.getDetailView();
			 holder.leaveMessageButton = listItemView.getLeaveMessageButton();
			 holder.challengeButton = listItemView.getChallengeButton();
			 convertView = listItemView;
			 convertView.setTag(holder);
		 } 
		 else
		 {
			 
			 holder = (ItemViewHolder) convertView.getTag();
			 
		 }
		 
		 // A position past the end or a null entry returns the row unbound.
		 if(position<this.getCount()&&this.getItem(position)!=null)
		 {
			 holder.nameView.setText(((DownloadRequest)this.getItem(position)).name);
			 holder.infoView.setText(((DownloadRequest)this.getItem(position)).title);
			 holder.scoreLabel.setText(((DownloadRequest)this.getItem(position)).score);
			 
			 if(thumbCache.get(((DownloadRequest)this.getItem(position)).avatarUrl) != null)
			 {
				 Bitmap bitmap = (Bitmap)thumbCache.get(((DownloadRequest)this.getItem(position)).avatarUrl);
				 if(bitmap != null)
				 {
					holder.avatarView.setImageBitmap(bitmap);
				 }
				 else
				 {
					 this.thumbCache.remove(((DownloadRequest)this.getItem(position)).avatarUrl);
					 holder.avatarView.setImageDrawable(Tool.getDefaultAvatar());
				 }
				 
			 }
			 else
			 {	
				 holder.avatarView.setImageDrawable(Tool.getDefaultAvatar());
				 // avatarRequested limits each entry to one avatar request, so scrolling back over
				 // a row starts no second load; the default avatar stays until the cache holds an
				 // image.
				 if(!((DownloadRequest)getItem(position)).avatarRequested)
				 {
					 ImageLoader.loadAsync(((DownloadRequest)getItem(position)).avatarUrl, handler, position, ((DownloadRequest)getItem(position)).userId);
					 ((DownloadRequest)getItem(position)).avatarRequested = true;
					 
				 }
			 }
			 
			 // Each bind attaches new listeners that capture this position, replacing those from
			 // the row's earlier use.
			 holder.infoLayout.setOnClickListener(new ItemClickListener(this,position));
			 
			 if(Utility.isStartIcon())
			 {
				 holder.challengeButton.setVisibility(View.GONE);
			 }
			 else
			 {
				 holder.challengeButton.setOnClickListener(new ChallengeClickListener(this,position));
			 }
			 
			 if(!state.type.equals(MyFriendsActivity.UL_TYPE_0))
			 {
				holder.leaveMessageButton.setOnClickListener(new LeaveMessageClickListener(this,position));
			 }else
			 {
				holder.leaveMessageButton.setVisibility(View.GONE);
			 }

		 }
	    return convertView;
	    
	}
}
