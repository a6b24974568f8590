/*
 * Builds the profile edit form as a vertical stack: a nickname field, three gender check boxes
 * that act as one choice, and year, month and day spinners for the birthday. Its state lives in
 * package-visible fields that ModifyInfoClickListener reads on submit: gender as "0", "1" or "2",
 * and birthday as three decimal strings. Starting values come from Utility.getUserInfo() and the
 * static PersonalDataActivity.mBirthdayStr. Picking a year refills the month and day lists through
 * fillMonths, fillDays and getDaysInMonth. Those lists must stay the same objects the adapters
 * were given, so they are cleared and refilled in place.
 */
package com.rendabex.sdk.module.personaldata;

import android.content.Context;

import air.com.xd.tom.pkxzdg.R;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSCheckBox;
import com.rendabex.sdk.widget.CSEditText;
import com.rendabex.sdk.widget.CSSpinner;
import com.rendabex.sdk.widget.PhoneInputFilter;

import java.util.ArrayList;
import java.util.Calendar;

public class PopUpPersonalDetialModify extends LinearLayout
		implements CompoundButton.OnCheckedChangeListener {
	private Context context;
	private CSCheckBox maleBox;
	private CSCheckBox femaleBox;
	private CSCheckBox secretBox;
	private CSSpinner yearSpinner;
	private ArrayAdapter yearAdapter;

	/**
	 * Always 100 entries, filled by fillYears: index i holds endYear - 99 + i, so the list runs
	 * oldest first and ends at endYear.
	 */
	String[] years = new String[100];
	/**
	 * Taken once when the form is built and used as "now" to cap months and days, so it does not
	 * move on while the form stays open.
	 */
	private Calendar calendar;
	protected CSSpinner monthSpinner;
	ArrayAdapter monthAdapter;
	/**
	 * Backing list of monthAdapter; fillMonths refills it in place so the adapter shows the new
	 * contents after notifyDataSetChanged.
	 */
	ArrayList months = null;
	private CSSpinner daySpinner;
	ArrayAdapter dayAdapter;
	/**
	 * Backing list of dayAdapter, refilled in place by fillDays.
	 */
	ArrayList days = null;
	protected CSEditText nickname;
	/**
	 * Gender code "0", "1" or "2", or empty when the stored gender is none of these;
	 * onCheckedChanged keeps it in step with the boxes.
	 */
	protected String gender = "";
	/**
	 * Chosen year, month and day as strings at index 0 to 2, each taken from a spinner's list.
	 */
	protected String[] birthday = new String[3];

	/**
	 * Built in one pass, and the order matters: the month list is filled from the year selection,
	 * and the day list from both the year and the month.
	 */
	public PopUpPersonalDetialModify(Context c) {
		super(c);
		context = c;
		calendar = Calendar.getInstance();
		months = new ArrayList();
		days = new ArrayList();
		// Only the three known codes are copied; anything else leaves gender empty, and then none
		// of the boxes starts checked.
		if (Utility.getUserInfo().gender.equals("0")) {
			gender = "0";
		} else if (Utility.getUserInfo().gender.equals("1")) {
			gender = "1";
		} else if (Utility.getUserInfo().gender.equals("2")) {
			gender = "2";
		} else {
			gender = "";
		}

		LinearLayout linear = new LinearLayout(context);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		linearParam.setMargins(Tool.dipToPx(13), Tool.dipToPx(9), Tool.dipToPx(12),
				Tool.dipToPx(14));
		linear.setLayoutParams(linearParam);

		// 昵称
		LinearLayout nicknameLayout = new LinearLayout(context);
		LinearLayout.LayoutParams nicknameLayoutParam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0);
		nicknameLayout.setOrientation(LinearLayout.HORIZONTAL);
		nicknameLayout.setLayoutParams(nicknameLayoutParam);
		nicknameLayout.setGravity(Gravity.CENTER_VERTICAL);

		TextView nick = new TextView(context);
		nick.setText("昵称：");
		nick.getPaint().setFakeBoldText(true);
		nick.setTextColor(Color.BLACK);
		nick.setTextSize(13.0F);

		nickname = new CSEditText(context);
		nickname.setText(Utility.getUserInfo().userName);
		InputFilter[] filters = new InputFilter[2];
		// The nickname is capped at 9 characters and is also passed through PhoneInputFilter.
		filters[0] = new InputFilter.LengthFilter(9);
		filters[1] = new PhoneInputFilter();
		nickname.setFilters(filters);
		nickname.setSingleLine();
		nickname.setTextColor(Color.BLACK);
		nickname.setTextSize(13.0F);
		LinearLayout.LayoutParams nicknameParam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		nickname.setLayoutParams(nicknameParam);
		nicknameLayout.addView(nick);
		nicknameLayout.addView(nickname);

		linear.addView(nicknameLayout);

		// 性别复选框
		LinearLayout checkBoxLayout = new LinearLayout(context);
		LinearLayout.LayoutParams checkBoxLayoutParam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0);
		checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
		checkBoxLayout.setLayoutParams(checkBoxLayoutParam);
		checkBoxLayout.setGravity(Gravity.CENTER_VERTICAL);
		TextView textSex = new TextView(context);
		textSex.setText("性别：");
		textSex.getPaint().setFakeBoldText(true);
		textSex.setTextColor(Color.BLACK);
		textSex.setTextSize(13.0F);

		maleBox = new CSCheckBox(context);
		maleBox.setId(R.id.male_checkbox_selected);
		maleBox.setText("男");
		maleBox.setPadding(Tool.dipToPx(30), 0, 0, 0);
		maleBox.setTextColor(Color.BLACK);
		maleBox.setTextSize(13.0F);
		// Each box is checked before its listener is attached, so this starting state does not
		// fire onCheckedChanged.
		if (Utility.getUserInfo().gender.equals("0")) {
			// 设置曾经选中的值
			maleBox.setChecked(true);
		} else {
			maleBox.setChecked(false);
		}
		maleBox.setOnCheckedChangeListener(this);

		femaleBox = new CSCheckBox(context);
		femaleBox.setId(R.id.female_checkbox_selected);
		femaleBox.setText("女");
		femaleBox.setPadding(Tool.dipToPx(30), 0, 0, 0);
		femaleBox.setTextColor(Color.BLACK);
		femaleBox.setTextSize(13.0F);
		if (Utility.getUserInfo().gender.equals("1")) {
			// 设置曾经选中的值
			femaleBox.setChecked(true);
		} else {
			femaleBox.setChecked(false);
		}
		femaleBox.setOnCheckedChangeListener(this);

		secretBox = new CSCheckBox(context);
		secretBox.setId(R.id.secret_checkbox_selected);
		secretBox.setText("保密");
		secretBox.setPadding(Tool.dipToPx(30), 0, 0, 0);
		secretBox.setTextColor(Color.BLACK);
		secretBox.setTextSize(13.0F);
		if (Utility.getUserInfo().gender.equals("2")) {
			// 设置曾经选中的值
			secretBox.setChecked(true);
		} else {
			secretBox.setChecked(false);
		}
		secretBox.setOnCheckedChangeListener(this);

		LinearLayout.LayoutParams checkBoxParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// One params object is shared by all three boxes, giving each the same 13 dip left margin.
		checkBoxParam.leftMargin = Tool.dipToPx(13);

		checkBoxLayout.addView(textSex);
		checkBoxLayout.addView(maleBox, checkBoxParam);
		checkBoxLayout.addView(femaleBox, checkBoxParam);
		checkBoxLayout.addView(secretBox, checkBoxParam);
		linear.addView(checkBoxLayout);

		// 年，月，日的spinner

		// 水平布局
		LinearLayout horLinear = new LinearLayout(context);
		LinearLayout.LayoutParams horLinearParam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0);
		horLinear.setLayoutParams(horLinearParam);
		horLinear.setGravity(Gravity.CENTER_VERTICAL);
		horLinear.setId(R.id.pop_bir_horizonLin);

		TextView birth = new TextView(context);
		birth.setText("生日：");
		birth.getPaint().setFakeBoldText(true);
		birth.setTextColor(Color.BLACK);
		birth.setTextSize(13.0F);
		birth.setId(R.id.tv_birthday);

		// 年
		yearSpinner = new CSSpinner(context);
		yearSpinner.setPrompt("选择年");
		
		LinearLayout.LayoutParams yearSpinnerParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		yearSpinner.setId(R.id.birthday_year_spinner);
		// Years are filled before the adapter is made, so the spinner opens on the full list.
		fillYears();
		yearAdapter = new ArrayAdapter(context,
				android.R.layout.simple_spinner_item, years);
		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);
		// A stored year's position is year - (endYear - 99), the inverse of fillYears: with
		// endYear E, a stored E - 30 lands at index 69, and years[69] is E - 30. endYear is raised
		// to a later stored year here, just as in fillYears.
		if (PersonalDataActivity.mBirthdayStr[0] != null
				&& !PersonalDataActivity.mBirthdayStr[0].equals("")) {
			int endYear = calendar.get(Calendar.YEAR);
			if (Integer.parseInt(PersonalDataActivity.mBirthdayStr[0]) > endYear) {
				endYear = Integer.parseInt(PersonalDataActivity.mBirthdayStr[0]);
			}
			yearSpinner.setSelection(Integer
					.parseInt(PersonalDataActivity.mBirthdayStr[0])
					- (endYear - 99));
		} else {
			// With no stored year, index 0 is selected, the oldest year in the list.
			yearSpinner.setSelection(0);
		}
		// 数据初始化
		birthday[0] = years[yearSpinner.getSelectedItemPosition()];
		yearSpinner.setOnItemSelectedListener(new BirthdayItemSelectedListener(
				this));
		TextView year = new TextView(context);
		year.setText(" 年");
		year.setTextColor(Color.BLACK);
		year.setTextSize(13.0F);

		horLinear.addView(birth);
		horLinear.addView(yearSpinner, yearSpinnerParam);
		horLinear.addView(year);
		linear.addView(horLinear);

		LinearLayout monderLinearLayoutMoban = new LinearLayout(context);
		LinearLayout.LayoutParams monderLinearLayoutMobanParam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0);
		monderLinearLayoutMobanParam.topMargin = Tool.dipToPx(12);
		
		
		monderLinearLayoutMoban
				.setLayoutParams(monderLinearLayoutMobanParam);
		monderLinearLayoutMoban.setOrientation(LinearLayout.HORIZONTAL);
		monderLinearLayoutMoban.setGravity(Gravity.CENTER_VERTICAL);
		// Its blank text shifts the month and day spinners to the right, in place of a label.
		TextView fillZhanWeiView = new TextView(context);
		fillZhanWeiView.setText("          ");
		// 月
		monthSpinner = new CSSpinner(context);
		monthSpinner.setPrompt("选择月");
		monthSpinner.setId(R.id.birthday_month_spinner);
		// Filled only after the year selection is set, because the month count depends on that
		// year.
		fillMonths(years[yearSpinner.getSelectedItemPosition()]);
		monthAdapter = new ArrayAdapter(context,
				android.R.layout.simple_spinner_item, months);
		monthAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		monthSpinner.setAdapter(monthAdapter);
		if (PersonalDataActivity.mBirthdayStr[1] != null
				&& !PersonalDataActivity.mBirthdayStr[1].equals("")) {
			// Stored month m maps to position m - 1, since the list runs "1", "2", ... in order.
			monthSpinner.setSelection(Integer
					.parseInt(PersonalDataActivity.mBirthdayStr[1]) - 1);
		} else {
			monthSpinner.setSelection(0);
		}
		// 数据初始化
		birthday[1] = (String) months.get(monthSpinner.getSelectedItemPosition());
		monthSpinner.setOnItemSelectedListener(new ModifyItemSelectedListener(this));
		TextView month = new TextView(context);
		month.setPadding(0, 0, Tool.dipToPx(8), 0);
		month.setText(" 月");
		month.setTextColor(Color.BLACK);
		month.setTextSize(13.0F);

		// 日
		daySpinner = new CSSpinner(context);
		daySpinner.setPrompt("选择日");
		daySpinner.setId(R.id.birthday_day_spinner);

		// The day count comes from the chosen year and month: a non-leap year with month "2" gives
		// 28, so the list runs "1" to "28".
		fillDays(this.getDaysInMonth(years[yearSpinner.getSelectedItemPosition()],
				(String) months.get(monthSpinner.getSelectedItemPosition())));

		dayAdapter = new ArrayAdapter(context,
				android.R.layout.simple_spinner_item, days);
		dayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		daySpinner.setAdapter(dayAdapter);
		if (PersonalDataActivity.mBirthdayStr[2] != null
				&& !PersonalDataActivity.mBirthdayStr[2].equals("")) {
			// Stored day d maps to position d - 1.
			daySpinner.setSelection(Integer
					.parseInt(PersonalDataActivity.mBirthdayStr[2]) - 1);
		} else {
			daySpinner.setSelection(0);
		}
		// 数据初始化
		birthday[2] = (String) days.get(daySpinner.getSelectedItemPosition());
		daySpinner.setOnItemSelectedListener(new DayItemSelectedListener(this));
		TextView day = new TextView(context);
		day.setText(" 日");
		day.setTextColor(Color.BLACK);
		day.setTextSize(13.0F);
		monderLinearLayoutMoban.addView(fillZhanWeiView);
		// yearSpinnerParam is reused for the month and day spinners, giving them wrap-content size
		// too.
		monderLinearLayoutMoban.addView(monthSpinner, yearSpinnerParam);
		monderLinearLayoutMoban.addView(month);
		monderLinearLayoutMoban.addView(daySpinner, yearSpinnerParam);
		monderLinearLayoutMoban.addView(day);
		linear.addView(monderLinearLayoutMoban);
		// Only the inner stack is added to this view; its margins come from linearParam.
		addView(linear);
	}

	/**
	 * Fills years with 100 consecutive years ending at the current year, or at the stored birth
	 * year if that is later; with endYear E, years[0] is E - 99 and years[99] is E.
	 */
	private void fillYears() {
		int endYear = calendar.get(Calendar.YEAR);
		if (PersonalDataActivity.mBirthdayStr[0] != null
				&& !PersonalDataActivity.mBirthdayStr[0].equals("")
				&& endYear < Integer.parseInt(PersonalDataActivity.mBirthdayStr[0])) {
			endYear = Integer.parseInt(PersonalDataActivity.mBirthdayStr[0]);
		}
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(endYear - 99 + i);
		}
	}

	/**
	 * Rebuilds months as "1" up to a count. For the current year the count is the month index + 1,
	 * so June gives 6. For any other year, or null, it is getActualMaximum(MONTH) + 1, which is 12
	 * in the Gregorian calendar.
	 */
	void fillMonths(String year) {
		int months_quantity;
		if (year != null && year.equals(String.valueOf(calendar.get(Calendar.YEAR)))) {
			months_quantity = calendar.get(Calendar.MONTH) + 1;
		} else {
			months_quantity = calendar.getActualMaximum(Calendar.MONTH) + 1;
		}

		// A null list is skipped and nothing is filled.
		if (months != null) {
			months.clear();
			for (int i = 0; i < months_quantity; i++) {
				months.add(i, String.valueOf(i + 1));
			}
		}
	}

	/**
	 * Rebuilds days in place as "1" to days_quantity; a zero or negative count leaves the list
	 * empty.
	 */
	void fillDays(int days_quantity) {
		if (days != null) {
			days.clear();
			for (int i = 0; i < days_quantity; i++) {
				days.add(i, String.valueOf(i + 1));
			}
		}
	}

	/**
	 * Returns how many days to offer. For the present year and month it is today's day of month,
	 * so later days are left out; otherwise it is the month's real length. Both arguments must be
	 * decimal strings, and month is 1-based: "2" sets MONTH index 1.
	 */
	final int getDaysInMonth(String year, String month) {
		Calendar cal = Calendar.getInstance();

		// 先设为1号，避免设置月份时溢出到下个月
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, Integer.parseInt(year));
		cal.set(Calendar.MONTH, Integer.parseInt(month) - 1);

		// Compared as strings against unpadded numbers, the same form the month list uses.
		if (year.equals(String.valueOf(calendar.get(Calendar.YEAR)))
				&& month.equals(String.valueOf(calendar.get(Calendar.MONTH) + 1))) {
			return calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			// A leap year with month "2" gives 29, a non-leap year gives 28.
			return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
	}

	/**
	 * Keeps the three boxes acting as one choice: checking one sets its code and unchecks the
	 * other two. Each of those unchecks may call back into this method, where it falls through
	 * because that box is no longer checked.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isSelected) {

		switch (buttonView.getId()) {
		case R.id.male_checkbox_selected: // 性别男复选框被选中时
			if (maleBox.isChecked()) {
				gender = "0";
				femaleBox.setChecked(false);
				secretBox.setChecked(false);
			}
			break;
		case R.id.female_checkbox_selected: // 性别女复选框被选中的时
			if (femaleBox.isChecked()) {
				gender = "1";
				maleBox.setChecked(false);
				secretBox.setChecked(false);
			}
			break;
		case R.id.secret_checkbox_selected: // 性别保密复选框被选中的时
			if (secretBox.isChecked()) {
				gender = "2";
				maleBox.setChecked(false);
				femaleBox.setChecked(false);
			}
			break;

		}
		// When the user unchecks the only checked box, gender falls back to "2", the same code as
		// the secret box.
		if ((!maleBox.isChecked()) && (!femaleBox.isChecked())
				&& (!secretBox.isChecked())) {
			gender = "2";
		}
	}
}
