/*
 * Holds screen-derived sizes and tompay_* resource ids in static fields that the code-built pay
 * screens read. init sets the width bucket and padding from the display. bind stores the
 * activity's Resources and package name, and load resolves the ids through them, so bind must run
 * before load. Until init runs, the sizes keep their 480 and 20 defaults, and the paired names
 * below always hold the same value.
 */
package com.norvavel.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

/**
 * Screen metrics and resource ids of the code-built pay screens. init measures the screen, bind
 * keeps the activity's resources, load looks the tompay_* resources up by name.
 */
public final class ResIds {

	/** Screen width bucket: 240, 320, 480 or 720; the layouts pick their widths from it. */
	public static int screenWidth = 480;
	public static int mGunIqCode = 480;
	public static int densityDpi = 480;
	/** Padding unit of the layouts, in pixels. */
	public static int baseSize = 20;
	public static int spacing = 20;
	public static int basePadding = 20;

	public static int titleBackground;
	public static int mainBackground;
	public static int contentBackground;
	public static int buttonBackgroundRes;
	public static int buttonNormal;
	public static int buttonPressed;
	public static int buttonColor;
	public static int buttonAccentColor;
	public static int logoImage;

	/** The result notification: small icon, layout and the views in it. */
	public static int icon;
	public static int notifyIcon;
	public static int layout;
	public static int notifyLayout;
	public static int imageView;
	public static int notifyIconView;
	public static int titleText;
	public static int notifyTitleView;
	public static int contentText;
	public static int notifyTextView;

	/**
	 * Set only by bind and read by id(); while they are null, load throws NullPointerException.
	 */
	private static Resources resources;
	private static String packageName;

	private ResIds() {
	}

	public static void init(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The shorter side is used, so the bucket is the same in portrait and landscape.
		int width = Math.min(dm.widthPixels, dm.heightPixels);
		// Example: a 1080x1920 screen gives 1080, which is above 480, so the bucket is 720 and the
		// padding is 720 / 24 = 30; a 480x800 screen gives bucket 480 and padding 20.
		int bucket = width <= 240 ? 240 : width <= 320 ? 320 : width <= 480 ? 480 : 720;
		screenWidth = mGunIqCode = densityDpi = bucket;
		baseSize = spacing = basePadding = bucket / 24;
	}

	public static void bind(Activity activity) {
		resources = activity.getResources();
		packageName = activity.getPackageName();
	}

	public static void load() {
		titleBackground = id("tompay_bg_top", "drawable");
		mainBackground = id("tompay_bg_bottom", "drawable");
		// The content area reuses the bottom background.
		contentBackground = mainBackground;
		buttonNormal = id("tompay_pay_focus", "drawable");
		buttonPressed = id("tompay_pay_press", "drawable");
		buttonColor = id("tompay_btn_ok_focus", "drawable");
		buttonAccentColor = id("tompay_btn_cl_focus", "drawable");
		// The generic button background is the OK button's focus drawable.
		buttonBackgroundRes = buttonColor;
		logoImage = id("tompay_icon_title", "drawable");
		icon = notifyIcon = id("tompay_notify_icon", "drawable");
		layout = notifyLayout = id("tompay_layout_notification", "layout");
		imageView = notifyIconView = id("tompay_notify_image", "id");
		titleText = notifyTitleView = id("tompay_notify_title", "id");
		contentText = notifyTextView = id("tompay_notify_content", "id");
	}

	private static int id(String name, String type) {
		// getIdentifier returns 0 when no resource has that name and type, so a missing tompay_*
		// resource leaves its field at 0.
		return resources.getIdentifier(name, type, packageName);
	}

	/**
	 * A button background from four drawables: normal, pressed, focused and disabled.
	 */
	public static Drawable newSelector(Context context, int normal, int pressed, int focused, int disabled) {
		Resources res = context.getResources();
		StateListDrawable selector = new StateListDrawable();
		// StateListDrawable takes the first state set that matches, so pressed and focused must
		// come before plain enabled, and the empty set added last catches the disabled state.
		selector.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled },
				res.getDrawable(pressed));
		selector.addState(new int[] { android.R.attr.state_focused, android.R.attr.state_enabled },
				res.getDrawable(focused));
		selector.addState(new int[] { android.R.attr.state_enabled }, res.getDrawable(normal));
		selector.addState(new int[] {}, res.getDrawable(disabled));
		return selector;
	}

	public static Drawable createDrawableSelect(Context context, int normal, int pressed, int focused, int disabled) {
		return newSelector(context, normal, pressed, focused, disabled);
	}
}
