/*
 * Content view for the first challenge-letter dialog style: a player grid for one battle, a line
 * giving the number of players and the medals the winner gets, and a prize line. The constructor
 * lays the three views out in a padded vertical column, and setBattle fills them from a
 * BattleItem. Until setBattle runs, the two lines show the text set in the constructor.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

public class ChallengeLetterDialogViewStyleOne extends LinearLayout
{
  private int columns = 0;
  private Context context = null;
  private ListViewItemLayoutStyleTwo itemLayout = null;
  private TextView prizeView = null;
  private TextView titleView = null;

  public ChallengeLetterDialogViewStyleOne(Context context, int columns)
  {
    super(context);
    this.context = context;
    // Margins for the inner column: 2dp left and right, 5dp top and bottom.
    int marginLeft = Tool.dipToPx(2);
    int marginTop = Tool.dipToPx(5);
    int marginRight = Tool.dipToPx(2);
    int marginBottom = Tool.dipToPx(5);
    // The item layout always gets 4 columns; the columns argument is not read.
    this.columns = 4;
    setOrientation(LinearLayout.VERTICAL);
    LinearLayout contentLayout = new LinearLayout(this.context);
    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    contentParams.gravity = Gravity.CENTER_HORIZONTAL;
    contentParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    contentLayout.setLayoutParams(contentParams);
    this.itemLayout = new ListViewItemLayoutStyleTwo(this.context, this.columns);
    LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    itemLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    this.itemLayout.setLayoutParams(itemLayoutParams);
    this.titleView = new TextView(this.context);
    this.titleView.setText("本战书共有5名玩家，赢家可获得5快金牌！");
    this.titleView.setTextColor(Color.BLACK);
    this.titleView.setTextSize(12.0F);
    this.titleView.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // 10dp above the title line and 2dp below it; the prize line adds another 2dp above itself and
    // 20dp below.
    titleParams.setMargins(Tool.dipToPx(0), Tool.dipToPx(10), Tool.dipToPx(0), Tool.dipToPx(2));
    this.titleView.setLayoutParams(titleParams);
    this.prizeView = new TextView(this.context);
    this.prizeView.setText("本期金牌大奖：xxx，开来PK吧！");
    this.prizeView.setTextColor(Color.BLACK);
    this.prizeView.setTextSize(12.0F);
    this.prizeView.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams prizeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    prizeParams.setMargins(Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(20));
    this.prizeView.setLayoutParams(prizeParams);
    contentLayout.addView(this.itemLayout);
    contentLayout.addView(this.titleView);
    contentLayout.addView(this.prizeView);
    addView(contentLayout);
  }

  /**
   * Builds no children, so setBattle finds every view null and changes nothing.
   */
  public ChallengeLetterDialogViewStyleOne(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
  }

  /**
   * A null battle leaves the view unchanged. The count shown is the size of the battle's player
   * list, not its playerCount field, so a battle with 3 listed players and medalCount 5 reads as 3
   * players and 5 medals.
   */
  public final void setBattle(BattleItem battle)
  {
    if (battle != null)
    {
      int listedPlayers = battle.getPlayers().size();
      if (this.titleView != null)
      {
        String titleText = String.format("本战书共有%s名玩家，赢家可获得%s快金牌！", new Object[] { Integer.valueOf(listedPlayers), Integer.valueOf(battle.medalCount) });
        this.titleView.setText(titleText);
      }
      if (this.prizeView != null)
      {
        // The prize line comes from Utility.getDynstr() whatever battle is passed.
        String prizeText = Utility.getDynstr();
        this.prizeView.setText(prizeText);
      }
      if (this.itemLayout != null)
        this.itemLayout.setBattle(battle);
    }
  }
}
