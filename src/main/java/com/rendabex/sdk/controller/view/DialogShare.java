/*
 * Builds a vertical share panel: a phone-number field with a contact picker button, a reward line
 * and a share tip. The constructor resolves ContactsContract columns by reflection;
 * onActivityResult then reads the picked contact through them, or through legacy name/number
 * columns, keeps numbers that pass isValidPhone, and addPhoneNumbers appends them comma-separated
 * to selectedContacts and the field. getConfirmClickListener hands out the send listener, and as a
 * ShareCallback the panel credits returned gold on success and reports success or failure to the
 * TipResultListener.
 */
package com.rendabex.sdk.controller.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.request.ApiResult;
import com.rendabex.sdk.controller.request.ShareCallback;
import com.rendabex.sdk.module.pkarea.CommaJoiner;
import com.rendabex.sdk.module.service.SmsActionListener;
import com.rendabex.sdk.module.service.SmsController;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSContactEditText;

import java.util.regex.Pattern;

public class DialogShare extends LinearLayout implements ShareCallback {
	/**
	 * onActivityResult takes the ContactsContract path only when SDK_INT is at least this and the
	 * reflection lookup succeeded.
	 */
	private static final int CONTACT_API_LEVEL = 7;
	
	Context context = null;
	
	CSContactEditText contactEdit = null;
	/**
	 * Comma-separated numbers gathered so far, mirrored into contactEdit; null until the first
	 * pick or reset.
	 */
	StringBuilder selectedContacts = null;
	/**
	 * True only when every reflected ContactsContract field resolved; it selects
	 * readContactsFromUri over readContactsLegacy.
	 */
	boolean supportsContactPicker = false;
	Uri contactUri = null;
	private String idColumn = null;
	private String nameColumn = null;
	private String numberColumn = null;
	private String hasPhoneColumn = null;
	private Uri phoneUri = null;
	private String phoneContactIdColumn = null;
	
	String uid = null;
	String gid = "";
	private String shareCountText = null;
	
	String from = null;
	
	/**
	 * Gets onConfirm after onSuccess and onCancel after onFailure or onError; may stay null.
	 */
	private TipResultListener shareSuccessListener = null;
	
	SmsController smsController = null;
	
	/**
	 * Required length of each comma-separated entry in isPhoneValid.
	 */
	int contactNumberLength = 11;
	
	/**
	 * The only request code onActivityResult acts on; a result for any other code is ignored.
	 */
	public static final int REQUEST_CODE_DS = 17;
	
	SmsActionListener smsCallback = new ShareSmsListener(this);
	
	private View.OnClickListener pickButtonClickListener = new ContactPickClickListener(this);
	
	private OnClickListener confirmClickListener = new SendClickListener(this);
	
	public DialogShare(Context context) {
		this(context, null, null);
	}
	
	public DialogShare(Context context, String uid, String shareCount) {
		super(context);
		// The context must be a ContextWrapper for this cast, and addPhoneNumbers later casts it
		// to Activity.
		smsController = new SmsController((ContextWrapper)context);
		this.context = context;
		this.uid = uid;
		this.shareCountText = shareCount;
		// ContactsContract is looked up by reflection so older platforms still load this class
		try {
			Class<?> clsContacts = Class.forName("android.provider.ContactsContract$Contacts");
			Class<?> clsPhone = Class.forName("android.provider.ContactsContract$CommonDataKinds$Phone");
			contactUri = (Uri)clsContacts.getField("CONTENT_URI").get(clsContacts);
			idColumn = (String)clsContacts.getField("_ID").get(clsContacts);
			nameColumn = (String)clsContacts.getField("DISPLAY_NAME").get(clsContacts);
			hasPhoneColumn = (String)clsContacts.getField("HAS_PHONE_NUMBER").get(clsContacts);
			
			phoneUri = (Uri)clsPhone.getField("CONTENT_URI").get(clsPhone);
			phoneContactIdColumn = (String)clsPhone.getField("CONTACT_ID").get(clsPhone);
			numberColumn = (String)clsPhone.getField("NUMBER").get(clsPhone);
			
			supportsContactPicker = true;
		} catch (Throwable e) {
			contactUri = null;
			idColumn = null;
			nameColumn = null;
			hasPhoneColumn = null;
			
			phoneUri = null;
			phoneContactIdColumn = null;
			numberColumn = null;
			
			supportsContactPicker = false;
			e.printStackTrace();
			CSLog.error(DialogShare.class, "Exception when determining CONTENT_URI");
		}
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(lp);
		RelativeLayout rlayout = new RelativeLayout(this.getContext());
		RelativeLayout.LayoutParams rlps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlps.setMargins(Tool.dpToPx(10), Tool.dpToPx(10), Tool.dpToPx(10), Tool.dpToPx(5));
		rlayout.setLayoutParams(rlps);
		rlayout.setGravity(Gravity.CENTER_VERTICAL);
		
		ImageView btnPick = new ImageView(this.getContext());
		btnPick.setId(1);
		btnPick.setImageDrawable(Tool.loadDrawable("contact.png"));
		RelativeLayout.LayoutParams rllps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rllps.addRule(RelativeLayout.CENTER_VERTICAL);
		btnPick.setLayoutParams(rllps);
		btnPick.setOnClickListener(pickButtonClickListener);
		
		contactEdit = new CSContactEditText(context, 1);
		contactEdit.setOnCheckPhoneListener(new ShareContactCallback(this));
		rlayout.addView(contactEdit);
		rlayout.addView(btnPick);
		
		TextView cntView = new TextView(getContext());
		LinearLayout.LayoutParams cntViewLps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		cntViewLps.setMargins(Tool.dpToPx(10), Tool.dpToPx(5), Tool.dpToPx(10), Tool.dpToPx(5));
		int cnt = 0;
		// With a uid the count comes from shareCount; without one it comes from
		// Utility.getOtherShareCost() and the line hides at 0. A non-numeric cost throws before
		// that check, so the line stays visible showing 0; with uid "u1" and shareCount "5" it
		// reads 5.
		try {
			if (uid != null) {
				if (!TextUtils.isEmpty(shareCount)) {
					cnt = Integer.valueOf(shareCount);
				}
			} else {
				if (!TextUtils.isEmpty(Utility.getOtherShareCost())) {
					cnt = Integer.valueOf(Utility.getOtherShareCost());
				}
				if (cnt == 0) {
					cntView.setVisibility(GONE);
				}
			}
			
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		cntView.setText("分享好友即获得" + cnt + "tom豆");
		cntView.setTextColor(Color.BLACK);
		cntView.setLayoutParams(cntViewLps);
		
		TextView tipView = new TextView(getContext());
		LinearLayout.LayoutParams tipLps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tipLps.setMargins(Tool.dpToPx(10), Tool.dpToPx(5), Tool.dpToPx(10), Tool.dpToPx(5));
		tipView.setText(Utility.getShareInfo());
		tipView.setEnabled(false);
		tipView.setGravity(Gravity.TOP);
		tipView.setTextColor(Color.GRAY);
		tipView.setLines(3);
		tipView.setLayoutParams(tipLps);
		
		this.addView(rlayout);
		this.addView(cntView);
		this.addView(tipView);
	}
	
	public void setGid(String gid) {
		this.gid = gid;
	}
	
	public void setFrom(String from) {
		this.from = from;
	}
	
	public void setOnShareSuccessListener(TipResultListener l) {
		shareSuccessListener = l;
	}
	
	public final OnClickListener getConfirmClickListener() {
		return confirmClickListener;
	}

	public final void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		
		CSLog.debugWithTag(DialogShare.class, "onActivityResult", "requestCode:" + requestCode + "|result:" + resultCode);
		
		// Results other than RESULT_OK leave the field unchanged.
		switch (resultCode) {
			case Activity.RESULT_OK:
				if (requestCode == REQUEST_CODE_DS) {
					Uri contactData = data.getData();
					CSLog.debug(DialogShare.class, "contactUri:" + contactData + "|sysVersion:" + android.os.Build.VERSION.SDK_INT + "|surpportHigherAPI:" + supportsContactPicker);
					if (android.os.Build.VERSION.SDK_INT >= CONTACT_API_LEVEL && supportsContactPicker) {
						readContactsFromUri(contactData);
					} else {
						readContactsLegacy(contactData);
					}
				}
		}
	}
	
	// Reads the picked contact through the pre-ContactsContract "name"/"number" columns.
	private void readContactsLegacy(Uri contactData) {
		// Every row of the picked URI is scanned; numbers are matched as stored, without
		// stripDashes, so a dashed number fails isValidPhone. A missing column throws, closes the
		// cursor and adds nothing.
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(contactData, null, null, null, null);
			String contactName, curPhoneNo;
			int count = cursor.getCount();
			CommaJoiner numbers = new CommaJoiner();
			for (int i = 0; i < count; i++) {
				if (cursor.moveToPosition(i)) {
					contactName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
					curPhoneNo = cursor.getString(cursor.getColumnIndexOrThrow("number"));
					if (isValidPhone(curPhoneNo)) {
						numbers.appendItem(curPhoneNo);
					}
				}
			}
			cursor.close();
			addPhoneNumbers(numbers);
		} catch (Exception e) {
			e.printStackTrace();
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * For each contact row with a positive has-phone flag, queries the phone table by contact id,
	 * strips dashes and keeps valid numbers; all found numbers reach addPhoneNumbers in one call.
	 * Any exception closes both cursors and adds nothing.
	 */
	private void readContactsFromUri(Uri contactData) {
		Cursor contacts = null;
		Cursor phones = null;
		try {
			contacts = context.getContentResolver().query(contactData, null, null, null, null);
			String id, name = null;
			CommaJoiner numbers = new CommaJoiner();
			while (contacts.moveToNext()) {
				id = contacts.getString(contacts.getColumnIndex(idColumn));
				name = contacts.getString(contacts.getColumnIndex(nameColumn));
				//判断此人是否有电话号码
				if (contacts.getInt(contacts.getColumnIndex(hasPhoneColumn)) > 0) {
					// The selection embeds the contact id directly, and this cursor is closed
					// before the next contact is read.
					phones = context.getContentResolver().query(
				    		phoneUri, 
				    		null,
				    		phoneContactIdColumn + " = " + id, 
				    		null, 
				    		null);
					boolean found = phones.moveToFirst();
					if (found) {
						String number = null;
						do {
							number = stripDashes(phones.getString(phones.getColumnIndex(numberColumn)));
							if (isValidPhone(number)) {
								numbers.appendItem(number);
							}
						} while (phones.moveToNext());
					}
					phones.close();
				}
			}
			contacts.close();
			addPhoneNumbers(numbers);
		} catch (Exception e) {
			e.printStackTrace();
			if (contacts != null) {
				contacts.close();
			}
			if (phones != null) {
				phones.close();
			}
		}
	}
	
	/**
	 * Accepts only 11-digit strings starting 13 with any third digit, 15 with any third digit but
	 * 4, or 18 with 0 or 5 to 9: "13812345678" passes, "15412345678" and "18112345678" fail. A
	 * null number throws inside the try and yields false.
	 */
	private static boolean isValidPhone(String number) {
		boolean result = false;
		try {
			String phone_regex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
			result = Pattern.compile(phone_regex).matcher(number).matches();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	// Checks that every comma-separated number has the expected length.
	static boolean isPhoneValid(DialogShare share, String phones) {
		if (TextUtils.isEmpty(phones)) {
			return false;
		}
		// split drops trailing empty strings, so the trailing comma addPhoneNumbers leaves is
		// accepted: "13812345678,13912345678," passes, while "13812345678,139" fails on the
		// 3-character entry.
		for (String phone : phones.split(",")) {
			if (!TextUtils.isEmpty(phones) && phone.length() != share.contactNumberLength) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Removes every '-', e.g. "138-1234-5678" becomes "13812345678"; a null number throws.
	 */
	private static String stripDashes(String number) {
		String result = "";
		String temp = number;
		int pos = 0;
		while (temp.indexOf("-", 0) != -1) {
			pos = temp.indexOf("-");
			result += temp.substring(0, pos);
			temp = temp.substring(pos + "-".length());
		}
		result += temp;
		return result;
	}
	
	/**
	 * Returns the field text, or null if reading it throws.
	 */
	final String getContactText() {
		String phones = null;
		try {
			phones = contactEdit.getText().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phones;
	}
	
	/**
	 * Replaces selectedContacts with a new builder holding phones, or an empty one when phones is
	 * empty, discarding earlier picks.
	 */
	static void resetSelectedContacts(DialogShare share, String phones) {
		share.selectedContacts = new StringBuilder();
		if (!TextUtils.isEmpty(phones)) {
			if (share.selectedContacts.length() > 0 && !share.selectedContacts.toString().endsWith(",")) {
				share.selectedContacts.append(",");
			}
			share.selectedContacts.append(phones);
		}
	}
    
    /**
     * Without a joiner buffer the field is reset to the current selectedContacts and an
     * invalid-contact toast is posted on the UI thread, which needs an Activity context.
     */
    private void addPhoneNumbers(CommaJoiner joiner) {
    	if (joiner == null || joiner.buffer == null) {
    		contactEdit.setText(selectedContacts);
    		((Activity)getContext()).runOnUiThread(new InvalidContactToast(this));
    		return;
    	}
    	if (selectedContacts == null) {
    		selectedContacts = new StringBuilder();
    	}
    	// Adds a comma between old and new numbers and at the end when missing: "13800000000,"
    	// plus "13900000000" gives "13800000000,13900000000,", and the cursor then moves to the
    	// end.
    	if (selectedContacts.length() > 0 && !selectedContacts.toString().endsWith(",")) {
    		selectedContacts.append(",");
    	}
    	selectedContacts.append(joiner.buffer);
    	if(!selectedContacts.toString().endsWith(",")) {
    		selectedContacts.append(",");
    	}
    	String numbers = selectedContacts.toString();
    	contactEdit.setText(numbers);
		int pos = numbers != null ? numbers.length() : 0;
		contactEdit.setSelection(pos);
    }
    
    static String getShareInfo(DialogShare share) {
    	return Utility.getShareInfo();
    }
    
    @Override
    public final void onMessage(String message) {
    }

    @Override
    public boolean isFinishing() {
    	return false;
    }
    
    @Override
    public final void onShareFailed(String errorMsg) {
    	
    }
    
    /**
     * Adds the returned gold to the user's cached beans as integers, e.g. "120" + "30" gives "150",
     * and tells the screens by the misson_complete broadcast. A non-numeric value on either side
     * leaves the cached beans unchanged, and the success listener still fires.
     */
    @Override
    public final boolean onSuccess(ApiResult result) {
    	try {
    		// An empty beans or gold value counts as 0.
    		int oldGold = TextUtils.isEmpty(Utility.getUserInfo().beans) ? 0 : Integer.valueOf(Utility.getUserInfo().beans);
    		int addGold = TextUtils.isEmpty(result.getGold()) ? 0 : Integer.valueOf(result.getGold());
    		Utility.getUserInfo().beans = String.valueOf(oldGold + addGold);
    		getContext().sendBroadcast(new Intent(Advertisement.MISSON_COMPLETE_ACTION));
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	if (shareSuccessListener != null) {
    		shareSuccessListener.onConfirm();
    	}
    	// Returns the result's own handled flag after the listener runs.
    	return result.isHandled();
    }
    
    @Override
    public final boolean onFailure(ApiResult result) {
    	if (shareSuccessListener != null) {
    		shareSuccessListener.onCancel();
    	}
    	return result.isHandled();
    }
    
    @Override
    public final boolean onError(String error) {
    	if (shareSuccessListener != null) {
    		shareSuccessListener.onCancel();
    	}
    	// With only an error string and no ApiResult, false is returned after the listener's
    	// onCancel.
    	return false;
    }
}
