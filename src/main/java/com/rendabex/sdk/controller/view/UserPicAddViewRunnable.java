/*
 * Runnable that, when Tool reports enough memory, appends a 40dp add-avatar image with an
 * AvatarClickListener for its slot to UserPicView's header row; otherwise, unless the view is
 * modified, it toasts low memory and marks the load failed.
 */
package com.rendabex.sdk.controller.view;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendabex.sdk.util.Tool;

final class UserPicAddViewRunnable implements Runnable {
	UserPicView view;
	
	private final int index;
	
	UserPicAddViewRunnable(UserPicView v, final int index) {
		view = v;
		this.index = index;
	}
	
	@Override
	public final void run() {
		if (Tool.hasEnoughMemory()) {
			LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(Tool.dpToPx(40), Tool.dpToPx(40));
	    	lps.setMargins(0, Tool.dpToPx(10), Tool.dpToPx(10), Tool.dpToPx(10));
	    	ImageView addImg = new ImageView(view.getContext());
	    	addImg.setImageDrawable(Tool.loadHeadDrawable());
	    	addImg.setOnClickListener(new AvatarClickListener(this, index));
	    	// get(index) returns the image just added only when headerViews held exactly index
	    	// items before.
	    	view.headerViews.add(addImg);
	    	view.headerRow.addView(view.headerViews.get(index), lps);
		} else if (!view.modified) {
			Tool.showToast("内存不足");
			UserPicView.setLoadFailed(view, true);
		}
	}
}
