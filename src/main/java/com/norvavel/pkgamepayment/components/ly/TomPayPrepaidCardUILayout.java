/*
 * Builds, entirely in code, a prepaid-card payment form. The form has a title strip, then a
 * scrolling panel with a face-value spinner, a digits-only card-number field, a digits-only
 * password field, an empty message line and a Cancel/Confirm button row, and below that an empty
 * hidden bottom strip. All the work happens in the constructor, which sizes the outer column and
 * the input rows from ResIds.screenWidth and ResIds.baseSize and adds vertical row padding only in
 * portrait. No inner view is kept in a field or given a listener or adapter here, so the integer
 * tags set on them are the only handle this code leaves for reaching them later.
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvavel.payment.ui.ResIds;

/**
 * A vertical LinearLayout built from an Activity; it reads the static ResIds sizes at
 * construction, so those values must already hold the real screen figures when it is created.
 */
public class TomPayPrepaidCardUILayout extends LinearLayout {
	
	/**
	 * Context for every child view; it is only used inside the constructor.
	 */
	private Activity activity;	
	
	public TomPayPrepaidCardUILayout(Activity activity) {
		super(activity);
		this.activity = activity;
		// Shared params objects: full width with content height, and content size both ways. Each
		// one is attached to several views, so editing one later changes all of its holders.
		LinearLayout.LayoutParams mLXParams = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,LayoutParams.WRAP_CONTENT );
		LinearLayout.LayoutParams mWCParams = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT );

		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.TRANSPARENT);
		setLayoutParams(mLXParams);
		
		LinearLayout mlLayout = new LinearLayout(this.activity);
		// Orientation is read once here; the padding choices below do not follow a later rotation
		// of this same instance.
		Configuration configuration = getResources().getConfiguration(); 
		if (configuration.orientation  == Configuration.ORIENTATION_LANDSCAPE){
			// Column width comes from an exact match on screen width: 240 gives 220, 320 gives
			// 300, 480 gives 440, 720 gives 640, and any other width, such as 1080 or an unset 0,
			// falls back to 440. Both orientation branches use this same table.
			if(ResIds.screenWidth == 240){ //小分辨率
				mlLayout.setLayoutParams(new LinearLayout.LayoutParams(220, LayoutParams.FILL_PARENT));
			}else if(ResIds.screenWidth == 320){ 
				mlLayout.setLayoutParams(new LinearLayout.LayoutParams(300, LayoutParams.FILL_PARENT));
			}else if(ResIds.screenWidth == 480){ 
				mlLayout.setLayoutParams(new LinearLayout.LayoutParams(440, LayoutParams.FILL_PARENT));
			}else if(ResIds.screenWidth == 720){ 
				mlLayout.setLayoutParams(new LinearLayout.LayoutParams(640, LayoutParams.FILL_PARENT));
			}else{
				mlLayout.setLayoutParams(new LinearLayout.LayoutParams(440, LayoutParams.FILL_PARENT));
			}
		}else {
			if(ResIds.screenWidth == 240){ //小分辨率
				mlLayout.setLayoutParams(new LinearLayout.LayoutParams(220, LayoutParams.FILL_PARENT));
			}else if(ResIds.screenWidth == 320){ 
				mlLayout.setLayoutParams(new LinearLayout.LayoutParams(300, LayoutParams.FILL_PARENT));
			}else if(ResIds.screenWidth == 480){ 
				mlLayout.setLayoutParams(new LinearLayout.LayoutParams(440, LayoutParams.FILL_PARENT));
			}else if(ResIds.screenWidth == 720){ 
				mlLayout.setLayoutParams(new LinearLayout.LayoutParams(640, LayoutParams.FILL_PARENT));
			}else{
				mlLayout.setLayoutParams(new LinearLayout.LayoutParams(440, LayoutParams.FILL_PARENT));
			}
		}
		// Stacks the title strip, the scroll view and the bottom strip top to bottom.
		mlLayout.setOrientation(LinearLayout.VERTICAL);
		//----------------------TAG:-1979711487------------------------------------------------------------
		LinearLayout mlTil = new LinearLayout(this.activity);
		mlTil.setOrientation(LinearLayout.HORIZONTAL);
		mlTil.setGravity(Gravity.CENTER_VERTICAL);	
		mlTil.setTag(-1979711487);
		mlTil.setVisibility(LinearLayout.VISIBLE);
		mlTil.setBackgroundResource(ResIds.titleBackground);
		// Only the left side is padded, by one baseSize, so the title text starts indented from
		// the strip edge.
		mlTil.setPadding(ResIds.baseSize, 0, 0, 0);
		
		TextView mtItem = new TextView(this.activity);
		mtItem.setText("充值卡购买");
		mtItem.setTextColor(Color.WHITE);
		mtItem.setTextSize(19);
		// Bolds the title through its paint, so no bold typeface has to be loaded.
		mtItem.getPaint().setFakeBoldText(true);
		mtItem.setGravity(Gravity.CENTER_VERTICAL);
		mtItem.setTag(2046820376);
        mlTil.addView(mtItem, mWCParams);
        //----------------------TAG:-1979711486------------------------------------------------------------
		LinearLayout mlMid = new LinearLayout(this.activity);
		mlMid.setOrientation(LinearLayout.VERTICAL);
		mlMid.setGravity(Gravity.CENTER_VERTICAL);
		mlMid.setTag(-1979711486);
		mlMid.setVisibility(LinearLayout.VISIBLE);
		mlMid.setBackgroundResource(ResIds.mainBackground);
		// Side padding is half a baseSize and top/bottom padding is a quarter; with a baseSize of
		// 16 that is 8, 4, 8, 4 px.
		mlMid.setPadding(ResIds.baseSize/2, ResIds.baseSize/4, ResIds.baseSize/2, ResIds.baseSize/4);
		mlMid.setLayoutParams(new LinearLayout.LayoutParams(440, ViewGroup.LayoutParams.FILL_PARENT));
		//----------Tag:-1979711484--------------------------------------------------------------------------
		LinearLayout mlCardChoice = new LinearLayout(this.activity);
		mlCardChoice.setOrientation(LinearLayout.HORIZONTAL);
		mlCardChoice.setGravity(Gravity.CENTER_VERTICAL);
		mlCardChoice.setTag(-1979711484);
		mlCardChoice.setVisibility(LinearLayout.VISIBLE);
		// In landscape the row gets no padding; in portrait it gets baseSize/2 above and below,
		// for example 8 px each with a baseSize of 16. The next two rows and the message line
		// repeat this choice.
		if (configuration.orientation  == Configuration.ORIENTATION_LANDSCAPE){
			mlCardChoice.setPadding(0, 0, 0, 0);			
		}else {
			mlCardChoice.setPadding(0, ResIds.baseSize/2, 0, ResIds.baseSize/2);
		}
		TextView mlCardChoiceItem = new TextView(this.activity);
		mlCardChoiceItem.setTextColor(Color.BLACK);
		mlCardChoiceItem.setTextSize(18);
		mlCardChoiceItem.setTag(-1979711480);
		mlCardChoiceItem.setPadding(0, 0, ResIds.baseSize/8, 0);
		mlCardChoiceItem.setText("卡面值:");
		
		// No adapter is set here, so the spinner shows no face values until one is attached to it.
		Spinner mlCardChoiceSpinner = new Spinner(this.activity);
		mlCardChoiceSpinner.setPrompt("选择话费卡类型");
		mlCardChoiceSpinner.setTag(-1979711479);
		
		mlCardChoice.addView(mlCardChoiceItem, mWCParams);
		// Weight 1 lets the spinner take whatever row width the label leaves.
		mlCardChoice.addView(mlCardChoiceSpinner, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,1.0f));

		//----------Tag:-1979711483--------------------------------------------------------------------------
		LinearLayout mlCardNumberChoice = new LinearLayout(this.activity);
		mlCardNumberChoice.setOrientation(LinearLayout.HORIZONTAL);
		mlCardNumberChoice.setGravity(Gravity.CENTER_VERTICAL);
		mlCardNumberChoice.setTag(-1979711483);
		mlCardNumberChoice.setVisibility(LinearLayout.VISIBLE);
		if (configuration.orientation  == Configuration.ORIENTATION_LANDSCAPE){
			mlCardNumberChoice.setPadding(0, 0, 0, 0);			
		}else {
			mlCardNumberChoice.setPadding(0, ResIds.baseSize/2, 0, ResIds.baseSize/2);
		}
		TextView mlCardNumberChoiceItem = new TextView(this.activity);
		mlCardNumberChoiceItem.setTextColor(Color.BLACK);
		mlCardNumberChoiceItem.setTextSize(18);
		mlCardNumberChoiceItem.setTag(-1979711472);
		mlCardNumberChoiceItem.setPadding(0, 0, ResIds.baseSize/8, 0);
		// the transparent middle character pads the label to the width of the other labels
		SpannableString mss = new SpannableString("卡号号:");
		// Start 1 with exclusive end 2 covers exactly the second of the four characters, so the
		// label still measures four characters wide while reading as three.
		mss.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mlCardNumberChoiceItem.setText(mss);

		EditText editTextCardNumber = new EditText(this.activity);
		editTextCardNumber.setTextColor(Color.BLACK);
		editTextCardNumber.setSingleLine(true);
		editTextCardNumber.setHint("输入内容");
		// The no-argument DigitsKeyListener accepts only the characters 0 to 9, with no sign or
		// decimal point, and makes the soft keyboard a numeric one.
		editTextCardNumber.setKeyListener(new DigitsKeyListener());
		editTextCardNumber.setTag(-1979711471);
		
		mlCardNumberChoice.addView(mlCardNumberChoiceItem, mWCParams);
		// Full width plus weight 1 makes the field fill the row space after the label.
		mlCardNumberChoice.addView(editTextCardNumber, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,1.0f));
		//----------Tag:-1979711482--------------------------------------------------------------------------
		LinearLayout mlCardPWD = new LinearLayout(this.activity);
		mlCardPWD.setOrientation(LinearLayout.HORIZONTAL);
		mlCardPWD.setGravity(Gravity.CENTER_VERTICAL);
		mlCardPWD.setTag(-1979711482);
		mlCardPWD.setVisibility(LinearLayout.VISIBLE);
		if (configuration.orientation  == Configuration.ORIENTATION_LANDSCAPE){
			mlCardPWD.setPadding(0, 0, 0, 0);			
		}else {
			mlCardPWD.setPadding(0, ResIds.baseSize/2, 0, ResIds.baseSize/2);
		}
		
		TextView mlCardPWDItem = new TextView(this.activity);
		mlCardPWDItem.setTextColor(Color.BLACK);
		mlCardPWDItem.setTextSize(18);
		mlCardPWDItem.setTag(-1979711470);
		mlCardPWDItem.setPadding(0, 0, ResIds.baseSize/8, 0);//左上右下
		mlCardPWDItem.setText("卡密码:");
		
		EditText editTextCardPWD = new EditText(this.activity);
		editTextCardPWD.setTextColor(Color.BLACK);
		editTextCardPWD.setSingleLine(true);
		editTextCardPWD.setHint("输入内容");
		// The password takes digits only, like the card number.
		editTextCardPWD.setKeyListener(new DigitsKeyListener());
		editTextCardPWD.setTag(-1979711469);
		editTextCardPWD.setGravity(Gravity.LEFT | Gravity.TOP);
		// This is the last input, so the keyboard offers a Done action instead of moving to
		// another field.
		editTextCardPWD.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		mlCardPWD.addView(mlCardPWDItem, mWCParams);
		mlCardPWD.addView(editTextCardPWD, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,1.0f));
		//--------------------------------------------------------------------------------------
		TextView mlCardErrorItem = new TextView(this.activity);
		mlCardErrorItem.setTextColor(Color.BLACK);
		mlCardErrorItem.setTextSize(15);
		mlCardErrorItem.setTag(-1979711468);
		if (configuration.orientation  == Configuration.ORIENTATION_LANDSCAPE){
			mlCardErrorItem.setPadding(0, 0, 0, 0);			
		}else {
			mlCardErrorItem.setPadding(ResIds.baseSize/2, ResIds.baseSize/4, ResIds.baseSize/2, 0);//左上右下
		}
        //-----------------------------TAG:-1979711481-----------------------------------------------------
		LinearLayout llLayout = new LinearLayout(this.activity);
		llLayout.setOrientation(LinearLayout.HORIZONTAL);
		llLayout.setGravity( Gravity.CENTER_HORIZONTAL );
		llLayout.setTag(-1979711481);
		llLayout.setVisibility(LinearLayout.VISIBLE);
		// These 30 and 10 px paddings are fixed and do not scale with baseSize.
		llLayout.setPadding(30, 10, 30, 10);	
		//------------------------------------------------------------------------------------------------
		
		Button btnOK = new Button(this.activity);
		btnOK.setTextColor(Color.WHITE);
		btnOK.setTextSize(14);
		btnOK.setTag(-1979711467);
		// The background is a state selector built by ResIds.newSelector; the pressed image fills
		// the third slot and the normal image fills the other three.
		btnOK.setBackgroundDrawable(ResIds.newSelector(this.activity, ResIds.buttonNormal, ResIds.buttonPressed, ResIds.buttonNormal, ResIds.buttonNormal));
		
		btnOK.setText("确认");
		btnOK.setPadding(0, ResIds.baseSize/2, 0, ResIds.baseSize/2);//左上右下
		
		Button btnCancel = new Button(this.activity);
		btnCancel.setTextColor(Color.WHITE);
		btnCancel.setTextSize(14);
		btnCancel.setTag(-1979711466);
		btnCancel.setBackgroundDrawable(ResIds.newSelector(this.activity, ResIds.buttonNormal, ResIds.buttonPressed, ResIds.buttonNormal, ResIds.buttonNormal));
		btnCancel.setText("取消");

		btnCancel.setPadding(0, ResIds.baseSize/2, 0, ResIds.baseSize/2);

		TextView mlSpacto = new TextView(this.activity);

		// Weights 2, 1 and 2 split the leftover row width among Cancel, the empty spacer and OK;
		// 100 px of slack gives 40, 20 and 40, with Cancel on the left and OK on the right.
		llLayout.addView(btnCancel, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 2.0f));
		llLayout.addView(mlSpacto, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,1.0f));
		llLayout.addView(btnOK, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 2.0f));
		//---------------------------------------------------------------------------------------------------------------
		ImageView imageView1 = new ImageView(this.activity);
		// Each grey drawable fills an ImageView that is later added at 1 px high and full width,
		// drawing a thin rule between rows. Three separate views are needed because a view can
		// have only one parent.
		imageView1.setImageDrawable(new ColorDrawable(0xff848484));//deepGray
		ImageView imageView2 = new ImageView(this.activity);
		imageView2.setImageDrawable(new ColorDrawable(0xff848484));//deepGray
		ImageView imageView3 = new ImageView(this.activity);
		imageView3.setImageDrawable(new ColorDrawable(0xff848484));//deepGray

		//--------------------------------------------------------------------------------------------------------------
		if(ResIds.screenWidth == 240){ //小分辨率
			mlMid.addView(mlCardChoice,new LinearLayout.LayoutParams( ResIds.baseSize/2+200 ,LayoutParams.WRAP_CONTENT));
			mlMid.addView(imageView1, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));	
			mlMid.addView(mlCardNumberChoice,new LinearLayout.LayoutParams( ResIds.baseSize/2+200 ,LayoutParams.WRAP_CONTENT));
			mlMid.addView(imageView2, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardPWD,new LinearLayout.LayoutParams( ResIds.baseSize/2+200 ,LayoutParams.WRAP_CONTENT));
			mlMid.addView(imageView3, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardErrorItem,mWCParams);
			mlMid.addView(llLayout,new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		}else if(ResIds.screenWidth == 320){ 
			mlMid.addView(mlCardChoice,new LinearLayout.LayoutParams( ResIds.baseSize/2+280 ,LayoutParams.WRAP_CONTENT));
			mlMid.addView(imageView1, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardNumberChoice,new LinearLayout.LayoutParams( ResIds.baseSize/2+280 ,LayoutParams.WRAP_CONTENT));	
			mlMid.addView(imageView2, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardPWD,new LinearLayout.LayoutParams( ResIds.baseSize/2+280 ,LayoutParams.WRAP_CONTENT));	
			mlMid.addView(imageView3, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardErrorItem,mWCParams);
			mlMid.addView(llLayout,new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,LayoutParams.WRAP_CONTENT));
		}else if(ResIds.screenWidth == 480){ 
			mlMid.addView(mlCardChoice,new LinearLayout.LayoutParams( ResIds.baseSize/2+380 ,LayoutParams.WRAP_CONTENT));
			mlMid.addView(imageView1, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardNumberChoice,new LinearLayout.LayoutParams( ResIds.baseSize/2+380 ,LayoutParams.WRAP_CONTENT));	
			mlMid.addView(imageView2, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardPWD,new LinearLayout.LayoutParams( ResIds.baseSize/2+380 ,LayoutParams.WRAP_CONTENT));	
			mlMid.addView(imageView3, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardErrorItem,mWCParams);
			mlMid.addView(llLayout,new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,LayoutParams.WRAP_CONTENT));
		}else if(ResIds.screenWidth == 720){ 
			mlMid.addView(mlCardChoice,new LinearLayout.LayoutParams( ResIds.baseSize/2+580 ,LayoutParams.WRAP_CONTENT));
			mlMid.addView(imageView1, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardNumberChoice,new LinearLayout.LayoutParams( ResIds.baseSize/2+580 ,LayoutParams.WRAP_CONTENT));	
			mlMid.addView(imageView2, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardPWD,new LinearLayout.LayoutParams( ResIds.baseSize/2+580 ,LayoutParams.WRAP_CONTENT));	
			mlMid.addView(imageView3, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardErrorItem,mWCParams);
			mlMid.addView(llLayout,new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,LayoutParams.WRAP_CONTENT));
		}else{
			mlMid.addView(mlCardChoice,new LinearLayout.LayoutParams( ResIds.baseSize/2+380 ,LayoutParams.WRAP_CONTENT));
			mlMid.addView(imageView1, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardNumberChoice,new LinearLayout.LayoutParams( ResIds.baseSize/2+380 ,LayoutParams.WRAP_CONTENT));	
			mlMid.addView(imageView2, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardPWD,new LinearLayout.LayoutParams( ResIds.baseSize/2+380 ,LayoutParams.WRAP_CONTENT));	
			mlMid.addView(imageView3, new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,1));
			mlMid.addView(mlCardErrorItem,mWCParams);
			mlMid.addView(llLayout,new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,LayoutParams.WRAP_CONTENT));
		}
		//---------------------------------------------------------------------------------------------------------------------------
		LinearLayout mlBom = new LinearLayout(this.activity);
		mlBom.setOrientation(LinearLayout.HORIZONTAL);
		mlBom.setGravity(Gravity.CENTER_VERTICAL);
		mlBom.setTag(-1979711485);
		// The bottom strip is empty and GONE, so it takes no space unless it is shown.
		mlBom.setVisibility(LinearLayout.GONE);
		
		// The title is added outside the scroll view, so it stays in place while the form scrolls.
		mlLayout.addView(mlTil,new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT ,LayoutParams.WRAP_CONTENT ));
		
		android.widget.ScrollView mScrollView = new android.widget.ScrollView(this.activity);
		// A ScrollView takes a single direct child, so every row lives inside mlMid, and the whole
		// panel scrolls as one.
		mScrollView.addView(mlMid, mLXParams);
		mlLayout.addView(mScrollView, mLXParams);
		mlLayout.addView(mlBom, new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT ));

		// No params are given, so mlLayout keeps the width it was given from the screen-width
		// table above.
		addView(mlLayout);
	}
	
}
