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

/**
 * Grid adapter backed by DownloadRequest items. Each cell shows an avatar, a friend badge, a
 * selected mark and a name.
 */
public class PlayerAdapter
  extends ArrayAdapter
{
  /**
   * These are the child ids given to GridViewItemLayoutStyleTwo. BattleListAdapter's cells use the
   * same values plus a slot index 0 to 3.
   */
  public static final int ID_IMAGE_HEADER = 251658496;
  public static final int ID_IMAGE_SELECTED = 251662336;
  public static final int ID_USER_IMAGE = 251658256;
  public static final int ID_USER_NAME = 251723776;
  private Context context = null;
  private ImageLoadCallback imageCallback = new PlayerImageCallback(this);
  private ImageLoader imageLoader = null;
  
  public PlayerAdapter(Context paramContext, ArrayList paramArrayList)
  {
    super(paramContext, 0, paramArrayList);
    this.context = paramContext;
    this.imageLoader = ImageLoader.getInstance();
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    if (localView == null) {
      // The cell is built with the same ids as the constants above. Recycled cells are fully
      // rebound below.
      localView = new GridViewItemLayoutStyleTwo(this.context, 251658256, 251658496, 251662336, 251723776, 40);
    }
    DownloadRequest localDownloadRequest = (DownloadRequest)getItem(paramInt);
    if (localDownloadRequest != null)
    {
      String str1 = localDownloadRequest.uid;
      // The cell is tagged with uid so PlayerImageCallback can find it by tag when the avatar
      // arrives.
      localView.setTag(str1);
      ImageView localImageView1 = (ImageView)localView.findViewById(251658256);
      ImageView localImageView2 = (ImageView)localView.findViewById(251658496);
      ImageView localImageView3 = (ImageView)localView.findViewById(251662336);
      TextView localTextView = (TextView)localView.findViewById(251723776);
      if (localImageView1 != null)
      {
        CSLog.debugWithTag(PlayerAdapter.class, "updateView", "pictrue url:" + localDownloadRequest.imageUrl);
        String str2 = localDownloadRequest.imageUrl;
        // A cached thumbnail is shown at once; only a cache miss starts a network load.
        Bitmap localBitmap = this.imageLoader.getBitmap(str2, ImageType.IMT_NET_THUMB);
        if (localBitmap == null)
        {
          // The load is keyed by uid and ID_USER_IMAGE. Meanwhile a gender placeholder is shown:
          // "0" man, "1" woman, anything else or null the unknown icon.
          this.imageLoader.loadNetImageWithId(str1, Integer.valueOf(251658256), str2, paramViewGroup, this.imageCallback, false, ImageType.IMT_NET_THUMB);
          String str3 = localDownloadRequest.gender;
          if (str3 != null)
          {
            if (str3.equals("0")) {
              localBitmap = this.imageLoader.getManIcon();
            } else if (str3.equals("1")) {
              localBitmap = this.imageLoader.getWomanIcon();
            } else if (!str3.equals("2")) {
              localBitmap = this.imageLoader.getUnknownIcon();
            } else {
              localBitmap = this.imageLoader.getUnknownIcon();
            }
          }
          else {
            localBitmap = this.imageLoader.getUnknownIcon();
          }
        }
        localImageView1.setImageBitmap(localBitmap);
        localImageView1.setVisibility(View.VISIBLE);
      }
      if (localImageView2 != null)
      {
        // The badge and mark are cleared when unset so a recycled cell shows no stale state.
        if (localDownloadRequest.friend) {
          localImageView2.setImageDrawable(Tool.getAssetDrawable("gridview_friend.png"));
        } else {
          localImageView2.setImageDrawable(null);
        }
        localImageView2.setVisibility(View.VISIBLE);
      }
      if (localImageView3 != null)
      {
        if (localDownloadRequest.selected) {
          localImageView3.setImageDrawable(Tool.getAssetDrawable("gridview_selected.png"));
        } else {
          localImageView3.setImageDrawable(null);
        }
        localImageView3.setVisibility(View.VISIBLE);
      }
      if (localTextView != null)
      {
        localTextView.setText(localDownloadRequest.name);
        localTextView.setVisibility(View.VISIBLE);
      }
    }
    return localView;
  }
}
