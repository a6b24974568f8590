/*
 * Picks which battle the activity's scoop layout shows. With one battle loaded it takes that one;
 * with several it picks one at random, leaving out the previously shown battleId when there was
 * one. With none loaded it clears the layout. It then stops the scoop animation, and for a single
 * battle outside a refresh it sends message 3 to uiHandler.
 */
package com.rendabex.sdk.module.battle;

import android.text.TextUtils;

import com.rendabex.sdk.module.battle.entity.BattleItem;

import java.util.ArrayList;
import java.util.Random;

final class PickRandomBattleRunnable
  implements Runnable
{
  private BattleActivity activity;
  
  PickRandomBattleRunnable(BattleActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    if ((this.activity.battles != null) && (!this.activity.battles.isEmpty()))
    {
      int count = this.activity.battles.size();
      if (count == 1)
      {
        this.activity.battleAdapter = (BattleItem)this.activity.battles.get(0);
      }
      else if (count > 1)
      {
        // The previous pick's id is read before battleAdapter is cleared, because the choice below
        // depends on it.
        String lastBattleId;
        if (this.activity.battleAdapter != null) {
          lastBattleId = this.activity.battleAdapter.battleId;
        } else {
          lastBattleId = null;
        }
        this.activity.battleAdapter = null;
        if (!TextUtils.isEmpty(lastBattleId))
        {
          // 随机选一个与上次不同的战书
          ArrayList candidates = new ArrayList();
          for (BattleItem battle : (ArrayList<BattleItem>)this.activity.battles) {
            if (!lastBattleId.equals(battle.battleId)) {
              candidates.add(battle);
            }
          }
          int index = new Random().nextInt(candidates.size());
          this.activity.battleAdapter = (BattleItem)candidates.get(index);
        }
        else
        {
          // Without a previous id, every loaded battle is a candidate.
          int index = new Random().nextInt(this.activity.battles.size());
          this.activity.battleAdapter = (BattleItem)this.activity.battles.get(index);
        }
      }
      else
      {
        this.activity.battleAdapter = null;
      }
      this.activity.scoopItemLayout.setData(this.activity.battleAdapter);
      if (this.activity.scoopItemLayout != null) {
        this.activity.scoopItemLayout.stopScoopAnimation();
      }
      if ((count == 1) && (!this.activity.refreshing) && (this.activity.uiHandler != null)) {
        this.activity.uiHandler.sendEmptyMessage(3);
      }
    }
    else
    {
      if (this.activity.scoopItemLayout != null) {
        this.activity.scoopItemLayout.stopScoopAnimation();
      }
      this.activity.scoopItemLayout.setData(null);
    }
  }
}
