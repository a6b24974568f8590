/*
 * Edit text with the same two-image state background as CSContactEditText, black text at
 * TEXT_SECONDARY size, and PhoneInputFilter as its input filter.
 */
package com.rendabex.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.res.Colors;
import com.rendabex.sdk.util.res.Dimens;

public class CSEditText extends EditText {
	private StateListDrawable stateDrawable = new StateListDrawable();

	public CSEditText(Context context) {
		super(context);		
		Drawable drawable1 = getResources().getDrawable(Tool.getResourceId("drawable", "rendabex_textfield_default"));
		Drawable drawable2 = getResources().getDrawable(Tool.getResourceId("drawable", "rendabex_textfield_selected"));
				
		// The first matching state set wins, so the focused and pressed image is listed ahead of
		// the enabled default.
		stateDrawable.addState(View.PRESSED_ENABLED_STATE_SET, drawable2);
		stateDrawable.addState(View.ENABLED_FOCUSED_STATE_SET, drawable2);
		stateDrawable.addState(View.ENABLED_STATE_SET, drawable1);
		stateDrawable.addState(View.FOCUSED_STATE_SET, drawable2);
		stateDrawable.addState(View.EMPTY_STATE_SET, drawable1);
		setBackgroundDrawable(stateDrawable);
		setTextColor(Colors.TEXT_PRIMARY);
		setTextSize(Dimens.TEXT_SECONDARY);
		
		// setFilters replaces any existing filters, leaving PhoneInputFilter as the only one.
		setFilters(new InputFilter[]{new PhoneInputFilter()});
	}	
}
