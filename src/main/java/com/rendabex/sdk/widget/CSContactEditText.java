/*
 * Phone-number field that keeps its text as a comma-separated list, each number at most
 * maxPhoneLength (11) characters. It is its own TextWatcher: onTextChanged records where text was
 * inserted and whether the edit was a deletion, afterTextChanged moves a mid-text insertion to the
 * end, then normalizePhoneInput works out the corrected text and stores it in lastValidText. A
 * completed number gets a separator, an overlong one loses its last character, and a repeated
 * number is removed and the CheckPhoneListener told.
 */
package com.rendabex.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.res.Colors;
import com.rendabex.sdk.util.res.Dimens;
import com.rendabex.sdk.util.res.Strings;

public class CSContactEditText extends EditText  implements TextWatcher {
	private static final String	SEPARATOR				= ",";	
	private CheckPhoneListener phoneCheckListener = null;
	private int maxPhoneLength = 11;
	
	//控制删除，是否重复监听。
	private boolean deleting = false;
	
	//当前有效的输入字段。
	private String lastValidText;
    
	//是否保存中间数据。
	private boolean skipRestore = true;
	private int restoreStart = 0;
	private int restoreEnd = 0;
	private CharSequence restoreText = null;
	
	private StateListDrawable stateDrawable = new StateListDrawable();
	
	public CSContactEditText(Context context, int signature) {
		super(context);		
		Drawable drawable1 = getResources().getDrawable(Tool.getResourceId("drawable", "rendabex_textfield_default"));
		Drawable drawable2 = getResources().getDrawable(Tool.getResourceId("drawable", "rendabex_textfield_selected"));
				
		stateDrawable.addState(View.PRESSED_ENABLED_STATE_SET, drawable2);
		stateDrawable.addState(View.ENABLED_FOCUSED_STATE_SET, drawable2);
		stateDrawable.addState(View.ENABLED_STATE_SET, drawable1);
		stateDrawable.addState(View.FOCUSED_STATE_SET, drawable2);
		stateDrawable.addState(View.EMPTY_STATE_SET, drawable1);		
		//此处的RelativeLayout.LayoutParams对应的是EditText上一级的 RelativeLayout
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

		
		// These rules anchor the field to a sibling with id 1: left of it and level with its top
		// and bottom, with negative margins pushing the edges past those anchors.
		params.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
		params.addRule(RelativeLayout.ALIGN_TOP, 1);
		params.addRule(RelativeLayout.LEFT_OF, 1);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		params.addRule(RelativeLayout.CENTER_VERTICAL);

		params.rightMargin = Tool.dp(-4);
		params.topMargin = Tool.dp(-1);
		params.bottomMargin = Tool.dp(-4);
		

		setLayoutParams(params);
		
		setHint(Strings.SHARE_CONTACT_TIPS);
		setInputType(InputType.TYPE_CLASS_PHONE);//电话号码
		setTextColor(Colors.TEXT_PRIMARY);
		setTextSize(Dimens.TEXT_SECONDARY);		
		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundDrawable(stateDrawable);
		
		addTextChangedListener(this);
		setKeyListener(new ContactKeyListener(this));
	}
	
	/**
	 * Returns the corrected text and stores it in lastValidText, or returns null when the input is
	 * blank or equals lastValidText, which tells afterTextChanged that nothing needs rewriting.
	 */
	private String normalizePhoneInput(String phoneInput){
		String result = null;
		
		try {
			//过滤不合法的输入。
			if(phoneInput == null || TextUtils.isEmpty(phoneInput.trim()))
				return null;
						
			//如果输入未发生变化 not change input.			
			if(phoneInput.equals(lastValidText)){
				return null;
			}						
			
			// String.split drops trailing empty entries, so "A,B," yields [A, B] and lastPhone is
			// the number before the separator; input made only of commas yields an empty array.
			String[] phoneArr = phoneInput.split(SEPARATOR);
			
			if(phoneArr.length <= 0){
				lastValidText = phoneInput;
				return lastValidText;
			}
			
			String lastPhone = phoneArr[phoneArr.length -1];
			
			if(TextUtils.isEmpty(lastPhone)){
				lastValidText = phoneInput;
				return lastValidText;
			}				
			
			if(!phoneInput.endsWith(SEPARATOR)){
				//没有输入结束符，默认结束当前输入。
				if(lastPhone.length() < maxPhoneLength){	
					//继续输入。
					lastValidText = phoneInput;
					return lastValidText;					
				}else if(lastPhone.length() == maxPhoneLength){	//结束，自动添加分隔符号。					
					result = phoneInput;
					lastValidText = new StringBuilder(result).append(SEPARATOR).toString();
					
					//检测重复号码
					if(hasDuplicate(lastPhone, phoneArr) && phoneCheckListener != null && deleting == false){			
						lastValidText = removeDuplicate(lastPhone, phoneArr);
						//重复的
						phoneCheckListener.onPhoneExists();
					}							
					return lastValidText;		
				}else if(lastPhone.length() >= (maxPhoneLength + 1)){ //不是有效输入，去掉最后输入的字符
					result = phoneInput.substring(0, phoneInput.length() - 1);
					lastValidText = result;
					
					return lastValidText;
					
				}else{
					lastValidText = phoneInput;
					return phoneInput;
				}					
			}	
			
			result = phoneInput;
			
			//号码长度不对时去掉末尾的分隔符
			if(lastPhone.length() != maxPhoneLength){	
				result = phoneInput.substring(0, phoneInput.length() - 1);
			}
			
			lastValidText = result;
			
			//检测重复号码
			if(hasDuplicate(lastPhone, phoneArr) && phoneCheckListener != null && deleting == false){			
				 lastValidText = removeDuplicate(lastPhone, phoneArr);
				 
				 //重复的
				 phoneCheckListener.onPhoneExists();
			}	
		}catch(Exception ex){					
			lastValidText = (result != null) ? result : phoneInput;
			return lastValidText;
		}	
		
		return lastValidText;
	}
	
	@Override
	public void afterTextChanged(Editable s) {				
		// Moves text typed inside the field to the end: with "123" and "9" typed after "1", s is
		// "1923" and the range is 1..2, so "9" is cut and appended, giving "1239". These edits
		// re-enter the watcher, and onTextChanged sets skipRestore back to true for them.
		if(!skipRestore){
			s.delete(restoreStart, restoreEnd);	   
		    s.append(restoreText);
		}	
	
		String editStr = s.toString();
		
		// Both lengths are taken before normalizePhoneInput, which overwrites lastValidText.
		int textLength = TextUtils.isEmpty(editStr) == true ? 0 : editStr.length();
		int lastLength = TextUtils.isEmpty(lastValidText) == true ? 0 : lastValidText.length();		
		
		String phoneInput = normalizePhoneInput(editStr);
		
		//回退输入。
		if(phoneInput != null && textLength >= lastLength){			
			//超出规定的输入数量。
			setText(lastValidText);
			
			invalidate();			
			setSelection(lastValidText.length());			
		}				
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int j, int c) {
    	
    }

    //记录插入的文字，以便在afterTextChanged中恢复
    @Override
    public void onTextChanged(CharSequence s, int i, int j, int count) {    	
    	// When more is inserted than removed, restoreStart..restoreEnd spans the characters beyond
    	// those replaced; the restore is armed only if they end before the text does.
    	if(j < count){
			restoreStart = i + j;
			restoreEnd = i + count;
			
			if(restoreEnd < s.length()){				
				restoreText = s.subSequence(restoreStart, restoreEnd);
				skipRestore = false;				
			}else{
				skipRestore = true;
			}
		}else{    		
			skipRestore = true;
		}
    	
    	deleting = false;
    	
    	//控制是否为删除事件。 防止重复检测号码。
    	if(j > count){
    		deleting = true;
    	}    	
    }
	
	private static boolean hasDuplicate(String phone, String[] phones){
		if(TextUtils.isEmpty(phone) || phones == null)
			return false;
		
		if(phones.length == 0)
			return false;		
		
		//统计号码出现的次数。
		int count = 0;
		for(String item : phones){
			if(phone.equals(item)){	
				count++;
			}
		}		
		
		//如果找到的个数大于1.
		return (count > 1);		
	}
	
	/**
	 * Keeps the first occurrence of currentPhone and drops the rest: for [A, B, A] and A it builds
	 * "A,B,", the trailing comma coming from B because the dropped A was last.
	 */
	private static String removeDuplicate(String currentPhone, String[] numArr){
		String result = null;
		
		if(TextUtils.isEmpty(currentPhone) || numArr == null)
			return null;
		
		if(numArr.length == 0)
			return null;
		
		int len = numArr.length;		
		StringBuilder numSB = new StringBuilder();						
		int count = 0;
		for(int i = 0, total = numArr.length; i < total; i++){
			String item = numArr[i];

			if(currentPhone.equals(item)){	
				if(count == 0){
					numSB.append((i == len - 1) ? item : item + SEPARATOR);
				}
				
				count++;				
			}else{
				numSB.append((i == len - 1) ? item : item + SEPARATOR);
			}
		}		
			
		if(numSB.length() != 0){	
			result = numSB.toString();
		}					
		
		return result;
	}
	
	public void setOnCheckPhoneListener(CheckPhoneListener l) {
		phoneCheckListener = l;
    }
}
