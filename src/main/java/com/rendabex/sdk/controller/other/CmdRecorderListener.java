/*
 * Callbacks an action fires after a command record request; none of the three methods receives any
 * data.
 */
package com.rendabex.sdk.controller.other;

import com.rendabex.sdk.controller.MessageCallback;

public interface CmdRecorderListener extends MessageCallback {

	/**
	 * 通知指令字被记录
	 */
	public void onCmdRecorded();

	/**
	 * 通知指令字记录失败
	 */
	public void onCmdFailed();

	/**
	 * 通知指令字记录错误
	 */
	public void onCmdError();
}
