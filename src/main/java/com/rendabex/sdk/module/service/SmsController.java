package com.rendabex.sdk.module.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.rendabex.sdk.util.Tool;

/**
 * Sends text messages through SmsManager, one "sent" PendingIntent each, and reports the batch
 * through an SmsEventListener (by default SmsEventHandler, which tells the SmsActionListener):
 * onSendStep for each message sent, onSendProgress for each that failed, onSendResult at the end.
 */
public class SmsController {

	SmsActionListener listener;
	private Context context;
	private boolean sending = false;
	/** Each batch has its own "sent" action, so batches of several controllers stay apart. */
	private static int batch = 0;

	public SmsController(Context context) {
		this.context = context;
	}

	public void setListener(SmsActionListener listener) {
		this.listener = listener;
	}

	public void setSending(boolean sending) {
		this.sending = sending;
	}

	public void send(String number, String text) {
		send(new String[] { number }, text, new SmsEventHandler(this));
	}

	public void send(String number, String text, SmsEventListener eventListener) {
		send(new String[] { number }, text, eventListener);
	}

	/**
	 * One message to each number of a comma separated list.
	 */
	public void sendSms(String contactList, String text) {
		send(contactList.split(","), text, new SmsEventHandler(this));
	}

	private void send(String[] numbers, String text, SmsEventListener eventListener) {
		if (!Tool.hasSimCard()) {
			if (listener != null) {
				listener.onPrepare();
			}
			return;
		}
		if (sending) {
			if (listener != null) {
				listener.onDismiss();
			}
			return;
		}
		setSending(true);
		String action = Tool.getActionPrefix() + "SMS_SENT_" + (++batch);
		SmsSentReceiver receiver = new SmsSentReceiver(this, eventListener, numbers.length);
		context.getApplicationContext().registerReceiver(receiver, new IntentFilter(action));
		try {
			for (int i = 0; i < numbers.length; i++) {
				PendingIntent sent = PendingIntent.getBroadcast(context, i, new Intent(action), 0);
				SmsManager.getDefault().sendTextMessage(numbers[i].trim(), null, text, sent, null);
			}
		} catch (RuntimeException e) {
			onBatchDone(receiver);
			throw e;
		}
	}

	final void onBatchDone(SmsSentReceiver receiver) {
		context.getApplicationContext().unregisterReceiver(receiver);
		setSending(false);
	}
}
