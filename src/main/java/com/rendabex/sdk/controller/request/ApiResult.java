package com.rendabex.sdk.controller.request;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain command with flat reply values: sharing (userShare), the head picture upload and choice
 * (uploadUserPic, updateUserPic), the page visit (pageInfo) and the charge order (getUserRandomId).
 * The request holds cmd, uid, then the given element names and values in order.
 */
public class ApiResult extends GameMessage {
	public static final String SHARE = USER_SHARE;
	public static final String UPLOAD_PICTURE = UPLOAD_USERPIC;
	public static final String UPDATE_PICTURE = UPDATE_USERPIC;
	public static final String PAGE_VISIT = PAGE_INFO;
	public static final String CHARGE_ORDER = GET_USER_RANDOM_ID;

	private final Map<String, String> values = new HashMap<String, String>();

	public ApiResult(NetListener listener, String cmd, String... elements) {
		super(listener);
		beginMessage(cmd);
		writeText("uid", Utility.getUid());
		for (int i = 0; i + 1 < elements.length; i += 2) {
			writeText(elements[i], elements[i + 1] == null ? "" : elements[i + 1]);
		}
		content = endMessage();
		setContentLength();
	}

	/** The reply value of the tag, or null. */
	public final String get(String tag) {
		return values.get(tag);
	}

	/** The beans the command gave (userShare). */
	public final String getGold() {
		return values.get("gold");
	}

	/** The beans a finished mission gave. */
	public final String getRewardBeans() {
		return values.get("beans");
	}

	/** True when the server carried the command out. */
	public final boolean isHandled() {
		return getStatus() == SUCCESS;
	}

	@Override
	protected final void onElement(String tag, String value) {
		values.put(tag, value);
	}
}
