package com.rendabex.sdk.module.messagelist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A child row's views plus the positions it currently shows; rewritten on every bind.
 */
final class ChildViewHolder {

    ImageView iconView = null;
    TextView messageView = null;
    ImageView buttonView = null;

    int groupPosition; // 所在分组位置
    int childPosition; // 所在子消息位置

}
