/*
 * Toast that BattleStartClickListener posts when no battles are loaded, asking the user to tap the
 * button again.
 */
package com.rendabex.sdk.module.battle;

import com.rendabex.sdk.util.Tool;

final class RetryTipRunnable
  implements Runnable
{
  RetryTipRunnable(BattleStartClickListener listener) {}
  
  @Override
  public final void run()
  {
    Tool.showToast("请重新点击捞一捞按钮！");
  }
}
