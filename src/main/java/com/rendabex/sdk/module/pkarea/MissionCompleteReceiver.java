/*
 * Refreshes the activity's bean count from Utility.getUserInfo() when a "misson_complete"
 * broadcast arrives, and does nothing while the activity's mIsOtherGame flag is set.
 */
package com.rendabex.sdk.module.pkarea;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendabex.sdk.util.Utility;

final class MissionCompleteReceiver extends BroadcastReceiver
{
  private PkAreaActivity activity;

  MissionCompleteReceiver(PkAreaActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (("misson_complete".equals(intent.getAction())) && (!this.activity.mIsOtherGame))
      this.activity.mUserInfoView.setUg(Utility.getUserInfo().beans);
  }
}
