package com.rendabex.sdk.controller.data;

import com.rendabex.sdk.controller.view.TopBar;
import com.rendabex.sdk.util.Utility;

/**
 * Puts a page's remote tab icons into the top bar once they are fetched, and redraws its tabs.
 */
public final class TabIconCallback implements Runnable {
	private final TopBar bar;

	public TabIconCallback(TopBar bar) {
		this.bar = bar;
	}

	/** Called on the fetching thread. */
	final void onIconLoaded(String key) {
		String[] tabs = Utility.getTab();
		for (int i = 0; i < tabs.length; i++) {
			if (key.equals(tabs[i])) {
				int index = ClassInfo.getIconIndex(key);
				TopBar.getTabIcons(bar)[i] = ClassInfo.getIcon(index);
				TopBar.getTabSelectedIcons(bar)[i] = ClassInfo.getSelectedIcon(index);
			}
		}
		bar.post(this);
	}

	@Override
	public final void run() {
		TopBar.refreshTabs(bar);
	}
}
