package com.rendabex.sdk.module.rendabex;

import android.content.Context;

import com.rendabex.sdk.widget.OnTabClickListener;

final class HeaderTabClickListener
  implements OnTabClickListener
{
  private final Context context;

  HeaderTabClickListener(HeaderView headerView, Context context)
  {
    this.context = context;
  }

  @Override
  public final void onTabClick(int tab)
  {
 	// The header must be built with a RendaBexActivity as its context, or this cast throws
 	// ClassCastException.
 	RendaBexActivity activity = (RendaBexActivity)context;  
	activity.switchTab(tab);
  }
}
