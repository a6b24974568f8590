/*
 * Click handler for the list footer's button that only switches the footer to its loading view;
 * nothing is fetched here.
 */
package com.rendabex.sdk.module.leavemessage.views;

import android.view.View;

final class FooterButtonClickListener implements View.OnClickListener {
    private MessageBoardLayout layout;

    FooterButtonClickListener(MessageBoardLayout b) {
        layout = b;
    }

    @Override
    public final void onClick(View v) {
        layout.footerLayout.showLoadingView();
    }
}
