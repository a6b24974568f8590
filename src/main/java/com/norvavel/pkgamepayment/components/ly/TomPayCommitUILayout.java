/*
 * Builds the screen shown after card details are submitted, stacked vertically in this layout. The
 * layout holds a title bar, a content block and an empty hidden row. The content block carries a
 * notice with the hotline number coloured, a phone-number prompt, a digits-only EditText and a
 * continue button. The constructor does all the work and keeps only the Activity, and no listeners
 * are attached, so each child is found later only by its Integer tag. Horizontal padding of
 * spacing on this view insets the title and content blocks equally.
 */
package com.norvavel.pkgamepayment.components.ly;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavel.payment.ui.ResIds;

public class TomPayCommitUILayout extends LinearLayout {
	private Activity activity = null;

	public TomPayCommitUILayout(Activity activity) {
		super(activity);
		this.activity = activity;
		// Applied only to this view itself; each child added at the end gets its own freshly built
		// params.
		LinearLayout.LayoutParams llfp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams pilp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setPadding(ResIds.spacing, 0, ResIds.spacing, 0);
		this.setLayoutParams(llfp);

		android.widget.LinearLayout ll_layout2 = new android.widget.LinearLayout(activity);
		ll_layout2.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		ll_layout2.setGravity(Gravity.CENTER_VERTICAL);
		ll_layout2.setTag(2046820353);
		ll_layout2.setVisibility(View.VISIBLE);
		ll_layout2.setBackgroundResource(ResIds.titleBackground);
		ll_layout2.setPadding(ResIds.spacing, 0, 0, 0);

		TextView tv_result = new TextView(activity);
		tv_result.setText("卡信息已提交");
		tv_result.setTextColor(Color.WHITE);
		tv_result.setTextSize(19);
		tv_result.getPaint().setFakeBoldText(true);
		tv_result.setGravity(Gravity.CENTER_VERTICAL);
		tv_result.setTag(2046820371);

		ll_layout2.addView(tv_result, pilp);

		android.widget.LinearLayout ll_layout3 = new android.widget.LinearLayout(activity);
		ll_layout3.setOrientation(android.widget.LinearLayout.VERTICAL);
		ll_layout3.setGravity(Gravity.CENTER_VERTICAL);
		ll_layout3.setTag(2046820354);
		ll_layout3.setVisibility(View.VISIBLE);
		ll_layout3.setBackgroundResource(ResIds.contentBackground);
		ll_layout3.setPadding(ResIds.spacing, ResIds.spacing / 4, ResIds.spacing, ResIds.spacing / 4);

		TextView tv_CanContactUs = new TextView(activity);
		tv_CanContactUs.setTextColor(Color.BLACK);
		tv_CanContactUs.setTextSize(15);
		tv_CanContactUs.setTag(2046820356);

		SpannableString tv_message = new SpannableString(
				"充值结果将会显示在通知栏中,如遇到问题,\n请致电客服热线 010-12345678.\n");
		// highlights the hotline number
		tv_message.setSpan(new ForegroundColorSpan(0xFFE96013), 28, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_CanContactUs.setText(tv_message);
		tv_CanContactUs.setPadding(0, ResIds.spacing, 0, ResIds.spacing);

		TextView tv_TipTel = new TextView(activity);
		tv_TipTel.setTextColor(Color.BLACK);
		tv_TipTel.setTextSize(14);
		tv_TipTel.setTag(2046820361);
		// The bottom padding is a fixed 20 pixels, not derived from spacing like the other insets.
		tv_TipTel.setPadding(0, 0, 0, 20);
		tv_TipTel.setText("请填写手机号,以便给您发送消费记录短信.");

		final EditText edit = new EditText(activity);
		edit.setTextColor(Color.BLACK);
		edit.setSingleLine(true);
		SpannableString tv_Sendered = new SpannableString("在此填写您的手机号");
		StyleSpan tv_SendFont = new StyleSpan(Typeface.ITALIC);
		// The italic span runs from 0 to the hint's full length and lives only in the hint, so
		// digits the user types are not italic.
		tv_Sendered.setSpan(tv_SendFont, 0, tv_Sendered.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		edit.setHint(tv_Sendered);
		edit.setPadding(0, 0, 0, 0);
		// The default DigitsKeyListener accepts only 0 to 9, so signs, spaces, dashes and a
		// leading plus are rejected. Its numeric input type also brings up a number keypad.
		edit.setKeyListener(new DigitsKeyListener());
		edit.setTag(2046820368);

		Button btn_goOn = new Button(activity);
		btn_goOn.setTextColor(Color.BLACK);
		btn_goOn.setTextSize(14);
		btn_goOn.setTextColor(Color.WHITE);
		btn_goOn.setText("继续游戏");
		btn_goOn.setTag(2046820369);
		btn_goOn.setBackgroundResource(ResIds.buttonBackgroundRes);

		ll_layout3.addView(tv_CanContactUs, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		ll_layout3.addView(tv_TipTel, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		ll_layout3.addView(edit, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins of spacing above and below separate the button from the phone field and from the
		// block's bottom edge.
		llp.setMargins(0, ResIds.spacing, 0, ResIds.spacing);
		ll_layout3.addView(btn_goOn, llp);

		android.widget.LinearLayout ll_layout4 = new android.widget.LinearLayout(activity);
		ll_layout4.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		ll_layout4.setGravity(Gravity.CENTER_VERTICAL);
		ll_layout4.setTag(2046820355);
		// This row has no children and is GONE, so it adds no height to the screen.
		ll_layout4.setVisibility(View.GONE);

		// Adding in this order places the title, the content and then the empty row from top to
		// bottom.
		this.addView(ll_layout2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addView(ll_layout3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addView(ll_layout4, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

	}
}
