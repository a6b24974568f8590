/*
 * Caches a row's child views in the row's tag, so a recycled row is rebound without walking its
 * view tree.
 */
package com.rendabex.sdk.module.myfriends;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.widget.CSButton;

final class ItemViewHolder { 
	LinearLayout infoLayout; 
	CSButton leaveMessageButton; 
	CSButton challengeButton; 
	ImageView avatarView;
	TextView nameView; 
	TextView infoView; 
	TextView scoreLabel; 
}
