/*
 * Builds, entirely in code, an amount-selection screen: a title strip, a grey panel holding a
 * single ListView, and a hidden footer strip of fixed height. The constructor sizes the outer
 * column from ResIds.screenWidth. The list gets no adapter or item listener here, so its tag is
 * the handle for filling it and reacting to choices.
 */
package com.norvavel.pkgamepayment.components.ly;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavel.payment.ui.ResIds;

public class TomPayTencent_SelectUILayout extends LinearLayout {
	
	private Activity activity;	
	
	public TomPayTencent_SelectUILayout(Activity activity) {
		super(activity);
		this.activity = activity;
		LinearLayout.LayoutParams mLXParams = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,LayoutParams.WRAP_CONTENT );
		LinearLayout.LayoutParams mWCParams = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT );
		
		setBackgroundColor(Color.TRANSPARENT);
		setLayoutParams(mLXParams);
		
		LinearLayout mlLayout = new LinearLayout(this.activity);
		// Exact screen-width match picks the column width: 240 gives 220, 320 gives 300, 480 gives
		// 440, 720 gives 640, and any other width gives 440.
		if(ResIds.screenWidth == 240){ //小分辨率
			mlLayout.setLayoutParams(new LinearLayout.LayoutParams(220, LayoutParams.FILL_PARENT));
		}else if(ResIds.screenWidth == 320){ 
			mlLayout.setLayoutParams(new LinearLayout.LayoutParams(300, LayoutParams.FILL_PARENT));
		}else if(ResIds.screenWidth == 480){ 
			mlLayout.setLayoutParams(new LinearLayout.LayoutParams(440, LayoutParams.FILL_PARENT));
		}else if(ResIds.screenWidth == 720){ 
			mlLayout.setLayoutParams(new LinearLayout.LayoutParams(640, LayoutParams.FILL_PARENT));
		}else{
			mlLayout.setLayoutParams(new LinearLayout.LayoutParams(440, LayoutParams.FILL_PARENT));
		}
		mlLayout.setOrientation(LinearLayout.VERTICAL);
		new ColorDrawable(0xffe22100);
		new ColorDrawable(Color.TRANSPARENT);
		//----------------------TAG:1509953538------------------------------------------------------------
		LinearLayout mlTil = new LinearLayout(this.activity);
		mlTil.setOrientation(LinearLayout.HORIZONTAL);
		mlTil.setGravity(Gravity.CENTER_VERTICAL);	
		mlTil.setTag(1509953538);
		mlTil.setBackgroundResource(ResIds.titleBackground);
		mlTil.setPadding(ResIds.baseSize, 0, 0, 0);
	
		TextView mtItem = new TextView(this.activity);
		mtItem.setText("选择充值金额");
		mtItem.setTextColor(Color.WHITE);
		mtItem.setTextSize(19);
		mtItem.getPaint().setFakeBoldText(true);
		mtItem.setPadding(ResIds.baseSize/2, 0, 0, ResIds.baseSize/4);
		mtItem.setTag(1509953560);
        mlTil.addView(mtItem, mWCParams);
        //----------------------TAG:1509953794------------------------------------------------------------
		LinearLayout mlMid = new LinearLayout(this.activity);
		mlMid.setOrientation(LinearLayout.VERTICAL);
		mlMid.setGravity(Gravity.CENTER_VERTICAL);
		mlMid.setTag(1509953794);
		mlMid.setBackgroundResource(ResIds.mainBackground);
		mlMid.setBackgroundColor(0xffd2d0d0);
		ListView ListViewContent = new ListView(this.activity);
		// The row selector is drawn behind the row content instead of over it.
		ListViewContent.setDrawSelectorOnTop(false);
		// Rows are separated by 2 px dividers.
		ListViewContent.setDividerHeight(2);
		ListViewContent.setTag(1509953569);
		ListViewContent.setScrollingCacheEnabled(false);
		// With the scrolling cache off and a transparent cache colour hint, the list paints no
		// solid colour behind its rows while scrolling, so the grey panel shows through.
		ListViewContent.setCacheColorHint(Color.TRANSPARENT);
		// The list fills the panel in both directions.
		mlMid.addView(ListViewContent, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		//-----------------------------TAG:1509953539----------------------------------------------------------------
		LinearLayout llLayout = new LinearLayout(this.activity);
		llLayout.setOrientation(LinearLayout.HORIZONTAL);
		llLayout.setGravity( Gravity.CENTER_VERTICAL );
		llLayout.setTag(1509953539);
		llLayout.setPadding(0, 0, 0, 0);	
		// The footer is GONE, so its baseSize*3 height is reserved only once it is made visible.
		llLayout.setVisibility(LinearLayout.GONE);
		//--------------------------------------------------------------------------------------------------------------				
		mlLayout.addView(mlTil,mLXParams);
		// With no params given, the vertical column gives the panel its default of full width and
		// content height.
		mlLayout.addView(mlMid);
		// The footer height follows baseSize, for example 48 px for a baseSize of 16.
		mlLayout.addView(llLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,ResIds.baseSize*3));

		addView(mlLayout);
	}
	
}
