/*
 * Vertical panel container with 2dp margins on every side whose background depends on the reported
 * screen size. Only the Context constructor applies this setup; the attribute constructor leaves a
 * plain LinearLayout.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;

public class BattleFieldLayout extends LinearLayout
{
  public BattleFieldLayout(Context context)
  {
    super(context);
    setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    panelParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2));
    setLayoutParams(panelParams);
    // Only a screen size of exactly 240 gets the panel background from getPanelBackground(false).
    if (MsgManager.getScreenSize() == 240)
      setBackgroundDrawable(Tool.getPanelBackground(false));
    else
      setBackgroundDrawable(Tool.getDefaultPanelBackground());
  }

  public BattleFieldLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
