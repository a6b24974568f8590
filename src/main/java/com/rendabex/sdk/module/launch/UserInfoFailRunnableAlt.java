/*
 * Same fixed user-info failure toast as UserInfoFailRunnable; nothing is stored.
 */
package com.rendabex.sdk.module.launch;

import com.rendabex.sdk.util.Tool;

final class UserInfoFailRunnableAlt implements Runnable {

	UserInfoFailRunnableAlt(RendaBexInterface RendaBexIntf) {
		super();
	}

	@Override
	public final void run() {
		Tool.showToast("获取用户信息失败");
	}
}
