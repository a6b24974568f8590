package com.rendabex.sdk.module.messagelist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The group row's views, found once by MessageListGroupView tags and kept as the row's tag.
 */
final class GroupViewHolder {

    ImageView iconView = null;
    TextView nameView = null;
    TextView numView = null;

}
