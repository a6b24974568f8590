/*
 * Shows a one-line tip banner at the top of an activity and fills it from a server request. The
 * constructor builds a message area and an "X" close control, hides the banner, and sends a
 * request with action "b" that reports back through the SimpleMsgCallback methods. When the reply
 * has items, onMissionListReceived takes the first one: its text is shown through showTip on the
 * UI thread, and tapping the banner opens the activity class it names. Each showTip schedules a
 * hide five seconds later on the shared Handler.
 */
package com.rendabex.sdk.controller.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.data.MissionItem;
import com.rendabex.sdk.controller.request.MessageListResult2;
import com.rendabex.sdk.controller.request.RequestBuilder;
import com.rendabex.sdk.controller.request.SimpleMsgCallback;
import com.rendabex.sdk.util.Tool;

/**
 * Implements SimpleMsgCallback so that the request started in the constructor delivers its result
 * straight to this view.
 */
public class PKTip extends LinearLayout implements SimpleMsgCallback {

	private TextView messageView;
	/**
	 * Created with the view, so hide runnables run on the looper of the thread that built the
	 * view.
	 */
	private Handler handler = new Handler();
	/**
	 * Static, so every PKTip shares one drawable, loaded from "tip_bg.png" only by the first
	 * constructor that finds it still null.
	 */
	private static Drawable background = null;

	final class TipCloseClickListener implements View.OnClickListener {
		TipCloseClickListener(){
		}
		@Override
		public void onClick(View v) {
			PKTip.this.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Carries the message so that showTip, which touches views, can be handed to runOnUiThread
	 * from the request callback.
	 */
	final class TipLoadRunnable implements Runnable {
		private String _msg;
		TipLoadRunnable(String msg){
			_msg = msg;
		}
		public void run() {
			showTip(_msg);
		}
	}
	
	/**
	 * Opens the activity named by the server item when the banner itself is tapped.
	 */
	final class TipLaunchClickListener implements View.OnClickListener {
		private String _className;
		TipLaunchClickListener(String className){
			_className = className;
		}
		@Override
		public void onClick(View v) {
			try {
				// Class.forName needs a fully qualified class name; the class found is used as the
				// target of an explicit Intent started from this view's context.
				Class cls = Class.forName(_className);
				Intent intent = new Intent(getContext(), cls);
				getContext().startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			// Placed after the try/catch so the banner hides even when the class lookup fails and
			// only a stack trace is printed.
			setVisibility(View.GONE);
		}
	}
	
	final class TipHideRunnable implements Runnable {
		public void run() {
			PKTip.this.setVisibility(View.GONE);
		}
	}

	public PKTip(Context context) {
		super(context);

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(p);
		this.setOrientation(LinearLayout.HORIZONTAL);
		if (background == null) {
			background = Tool.loadDrawable("tip_bg.png");
		}
		this.setBackgroundDrawable(background);

		messageView = new TextView(this.getContext());
		LinearLayout.LayoutParams messageViewp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		messageView.setLayoutParams(messageViewp);
		messageView.setPadding(Tool.dip2px(5), 0, 0, 0);
		messageView.setGravity(Gravity.TOP);
		messageView.setTextColor(Color.WHITE);
		messageView.setTextSize(10);
		this.addView(messageView);
		
		TextView closeButton = new TextView(this.getContext());
		LinearLayout.LayoutParams closeButtonp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		closeButton.setLayoutParams(closeButtonp);
		closeButton.setPadding(Tool.dip2px(10), Tool.dip2px(5), Tool.dip2px(10), Tool.dip2px(10));
		closeButton.setText("X");
		closeButton.setTextColor(Color.WHITE);
		// The banner starts hidden; only showTip makes it visible, so it stays hidden if the
		// request yields no items.
		this.setVisibility(GONE);
		closeButton.setOnClickListener(new TipCloseClickListener());
		this.addView(closeButton);
		
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.setAction("b");
		// The context must be an ActivityController; any other context makes this cast throw and
		// construction fails.
		requestBuilder.setUserInfo(((ActivityController)(context)).getUserInfo());
		requestBuilder.send();
	}
	
	public final void showTip(String msg) {
		messageView.setText(msg);
		this.setVisibility(View.VISIBLE);
		// 5 * 1000 = 5000 ms. Hides posted by earlier calls are not removed, so each queued hide
		// still fires five seconds after its own call.
		handler.postDelayed(new TipHideRunnable(), 5*1000);
	}

	/**
	 * The error, failure and message callbacks do nothing, so on any of them the banner just stays
	 * hidden.
	 */
	@Override
	public final void onMissionListError(String msg) {
		
	}
	@Override
	public final void onMissionListReceived(MessageListResult2 messageListResult) {
		// Only the first item is used; an empty list leaves the banner hidden and no click
		// listener set.
		if (messageListResult.getItems().size() != 0) {
			String msg = ((MissionItem) messageListResult.getItems().get(0)).text;
			String className = ((MissionItem) messageListResult.getItems().get(0)).className;
			// The launch listener is set before the show is posted, so the banner is clickable as
			// soon as it appears.
			this.setOnClickListener(new TipLaunchClickListener(className));
			((ActivityController)super.getContext()).runOnUiThread(new TipLoadRunnable(msg));
		}
	}
	@Override
	public final void onMissionListFailed(MessageListResult2 messageListResult) {
		
	}
	@Override
	public final void onMessage(String errorMsg) {
		
	}
	/**
	 * Always reports false to the callback interface.
	 */
	@Override
	public boolean isFinishing() { 
		return false;
	}
	
}
