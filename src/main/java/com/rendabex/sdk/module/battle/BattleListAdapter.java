package com.rendabex.sdk.module.battle;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.module.battle.entity.BattlePlayer;
import com.rendabex.sdk.module.battle.views.GridViewItemLayoutStyleTwo;
import com.rendabex.sdk.module.battle.views.ScoopItemLayout;
import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.net.image.ImageType;
import com.rendabex.sdk.util.Tool;

import java.util.ArrayList;

/**
 * Adapter for battle rows. Each row shows three text fields and up to four player cells whose
 * avatars load asynchronously.
 */
public class BattleListAdapter
  extends ArrayAdapter
{
  Context context = null;
  private ImageLoadCallback imageCallback = new BattleImageCallback(this);
  private ImageLoader imageLoader = null;
  
  public BattleListAdapter(Context paramContext, ArrayList paramArrayList)
  {
    super(paramContext, 0, paramArrayList);
    this.context = paramContext;
    this.imageLoader = ImageLoader.getInstance();
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    // Rows are recycled, so everything below must be bound on every call, not only when the layout
    // is first created.
    // The list's footer, removed while the list lays out, can come back here as the view to reuse.
    if (!(localView instanceof ScoopItemLayout)) {
      localView = new ScoopItemLayout(this.context, null, 4, true, false, true);
    }
    BattleItem localBattleItem1 = (BattleItem)getItem(paramInt);
    ScoopItemLayout localScoopItemLayout = (ScoopItemLayout)localView;
    // The listener is replaced on every bind because a recycled row would otherwise act on the
    // item it showed before.
    localScoopItemLayout.setOnCSButtonClickListener(new BattleItemClickListener(this, localBattleItem1));
    BattleItem localBattleItem2 = (BattleItem)getItem(paramInt);
    if (localBattleItem2 != null)
    {
      TextView localTextView1 = (TextView)localView.findViewById(983045);
      TextView localTextView2 = (TextView)localView.findViewById(983046);
      TextView localTextView3 = (TextView)localView.findViewById(983047);
      String str1 = localBattleItem2.battleCode;
      // The row is tagged with bbid so the image callback can find it by tag. A recycled row gets
      // the new tag, so findViewWithTag for its old bbid no longer returns it.
      localView.setTag(str1);
      if (localTextView1 != null) {
        localTextView1.setText(localBattleItem2.talk);
      }
      if (localTextView2 != null) {
        localTextView2.setText(localBattleItem2.nickname);
      }
      if (localTextView3 != null) {
        // medalCount fills the format's single %s; for example, 12 puts "12" in its place.
        localTextView3.setText(String.format("\u8d62\u5f97%s\u5757", new Object[] { Integer.valueOf(localBattleItem2.medalCount) }));
      }
      ArrayList localArrayList1 = localBattleItem2.getPlayers();
      if (localArrayList1 != null)
      {
        int i = localArrayList1.size();
        // 每项最多显示4个玩家，多余的格子隐藏
        for (int j = 0; j < 4; j++)
        {
          // Cell view ids are a base plus the slot index. The bases equal PlayerAdapter's
          // ID_USER_IMAGE, ID_IMAGE_HEADER, ID_IMAGE_SELECTED and ID_USER_NAME, so slot 2's user
          // image is 251658258.
          ImageView localImageView1 = (ImageView)localView.findViewById(251658256 + j);
          ImageView localImageView2 = (ImageView)localView.findViewById(251658496 + j);
          ImageView localImageView3 = (ImageView)localView.findViewById(251662336 + j);
          TextView localTextView4 = (TextView)localView.findViewById(251723776 + j);
          // The cell container itself uses the slot index 0 to 3 as its id.
          GridViewItemLayoutStyleTwo localGridViewItemLayoutStyleTwo = (GridViewItemLayoutStyleTwo)localView.findViewById(j);
          if (j >= i)
          {
            // INVISIBLE rather than GONE keeps the empty slot's space, so rows with fewer players
            // keep the same cell positions.
            localGridViewItemLayoutStyleTwo.setVisibility(View.INVISIBLE);
          }
          else
          {
            localGridViewItemLayoutStyleTwo.setVisibility(View.VISIBLE);
            BattlePlayer localBattlePlayer = (BattlePlayer)localArrayList1.get(j);
            if (localBattlePlayer != null)
            {
              if (localImageView1 != null)
              {
                String str2 = localBattlePlayer.getImageUrl();
                // A cached thumbnail is shown at once; only a cache miss starts a network load.
                Bitmap localBitmap = this.imageLoader.getBitmap(str2, ImageType.IMT_NET_THUMB);
                if (localBitmap == null)
                {
                  // The load is keyed by the row tag and this slot's image id, 251658256 + j; the
                  // callback uses that pair to find the target ImageView.
                  this.imageLoader.loadNetImageWithId(str1, Integer.valueOf(j + 251658256), str2, paramViewGroup, this.imageCallback, false, ImageType.IMT_NET_THUMB);
                  // Until the load completes, a placeholder chosen by gender is shown: "0" man,
                  // "1" woman, anything else or null the unknown icon.
                  String str3 = localBattlePlayer.gender;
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
                // The badge and mark are cleared when unset so a recycled cell keeps no stale
                // state.
                if (localBattlePlayer.friend) {
                  localImageView2.setImageDrawable(Tool.getAssetDrawable("gridview_friend.png"));
                } else {
                  localImageView2.setImageDrawable(null);
                }
                localImageView2.setVisibility(View.VISIBLE);
              }
              if (localImageView3 != null)
              {
                if (localBattlePlayer.selected) {
                  localImageView3.setImageDrawable(Tool.getAssetDrawable("gridview_selected.png"));
                } else {
                  localImageView3.setImageDrawable(null);
                }
                localImageView3.setVisibility(View.VISIBLE);
              }
              if (localTextView4 != null)
              {
                localTextView4.setText(localBattlePlayer.name);
                localTextView4.setVisibility(View.VISIBLE);
              }
            }
          }
        }
      }
    }
    return localView;
  }
}
