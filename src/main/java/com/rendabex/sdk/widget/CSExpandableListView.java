/*
 * Expandable list whose selector and group indicator are one state drawable holding
 * Tool.getSelector() for the pressed-enabled state, with Tool.getDivider() between groups and
 * children.
 */
package com.rendabex.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ExpandableListView;

import com.rendabex.sdk.util.Tool;

public class CSExpandableListView extends ExpandableListView {
	private StateListDrawable stateDrawable = new StateListDrawable();
	
	public CSExpandableListView(Context context) {
		super(context);
		Drawable drawable = Tool.getSelector();
		
		stateDrawable.addState(View.PRESSED_ENABLED_STATE_SET, drawable);
		// Views in any other state match no entry, so nothing is drawn for them.
		setSelector(stateDrawable);		
		setGroupIndicator(stateDrawable);		
		setDivider(Tool.getDivider());
		setChildDivider(Tool.getDivider());
	}
}
