/*
 * Builds one grid cell in code: a square avatar frame with a friend badge and a selection mark
 * laid over it, and a single-line name below. setData copies a DownloadRequest or a BattlePlayer
 * into the cell through show, and a null item goes to reset. toggleSelected flips the item's own
 * selected flag and redraws only the mark. The avatar comes from the ImageLoader cache, or else an
 * async load starts while a gender icon is shown; the cell's tag holds the uid.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.module.battle.entity.BattlePlayer;
import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.net.image.ImageType;
import com.rendabex.sdk.util.Tool;

/**
 * 角斗士格子：头像（带好友标记和选中标记）与名字。子视图的id由调用者给出，列表和对话框用它们查找子视图。
 */
public class GridViewItemLayoutStyleTwo extends LinearLayout {

	private ImageView userImage = null;
	private ImageView friendBadge = null;
	private ImageView selectedMark = null;
	private TextView nameText = null;
	/**
	 * Handed to loadNetImageWithId together with the uid and this cell, for the avatar load.
	 */
	private int userImageId;
	/**
	 * Avatar side plus 18 dp for the name row, in px; with a 35 dp avatar that is 53 dp.
	 */
	private int itemHeight;
	/**
	 * A single callback per cell, reused for every load the cell starts.
	 */
	private ImageLoadCallback imageCallback = new GridItemImageListener(this);

	/**
	 * @param sizeDp 头像边长（dp）
	 */
	public GridViewItemLayoutStyleTwo(Context context, int userImageId, int friendBadgeId,
			int selectedMarkId, int nameId, int sizeDp) {
		super(context);
		this.userImageId = userImageId;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// Every child size below derives from this px value; the name column is 8 dp wider than
		// the avatar.
		int size = Tool.dipToPx(sizeDp);

		FrameLayout frame = new FrameLayout(context);
		this.userImage = new ImageView(context);
		this.userImage.setId(userImageId);
		this.userImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(size, size);
		imageParams.gravity = Gravity.CENTER;
		frame.addView(this.userImage, imageParams);
		// 好友标记在左上角，选中标记在右下角
		this.friendBadge = new ImageView(context);
		this.friendBadge.setId(friendBadgeId);
		FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		badgeParams.gravity = Gravity.LEFT | Gravity.TOP;
		frame.addView(this.friendBadge, badgeParams);
		this.selectedMark = new ImageView(context);
		this.selectedMark.setId(selectedMarkId);
		FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		markParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		frame.addView(this.selectedMark, markParams);
		addView(frame, new LinearLayout.LayoutParams(size, size));

		this.nameText = new TextView(context);
		this.nameText.setId(nameId);
		this.nameText.setTextColor(Color.BLACK);
		this.nameText.setTextSize(11);
		this.nameText.setSingleLine(true);
		this.nameText.setEllipsize(TextUtils.TruncateAt.END);
		this.nameText.setGravity(Gravity.CENTER);
		addView(this.nameText, new LinearLayout.LayoutParams(size + Tool.dipToPx(8), LinearLayout.LayoutParams.WRAP_CONTENT));
		// 头像加上一行名字
		this.itemHeight = size + Tool.dipToPx(18);
	}

	public final int getItemHeight() {
		return this.itemHeight;
	}

	/**
	 * 显示挑战者
	 */
	public final void setData(DownloadRequest user) {
		if (user == null) {
			reset();
			return;
		}
		show(user.uid, user.imageUrl, user.gender, user.friend, user.selected, user.name);
	}

	/**
	 * 显示战书中的玩家
	 */
	public final void setData(BattlePlayer player) {
		if (player == null) {
			reset();
			return;
		}
		show(player.id, player.getImageUrl(), player.gender, player.friend, player.selected, player.name);
	}

	/**
	 * 清空格子并隐藏它，位置保留
	 */
	public final void reset() {
		// Drops the uid tag that show sets, along with all three images and the name.
		setTag(null);
		this.userImage.setImageDrawable(null);
		this.friendBadge.setImageDrawable(null);
		this.selectedMark.setImageDrawable(null);
		this.nameText.setText("");
		// INVISIBLE rather than GONE keeps the cell's space, so a short row stays aligned with
		// full ones.
		setVisibility(INVISIBLE);
	}

	/**
	 * Only drops the drawables; unlike reset, it leaves the tag, the name and the visibility as
	 * they are.
	 */
	public final void release() {
		this.userImage.setImageDrawable(null);
		this.friendBadge.setImageDrawable(null);
		this.selectedMark.setImageDrawable(null);
	}

	/**
	 * 切换挑战者的选中状态并更新选中标记
	 */
	public final void toggleSelected(DownloadRequest user) {
		if (user == null) {
			return;
		}
		// The flag lives on the caller's DownloadRequest, so binding the same user again shows the
		// stored selection.
		user.selected = !user.selected;
		showSelected(user.selected);
	}

	private void show(String uid, String url, String gender, boolean friend, boolean selected, String name) {
		// 头像回调按标签找到这个格子
		setTag(uid);
		ImageLoader loader = ImageLoader.getInstance();
		// A cached thumbnail is used at once. On a miss, a non-empty url starts a load and a
		// gender icon fills in meanwhile: "0" gives the man icon, "1" the woman icon, and anything
		// else, null included, the unknown icon.
		Bitmap bitmap = loader.getBitmap(url, ImageType.IMT_NET_THUMB);
		if (bitmap == null) {
			if (!TextUtils.isEmpty(url)) {
				loader.loadNetImageWithId(uid, Integer.valueOf(this.userImageId), url, this,
						this.imageCallback, false, ImageType.IMT_NET_THUMB);
			}
			if ("0".equals(gender)) {
				bitmap = loader.getManIcon();
			} else if ("1".equals(gender)) {
				bitmap = loader.getWomanIcon();
			} else {
				bitmap = loader.getUnknownIcon();
			}
		}
		this.userImage.setImageBitmap(bitmap);
		this.friendBadge.setImageDrawable(friend ? Tool.getAssetDrawable("gridview_friend.png") : null);
		showSelected(selected);
		this.nameText.setText(name);
	}

	private void showSelected(boolean selected) {
		this.selectedMark.setImageDrawable(selected ? Tool.getAssetDrawable("gridview_selected.png") : null);
		// Visibility is forced back to VISIBLE each time; deselection shows as a null drawable,
		// not as a hidden view.
		this.selectedMark.setVisibility(VISIBLE);
	}
}
