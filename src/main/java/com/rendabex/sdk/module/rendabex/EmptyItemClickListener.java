/*
 * Setting this on a list makes every item tap do nothing, whatever the position or id.
 */
package com.rendabex.sdk.module.rendabex;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemClickListener 的空实现。
 */
final class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    EmptyItemClickListener(RendaBexActivity activity) {
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // 空实现
    }
}
