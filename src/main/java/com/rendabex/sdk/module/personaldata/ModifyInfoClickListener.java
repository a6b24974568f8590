/*
 * Submit handler for the profile edit popup: reads the nickname, gender and three birthday parts
 * from activity.modifyView, works out the age, then either sends an update behind a progress
 * message or shows a toast when the nickname is empty.
 */
package com.rendabex.sdk.module.personaldata;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

final class ModifyInfoClickListener implements View.OnClickListener 
{
	private PersonalDataActivity activity;
	ModifyInfoClickListener(PersonalDataActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		int age;
		String year = activity.modifyView.birthday[0];
		String month = activity.modifyView.birthday[1];
		String day = activity.modifyView.birthday[2];
		String nickname = null;
		String age_str;
		if (activity.modifyView.nickname.getText().toString() != null
				&& !activity.modifyView.nickname.getText().toString().equals(""))
		{
			nickname = activity.modifyView.nickname.getText().toString();
		}
		String gender = activity.modifyView.gender;
		Log.e("-----------", "0000:" + activity.modifyView.gender);
		Calendar calendar1 = Calendar.getInstance();
		// The birthday parts come from the popup's spinner lists, which hold unpadded decimal
		// strings, so parseInt gets plain digits.
		int birth_year = Integer.parseInt(year);
		int birth_month = Integer.parseInt(month);
		int birth_day = Integer.parseInt(day);
		int current_year = calendar1.get(Calendar.YEAR);
		int current_month = calendar1.get(Calendar.MONTH) + 1;
		int current_day = calendar1.get(Calendar.DAY_OF_MONTH);
		// Age in whole years: born in month 6 on day 15, with today in month 6 on day 14, one is
		// taken off the year difference because the birthday has not come yet this year; on day 15
		// or later it stays.
		age = current_year - birth_year;
		if (current_month < birth_month)
		{
			age--;
		}
		else if (current_month == birth_month)
		{
			if (current_day < birth_day)
			{
				age--;
			}
		}
		age_str = String.valueOf(age);
		// Sent unpadded as year-month-day, for example "1990-3-7".
		String birthday = year + "-" + month + "-" + day;
		if (nickname != null && !nickname.equals(""))
		{
			activity.showProgress("正在修改用户信息");
			activity.updateUserInfo(nickname, gender, 
					age_str, null, null, null, null, birthday);
		}
		else
		{
			Toast.makeText(activity.context, "昵称不能为空！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
