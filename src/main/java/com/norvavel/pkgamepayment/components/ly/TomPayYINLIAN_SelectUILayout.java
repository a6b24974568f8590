/*
 * Builds, entirely in code, an amount-selection screen laid out the same way as the previous one
 * but with its own tag values. It has a title strip, a grey panel holding a single ListView, and a
 * hidden fixed-height footer. The column width comes from ResIds.screenWidth. No adapter or
 * listener is attached to the list here, so it stays empty until one is set through its tag.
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

public class TomPayYINLIAN_SelectUILayout extends LinearLayout {
	
	private Activity activity;	
	
	public TomPayYINLIAN_SelectUILayout(Activity activity) {
		super(activity);
		this.activity = activity;
		LinearLayout.LayoutParams mLXParams = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,LayoutParams.WRAP_CONTENT );
		LinearLayout.LayoutParams mWCParams = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT );
		
		setBackgroundColor(Color.TRANSPARENT);
		setLayoutParams(mLXParams);
		
		LinearLayout mlLayout = new LinearLayout(this.activity);
		// Column width by exact screen width: 220 for 240, 300 for 320, 440 for 480, 640 for 720,
		// and 440 for every other value, including 0.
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
		//----------------------TAG:1509957634------------------------------------------------------------
		LinearLayout mlTil = new LinearLayout(this.activity);
		mlTil.setOrientation(LinearLayout.HORIZONTAL);
		mlTil.setGravity(Gravity.CENTER_VERTICAL);	
		mlTil.setTag(1509957634);
		mlTil.setBackgroundResource(ResIds.titleBackground);
		mlTil.setPadding(ResIds.baseSize, 0, 0, 0);
	
		TextView mtItem = new TextView(this.activity);
		mtItem.setText("选择充值金额");
		mtItem.setTextColor(Color.WHITE);
		mtItem.setTextSize(19);
		mtItem.getPaint().setFakeBoldText(true);
		mtItem.setPadding(ResIds.baseSize/2, 0, 0, ResIds.baseSize/4);
		mtItem.setTag(1509957656);
        mlTil.addView(mtItem, mWCParams);
        //----------------------TAG:1509958146------------------------------------------------------------
		LinearLayout mlMid = new LinearLayout(this.activity);
		mlMid.setOrientation(LinearLayout.VERTICAL);
		mlMid.setGravity(Gravity.CENTER_VERTICAL);
		mlMid.setTag(1509958146);
		mlMid.setBackgroundResource(ResIds.mainBackground);
		mlMid.setBackgroundColor(0xffd2d0d0);

		ListView ListViewContent = new ListView(this.activity);
		// The selector sits behind row content, and rows are split by 2 px dividers.
		ListViewContent.setDrawSelectorOnTop(false);
		ListViewContent.setDividerHeight(2);
		ListViewContent.setTag(1509957665);
		ListViewContent.setScrollingCacheEnabled(false);
		// No scrolling cache and a transparent hint, so scrolling does not paint an opaque colour
		// behind the rows and the grey panel stays visible.
		ListViewContent.setCacheColorHint(Color.TRANSPARENT);
		// The list takes the full width and height of its panel.
		mlMid.addView(ListViewContent, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		//-----------------------------TAG:1509957635----------------------------------------------------------------
		LinearLayout llLayout = new LinearLayout(this.activity);
		llLayout.setOrientation(LinearLayout.HORIZONTAL);
		llLayout.setGravity( Gravity.CENTER_VERTICAL );
		llLayout.setTag(1509957635);
		llLayout.setPadding(0, 0, 0, 0);	
		// The footer is GONE, so it is empty and takes no space until it is shown.
		llLayout.setVisibility(LinearLayout.GONE);
		//--------------------------------------------------------------------------------------------------------------				
		mlLayout.addView(mlTil,mLXParams);
		// Added without params, the panel gets the vertical column's defaults: full width and
		// content height.
		mlLayout.addView(mlMid);
		// The footer is sized as three baseSizes, for example 48 px for a baseSize of 16.
		mlLayout.addView(llLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,ResIds.baseSize*3));

		addView(mlLayout);
	}
	
}
