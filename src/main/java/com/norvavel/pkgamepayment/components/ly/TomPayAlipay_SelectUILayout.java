/*
 * Builds, entirely in code, a fixed-width vertical panel for choosing a top-up amount inside this
 * transparent LinearLayout. The panel holds a title bar with white bold text, a grey-backed
 * ListView for the amounts, and a hidden bottom bar. No adapter or listener is attached here, and
 * the only field kept is the Activity. The list and rows are therefore reachable afterwards only
 * through the Integer tags set on them. All of the work happens in the constructor.
 */
package com.norvavel.pkgamepayment.components.ly;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavel.payment.ui.ResIds;

public class TomPayAlipay_SelectUILayout extends LinearLayout {
	
	private Activity activity = null;

	public TomPayAlipay_SelectUILayout(Activity activity) {
		super(activity);
		this.activity = activity;
		
		// This one instance is passed both to this view's setLayoutParams and to the title row's
		// addView, so the two views share it, and changing its fields affects both.
		LinearLayout.LayoutParams llfp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		    
		LinearLayout.LayoutParams pilp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
        
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setLayoutParams(llfp);

		android.widget.LinearLayout ll_layout = new android.widget.LinearLayout(
				activity);
		// Panel width depends on the screen type
		if (ResIds.mGunIqCode == 480) {
			// Widths are raw pixels, not density-scaled: 480 gives 440, 720 gives 640, 320 gives
			// 300 and 240 gives 220. Any other value falls back to 440, and the height fills the
			// parent.
			ll_layout
					.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
							440, android.widget.LinearLayout.LayoutParams.FILL_PARENT));
		}else if(ResIds.mGunIqCode == 720){
			ll_layout
			.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
					640, android.widget.LinearLayout.LayoutParams.FILL_PARENT));
		}else if(ResIds.mGunIqCode == 320){
			ll_layout
			.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
					300, android.widget.LinearLayout.LayoutParams.FILL_PARENT));
		}else if(ResIds.mGunIqCode == 240){
			ll_layout
			.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
					220, android.widget.LinearLayout.LayoutParams.FILL_PARENT));
		}else{
			ll_layout
			.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
					440, android.widget.LinearLayout.LayoutParams.FILL_PARENT));
		}
		
		ll_layout
				.setOrientation(android.widget.LinearLayout.VERTICAL);
		final ColorDrawable dcRed = new ColorDrawable(0xFFE22100);
		final ColorDrawable dcTransparent = new ColorDrawable(
				Color.TRANSPARENT);

		android.widget.LinearLayout ll_layout2 = new android.widget.LinearLayout(
				activity);
		ll_layout2.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		ll_layout2.setGravity(Gravity.CENTER_VERTICAL);
		ll_layout2.setTag(1509949441);
		ll_layout2.setBackgroundResource(ResIds.titleBackground);
		ll_layout2.setPadding(ResIds.spacing, 0, 0, 0);
		TextView textView3 = new TextView(activity);
		textView3.setText("选择充值金额");
		textView3.setTextColor(Color.WHITE);
		textView3.setTextSize(19);
		textView3.getPaint().setFakeBoldText(true);
		// Integer division applies here: with spacing 10, the left padding is 5 and the bottom is
		// 2, since 10/4 truncates.
		textView3.setPadding(ResIds.spacing/2, 0, 0, ResIds.spacing/4);
		textView3.setTag(1509949464);
		ll_layout2.addView(textView3, pilp);
		android.widget.LinearLayout ll_layout3 = new android.widget.LinearLayout(
				activity);
		ll_layout3.setOrientation(android.widget.LinearLayout.VERTICAL);
		ll_layout3.setGravity(Gravity.CENTER_VERTICAL);
		ll_layout3.setTag(1509949442);
		ll_layout3
				.setBackgroundResource(ResIds.contentBackground);
		ll_layout3.setBackgroundColor(0xFFD2D0D0);
		ListView lv_chooseValue = new android.widget.ListView(activity);
		lv_chooseValue.setDrawSelectorOnTop(false);
		lv_chooseValue.setDividerHeight(2);

		lv_chooseValue
				.setTag(1509949473);
		// Turning off the scrolling cache and using a transparent cache colour hint lets rows draw
		// directly over the grey parent background while scrolling, instead of over a solid cache
		// fill.
		lv_chooseValue.setScrollingCacheEnabled(false);
		lv_chooseValue.setCacheColorHint(Color.TRANSPARENT);
		ll_layout3.addView(lv_chooseValue, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		final android.widget.LinearLayout ll_layoutBottom = new android.widget.LinearLayout(
				activity);

		ll_layoutBottom
				.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		ll_layoutBottom.setGravity(Gravity.CENTER_VERTICAL);
		ll_layoutBottom
				.setTag(1509949443);
		ll_layoutBottom.setPadding(0, 0, 0, 0);
		// GONE rather than INVISIBLE, so the bar takes no height until shown; once visible it gets
		// spacing*3 pixels from the params passed below.
		ll_layoutBottom.setVisibility(View.GONE);

		// The order of these three calls fixes the top-to-bottom order: title, list, then bottom
		// bar.
		ll_layout.addView(ll_layout2, llfp);
		// Added without params, so the vertical parent gives it its default of full width and
		// wrap-content height.
		ll_layout.addView(ll_layout3);
		ll_layout.addView(ll_layoutBottom, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, ResIds.spacing*3));
		// addView without params keeps the fixed-width params already set on ll_layout above, so
		// the chosen pixel width is what this layout measures.
		this.addView(ll_layout);
	}
}
