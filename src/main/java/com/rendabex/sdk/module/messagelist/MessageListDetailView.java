/*
 * Lays out a message detail screen vertically: a title, a divider image, the message body, and a
 * button aligned right inside a padded RelativeLayout. The text setters change only the text, and
 * hideButton uses GONE so the hidden button area takes no space. setOpen attaches the click
 * action.
 */
package com.rendabex.sdk.module.messagelist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSButton;

public class MessageListDetailView extends LinearLayout {

	private TextView detailView;
	private TextView titleView;
	private CSButton viewButton;
	private RelativeLayout buttonContainer;
	
	public MessageListDetailView(Context c) {
		
		super(c);
		
		setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 
				LayoutParams.FILL_PARENT));
		setOrientation(LinearLayout.VERTICAL);
	
		//标题
		titleView = new TextView(getContext());
		titleView.setTextColor(Color.BLACK);
		titleView.setTextSize(18);
		LinearLayout.LayoutParams params;
		params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(Tool.dipToPx(5), Tool.dipToPx(5), 0, 0);
		addView(titleView,params);
		
		//分割线
		ImageView divisionView = new ImageView(getContext());
		divisionView.setBackgroundDrawable(Tool.getDrawable("division_line.png"));
		params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(Tool.dipToPx(2), Tool.dipToPx(5), Tool.dipToPx(2), 0);
		addView(divisionView,params);
		
		//内容
		detailView = new TextView(getContext());
		detailView.setTextColor(Color.BLACK);
		detailView.setTextSize(16);
		params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(Tool.dipToPx(5), Tool.dipToPx(5), 0, 0);
		addView(detailView,params);
		
		//按钮
		{
			buttonContainer = new RelativeLayout(getContext());
			buttonContainer.setLayoutParams(new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));
			
			// The 50dp top padding separates the button from the body text.
			buttonContainer.setPadding(0, Tool.dipToPx(50), 0, 0);
			
			viewButton = new CSButton(getContext());
			viewButton.setText("立即查看");
			RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// Combined with the 8dp right margin, this keeps the button near the right edge.
			bp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
			bp.setMargins(0, 0, Tool.dipToPx(8), 0);
			
			buttonContainer.addView(viewButton, bp);
			
			addView(buttonContainer);
		}
		
		setBackgroundDrawable(Tool.getBackgroundDrawable());
	}
	
	public void setDetailMsg ( String detail){
		
		if(detailView != null){
			
			detailView.setText(detail);
		}
	}
	
	public void setTitle( String title){
		
		if(titleView != null){
			
			titleView.setText(title);
		}
	}
	
	public final void hideButton() {
		// GONE on the container removes the button and its 50dp padding from the layout.
		buttonContainer.setVisibility(GONE);
	}
	
	public void setOpen(View.OnClickListener listener) {
		viewButton.setOnClickListener(listener);
	}
	
}
