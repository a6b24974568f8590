/*
 * Follows the same steps as CategoryFooterRunnable: hides the loading dialog, shows the given
 * string in the category footer, then shows it as a toast.
 */
package com.rendabex.sdk.module.rendabex;

import com.rendabex.sdk.util.Tool;

final class RetryCategoryFooterRunnable implements Runnable {
	
    RetryCategoryFooterRunnable(RendaBexActivity rendaBexActivity, String s) {
    	activity = rendaBexActivity;
    	url = s;
    }

    public final void run() {
    	activity.dismissLoadingDialog();
    	activity.categoryFooter.showMessage(url);
    	Tool.showToast(url);
    }
    
	private final String url;
	private RendaBexActivity activity;
}
