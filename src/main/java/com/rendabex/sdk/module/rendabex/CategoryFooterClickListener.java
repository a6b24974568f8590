/*
 * Tapping the category list footer calls reload on the activity's categoryFooter; the listener
 * keeps only the activity it was built with.
 */
package com.rendabex.sdk.module.rendabex;

import android.view.View;

/**
 * 类别底部控件的点击事件监听器。
 */
final class CategoryFooterClickListener implements View.OnClickListener {
    CategoryFooterClickListener( RendaBexActivity activity) {
    	this.activity = activity;
    }

    public void onClick(View v) {
    	activity.categoryFooter.reload();
    }
    
    private RendaBexActivity activity;
}
