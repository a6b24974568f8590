/*
 * Binds user entries, held as DownloadRequest objects, to GridViewItemLayoutStyleTwo cells that
 * show avatar, friend badge, selected mark and name. An avatar comes from the ImageLoader cache,
 * or on a miss a gender placeholder is shown while a network load runs. PlayerImageCallback places
 * the loaded avatar by the cell's uid tag. The ID constants name the child views;
 * BattleListAdapter uses the same values offset by column.
 */
package com.rendabex.sdk.module.battle;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.module.battle.views.GridViewItemLayoutStyleTwo;
import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.net.image.ImageType;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;

import java.util.ArrayList;

public class PlayerAdapter
  extends ArrayAdapter
{
  /**
   * These ids are given to each new cell's constructor and then used to find its children.
   */
  public static final int ID_IMAGE_HEADER = 251658496;
  public static final int ID_IMAGE_SELECTED = 251662336;
  public static final int ID_USER_IMAGE = 251658256;
  public static final int ID_USER_NAME = 251723776;
  private Context context = null;
  private ImageLoadCallback imageCallback = new PlayerImageCallback(this);
  private ImageLoader imageLoader = null;
  
  public PlayerAdapter(Context context, ArrayList users)
  {
    super(context, 0, users);
    this.context = context;
    this.imageLoader = ImageLoader.getInstance();
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View cell = convertView;
    // Only a null convertView builds a new cell; any other convertView is reused as it is and
    // fully rebound below.
    if (cell == null) {
      cell = new GridViewItemLayoutStyleTwo(this.context, 251658256, 251658496, 251662336, 251723776, 40);
    }
    DownloadRequest user = (DownloadRequest)getItem(position);
    if (user != null)
    {
      // The uid tag lets PlayerImageCallback find this cell when the avatar arrives. A recycled
      // cell takes the new uid, so a late image for its old user finds no match unless another
      // cell shows that user.
      String cellTag = user.uid;
      cell.setTag(cellTag);
      ImageView userImage = (ImageView)cell.findViewById(251658256);
      ImageView friendBadge = (ImageView)cell.findViewById(251658496);
      ImageView selectedMark = (ImageView)cell.findViewById(251662336);
      TextView nameText = (TextView)cell.findViewById(251723776);
      if (userImage != null)
      {
        CSLog.debugWithTag(PlayerAdapter.class, "updateView", "pictrue url:" + user.imageUrl);
        String imageUrl = user.imageUrl;
        Bitmap bitmap = this.imageLoader.getBitmap(imageUrl, ImageType.IMT_NET_THUMB);
        if (bitmap == null)
        {
          // Only the single avatar id is passed, since each cell holds one avatar.
          this.imageLoader.loadNetImageWithId(cellTag, Integer.valueOf(251658256), imageUrl, parent, this.imageCallback, false, ImageType.IMT_NET_THUMB);
          // Placeholder by gender: "0" gives the man icon, "1" the woman icon, and any other value
          // or null the unknown icon.
          String gender = user.gender;
          if (gender != null)
          {
            if (gender.equals("0")) {
              bitmap = this.imageLoader.getManIcon();
            } else if (gender.equals("1")) {
              bitmap = this.imageLoader.getWomanIcon();
            } else if (!gender.equals("2")) {
              bitmap = this.imageLoader.getUnknownIcon();
            } else {
              bitmap = this.imageLoader.getUnknownIcon();
            }
          }
          else {
            bitmap = this.imageLoader.getUnknownIcon();
          }
        }
        userImage.setImageBitmap(bitmap);
        userImage.setVisibility(View.VISIBLE);
      }
      if (friendBadge != null)
      {
        // The drawable is cleared when the flag is off, so a recycled cell does not show the
        // previous user's badge; the selected mark below works the same way.
        if (user.friend) {
          friendBadge.setImageDrawable(Tool.getAssetDrawable("gridview_friend.png"));
        } else {
          friendBadge.setImageDrawable(null);
        }
        friendBadge.setVisibility(View.VISIBLE);
      }
      if (selectedMark != null)
      {
        if (user.selected) {
          selectedMark.setImageDrawable(Tool.getAssetDrawable("gridview_selected.png"));
        } else {
          selectedMark.setImageDrawable(null);
        }
        selectedMark.setVisibility(View.VISIBLE);
      }
      if (nameText != null)
      {
        nameText.setText(user.name);
        nameText.setVisibility(View.VISIBLE);
      }
    }
    return cell;
  }
}
