/*
 * List view with a pressed-only selector drawn beneath items, the divider from Tool.getDivider(),
 * and a divider height chosen from MsgManager.getScreenSize().
 */
package com.rendabex.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ListView;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;

public class CSListView extends ListView {
	private StateListDrawable stateDrawable = new StateListDrawable();
	public CSListView(Context context) {
		super(context);
		Drawable drawable = Tool.getSelector();
		
		stateDrawable.addState(View.PRESSED_ENABLED_STATE_SET, drawable);
		setDrawSelectorOnTop(false);
		setSelector(stateDrawable);		
		setDivider(Tool.getDivider());
		// Divider height is in pixels: 2 when getScreenSize() returns 480, otherwise 1.
		if(MsgManager.getScreenSize() == 480){
			setDividerHeight(2);
		}else{
			setDividerHeight(1);
		}
		
	}
}
