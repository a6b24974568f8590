/*
 * Mutable model of one battle as the list and dialogs show it, filled field by field from server
 * strings. setId, setMedalCount and setPlayerCount turn a null string into the field's default and
 * parse anything else with Integer.valueOf, so non-numeric text throws NumberFormatException.
 * getTimeText renders the remaining time for display.
 */
package com.rendabex.sdk.module.battle.entity;

import android.text.TextUtils;

import java.util.ArrayList;

public final class BattleItem
{
  public String battleCode = null;
  public String battleId = null;
  public String description = null;
  public String detail = null;
  public int id = -1;
  public String remainingTime = null;
  public String iconPath = null;
  public int medalCount = 0;
  /**
   * Players listed in the battle; getPlayers and addPlayer recreate the list if it was set to
   * null, so callers never get null back.
   */
  private ArrayList players = new ArrayList();
  public int playerCount = 0;
  public String statusText = null;
  public String title = null;
  /** Declaration, sender's name and end time, shown as the server sends them. */
  public String talk = null;
  public String nickname = null;
  public String endTime = null;
  /** Beans that taking this battle costs. */
  public int pkCost = 0;
  /** Count sent with the cost check when this battle is taken. */
  public int count = 1;

  public final ArrayList getPlayers()
  {
    if (this.players == null)
      this.players = new ArrayList();
    return this.players;
  }

  public final void addPlayer(BattlePlayer player)
  {
    if (this.players == null)
      this.players = new ArrayList();
    this.players.add(player);
  }

  public final void setId(String value)
  {
    if (value == null)
      this.id = -1;
    else
      this.id = Integer.valueOf(value).intValue();
  }

  public final void setMedalCount(String value)
  {
    if (value == null)
      this.medalCount = 0;
    else
      this.medalCount = Integer.valueOf(value).intValue();
  }

  public final void setStartTime(String value)
  {
    if (value != null)
      Integer.valueOf(value).intValue();
  }

  public final void setEndTime(String value)
  {
    if (value != null)
      Integer.valueOf(value).intValue();
  }

  public final void setPlayerCount(String value)
  {
    if (value == null)
      this.playerCount = 0;
    else
      this.playerCount = Integer.valueOf(value).intValue();
  }

  public final void setTotalCount(String value)
  {
    if (value != null)
      Integer.valueOf(value).intValue();
  }

  /**
   * Turns remainingTime, a colon-separated value of up to three numbers, into text with day, hour
   * and minute suffixes, walking the fields from last to first and inserting each at the front.
   * Empty input gives "", "-1" is passed through, and more than three fields give "". E.g.
   * "1:2:30" gives 1天2时30分, "0:5:10" gives 5时10分, "5:10" is read as hours and minutes, and "30" as
   * minutes alone.
   */
  public final String getTimeText()
  {
    if (TextUtils.isEmpty(this.remainingTime))
      return "";
    if (this.remainingTime.equals("-1"))
      return "-1";
    // String.split drops trailing empty fields, so "1:2:" splits into two fields and is read as
    // hours and minutes.
    String[] fields = this.remainingTime.split(":");
    // number of leading units missing from the "d:h:m" value
    int missingUnits = 3 - fields.length;
    StringBuffer timeText = new StringBuffer();
    int fieldCount = fields.length;
    if ((fieldCount > 0) && (fieldCount <= 3))
    {
      for (int k = fieldCount - 1; k >= 0; k--)
      {
        String field = fields[k];
        // a zero day count is left out
        if ((k == 0 - missingUnits) && ((TextUtils.isEmpty(field)) || (Integer.parseInt(field) == 0)))
          continue;
        // An empty hour or minute field, as in "1::30", is shown as 0, giving 1天0时30分.
        if (TextUtils.isEmpty(field))
          field = "0";
        if (k == 0 - missingUnits)
          timeText.insert(0, "天");
        else if (k == 1 - missingUnits)
          timeText.insert(0, "时");
        else if (k == 2 - missingUnits)
          timeText.insert(0, "分");
        timeText.insert(0, field);
      }
    }
    return timeText.toString();
  }
}
