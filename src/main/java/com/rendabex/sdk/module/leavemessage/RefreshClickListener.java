/*
 * Click listener whose only effect is to close the activity's dialog; it starts no new fetch.
 */
package com.rendabex.sdk.module.leavemessage;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

  private LeaveMessageActivity activity;

  RefreshClickListener(LeaveMessageActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.closeDialog();
  }
}
