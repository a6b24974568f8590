/*
 * Builds the payment-success screen in code. A title bar with a large bold label sits above a
 * ScrollView, followed by a hidden bottom row. The scrolling area holds an empty message TextView,
 * a logo, a bold phone-number prompt, a digits-only EditText and three stacked buttons. The
 * constructor does all the work and keeps only the Activity, and it sets no click listeners, so
 * the message view, field and buttons are located later only by their Integer tags. Only the
 * content block scrolls, so the title stays in place when the buttons do not fit.
 */
package com.norvavel.pkgamepayment.components.ly;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvavel.payment.ui.ResIds;

public class TomPayFinalUILayout extends LinearLayout {

	private Activity activity = null;

	public TomPayFinalUILayout(Activity activity) {
		super(activity);
		this.activity = activity;
		LinearLayout.LayoutParams llfp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams pilp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		this.setOrientation(android.widget.LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.TRANSPARENT);

		// The same llfp instance is reused for the title row and the ScrollView below, so all
		// three views share one params object.
		this.setLayoutParams(llfp);

		android.widget.LinearLayout ll_layout = new android.widget.LinearLayout(
				activity);

		ll_layout.setOrientation(android.widget.LinearLayout.VERTICAL);

		android.widget.LinearLayout ll_layout2 = new android.widget.LinearLayout(
				activity);

		ll_layout2.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		ll_layout2.setGravity(Gravity.CENTER_VERTICAL);
		ll_layout2.setTag(1778384897);
		ll_layout2.setVisibility(View.VISIBLE);
		ll_layout2.setBackgroundResource(ResIds.titleBackground);
		ll_layout2.setPadding(ResIds.spacing, 0, 0, 0);
		TextView tv_value = new TextView(activity);
		tv_value.setText("支付成功");
		tv_value.setTextColor(Color.WHITE);
		tv_value.setTextSize(25);
		// Fake bold thickens strokes in the paint rather than switching to a bold typeface, so it
		// works with the default font.
		TextPaint tp = tv_value.getPaint();
		tp.setFakeBoldText(true);
		tv_value.setPadding(ResIds.spacing/2, 0, 0, ResIds.spacing/4);
		tv_value.setTag(1778384913);

		android.widget.LinearLayout ll_layoutContent = new android.widget.LinearLayout(
				activity);
		ll_layoutContent.setOrientation(android.widget.LinearLayout.VERTICAL);
		ll_layoutContent.setGravity(Gravity.CENTER_VERTICAL);
		ll_layoutContent.setTag(1778384898);
		ll_layoutContent
				.setPadding(ResIds.spacing*2, ResIds.spacing/2, ResIds.spacing*2, ResIds.spacing/2);

		ll_layoutContent.setVisibility(View.VISIBLE);
		ll_layoutContent.setBackgroundResource(ResIds.contentBackground);

		// No text is set here, so until some is set, its height comes only from its vertical
		// padding of twice spacing.
		TextView textView = new TextView(activity);
		textView.setTextColor(Color.BLACK);

		textView.setTextSize(15);
		textView.setTag(1778384900);
		textView.setPadding(ResIds.spacing/2, ResIds.spacing, ResIds.spacing/2, ResIds.spacing);

		ImageView iv_cmgelogo = new ImageView(activity);
		iv_cmgelogo.setTag(1778384901);
		iv_cmgelogo.setImageResource(ResIds.logoImage);
		// These paddings are fixed pixels, so the 80-pixel left inset does not scale with spacing
		// like the other views.
		iv_cmgelogo.setPadding(80, 5, 0, 5);

		TextView tv_notice = new TextView(activity);
		tv_notice.setTextColor(Color.WHITE);
		tv_notice.setTextSize(16);
		tv_notice.setTag(1778384902);

		tv_notice.setPadding(10, 20, 10, 20);
		SpannableString tv_message = new SpannableString(
				"请填写手机号,以便给您发送消费记录短信。");
		StyleSpan tv_font = new StyleSpan(Typeface.BOLD);
		// The bold span covers the whole message, from index 0 to its length.
		tv_message.setSpan(tv_font, 0, tv_message.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_notice.setText(tv_message);

		final EditText edit = new EditText(activity);
		edit.setTextColor(Color.BLACK);
		edit.setSingleLine(true);
		edit.setPadding(20, 20, 20, 20);
		edit.setHint("在此填写您的手机号");
		// The same digits-only listener as elsewhere, so the field accepts only 0 to 9 and shows a
		// numeric keypad.
		edit.setKeyListener(new DigitsKeyListener());
		edit.setTag(1778384903);

		Button buttonContinue = new Button(activity);
		buttonContinue.setTextColor(Color.BLACK);
		buttonContinue.setTextSize(15);
		// only characters 6..10 stay visible, the rest are drawn transparent
		SpannableString goonstring = new SpannableString("续继续继继续继续游戏游戏游游戏继");
		// 0x000000 has a zero alpha byte, which is what hides the covered characters. The
		// uncovered middle keeps the black text colour set on the button.
		ForegroundColorSpan fcsRed = new ForegroundColorSpan(0x000000);
		ForegroundColorSpan fcsBlue = new ForegroundColorSpan(0x000000);
		goonstring.setSpan(fcsRed, 0, 6,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		goonstring.setSpan(fcsBlue, 10, 16,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		buttonContinue.setText(goonstring);
		buttonContinue.setTag(1778384905);
		buttonContinue.setBackgroundDrawable(ResIds.createDrawableSelect(activity,
				ResIds.buttonColor, ResIds.buttonAccentColor, ResIds.buttonColor, ResIds.buttonColor));
		// Integer arithmetic runs left to right, spacing*4 then /5: spacing 12 gives 48/5 = 9 at
		// the bottom and 6 at the top.
		buttonContinue.setPadding(0, ResIds.spacing/2, 0, ResIds.spacing*4/5);

		Button buttonRefrom = new Button(activity);
		buttonRefrom.setTextColor(Color.BLACK);
		buttonRefrom.setTextSize(15);
		buttonRefrom.setText("更多免费游戏");
		buttonRefrom.setTag(1778384904);
		// The first two colours are passed in the opposite order to the other two buttons, so this
		// button's drawable is built with them swapped.
		buttonRefrom.setBackgroundDrawable(ResIds.createDrawableSelect(activity,
				ResIds.buttonAccentColor, ResIds.buttonColor, ResIds.buttonColor, ResIds.buttonColor));
		buttonRefrom.setPadding(0, ResIds.spacing/2, 0, ResIds.spacing*4/5);

		Button buttonRefrom2 = new Button(activity);
		buttonRefrom2.setTextColor(Color.BLACK);
		buttonRefrom2.setTextSize(15);
		buttonRefrom2.setText("查询余额");
		buttonRefrom2.setTag(1778384914);
		buttonRefrom2.setBackgroundDrawable(ResIds.createDrawableSelect(activity,
				ResIds.buttonColor, ResIds.buttonAccentColor, ResIds.buttonColor, ResIds.buttonColor));
		buttonRefrom2.setPadding(0, ResIds.spacing/2, 0, ResIds.spacing*4/5);

		ll_layout2.addView(tv_value, pilp);

		ll_layoutContent.addView(textView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ll_layoutContent.addView(iv_cmgelogo, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ll_layoutContent.addView(tv_notice, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ll_layoutContent.addView(edit, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// A new params object is built for each button because each carries its own top margin;
		// reusing one would give every button the last margin set.
		LinearLayout.LayoutParams pblp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pblp.setMargins(0, ResIds.spacing/2, 0, 0);
		ll_layoutContent.addView(buttonContinue, pblp);
		pblp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pblp.setMargins(0, ResIds.spacing/4, 0, 0);
		ll_layoutContent.addView(buttonRefrom, pblp);
		pblp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pblp.setMargins(0, ResIds.spacing/4, 0, 0);
		ll_layoutContent.addView(buttonRefrom2, pblp);

		android.widget.LinearLayout ll_layoutBottom = new android.widget.LinearLayout(
				activity);

		ll_layoutBottom
				.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		ll_layoutBottom.setGravity(Gravity.CENTER_VERTICAL);
		ll_layoutBottom.setTag(1778384899);
		ll_layoutBottom.setVisibility(View.GONE);

		ll_layout.addView(ll_layout2, llfp);

		ScrollView sv = new ScrollView(activity);
		// ScrollView accepts a single direct child, so anything else meant to scroll must go
		// inside ll_layoutContent rather than be added here.
		sv.addView(ll_layoutContent);
		ll_layout.addView(sv, llfp);
		// This row is FILL_PARENT on both axes, but GONE removes it from layout, so it claims no
		// space while hidden.
		ll_layout.addView(ll_layoutBottom, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		// ll_layout never had params set, so this vertical layout supplies its defaults of full
		// width and wrap-content height.
		this.addView(ll_layout);
	}
}
