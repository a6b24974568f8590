/*
 * Holds the text view that shows a file-name row's name.
 */
package com.rendabex.sdk.controller.view;

import android.widget.TextView;

/**
 * 文件名条目的视图持有者
 */
final class FileNameViewHolder {
	TextView fileNameView;

	FileNameViewHolder(FileNameAdapter fileNameAdapter) {
	}
}
