/*
 * Builds the scoop bar in code: a single-line tip that takes the width left beside the button, and
 * a CSButton on the right. The click listener is attached later through setOnButtonClickListener,
 * and release drops the button background and the reference to the tip.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.res.Strings;
import com.rendabex.sdk.widget.CSButton;

/**
 * “捞一捞”栏：一句提示和捞战书按钮。
 */
public class ScoopLayout extends LinearLayout {
	private TextView tipsText = null;
	private CSButton scoopButton = null;

	public ScoopLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(Tool.dipToPx(5), Tool.dipToPx(2), Tool.dipToPx(5), Tool.dipToPx(2));
		// The bar sets its own params with 5 dp side margins and 2 dp vertical margins, so a
		// parent that adds it without params keeps these.
		setLayoutParams(params);

		this.tipsText = new TextView(context);
		this.tipsText.setText(Strings.SCOOP_TIPS);
		this.tipsText.setTextColor(Color.BLACK);
		this.tipsText.setTextSize(13);
		this.tipsText.setSingleLine(true);
		addView(this.tipsText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));

		this.scoopButton = new CSButton(context);
		this.scoopButton.setText("捞一捞");
		addView(this.scoopButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public final void setOnButtonClickListener(OnClickListener listener) {
		if (this.scoopButton != null) {
			this.scoopButton.setOnClickListener(listener);
		}
	}

	public final void release() {
		if (this.scoopButton != null) {
			this.scoopButton.setBackgroundDrawable(null);
		}
		// After release, the tip text can no longer be reached through this bar.
		this.tipsText = null;
	}
}
