/*
 * Binds each BattleItem in a list to a ScoopItemLayout row. A row shows the battle's talk,
 * nickname and medal count, has a click listener tied to that battle, and has up to four player
 * cells with avatar, friend badge, selected mark and name. Avatars come from the shared
 * ImageLoader cache when they are there. Otherwise a gender icon is shown at once and a network
 * load starts, and BattleImageCallback places its result by the row's battleCode tag.
 * MyBattleActivity creates this adapter over its battleList.
 */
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

public class BattleListAdapter
  extends ArrayAdapter
{
  /**
   * Package-visible so BattleItemClickListener can cast it to MyBattleActivity; clicks work only
   * when the context is that activity.
   */
  Context context = null;
  /**
   * One callback serves every row, because it finds its target by tag and keeps no row state.
   */
  private ImageLoadCallback imageCallback = new BattleImageCallback(this);
  private ImageLoader imageLoader = null;
  
  public BattleListAdapter(Context context, ArrayList battles)
  {
    super(context, 0, battles);
    this.context = context;
    this.imageLoader = ImageLoader.getInstance();
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View row = convertView;
    // Rows are recycled, so everything below must be bound on every call, not only when the layout
    // is first created.
    // The list's footer, removed while the list lays out, can come back here as the view to reuse.
    if (!(row instanceof ScoopItemLayout)) {
      row = new ScoopItemLayout(this.context, null, 4, true, false, true);
    }
    BattleItem item = (BattleItem)getItem(position);
    ScoopItemLayout rowLayout = (ScoopItemLayout)row;
    // A new listener is made on each call, so a recycled row is tied to the battle it shows now
    // rather than the one it showed before.
    rowLayout.setOnCSButtonClickListener(new BattleItemClickListener(this, item));
    BattleItem battle = (BattleItem)getItem(position);
    if (battle != null)
    {
      TextView talkText = (TextView)row.findViewById(983045);
      TextView nicknameText = (TextView)row.findViewById(983046);
      TextView medalText = (TextView)row.findViewById(983047);
      // The battleCode tag is what BattleImageCallback matches when an avatar arrives. It is reset
      // on each bind so that it names the current battle.
      String rowTag = battle.battleCode;
      row.setTag(rowTag);
      if (talkText != null) {
        talkText.setText(battle.talk);
      }
      if (nicknameText != null) {
        nicknameText.setText(battle.nickname);
      }
      if (medalText != null) {
        // medalCount fills the format's single %s; for example, 12 puts "12" in its place.
        medalText.setText(String.format("\u8d62\u5f97%s\u5757", new Object[] { Integer.valueOf(battle.medalCount) }));
      }
      ArrayList players = battle.getPlayers();
      if (players != null)
      {
        int i = players.size();
        // 每项最多显示4个玩家，多余的格子隐藏
        for (int j = 0; j < 4; j++)
        {
          // The child ids are PlayerAdapter's ID constants plus the column index. For example,
          // column 2 looks up its avatar as 251658258 and its name as 251723778, and the cell
          // itself has id j.
          ImageView userImage = (ImageView)row.findViewById(251658256 + j);
          ImageView friendBadge = (ImageView)row.findViewById(251658496 + j);
          ImageView selectedMark = (ImageView)row.findViewById(251662336 + j);
          TextView nameText = (TextView)row.findViewById(251723776 + j);
          GridViewItemLayoutStyleTwo cell = (GridViewItemLayoutStyleTwo)row.findViewById(j);
          // Columns past the player count are hidden but keep their space; with 2 players, columns
          // 2 and 3 become INVISIBLE.
          if (j >= i)
          {
            cell.setVisibility(View.INVISIBLE);
          }
          else
          {
            cell.setVisibility(View.VISIBLE);
            BattlePlayer player = (BattlePlayer)players.get(j);
            if (player != null)
            {
              if (userImage != null)
              {
                String imageUrl = player.getImageUrl();
                // A cache hit is shown directly; only a cache miss starts a network load.
                Bitmap bitmap = this.imageLoader.getBitmap(imageUrl, ImageType.IMT_NET_THUMB);
                if (bitmap == null)
                {
                  // The load is keyed by the row tag and this column's avatar id, so the callback
                  // can find this exact ImageView later, as long as the row still carries the same
                  // tag.
                  this.imageLoader.loadNetImageWithId(rowTag, Integer.valueOf(j + 251658256), imageUrl, parent, this.imageCallback, false, ImageType.IMT_NET_THUMB);
                  // Until the load finishes, a placeholder is chosen by gender: "0" gives the man
                  // icon, "1" the woman icon, and any other value, including null, the unknown
                  // icon.
                  String gender = player.gender;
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
                if (player.friend) {
                  // The badge is cleared when the flag is off, so a recycled row does not keep the
                  // previous player's badge; the selected mark below works the same way.
                  friendBadge.setImageDrawable(Tool.getAssetDrawable("gridview_friend.png"));
                } else {
                  friendBadge.setImageDrawable(null);
                }
                friendBadge.setVisibility(View.VISIBLE);
              }
              if (selectedMark != null)
              {
                if (player.selected) {
                  selectedMark.setImageDrawable(Tool.getAssetDrawable("gridview_selected.png"));
                } else {
                  selectedMark.setImageDrawable(null);
                }
                selectedMark.setVisibility(View.VISIBLE);
              }
              if (nameText != null)
              {
                nameText.setText(player.name);
                nameText.setVisibility(View.VISIBLE);
              }
            }
          }
        }
      }
    }
    return row;
  }
}
