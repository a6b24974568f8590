/*
 * Check box with its own checked and unchecked images and two optional hooks: one that can veto a
 * click before it toggles, and one told of every checked value set.
 */
package com.rendabex.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.CheckBox;

import com.rendabex.sdk.util.Tool;

public class CSCheckBox extends CheckBox {
	private OnCheckUserListener checkUserListener = null;
	private StateListDrawable stateDrawable = new StateListDrawable();
	private SelectedUserListener selectedUserListener = null;
	public CSCheckBox(Context context) {
		super(context);
		Drawable drawable1 = Tool.getDrawable("btn_check_on.png");
		Drawable drawable2 = Tool.getDrawable("btn_check_off.png");
		
		stateDrawable.addState(new int[]{android.R.attr.state_checked}, drawable1);
		// A negative attribute id matches when that state is absent, so this entry covers the
		// unchecked case.
		stateDrawable.addState(new int[]{- android.R.attr.state_checked}, drawable2);
		
		setButtonDrawable(stateDrawable);
	}
	
	@Override
	public boolean performClick() {
		// When the check listener returns true the click is swallowed: the box keeps its state and
		// false is returned.
		if(checkUserListener != null && checkUserListener.onCheckUser())
			return false;
		
		return super.performClick();
	}
	
	@Override
	public void setChecked(boolean t) {
		super.setChecked(t);
		// Fires on programmatic calls as well as clicks, and even when the value is unchanged.
		if(selectedUserListener != null)
			selectedUserListener.onSelected(t);
	}
	
	public void setOnCheckUserListener(OnCheckUserListener l) {
		checkUserListener = l;
	}
	
	public void setOnSelectedUserListener(SelectedUserListener l) {
		selectedUserListener = l;
	}
}
