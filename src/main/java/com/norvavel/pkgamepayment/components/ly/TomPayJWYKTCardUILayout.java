/*
 * Builds, entirely in code, a vertical form for buying a recharge card. It has a title bar over a
 * scrollable panel, and the panel holds a card-value spinner, a digits-only card number field, a
 * digits-only card password field, a tips text and a cancel/confirm button row, plus a hidden
 * empty row at the bottom. All work happens in the constructor. Pixel widths come from
 * ResIds.densityDpi and vertical paddings from the current orientation, both read once, so a later
 * change of either takes a new instance. Each child view gets its own integer tag, so code holding
 * the root can look views up by tag; no listeners or data are attached here.
 */
package com.norvavel.pkgamepayment.components.ly;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvavel.payment.ui.ResIds;

/**
 * Root of the form; the constructor adds a single child, the fixed-width column ui, and every size
 * decision is fixed at that moment.
 */
public class TomPayJWYKTCardUILayout extends LinearLayout{
	
	/**
	 * Kept so every child view is created with this same Activity as its context.
	 */
	private Activity activity;

	public TomPayJWYKTCardUILayout(Activity activity) {
		super(activity);
		this.activity = activity;
		
		
		// rootParams (full width, content height) is reused for this root, for content inside the
		// scroll view and for the scroll view inside ui; suitHeightParams wraps both dimensions
		// and is reused for the title text, the labels and tips. FILL_PARENT is the same value as
		// MATCH_PARENT.
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams suitHeightParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setLayoutParams(rootParams);
		
		
		
		// Column width is in raw pixels and depends on density: 240 gives 220, 320 gives 300, and
		// 480 or any other density gives 440. The landscape and portrait branches set identical
		// values, so orientation does not change this width.
		LinearLayout ui = new LinearLayout(activity);
		Configuration configuration = getResources().getConfiguration();
		if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
			if(ResIds.densityDpi == 240){
				ui.setLayoutParams(new LinearLayout.LayoutParams(220, LinearLayout.LayoutParams.FILL_PARENT));
			}else if(ResIds.densityDpi == 320){
				ui.setLayoutParams(new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.FILL_PARENT));
			}else if(ResIds.densityDpi == 480){
				ui.setLayoutParams(new LinearLayout.LayoutParams(440, LinearLayout.LayoutParams.FILL_PARENT));
			}else{
				ui.setLayoutParams(new LinearLayout.LayoutParams(440, LinearLayout.LayoutParams.FILL_PARENT));
			}
		}else{
			if(ResIds.densityDpi == 240){
				ui.setLayoutParams(new LinearLayout.LayoutParams(220, LinearLayout.LayoutParams.FILL_PARENT));
			}else if(ResIds.densityDpi == 320){
				ui.setLayoutParams(new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.FILL_PARENT));
			}else if(ResIds.densityDpi == 480){
				ui.setLayoutParams(new LinearLayout.LayoutParams(440, LinearLayout.LayoutParams.FILL_PARENT));
			}else{
				ui.setLayoutParams(new LinearLayout.LayoutParams(440, LinearLayout.LayoutParams.FILL_PARENT));
			}
		}
		ui.setOrientation(LinearLayout.VERTICAL);
		
		/** title */
		LinearLayout title = new LinearLayout(this.activity);
		title.setOrientation(LinearLayout.HORIZONTAL);
		title.setGravity(Gravity.CENTER_VERTICAL);
		// Tags are boxed ints compared by value when searched, so each of the tags in this tree
		// must stay distinct from the others.
		title.setTag(1241513985);
		title.setVisibility(View.VISIBLE);
		title.setBackgroundResource(ResIds.titleBackground);
		title.setPadding(ResIds.basePadding,0,0,0);
		TextView tv_title = new TextView(this.activity);
		tv_title.setText("充值卡购买");
		tv_title.setTextColor(Color.WHITE);
		tv_title.setTextSize(19);
		// Fake bold makes the Paint draw the default typeface emboldened without needing a bold
		// font.
		tv_title.getPaint().setFakeBoldText(true);
		tv_title.setGravity(Gravity.CENTER_VERTICAL);
		tv_title.setTag(1241514008);
		title.addView(tv_title, suitHeightParams);
		
		/** content */
		LinearLayout content = new LinearLayout(this.activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER_VERTICAL);
		content.setTag(1241513986);
		content.setVisibility(View.VISIBLE);
		content.setBackgroundResource(ResIds.contentBackground);
		// Integer division: with basePadding 20 this gives 10 px left and right and 5 px top and
		// bottom, and any basePadding below 4 gives no vertical padding.
		content.setPadding(ResIds.basePadding/2, ResIds.basePadding/4, ResIds.basePadding/2,ResIds.basePadding/4);
		content.setLayoutParams(new LinearLayout.LayoutParams(440,LinearLayout.LayoutParams.FILL_PARENT));
				
		/** 卡面值 */
		LinearLayout card_price_root = new LinearLayout(this.activity);
		card_price_root.setOrientation(LinearLayout.HORIZONTAL);
		card_price_root.setGravity(Gravity.CENTER_VERTICAL);
		card_price_root.setTag(1241513988);
		card_price_root.setVisibility(View.VISIBLE);
		// Landscape drops the row's vertical padding to save height; portrait adds basePadding/2
		// above and below, and the same rule is repeated for the number row, the password row and
		// tips.
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			card_price_root.setPadding(0, 0, 0, 0);
		}else {
			card_price_root.setPadding(0, ResIds.basePadding / 2, 0, ResIds.basePadding / 2);
		}
		TextView card_price_title = new TextView(this.activity);
		card_price_title.setTextColor(Color.BLACK);
		card_price_title.setTextSize(18);
		card_price_title.setTag(1241513992);
		// Right padding of basePadding/8 is the only gap between a label and its input.
		card_price_title.setPadding(0, 0, ResIds.basePadding/8, 0);
		card_price_title.setText("卡面值:");
		
		/** 面值选择器 */
		Spinner spinner = new Spinner(this.activity);
        spinner.setPrompt("请选择充值卡");
        spinner.setTag(1241513993);
		card_price_root.addView(card_price_title, suitHeightParams);
		// Weight 1 lets the spinner take whatever row width the label leaves over.
		card_price_root.addView(spinner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		
		
		/** 卡号 */
		LinearLayout number_root = new LinearLayout(this.activity);
		number_root.setOrientation(LinearLayout.HORIZONTAL);
		number_root.setGravity(Gravity.CENTER_VERTICAL);
		number_root.setTag(1241513989);
		number_root.setVisibility(View.VISIBLE);
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			number_root.setPadding(0, 0, 0, 0);
		}else {
			number_root.setPadding(0, ResIds.basePadding / 2, 0, ResIds.basePadding / 2);
		}
		TextView number_title = new TextView(this.activity);
		number_title.setTextColor(Color.BLACK);
		number_title.setTextSize(18);
		number_title.setTag(1241514000);
		number_title.setPadding(0, 0, ResIds.basePadding/8, 0);
        String str1 = "卡号号:";
        SpannableString sp = new SpannableString(str1);  
        // The alpha byte of 0x000000 is zero, which is what makes the span invisible rather than
        // black; Color.BLACK would be 0xff000000.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0x000000);  
        // 第二个字透明显示，使标签与其他三字标签等宽
        sp.setSpan(colorSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
        number_title.setText(sp);
		
		/** 卡号 */
		EditText card_number = new EditText(this.activity);
		card_number.setTextColor(Color.BLACK);
		card_number.setSingleLine(true);
		card_number.setHint("输入内容");
		// A default DigitsKeyListener accepts only 0 to 9, with no sign or decimal point, and
		// setting a key listener also switches the field to a numeric input type.
		card_number.setKeyListener(new DigitsKeyListener());
		card_number.setTag(1241514001);
		number_root.addView(number_title, suitHeightParams);
		// FILL_PARENT together with weight 1 makes the field fill the width left after the label.
		number_root.addView(card_number, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		
		/** 密码 */
		LinearLayout password_root = new LinearLayout(this.activity);
		password_root.setOrientation(LinearLayout.HORIZONTAL);
		password_root.setGravity(Gravity.CENTER_VERTICAL);
		password_root.setTag(1241513990);
		password_root.setVisibility(View.VISIBLE);
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			password_root.setPadding(0, 0, 0, 0);
		}else {
			password_root.setPadding(0, ResIds.basePadding / 2, 0, ResIds.basePadding / 2);
		}
		TextView password_title = new TextView(this.activity);
		password_title.setTextColor(Color.BLACK);
		password_title.setTextSize(18);
		password_title.setTag(1241514002);
		password_title.setPadding(0, 0, ResIds.basePadding/8, 0);
		password_title.setText("卡密码:");
		
		/** 卡密码 */
		EditText card_password = new EditText(this.activity);
		card_password.setTextColor(Color.BLACK);
		card_password.setSingleLine(true);
		card_password.setHint("输入内容");
		// The password field uses the same digits-only rule as the card number.
		card_password.setKeyListener(new DigitsKeyListener());
		card_password.setTag(1241514003);
		card_password.setGravity(Gravity.LEFT | Gravity.TOP);
		// Shows a done action on the soft keyboard for this last field; no editor-action listener
		// is set here, so pressing it gets the default handling only.
		card_password.setImeOptions(EditorInfo.IME_ACTION_DONE);
		password_root.addView(password_title, suitHeightParams);
		password_root.addView(card_password, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		
		/** 提示文字 */
		TextView tips = new TextView(this.activity);
		tips.setTextColor(Color.BLACK);
		tips.setTextSize(15);
		tips.setTag(1241514004);
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			tips.setPadding(0, 0,0,0);
		}else {
			tips.setPadding(ResIds.basePadding / 2, ResIds.basePadding / 4, ResIds.basePadding / 2,0);
		}
		
		/** 底行按钮 */
		LinearLayout bottom = new LinearLayout(this.activity);
		bottom.setOrientation(LinearLayout.HORIZONTAL);
		bottom.setGravity(Gravity.CENTER_HORIZONTAL);
		bottom.setTag(1241513991);
		bottom.setVisibility(View.VISIBLE);
		// These paddings are fixed raw pixels and do not scale with basePadding like the other
		// paddings do.
		bottom.setPadding(30,10,30,10);
		/** 确认 */
		Button confirm = new Button(this.activity);
		confirm.setTextColor(Color.WHITE);
		confirm.setTextSize(14);
		confirm.setTag(1241514005);
		confirm.setBackgroundDrawable(ResIds.newSelector(this.activity, ResIds.buttonNormal,
				ResIds.buttonPressed, ResIds.buttonNormal, ResIds.buttonNormal));
		confirm.setText("确认");
		confirm.setPadding(0,ResIds.basePadding/2,0,ResIds.basePadding/2);
		/** 取消 */
		Button cancel = new Button(this.activity);
		cancel.setTextColor(Color.WHITE);
		cancel.setTextSize(14);
		cancel.setTag(1241514006);
		cancel.setBackgroundDrawable(ResIds.newSelector(this.activity, ResIds.buttonNormal,
				ResIds.buttonPressed, ResIds.buttonNormal, ResIds.buttonNormal));
		cancel.setText("取消");
		cancel.setPadding(0,ResIds.basePadding/2,0,ResIds.basePadding/2);
		/** 占位 */
		TextView place_holde = new TextView(this.activity);
		
		// Widths wrap content and the leftover width is split by weight 2:1:2, so 100 spare pixels
		// give 40 to cancel, 20 to the spacer and 40 to confirm, which keeps the spacer between
		// the buttons and both buttons equal in extra width.
		bottom.addView(cancel, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 2));
		bottom.addView(place_holde, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1)); 
		bottom.addView(confirm, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 2));
		
		
		// One-pixel gray dividers; their height of 1 and full width are given when they are added
		// to content.
		ImageView line1 = new ImageView(this.activity);
		line1.setImageDrawable(new ColorDrawable(0xff848484));
		ImageView line2 = new ImageView(this.activity);
		line2.setImageDrawable(new ColorDrawable(0xff848484));
		ImageView line3 = new ImageView(this.activity);
		line3.setImageDrawable(new ColorDrawable(0xff848484));
		
			      
		/** 添加到content，按屏幕密度分别处理 */
		if(ResIds.densityDpi==240){
			content.addView(card_price_root,new LinearLayout.LayoutParams(ResIds.basePadding/2+200,LinearLayout.LayoutParams.WRAP_CONTENT));
			content.addView(line1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1));
			content.addView(number_root,new LinearLayout.LayoutParams(ResIds.basePadding/2+200,LinearLayout.LayoutParams.WRAP_CONTENT));
			content.addView(line2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1));
			content.addView(password_root,new LinearLayout.LayoutParams(ResIds.basePadding/2+200,LinearLayout.LayoutParams.WRAP_CONTENT));
			content.addView(line3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1));
			content.addView(tips, suitHeightParams);
			content.addView(bottom, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		}else if(ResIds.densityDpi==320){
			content.addView(card_price_root,new LinearLayout.LayoutParams(ResIds.basePadding/2+280,LinearLayout.LayoutParams.WRAP_CONTENT));
			content.addView(line1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1));
			content.addView(number_root,new LinearLayout.LayoutParams(ResIds.basePadding/2+280,LinearLayout.LayoutParams.WRAP_CONTENT));
			content.addView(line2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1));
			content.addView(password_root,new LinearLayout.LayoutParams(ResIds.basePadding/2+280,LinearLayout.LayoutParams.WRAP_CONTENT));
			content.addView(line3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1));
			content.addView(tips, suitHeightParams);
			content.addView(bottom, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		}else if(ResIds.densityDpi==480){
			content.addView(card_price_root,new LinearLayout.LayoutParams(ResIds.basePadding/2+380,LinearLayout.LayoutParams.WRAP_CONTENT));
			content.addView(line1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1));
			content.addView(number_root,new LinearLayout.LayoutParams(ResIds.basePadding/2+380,LinearLayout.LayoutParams.WRAP_CONTENT));
			content.addView(line2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1));
			content.addView(password_root,new LinearLayout.LayoutParams(ResIds.basePadding/2+380,LinearLayout.LayoutParams.WRAP_CONTENT));
			content.addView(line3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1));
			content.addView(tips, suitHeightParams);
			content.addView(bottom, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		}else{
			content.addView(card_price_root,new LinearLayout.LayoutParams(ResIds.basePadding/2+380,LinearLayout.LayoutParams.WRAP_CONTENT));
			content.addView(line1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1));
			content.addView(number_root,new LinearLayout.LayoutParams(ResIds.basePadding/2+380,LinearLayout.LayoutParams.WRAP_CONTENT));
			content.addView(line2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1));
			content.addView(password_root,new LinearLayout.LayoutParams(ResIds.basePadding/2+380,LinearLayout.LayoutParams.WRAP_CONTENT));
			content.addView(line3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1));
			content.addView(tips, suitHeightParams);
			content.addView(bottom, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		
		
		/** 隐藏的底部行 */
		LinearLayout card_key_root = new LinearLayout(this.activity);
		card_key_root.setOrientation(LinearLayout.HORIZONTAL);
		card_key_root.setGravity(Gravity.CENTER_VERTICAL);
		card_key_root.setTag(1241513987);
		card_key_root.setVisibility(View.GONE);
		
        // A ScrollView takes only one direct child, so all rows go into content first; this lets
        // the form scroll when it is taller than the space under the title.
        ScrollView scroll = new ScrollView(this.activity);
		
        scroll.addView(content, rootParams);
		// Children go into ui top to bottom in this order: title, the scrolling panel, then the
		// hidden row.
		ui.addView(title, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		ui.addView(scroll, rootParams);
		ui.addView(card_key_root, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		
		
		
		// addView without params keeps the layout params already set on ui, so the density-based
		// width chosen earlier is the one applied.
		this.addView(ui);
	}
}
