package com.rendabex.sdk.module.taskwall;

import android.view.View;

final class/**
 * @ClassName: AdvertiseClickListener
 * @Description: 活动图标的点击Listener
 */
 AdvertiseClickListener implements View.OnClickListener {
	/**
	 * Keeps no state. The view argument is not stored, and clicks have no effect.
	 */
	AdvertiseClickListener(AdvertiseView advertiseView) {
		
	}

	/**
	 * @Method: onClick
	 * @Description: 重写OnClickListener的onClick方法.
	 * @param view
	 *            View
	 */
	public final void onClick(View view) {
		
	}
}
