/*
 * Builds one fixed vertical layout in the constructor (title bar, message, content holder, button
 * row) with every part hidden, and each setter fills its part and shows it. Both buttons send
 * clicks to the dialog's own onClick, which picks the stored listener by which button was clicked.
 * The title and message setters can hide their part again with null, and setView can with a null
 * view. The button setters only ever show their button.
 */
package com.rendabex.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.res.Colors;
import com.rendabex.sdk.util.res.Dimens;

/**
 * The SDK's dialog: a title bar, then a message or a content view, then up to two buttons.
 * Parts that are not set stay hidden. A button runs its listener, which closes the dialog when
 * it wants to; a button without a listener just closes it.
 */
public class PkDialog extends Dialog implements View.OnClickListener {
	private final TextView titleView;
	private final TextView messageView;
	/** Holds the content view; ActivityController detaches a view from it through LinearLayout. */
	private final LinearLayout contentLayout;
	private final CSButton positiveButton;
	private final CSButton negativeButton;
	/**
	 * Both listeners stay null until their setter runs; while null, onClick dismisses the dialog
	 * for that button.
	 */
	private View.OnClickListener positiveListener = null;
	private View.OnClickListener negativeListener = null;

	public PkDialog(Context context) {
		super(context);
		// Must run before setContentView below, since Android refuses window features once content
		// is set; it drops the platform title so only titleView acts as the title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundDrawable(Tool.getPanelBackground());

		titleView = new TextView(context);
		titleView.setBackgroundDrawable(getContext().getResources().getDrawable(
				Tool.getResourceId("drawable", "dialog_title_bg")));
		titleView.setTextColor(Colors.TITLEBAR_TEXT);
		titleView.setTextSize(Dimens.TEXT_LARGE);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(Tool.dp(Dimens.SPACE), Tool.dp(Dimens.SPACE), Tool.dp(Dimens.SPACE), Tool.dp(Dimens.SPACE));
		// Hidden until setTitle gets a non-null title.
		titleView.setVisibility(View.GONE);
		root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		messageView = new TextView(context);
		messageView.setTextColor(Colors.TEXT_PRIMARY);
		messageView.setTextSize(Dimens.TEXT_PRIMARY);
		messageView.setPadding(Tool.dp(10), Tool.dp(10), Tool.dp(10), Tool.dp(10));
		// Hidden until setMessage gets a non-null message.
		messageView.setVisibility(View.GONE);
		root.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// Hidden until setView gets a non-null view.
		contentLayout.setVisibility(View.GONE);
		root.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER);
		buttonLayout.setPadding(0, Tool.dp(Dimens.SPACE), 0, Tool.dp(10));
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both buttons are added with this one params object, so they share it and any later
		// change to it affects both.
		buttonParams.setMargins(Tool.dp(10), 0, Tool.dp(10), 0);
		positiveButton = new CSButton(context);
		positiveButton.setVisibility(View.GONE);
		// The dialog itself handles both buttons; onClick tells them apart by identity.
		positiveButton.setOnClickListener(this);
		buttonLayout.addView(positiveButton, buttonParams);
		negativeButton = new CSButton(context);
		negativeButton.setVisibility(View.GONE);
		negativeButton.setOnClickListener(this);
		buttonLayout.addView(negativeButton, buttonParams);
		root.addView(buttonLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Width is fixed at Tool.dp(Dimens.DIALOG_WIDTH); the height wraps whatever parts are
		// visible.
		setContentView(root, new ViewGroup.LayoutParams(Tool.dp(Dimens.DIALOG_WIDTH),
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
		// Only null hides the bar: an empty string still shows an empty title bar.
		titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
		messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * Replaces the content view; null leaves none.
	 */
	public void setView(View view) {
		// Clearing first keeps at most one child, so calling setView(a) then setView(b) leaves
		// only b.
		contentLayout.removeAllViews();
		if (view != null) {
			contentLayout.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		contentLayout.setVisibility(view == null ? View.GONE : View.VISIBLE);
	}

	public void setPositiveButton(String text, View.OnClickListener l) {
		positiveButton.setText(text);
		positiveButton.setVisibility(View.VISIBLE);
		// A second call replaces both text and listener; passing null makes the button just close
		// the dialog.
		positiveListener = l;
	}

	public void setNegativeButton(String text, View.OnClickListener l) {
		negativeButton.setText(text);
		negativeButton.setVisibility(View.VISIBLE);
		negativeListener = l;
	}

	@Override
	public void onClick(View v) {
		// Only the two buttons register this listener, so any view that is not positiveButton is
		// the negative one.
		View.OnClickListener l = (v == positiveButton) ? positiveListener : negativeListener;
		if (l != null) {
			// A listener takes over closing: the dialog stays open unless the listener dismisses
			// it.
			l.onClick(v);
		} else {
			dismiss();
		}
	}
}
