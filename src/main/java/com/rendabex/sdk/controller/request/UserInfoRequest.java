package com.rendabex.sdk.controller.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.framework.network.HttpClient;
import com.framework.network.HttpClientHelper;
import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.controller.data.UserInfo;
import com.rendabex.sdk.controller.response.UserInfoResponse;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Utility;

/**
 * Fetches a profile (getUserInfo) and loads its head picture before handing it on. With a
 * UserInfoListener it refreshes the current user's shared UserInfo and tells its picture callback;
 * with a UserInfoCallback it hands the UserInfoResponse of the player uid on.
 */
public class UserInfoRequest extends NetAction {
	private UserInfoListener userListener;
	private UserInfoCallback callback;
	private String uid;

	public UserInfoRequest(UserInfoListener listener) {
		super(listener);
		this.userListener = listener;
	}

	public UserInfoRequest(UserInfoCallback callback, String uid) {
		super(callback);
		this.callback = callback;
		this.uid = uid;
	}

	@Override
	public void execute() {
		currentMessage = new UserInfoResponse(this, uid, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		UserInfoResponse response = (UserInfoResponse) message;
		UserInfo info = response.getUserInfo();
		Bitmap pic = loadPicture(info.face);
		if (callback != null) {
			info.pic = pic;
			callback.userInfoReceived(response);
		} else {
			UserInfo own = Utility.getUserInfo();
			copy(info, own);
			if (pic != null) {
				own.pic = pic;
				tellPictureLoaded(own, pic);
			}
			userListener.onUserInfoLoaded();
			userListener.onCouponLoaded(new CouponResult(response.getSignState()));
		}
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		if (callback != null) {
			callback.userInfoRefreshed((UserInfoResponse) message);
		} else {
			userListener.onUserInfoFailed();
		}
	}

	@Override
	protected final void onError(String error) {
		if (callback != null) {
			callback.userInfoError(error);
		} else {
			userListener.onUserInfoFailed();
		}
	}

	/**
	 * Copies the values a reply gave into the user's shared UserInfo.
	 */
	static void copy(UserInfo from, UserInfo to) {
		if (from.id != null) {
			to.id = from.id;
		}
		if (from.userName != null) {
			to.userName = from.userName;
		}
		if (from.gender != null) {
			to.gender = from.gender;
		}
		if (from.age != null) {
			to.age = from.age;
		}
		if (from.birthday != null) {
			to.birthday = from.birthday;
		}
		if (from.sign != null) {
			to.sign = from.sign;
		}
		if (from.address != null) {
			to.address = from.address;
		}
		if (from.level != null) {
			to.level = from.level;
		}
		if (from.beans != null) {
			to.beans = from.beans;
		}
		if (from.fg != null) {
			to.fg = from.fg;
		}
		if (from.face != null) {
			to.face = from.face;
		}
		if (from.bindInfo != null) {
			to.bindInfo = from.bindInfo;
		}
	}

	/**
	 * Reads the head picture at the URL (a default head from the program's own pictures); null without a
	 * URL or when it cannot be read.
	 */
	static Bitmap loadPicture(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		if (ImageLoader.parseHeaderIndex(url) >= 0) {
			return ImageLoader.getDefaultHeader(ImageLoader.parseHeaderIndex(url));
		}
		HttpClientHelper connection = null;
		try {
			connection = HttpClient.openConnection(null, url, "GET");
			return BitmapFactory.decodeStream(connection.getInputStream());
		} catch (Exception e) {
			CSLog.error(UserInfoRequest.class, "head picture not loaded: " + url);
			return null;
		} finally {
			if (connection != null) {
				connection.close();
			}
		}
	}

	/**
	 * Tells the screen's picture callback on the main thread.
	 */
	private static void tellPictureLoaded(final UserInfo user, final Bitmap pic) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (user.picCallback != null) {
					user.picCallback.onBitmapReady(pic);
				}
			}
		});
	}
}
