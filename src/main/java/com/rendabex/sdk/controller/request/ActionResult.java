package com.rendabex.sdk.controller.request;

import com.framework.network.NetListener;
import com.rendabex.sdk.util.Utility;

/**
 * missionDone: reports a task step (mission id, the task's name, its state: "0" download started,
 * "1" download finished, "" done; and its URL); the reply carries the reward (TaskResult).
 */
public class ActionResult extends TaskResult {

	public ActionResult(NetListener listener, String missionId, String name, String state, String url, String from) {
		super(listener);
		beginMessage(MISSIONDONE);
		writeText("uid", Utility.getUid());
		writeText("mid", missionId == null ? "" : missionId);
		writeText("name", name == null ? "" : name);
		writeText("state", state == null ? "" : state);
		writeText("url", url == null ? "" : url);
		writeText("from", from == null ? "" : from);
		content = endMessage();
		setContentLength();
	}
}
