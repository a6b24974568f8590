/*
 * Shows one advertisement image inside a vertically centered, full-width row. The image is
 * Tool.dipToPx(48) tall, with Tool.dipToPx(2) margins on each side. Tapping the image goes to an
 * AdvertiseClickListener that is built with this view.
 */
package com.rendabex.sdk.module.taskwall;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendabex.sdk.util.Tool;

public class AdvertiseView extends LinearLayout {

	private LinearLayout container;
	private ImageView adImage;
	private Context context;

	public AdvertiseView(Context context) {
		super(context);
		this.context = context;

		container = new LinearLayout(this.context);
		container.setGravity(Gravity.CENTER_VERTICAL); // 居中垂直

		container.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams paramsImageView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, Tool.dipToPx(48));
		paramsImageView.setMargins(Tool.dipToPx(2), 0, Tool.dipToPx(2), 0);
		adImage = new ImageView(this.context);
		adImage.setImageDrawable(Tool.getDrawable("advertisement.png"));
		container.addView(adImage, paramsImageView);

		adImage.setOnClickListener(new AdvertiseClickListener(AdvertiseView.this));

		// Only the inner container is added here; the image sits inside it, so this view holds
		// exactly one direct child.
		addView(container);

	}

}
