/*
 * Avatar picker view. Every instance offers a two-item source list handled by
 * PicSourceClickListener. When opened with an empty user key, it also shows a scrolling row of
 * stored header images and remote pictures. Camera and gallery results go through a square 100x100
 * crop and are uploaded with AvatarUploadRequest, while picking a built-in header is saved with
 * AvatarSaveRequest. The host activity must forward onActivityResult here. On success, the stored
 * user picture is updated and changeListener is notified on the UI thread.
 */
package com.rendabex.sdk.controller.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.data.PicInfo;
import com.rendabex.sdk.controller.request.AvatarSaveListener;
import com.rendabex.sdk.controller.request.AvatarSaveRequest;
import com.rendabex.sdk.controller.request.AvatarUploadListener;
import com.rendabex.sdk.controller.request.AvatarUploadRequest;
import com.rendabex.sdk.controller.request.PicListListener;
import com.rendabex.sdk.controller.request.PicListRequest;
import com.rendabex.sdk.controller.request.PicListResponse;
import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSHorizontalScrollView;
import com.rendabex.sdk.widget.CSListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户头像图标
 */
public class UserPicView extends LinearLayout implements AvatarUploadListener, PicListListener, AvatarSaveListener {
	private CSListView menuList;
	/**
	 * An empty key is the only case in which the header row and the remote picture list are
	 * loaded.
	 */
	private String userKey = "";
	BitmapCallback changeListener;
	private FileNameAdapter menuAdapter;
	/**
	 * Extra key under which camera and crop results carry their bitmap.
	 */
	private static final String BITMAP_PROP_NAME = "data";
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	public static final int IMAGE_SCALE = 183;
	public static final int IMAGE_LOCAL = 182;
	public static final int IMAGE_CAPTURE = 181;
	boolean modified = false;
	LinearLayout headerRow;
	/**
	 * One view per header slot, in the same order as the head_k.jpg files. onPicListLoaded uses
	 * the size of this list to decide which remote picture indices need new views.
	 */
	List<View> headerViews = new ArrayList<View>();
	/**
	 * Records which source, capture or gallery, started the current crop. startCrop reads it.
	 */
	private int pendingRequest;
	/**
	 * The most recently chosen bitmap. It is copied into the user info when an upload or save
	 * succeeds.
	 */
	Bitmap avatarBitmap;
	List<PicInfo> remotePics = new ArrayList<PicInfo>();
	/**
	 * Handler that receives the remote pictures loaded by ImageLoader, each tagged with its index.
	 */
	private Handler handler;
	private String from;
	/**
	 * Input image for the crop: either the camera's temp file or the gallery's returned URI.
	 */
	Uri imageUri;

	public UserPicView(Context context, String userKey) {
		super(context);
		handler = new UserPicHandler(this);

		this.userKey = userKey;
		setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(Tool.dip2px(270), LinearLayout.LayoutParams.WRAP_CONTENT);

		setLayoutParams(param);
		// userKey must not be null, because equals is called on it. The header row exists only for
		// the empty key.
		if (this.userKey.equals("")) {
			headerRow = new LinearLayout(getContext());
			headerRow.setOrientation(LinearLayout.HORIZONTAL);
			headerRow.setGravity(Gravity.CENTER);
			headerRow.setPadding(Tool.dip2px(10), 0, 0, 0);
			loadHeaders();
		}

		ImageView divisionLine = new ImageView(getContext());
		divisionLine.setBackgroundDrawable(Tool.getDrawable("division_line.png"));
		LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(Tool.dip2px(270), LinearLayout.LayoutParams.WRAP_CONTENT);
		param2.setMargins(2, 0, 2, 0);
		divisionLine.setLayoutParams(param2);
		menuList = new CSListView(getContext());

		menuList.setCacheColorHint(0);
		// Two fixed entries under the FILE_NAME key form the source menu. Their order sets the
		// item positions the click listener receives.
		List infoList = new ArrayList();
		Map info1 = new HashMap();
		info1.put("FILE_NAME", "相机拍摄");
		infoList.add(info1);
		Map info2 = new HashMap();
		info2.put("FILE_NAME", "手机相册");
		infoList.add(info2);

		menuAdapter = new FileNameAdapter(getContext(), null, infoList);
		menuList.setAdapter(menuAdapter);

		menuList.setOnItemClickListener(new PicSourceClickListener(this));
		CSHorizontalScrollView scrollview = new CSHorizontalScrollView(getContext());
		scrollview.setLayoutParams(new LinearLayout.LayoutParams(Tool.dip2px(270), LinearLayout.LayoutParams.WRAP_CONTENT));
		scrollview.setHorizontalScrollBarEnabled(false);
		// The scroll row and divider are added only when headerRow was created, which happens only
		// for the empty key.
		if (headerRow != null) {

			scrollview.addView(headerRow);
			addView(scrollview);
			addView(divisionLine);
		}

		addView(menuList);
		// The remote list is requested last, after every view exists, so onPicListLoaded can add
		// to the header row.
		if (userKey.equals(""))
			new PicListRequest(this).execute();
	}

	static void setLoadFailed(UserPicView view, boolean z) {
		// Only sets the modified flag.
		view.modified = true;
	}

	/**
	 * 设置头像改变侦听器
	 */
	public void setOnUserPicChangeListener(BitmapCallback changeListener) {
		this.changeListener = changeListener;
	}

	/**
	 * 设置重来源
	 */
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * 装载内置头像
	 */
	private void loadHeaders() {
		headerRow.removeAllViews();
		int size = 40;
		LinearLayout.LayoutParams lllp0 = new LinearLayout.LayoutParams(Tool.dip2px(size), Tool.dip2px(size));
		lllp0.setMargins(0, Tool.dip2px(10), Tool.dip2px(10), Tool.dip2px(10));
		// Headers are read as head_0.jpg, head_1.jpg and so on from HEADER_DIR until the first
		// missing number. For example, if only head_0 and head_2 exist, just one header is shown.
		int k = 0;
		File file = new File(Utility.HEADER_DIR, "head_" + k + ".jpg");
		while (file.exists()) {
			CSLog.debug(UserPicView.class, "get header " + file.getPath());
			ImageView iv = new ImageView(getContext());
			// These 20dp params are replaced by the shared 40dp lllp0 when the view is added
			// below.
			iv.setLayoutParams(new LinearLayout.LayoutParams(Tool.dip2px(20), Tool.dip2px(20)));
			iv.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			headerViews.add(iv);
			((ImageView) headerViews.get(k)).setOnClickListener(new HeadPicClickListener(this, k));
			headerRow.addView((View) headerViews.get(k), lllp0);
			k++;
			file = new File(Utility.HEADER_DIR, "head_" + k + ".jpg");
		}
	}

	/**
	 * Camera and gallery results start a crop, and the crop result is scaled and uploaded. A
	 * cancelled capture or pick does nothing.
	 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case IMAGE_CAPTURE:
			if (resultCode == Activity.RESULT_OK) {
				pendingRequest = requestCode;
				startCrop(data);
			}
			break;
		case IMAGE_LOCAL:
			if (resultCode == Activity.RESULT_OK) {
				pendingRequest = requestCode;
				// The gallery returns a URI, which becomes the crop input.
				imageUri = data.getData();
				startCrop(data);

			}
			break;
		case IMAGE_SCALE:
			// A crop result without a bitmap in the data extra is ignored.
			if (data != null && data.getParcelableExtra(BITMAP_PROP_NAME) != null) {
				avatarBitmap = (Bitmap) data.getParcelableExtra(BITMAP_PROP_NAME);
				if (avatarBitmap != null) {
					if (getContext() instanceof ActivityController) {
						((ActivityController) getContext()).showProgress("正在修改头像,请稍后...");
					} else {
						RendaBexInterface.getInstance(getContext()).showProgress("正在修改头像,请稍后...");
					}
					// 需要对图片的大小进行压缩
					avatarBitmap = Tool.scaleBitmap(avatarBitmap, 100, 100, 5 * 1024);

					// The upload carries the bitmap bytes and userKey. Its outcome arrives in
					// onAvatarUploaded, onAvatarUploadFailed or onAvatarUploadError.
					AvatarUploadRequest aup = new AvatarUploadRequest(this, Tool.toBytes(avatarBitmap), userKey);
					// The from tag prefers a value given to setFrom, then the host page id, then
					// p11.
					if (from != null)
						aup.setFrom(from);
					else if (getContext() instanceof ActivityController)
						aup.setFrom(((ActivityController) getContext()).getPageId());
					else
						aup.setFrom("p11");
					aup.execute();
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 调用相机拍摄
	 */
	static void startCamera(UserPicView view) {
		try {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// Unless MsgManager reports 240, the camera writes to temp.jpg in Utility.fileDir and
			// imageUri points there. At 240, startCrop instead takes the bitmap from the capture's
			// data extra.
			if (MsgManager.getScreenSize() != 240) {
				File file = new File(Utility.fileDir, "temp.jpg");
				// Any existing temp.jpg is deleted first, so the capture starts from a freshly
				// created empty file.
				if (file.exists()) {
					file.delete();
				}
				file.createNewFile();
				view.imageUri = Uri.fromFile(file);
				intent.putExtra("output", view.imageUri);
			}
			((Activity) view.getContext()).startActivityForResult(intent, IMAGE_CAPTURE);
		} catch (Exception e) {
			// Any failure, including a missing camera activity or a file error, is logged and
			// nothing is started.
			CSLog.error(UserPicView.class, e.getMessage());
		}
	}

	/**
	 * 进行切图
	 */
	private void startCrop(Intent data) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		// After a capture at screen size 240, the returned bitmap itself goes to the cropper.
		// Otherwise, the crop reads imageUri.
		if (pendingRequest == IMAGE_CAPTURE && MsgManager.getScreenSize() == 240) {
			intent.setType("image/*");
			intent.putExtra(BITMAP_PROP_NAME, (Bitmap) data.getParcelableExtra(BITMAP_PROP_NAME));
		} else {
			intent.setDataAndType(imageUri, "image/*");
		}
		// Requests a square 100x100 crop returned as data, which onActivityResult reads under
		// IMAGE_SCALE.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", true);
		((Activity) getContext()).startActivityForResult(intent, IMAGE_SCALE);
	}

	/**
	 * 选用内置头像
	 */
	static void uploadAvatar(UserPicView view, Bitmap bitmap, int index) {
		// The bitmap is kept so onAvatarSaved can store it; only the index goes into the request.
		view.avatarBitmap = bitmap;
		AvatarSaveRequest request = new AvatarSaveRequest(view, index);
		if (view.getContext() instanceof ActivityController) {
			request.setFrom(((ActivityController) view.getContext()).getPageId());
		} else {
			request.setFrom("p11");
		}
		request.execute();
	}

	@Override
	public final void onMessage(String msg) {
	}

	@Override
	public boolean isFinishing() {
		return false;
	}

	@Override
	public final void onAvatarUploaded() {

		// The stored user picture is set directly, while the listener is notified through a
		// runnable on the UI thread.
		Utility.getUserInfo().pic = avatarBitmap;

		if (changeListener != null) {
			((Activity) getContext()).runOnUiThread(new UserPicCallbackRunnable(this));
		}
	}

	@Override
	public final void onAvatarUploadFailed() {
		((Activity) getContext()).runOnUiThread(new AvatarUploadFailHandler(this));
	}

	@Override
	public final void onAvatarUploadError() {
		((Activity) getContext()).runOnUiThread(new AvatarUploadFailTask(this));
	}

	@Override
	public final void onPicListLoaded(PicListResponse response) {
		// Each remote picture is loaded asynchronously into handler, tagged with its index.
		// Indices past the existing header views get a new view added on the UI thread. For
		// example, with 3 header files and 5 pictures, indices 3 and 4 get new views.
		remotePics = response.getData();
		for (int i = 0; i < response.getData().size(); i++) {
			CSLog.debug(UserPicView.class, i + "=" + ((PicInfo) response.getData().get(i)).url);
			ImageLoader.loadAsync(((PicInfo) response.getData().get(i)).url, handler, i);
			if (i >= headerViews.size()) {
				((Activity) getContext()).runOnUiThread(new UserPicAddViewRunnable(this, i));
			}

		}

	}

	@Override
	public final void onAvatarSaved() {

		// Mirrors the upload path: store the bitmap, then notify the listener on the UI thread.
		Utility.getUserInfo().pic = avatarBitmap;

		if (changeListener != null) {
			((Activity) getContext()).runOnUiThread(new UserPicCallbackTask(this));
		}
	}

	@Override
	public final void onAvatarCancelled() {
		((Activity) getContext()).runOnUiThread(new AvatarUploadFailAction(this));
	}

	@Override
	public final void onAvatarFailed() {
		((Activity) getContext()).runOnUiThread(new UploadFailTask(this));
	}
}
