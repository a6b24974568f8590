/*
 * Mutable model of one player in a battle, with public fields set from server data. setRank maps
 * null to -1 and parses anything else, and getImageUrl turns the stored picture path into a full
 * address.
 */
package com.rendabex.sdk.module.battle.entity;

import android.text.TextUtils;

import com.rendabex.sdk.util.Utility;

public final class BattlePlayer
{
  public boolean chosen = false;
  public String id = null;
  public String imageUrl = null;
  public String name = null;
  public String note = null;
  public String pictureKey = null;
  public int rank = -1;
  public boolean selected = false;
  /** "0" male, "1" female, anything else unknown. */
  public String gender = null;
  public boolean friend = false;
  public String score = null;
  /** 1 once the player has answered the battle. */
  public int state = 0;

  /**
   * Returns null for a missing or empty path, and keeps any path that begins with "http" in any
   * letter case, which also covers https; only other paths get the picture server prefix.
   */
  public final String getImageUrl()
  {
    String url;
    if (TextUtils.isEmpty(this.imageUrl))
    {
      url = null;
    }
    else if (this.imageUrl.toLowerCase().startsWith("http"))
    {
      url = this.imageUrl;
    }
    else
    {
      // relative paths are resolved against the picture server
      StringBuilder urlBuilder = new StringBuilder();
      urlBuilder.append(Utility.getUpicUrl()).append(this.imageUrl);
      url = urlBuilder.toString();
    }
    return url;
  }

  public final void setRank(String value)
  {
    if (value == null)
      this.rank = -1;
    else
      this.rank = Integer.valueOf(value).intValue();
  }
}
