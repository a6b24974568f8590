/*
 * Builds a list footer with two stacked rows: a loading row of spinner and text, and a retry row
 * holding a button, hidden at first. showLoadingView, showLoading and reload show the loading row
 * and hide retry but keep any error text and hidden spinner; resetLoading or clearMessage restores
 * those. update puts a message in the loading row and reveals retry. The AttributeSet constructor
 * builds no children, so every method on such an instance does nothing.
 */
package com.rendabex.sdk.controller.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSButton;

public class FooterViewLayout extends LinearLayout {
    private Context context = null;
    private LinearLayout loadingContainer = null;
    private LinearLayout retryContainer = null;
    private CSButton retryButton = null;
    private ProgressBar progressBar = null;
    private TextView loadingText = null;

    public FooterViewLayout(Context context) {
        super(context);

        this.context = context;

        // Wrapper with 2dp margins that centres both rows, which stack vertically inside it.
        LinearLayout container = new LinearLayout(this.context);
        container.setOrientation(VERTICAL);
        LinearLayout.LayoutParams contain_lps = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contain_lps.setMargins(Tool.dpToPx(2), Tool.dpToPx(2), Tool.dpToPx(2), Tool.dpToPx(2));
        container.setLayoutParams(contain_lps);
        container.setGravity(Gravity.CENTER);

        loadingContainer = new LinearLayout(this.context);
        loadingContainer.setOrientation(HORIZONTAL);
        loadingContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        loadingContainer.setGravity(Gravity.CENTER_VERTICAL);
        loadingContainer.setPadding(0, Tool.dpToPx(5), 0, Tool.dpToPx(5));

        progressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleSmall);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lps.setMargins(Tool.dpToPx(2), Tool.dpToPx(5), Tool.dpToPx(2), Tool.dpToPx(5));
        progressBar.setLayoutParams(lps);

        loadingText = new TextView(this.context);
        loadingText.setText("正在加载...");
        LinearLayout.LayoutParams textlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textlp.setMargins(Tool.dpToPx(10), Tool.dpToPx(2), Tool.dpToPx(2), Tool.dpToPx(2));
        loadingText.setLayoutParams(textlp);
        loadingText.setTextColor(Color.BLACK);

        loadingContainer.addView(progressBar);
        loadingContainer.addView(loadingText);

        retryContainer = new LinearLayout(this.context);
        // Hidden until update is called.
        retryContainer.setVisibility(View.GONE);
        retryContainer.setOrientation(HORIZONTAL);
        retryContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        retryContainer.setGravity(Gravity.CENTER_VERTICAL);
        retryContainer.setPadding(0, Tool.dpToPx(5), 0, Tool.dpToPx(5));
        retryButton = new CSButton(context);
        retryButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        retryButton.setText("重试");
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setPadding(Tool.dpToPx(20), Tool.dpToPx(2), Tool.dpToPx(20), Tool.dpToPx(2));
        retryButton.setGravity(Gravity.CENTER);
        retryContainer.addView(retryButton);
        
        container.addView(loadingContainer);
        container.addView(retryContainer);
        this.addView(container);
    }
    
    /**
     * Leaves every child field null; the null checks in the other methods cover instances made
     * this way.
     */
    public FooterViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    /**
     * Only the retry button receives clicks here; nothing in this class reacts to them.
     */
    public void setButtonOnClickListener(View.OnClickListener listener) {
        if (retryButton != null)
            retryButton.setOnClickListener(listener);
    }

    /**
     * Swaps rows only; after showErrorMessage the spinner stays hidden and the message stays until
     * resetLoading.
     */
    public final void showLoadingView() {
        if (retryContainer != null)
        	retryContainer.setVisibility(View.GONE);
        if (loadingContainer != null)
        	loadingContainer.setVisibility(View.VISIBLE);
    }
    
    /**
     * A null message changes nothing; otherwise the spinner is hidden and the text replaced, while
     * row visibility is left as is.
     */
    public final void showErrorMessage(String message) {
    	if (message != null) {
    		if (progressBar != null) {
    			progressBar.setVisibility(View.GONE);
    		}
    		if (loadingText != null) {
    			loadingText.setText(message);
    		}
    	}
    }
    
    /**
     * Brings back the spinner and the default loading text without touching row visibility.
     */
    public final void resetLoading() {
    	if (progressBar != null) {
    		progressBar.setVisibility(View.VISIBLE);
    	}
    	if (loadingText != null) {
			loadingText.setText("正在加载...");
		}
    }

    /**
     * Same as showLoadingView, as is reload below.
     */
    public final void showLoading() {
    	showLoadingView();
    }

    public final void reload() {
    	showLoadingView();
    }

    /**
     * Same as update, so the retry row appears too.
     */
    public final void showMessage(String message) {
    	update(message);
    }

    /**
     * A failed load: the message in the loading row and the retry button under it.
     */
    public final void update(String message) {
    	showErrorMessage(message);
    	// The retry row shows even when message is null and the text is unchanged.
    	if (retryContainer != null)
    		retryContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes update: the loading row with the spinner and the default text, the retry row hidden.
     */
    public final void clearMessage() {
    	showLoadingView();
    	resetLoading();
    }
}
