/*
 * Builds, entirely in code, a screen for choosing how to top up: a title strip above a scrolling
 * grey panel of six full-width buttons, each spaced half a baseSize below the previous one. The
 * constructor picks the outer column width from ResIds.screenWidth. The buttons get only text,
 * size and tags, with no click listeners, so their tags are what any later wiring has to use.
 */
package com.norvavel.pkgamepayment.components.ly;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavel.payment.ui.ResIds;

public class TomPaySelectPaymentUILayout extends LinearLayout {
	
	private Activity activity;	
	
	public TomPaySelectPaymentUILayout(Activity activity) {
		super(activity);
		this.activity = activity;
		LinearLayout.LayoutParams mLXParams = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,LayoutParams.WRAP_CONTENT );
		LinearLayout.LayoutParams mWCParams = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT );

		// No orientation is set on this outer view, so it stays horizontal; with a single child
		// that makes no difference.
		setBackgroundColor(Color.TRANSPARENT);
		setLayoutParams(mLXParams);
		
		LinearLayout mlLayout = new LinearLayout(this.activity);
		// Exact screen-width match picks the column width: 240 gives 220, 320 gives 300, 480 gives
		// 440, 720 gives 640, and anything else gives 440.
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
		//----------------------TAG:1519390722------------------------------------------------------------
		LinearLayout mlTil = new LinearLayout(this.activity);
		mlTil.setOrientation(LinearLayout.HORIZONTAL);
		mlTil.setGravity(Gravity.CENTER_VERTICAL);	
		mlTil.setTag(1519390722);
		mlTil.setBackgroundResource(ResIds.titleBackground);
		mlTil.setPadding(ResIds.baseSize, 0, 0, 0);
	
		TextView mtItem = new TextView(this.activity);
		mtItem.setText("选择充值方式");
		mtItem.setTextColor(Color.WHITE);
		mtItem.setTextSize(19);
		mtItem.getPaint().setFakeBoldText(true);
		// Pads the title text half a baseSize from the left and a quarter baseSize from the
		// bottom.
		mtItem.setPadding(ResIds.baseSize/2, 0, 0, ResIds.baseSize/4);
		mtItem.setTag(1519390744);
        mlTil.addView(mtItem, mWCParams);
        //----------------------TAG:1519390978------------------------------------------------------------
		LinearLayout mlMid = new LinearLayout(this.activity);
		mlMid.setOrientation(LinearLayout.VERTICAL);
		mlMid.setGravity(Gravity.CENTER_VERTICAL);
		mlMid.setTag(1519390978);
		mlMid.setBackgroundResource(ResIds.mainBackground);
		mlMid.setBackgroundColor(0xffd2d0d0);
		// Wide side padding of two baseSizes narrows the buttons; a baseSize of 16 gives 32 px on
		// each side and 8 px above and below.
		mlMid.setPadding(ResIds.baseSize*2, ResIds.baseSize/2, ResIds.baseSize*2, ResIds.baseSize/2);
		
		Button mlCardChoiceItem = new Button(this.activity);
		mlCardChoiceItem.setTextSize(15);
		mlCardChoiceItem.setTag(1519390753);
		mlCardChoiceItem.setText("话费卡");
        
		Button mlNameChoiceItem = new Button(this.activity);
		mlNameChoiceItem.setTextSize(15);
		mlNameChoiceItem.setTag(1519390754);
		mlNameChoiceItem.setText("支付宝");
		
		Button mlPassPortChoiceItem = new Button(this.activity);
		mlPassPortChoiceItem.setTextSize(15);
		mlPassPortChoiceItem.setTag(1519390755);
		mlPassPortChoiceItem.setText("财付通");
		
		Button mlCountryChoiceItem = new Button(this.activity);
		mlCountryChoiceItem.setTextSize(15);
		mlCountryChoiceItem.setTag(1519390756);
		mlCountryChoiceItem.setText("银联");
		
		Button mlMobileChoiceItem = new Button(this.activity);
		mlMobileChoiceItem.setTextSize(15);
		mlMobileChoiceItem.setTag(1519390757);
		mlMobileChoiceItem.setText("短信");
		
		Button mlLineChoiceItem = new Button(this.activity);
		mlLineChoiceItem.setTextSize(15);
		mlLineChoiceItem.setTag(1519390758);
		mlLineChoiceItem.setText("骏网一卡通");
		

		// One params object is shared by all six buttons, so a later change to its size or margins
		// applies to every button at once.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
		// A top-only margin of half a baseSize separates the buttons, and the first button also
		// sits that far below the panel top.
		buttonParams.setMargins(0, ResIds.baseSize/2, 0, 0 );

		mlMid.addView( mlCardChoiceItem,buttonParams);
		mlMid.addView(mlNameChoiceItem,buttonParams);
		mlMid.addView(mlPassPortChoiceItem,buttonParams);
		mlMid.addView(mlCountryChoiceItem,buttonParams);
		mlMid.addView(mlMobileChoiceItem,buttonParams);
		mlMid.addView(mlLineChoiceItem,buttonParams);

		android.widget.ScrollView mScrollView = new android.widget.ScrollView(this.activity);
		mlLayout.addView(mlTil,mLXParams);
		// The panel is the scroll view's only child, so if the six buttons exceed the screen they
		// scroll under the fixed title.
		mScrollView.addView(mlMid);
		mlLayout.addView(mScrollView,mLXParams);
		// mlLayout is added with the width it already carries from the table above.
		addView(mlLayout);
	}
	
}
