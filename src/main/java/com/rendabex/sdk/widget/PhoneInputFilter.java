package com.rendabex.sdk.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps typed text to what a request can carry: characters outside the basic plane (emoji,
 * surrogate pairs) and control characters other than tab and line feed are dropped.
 */
public class PhoneInputFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		StringBuilder kept = null;
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			boolean allowed = !Character.isSurrogate(c)
					&& (!Character.isISOControl(c) || c == '\t' || c == '\n');
			if (!allowed && kept == null) {
				kept = new StringBuilder(source.subSequence(start, i));
			} else if (allowed && kept != null) {
				kept.append(c);
			}
		}
		// null keeps the source unchanged.
		return kept;
	}
}
