/*
 * Stand-in for the UnionPay plug-in's register screen (com.unionpay.upomp.bypay.activity.RegisterActivity):
 * a plain form with the mobile number field and the button that has the plug-in's server send a
 * check code (MobileValidationTask). It pays nothing.
 */
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.unionpay.upomp.bypay.other.MobileValidationTask;

public class RegisterActivity extends Activity implements View.OnClickListener {

	/** Seconds before another check code may be asked for. */
	private static final int RESEND_SECONDS = 60;

	private static EditText mobileEdit;
	private static Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mobileEdit = new EditText(this);
		mobileEdit.setHint("手机号");
		sendButton = new Button(this);
		sendButton.setText("获取验证码");
		sendButton.setOnClickListener(this);
		SplashActivity.showForm(this, mobileEdit, sendButton);
	}

	@Override
	public void onClick(View view) {
		new MobileValidationTask(this).execute();
	}

	public static EditText getMobileEdit() {
		return mobileEdit;
	}

	public static Button getCodeView() {
		return sendButton;
	}

	public static int getCodeState(RegisterActivity activity) {
		return RESEND_SECONDS;
	}
}
