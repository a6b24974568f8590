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

/**
 * Challenge letter: a 4-column player strip, a line with the player count and medal reward, and a
 * prize line. The placeholder texts stay until setBattle is called.
 */
public class ChallengeLetterDialogViewStyleOne extends LinearLayout
{
  private int columns = 0;
  private Context context = null;
  private ListViewItemLayoutStyleTwo itemLayout = null;
  private TextView prizeView = null;
  private TextView titleView = null;

  public ChallengeLetterDialogViewStyleOne(Context paramContext, int paramInt)
  {
    super(paramContext);
    this.context = paramContext;
    // Outer margins in dp, in order left 2, top 5, right 2, bottom 5.
    int i = Tool.dipToPx(2);
    int j = Tool.dipToPx(5);
    int k = Tool.dipToPx(2);
    int m = Tool.dipToPx(5);
    this.columns = 4;
    setOrientation(LinearLayout.VERTICAL);
    LinearLayout localLinearLayout1 = new LinearLayout(this.context);
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
    localLayoutParams1.setMargins(i, j, k, m);
    localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
    localLinearLayout1.setLayoutParams(localLayoutParams1);
    this.itemLayout = new ListViewItemLayoutStyleTwo(this.context, this.columns);
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
    this.itemLayout.setLayoutParams(localLayoutParams2);
    this.titleView = new TextView(this.context);
    this.titleView.setText("本战书共有5名玩家，赢家可获得5快金牌！");
    this.titleView.setTextColor(Color.BLACK);
    this.titleView.setTextSize(12.0F);
    this.titleView.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams3.setMargins(Tool.dipToPx(0), Tool.dipToPx(10), Tool.dipToPx(0), Tool.dipToPx(2));
    this.titleView.setLayoutParams(localLayoutParams3);
    this.prizeView = new TextView(this.context);
    this.prizeView.setText("本期金牌大奖：xxx，开来PK吧！");
    this.prizeView.setTextColor(Color.BLACK);
    this.prizeView.setTextSize(12.0F);
    this.prizeView.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams4.setMargins(Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(20));
    this.prizeView.setLayoutParams(localLayoutParams4);
    localLinearLayout1.addView(this.itemLayout);
    localLinearLayout1.addView(this.titleView);
    localLinearLayout1.addView(this.prizeView);
    addView(localLinearLayout1);
  }

  /**
   * Built from XML, none of the child views exist, and setBattle then changes nothing.
   */
  public ChallengeLetterDialogViewStyleOne(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;
  }

  /**
   * A null battle leaves every text unchanged.
   */
  public final void setBattle(BattleItem paramBattleItem)
  {
    if (paramBattleItem != null)
    {
      // The count is the size of the players list, not playerCount, so a battle with no added
      // players shows 0.
      int i = paramBattleItem.getPlayers().size();
      if (this.titleView != null)
      {
        String str2 = String.format("本战书共有%s名玩家，赢家可获得%s快金牌！", new Object[] { Integer.valueOf(i), Integer.valueOf(paramBattleItem.medalCount) });
        this.titleView.setText(str2);
      }
      if (this.prizeView != null)
      {
        // The prize line is the dynamic text from Utility and does not depend on the battle.
        String str1 = Utility.getDynstr();
        this.prizeView.setText(str1);
      }
      if (this.itemLayout != null)
        this.itemLayout.setBattle(paramBattleItem);
    }
  }
}
