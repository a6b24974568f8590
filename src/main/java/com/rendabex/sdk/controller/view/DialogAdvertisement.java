/*
 * Builds a vertical dialog body from up to three optional parts, in this order: a plain message, a
 * terms line with a tappable link, and an advertisement image. Each part is added only when its
 * input is present: a non-null message, terms set to true, or a non-null Utility.getPkimg(). The
 * image uses the bitmap Utility already holds when there is one; otherwise it starts an
 * asynchronous load through imageHandler.
 */
package com.rendabex.sdk.controller.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.module.html.HtmlActivity;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.HtmlLinkSpan;

public class DialogAdvertisement extends LinearLayout {
	
	/**
	 * Created with this view, and passed to ImageLoader.loadAsync when the image has to be
	 * fetched.
	 */
	private Handler imageHandler = new AdImageHandler(this);
	ImageView adImage;
	
	public DialogAdvertisement(Context context, String message, boolean terms) {
		super(context);
		LayoutParams linearParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(linearParam);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setPadding(Tool.dipToPx(6), 0, Tool.dipToPx(6), 0);
		LayoutParams textParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		TextView text;
		if (message != null) {
			text = new TextView(getContext());
			text.setLayoutParams(textParam);
			text.setText(message);
			text.setTextColor(Color.BLACK);
			text.setTextSize(16);
			this.addView(text);
		}
		
		if (terms) {
			text = new TextView(getContext());
			text.setLayoutParams(textParam);
			SpannableStringBuilder spannable = new SpannableStringBuilder("同意服务条款，点击'继续'");
			// The intent targets HtmlActivity with web_type 2 in its extras, and is handed to the
			// HtmlLinkSpan placed below.
			Intent intent = new Intent(getContext(), HtmlActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("web_type", 2);
			intent.putExtras(bundle);
			// link on the "服务条款" part of the text
			spannable.setSpan(new HtmlLinkSpan(getContext(), intent), 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setText(spannable);
			text.setTextColor(Color.BLACK);
			text.setTextSize(16);
			// Without LinkMovementMethod the span would not receive taps.
			text.setMovementMethod(LinkMovementMethod.getInstance());
			this.addView(text);
		}
		
		if (Utility.getPkimg() != null) {
			adImage = new ImageView(this.getContext());
			adImage.setLayoutParams(textParam);
			if (Utility.getPkImgBitmap() != null) {
				adImage.setImageBitmap(Utility.getPkImgBitmap());
			}
			else {
				// In this case adImage is added with no image, so the dialog is laid out without
				// waiting for the load.
				ImageLoader.loadAsync(Utility.getPkimg(), imageHandler, 0);
			}
			this.addView(adImage);
		}
	}
}
