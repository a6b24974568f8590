/*
 * After a successful profile update, shows a success toast and writes the returned user's name,
 * gender label and birthday into profile items 0, 1 and 2.
 */
package com.rendabex.sdk.module.personaldata;

import android.widget.Toast;

import com.rendabex.sdk.controller.response.UserInfoResponse;
import com.rendabex.sdk.util.CSLog;

final class UpdateSuccessRunnable implements Runnable
{
	private PersonalDataActivity activity;
	private final UserInfoResponse result;
	
	UpdateSuccessRunnable(PersonalDataActivity activity, UserInfoResponse result)
	{
		this.activity = activity;
		this.result = result;
	}

	@Override public final void run()
	{
		Toast.makeText(activity.context, "修改成功",
				Toast.LENGTH_SHORT).show();
		activity.setProfileItem(result.getUserInfo().userName, 0);
		// Gender codes "0", "1" and "2" map to the male, female and secret labels; any other code
		// leaves null for item 1.
		String gender = null;
		if (this.result.getUserInfo().gender.equals("0"))
		{
			gender = "男";
		}
		else if (this.result.getUserInfo().gender.equals("1"))
		{
			gender = "女";
		}
		else if (this.result.getUserInfo().gender.equals("2"))
		{
			gender = "保密";
		}
		activity.setProfileItem(gender, 1);
		
		String birthday = this.result.getUserInfo().birthday;
		CSLog.error(PersonalDataActivity.class, "updata:-----birthday:" + birthday);
		if (birthday != null && !birthday.equals(""))
		{
			// The parts from splitBirthday become year, month and day text with leading zeros
			// removed, so parts Y, "03" and "07" give Y年3月7日.
			String[] birthday_new = activity.splitBirthday(birthday);
			birthday = birthday_new[0] + "年"
					+ birthday_new[1].replaceAll("^0+", "")
					+ "月"
					+ birthday_new[2].replaceAll("^0+", "")
					+ "日";
			activity.setProfileItem(birthday, 2);
		}
		else
		{
			// A null or empty birthday shows a blank placeholder with spaces where the numbers
			// would be.
			birthday = "  年  月  日";
			activity.setProfileItem(birthday, 2);
		}
		
		
	}
}
