/*
 * Puts the hot list footer into its loading state before calling loadHotGamePage, so the spinner
 * shows while the page loads.
 */
package com.rendabex.sdk.module.rendabex;

/**
 * 刷新热门描述行转圈
 *
 */
final class RefreshHotFooterRunnable implements Runnable {
	
    RefreshHotFooterRunnable( RendaBexActivity activity) {
    	this.activity = activity;
    }

    public final void run() {
    	activity.hotFooter.showLoading();
    	activity.loadHotGamePage();
    }
    
    private RendaBexActivity activity;
}
