/*
 * Handles taps in the picture-source list of a UserPicView. Item 0 opens the camera when an SD
 * card is present, item 1 opens an image chooser, and any other position does nothing.
 */
package com.rendabex.sdk.controller.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rendabex.sdk.util.Tool;

final class PicSourceClickListener implements android.widget.AdapterView.OnItemClickListener 
{
	private UserPicView picView;

	/**
	 * The constructor.
	 * @param view UserPicView.
	 */
	PicSourceClickListener(UserPicView view)
	{
		this.picView = view;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int index,
			long id) {
		switch(index)
		{
		case 0:
			if(Tool.hasSdCard())
			{
				// 如果有sd卡，就直接打开相机
				UserPicView.startCamera(this.picView);
			}
			else
			{
				Tool.showToast("没有sd卡，无法启动相机");
			}
			break;
		case 1:
			Intent intent = new Intent();

			// 选择图片的intent
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);

			// The chooser is then started for a result with request code 182, so the view's
			// context must be an Activity.
			intent = Intent.createChooser(intent, "选择图片");
			((Activity) this.picView.getContext()).startActivityForResult(intent, 182);

		}

	}
};
