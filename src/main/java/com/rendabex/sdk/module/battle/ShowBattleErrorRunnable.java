/*
 * Ends a running refresh, then shows the request's errorMessage on the shake layout if that layout
 * exists. requestInfo is read only in that case.
 */
package com.rendabex.sdk.module.battle;

import com.rendabex.sdk.controller.request.BattleRequestInfo;

final class ShowBattleErrorRunnable
  implements Runnable
{
  private BattleActivity activity;
  private final BattleRequestInfo requestInfo;
  
  ShowBattleErrorRunnable(BattleActivity activity, BattleRequestInfo requestInfo)
  {
    this.activity = activity;
    this.requestInfo = requestInfo;
  }
  
  @Override
  public final void run()
  {
    if (this.activity.refreshing) {
      this.activity.endRefresh();
    }
    if (this.activity.shakeItemLayout != null) {
      this.activity.shakeItemLayout.showMessage(this.requestInfo.errorMessage);
    }
  }
}
