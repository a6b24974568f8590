/*
 * Shows one advert from Utility.getAdverList() as a text strip. The constructor sets the strip
 * height from the screen size and runs chooseAd. chooseAd picks an index by advert cid, depending
 * on where the view is opened, then calls loadCommonAd, which replaces the child views with a
 * TextView showing that advert's content. When nothing matches, selectedIndex stays -1 and nothing
 * is drawn.
 */
package com.rendabex.sdk.controller.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.MessageCallback;
import com.rendabex.sdk.controller.data.AdvertInfo;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告容器.
 */
public class Advertisement extends LinearLayout implements MessageCallback {

	/** The mission complete action. */
	public static final String MISSON_COMPLETE_ACTION = "misson_complete";

	/** The ad common list. */
	private static List adCommonList = new ArrayList();

	/**
	 * From charging remind.
	 */
	private boolean fromChargingRemind = false;

	/** The activity. */
	private ActivityController activity;

	/** Index of the selected advert, -1 if none. */
	private int selectedIndex;

	/**
	 * 构造函数.
	 *
	 * @param context
	 *            the context
	 * @param fromChargingRemind
	 *            the from charging remind
	 */
	public Advertisement(Context context, boolean fromChargingRemind) {
		super(context);
		this.fromChargingRemind = fromChargingRemind;
		if (context instanceof ActivityController) {
			this.activity = (ActivityController) context;
		}

		// Screens reported at 480 or more let the strip wrap its content; smaller screens fix its
		// height at 40 dip.
		if (MsgManager.getScreenSize() >= 480) {
			this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
		} else {
			this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					Tool.dipToPx(40)));
		}
		this.chooseAd();

	}

	/**
	 * Checks for selection.
	 *
	 * @return true, if successful
	 */
	public final boolean hasSelection() {
		// True only after chooseAd found a matching advert.
		return this.selectedIndex != -1;
	}

	/**
	 * 选择需要显示的广告.
	 */
	private void chooseAd() {
		this.selectedIndex = -1;
		// From a charging reminder only enabled p12 adverts count. The loop never stops early, so
		// the last enabled p12 in the list wins.
		if (this.fromChargingRemind) {

			CSLog.error(Advertisement.class, "isFromChargingRemind="
					+ this.fromChargingRemind);

			// isFromChargingRemind
			for (int i = 0; i < Utility.getAdverList().size(); i++) {
				AdvertInfo ai = (AdvertInfo) Utility.getAdverList().get(i);
				if (ai.cid.equals("p12") && ai.enabled)
				{

					this.selectedIndex = i;
				}
			}
		} else {
			// With a hosting ActivityController, the scan stops at a disabled p00 entry, and also
			// at the first enabled advert whose cid equals the activity's cid. An enabled p24 is
			// taken, but the scan goes on, so a later match replaces it. Example: for [p24
			// enabled, p05 enabled] and activity cid p05, index 0 is chosen first, then index 1.
			if (this.activity != null) {
				for (int i = 0; i < Utility.getAdverList().size(); i++) {
					AdvertInfo info = (AdvertInfo) Utility.getAdverList().get(
							i);

					if (info.cid.equals("p00")) {
						if (!info.enabled) {
							break;
						}
					}

					if (info.cid.equals(this.activity.getCid())) {
						if (info.enabled) {

							this.selectedIndex = i;

							break;
						}
					}

					if (info.cid.equals("p24")) {
						if (info.enabled) {

							this.selectedIndex = i;

						}
					}
				}
			} else {
				// Without an ActivityController context, the last enabled p12 is chosen, as in the
				// charging case.
				for (int i = 0; i < Utility.getAdverList().size(); i++) {

					AdvertInfo ai = (AdvertInfo) Utility.getAdverList().get(i);

					if (ai.cid.equals("p12") && ai.enabled) {
						this.selectedIndex = i;
					}
				}
			}
		}

		this.loadCommonAd();

	}

	/**
	 * Load common ad.
	 */
	public final void loadCommonAd() {

		// Nothing is drawn unless an index was chosen and the advert list is non-empty.
		if (this.selectedIndex != -1
				&& Utility.getAdverList() != null
				&& !Utility.getAdverList().isEmpty()) {

			String content = ((AdvertInfo) Utility.getAdverList().get(
					this.selectedIndex)).content;
			String cmd = ((AdvertInfo) Utility.getAdverList().get(
					this.selectedIndex)).cid;

			if (adCommonList.size() != 0) {
				for (int j = 0; j < adCommonList.size(); j++) {
					if (cmd.equals("p12")) {
						adCommonList.get(j);
						// the marker key is always null here
						if (((String) null).equals(cmd)) {
							Placeholder marker = (Placeholder) adCommonList.get(j);
							return;
						}

					} else {
						adCommonList.get(j);
						if (((String) null).equals(content)) {
							Placeholder marker = (Placeholder) adCommonList.get(j);
							return;
						}

					}
				}

			}

			// No kept view stands for this advert: its text is shown in the strip.
			removeAllViews();
			// The text fills the strip, is centred vertically and has 5 dip of padding on each
			// side.
			TextView text = new TextView(getContext());
			text.setText(content);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.CENTER_VERTICAL);
			text.setPadding(Tool.dipToPx(5), 0, Tool.dipToPx(5), 0);
			addView(text, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.rendabex.sdk.controller.MessageCallback#onMessage(java.lang.String)
	 */
	@Override
	public final void onMessage(String action) {

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.rendabex.sdk.controller.MessageCallback#isFinishing()
	 */
	@Override
	public boolean isFinishing() {
		// Always reports that the view is not finishing.
		return false;
	}

	public void setOnMissionMsgListener(ViewCallback viewCallback) {

	}

	public static void release() {
	}

}
