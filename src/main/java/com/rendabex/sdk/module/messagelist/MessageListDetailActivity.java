/*
 * Shows one message's title and text from the intent extras "title" and "msg". The action button
 * opens referid through ClassLaunchClickListener. The button is hidden when referid is empty, or
 * when it is "p14" or "p15" while Utility.isStartIcon() is true.
 */
package com.rendabex.sdk.module.messagelist;

import android.os.Bundle;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.util.Utility;

public class MessageListDetailActivity extends ActivityController{
	
	@Override
	protected void onCreate( Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		MessageListDetailView detailView = new MessageListDetailView(this);
		setContentLayout(detailView, null, false);
		
		// Requires the intent to carry extras; a null bundle makes the next line throw.
		Bundle bundle = getIntent().getExtras();		
		detailView.setDetailMsg(bundle.getString("msg"));
		detailView.setTitle(bundle.getString("title"));
		
		String referId = bundle.getString("referid");
		
		if(referId != null && !referId.equals("")){
			
			if(Utility.isStartIcon() && referId.equals("p14")){
				
				detailView.hideButton();
			}
			else if(Utility.isStartIcon() && referId.equals("p15")){
				
				detailView.hideButton();
			}
			else{
				detailView.setOpen(new ClassLaunchClickListener( this, referId));
			}
			
		}else{
			
			detailView.hideButton();
		}
		
		// Called only after the content view is filled and the button is configured.
		completeInit();
	}
	
}
