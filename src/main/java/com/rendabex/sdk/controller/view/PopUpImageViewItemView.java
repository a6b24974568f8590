/*
 * Lays out one horizontal row of a pop-up list: a black, vertically centered label on the left and
 * a right-arrow image from "icon_right.png" on the right. Callers fill and style the row through
 * the two getters.
 */
package com.rendabex.sdk.controller.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;

public class PopUpImageViewItemView extends LinearLayout {
	private Context context;
	private TextView textView;
	private ImageView arrowView;

	public PopUpImageViewItemView(Context context) {
		super(context);
		this.context = context;

		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setOrientation(LinearLayout.HORIZONTAL);
		// Weight 1 lets the label take all leftover width, which pushes the arrow, built with
		// weight 0, to the right edge.
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		// The label gets 10dp on the left, top and bottom, and the arrow gets 10dp on the right,
		// top and bottom, so the row is inset 10dp on every side without a margin between label
		// and arrow.
		layoutParams1.setMargins(Tool.dip2px(10), Tool.dip2px(10), 0, Tool.dip2px(10));
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams2.setMargins(0, Tool.dip2px(10), Tool.dip2px(10), Tool.dip2px(10));
		textView = new TextView(this.context);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(Color.BLACK);
		arrowView = new ImageView(this.context);
		arrowView.setImageDrawable(Tool.loadDrawable("icon_right.png"));

		this.addView(textView, layoutParams1);
		this.addView(arrowView, layoutParams2);
	}

	/**
	 * Returned so callers can set the label text.
	 */
	public final TextView getTextView() {
		return textView;
	}

	public final ImageView getArrowView() {
		return arrowView;
	}
}
