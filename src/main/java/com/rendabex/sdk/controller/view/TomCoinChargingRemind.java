/*
 * Builds the dialog body for paying with T coins or earning beans. The constructor lays out, top
 * to bottom inside one scrolling column: a coin line with a pay button, an exchange-rate line, a
 * bean line that may carry a continue button, then optional telephone-card and Alipay rows, a
 * hotline row and optional mission rows. Which optional rows exist depends on the boolean flags
 * and on the mission ids found in missionIconList. After construction the setters fill in the
 * texts and click listeners. Most of them write to views built only for some flag combinations, so
 * they must match the options the dialog was built with.
 */
package com.rendabex.sdk.controller.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rendabex.sdk.controller.other.MissionInfo;
import com.rendabex.sdk.module.pkarea.GameIconAdapter;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSButton;

import java.util.ArrayList;

public class TomCoinChargingRemind extends LinearLayout {
	private CSButton continueButton;
	/**
	 * Together with continueListener: when the continue button is not built in the constructor,
	 * its listener is kept so setTomEnoughState can add the button later.
	 */
	private boolean continueShown = false;
	private View.OnClickListener continueListener;
	private TextView tomCoinTitle;
	private TextView exchangeText;
	private TextView sendMessageText;
	private TextView tomBeanText;
	private LinearLayout sendMessageLayout;
	private TextView telephoneCardText;
	private TextView alipayText;
	private TextView bindText;
	private TextView shareText;
	private TextView uploadHeadText;
	private LinearLayout tomCoinLayout;
	private CSButton payButton;
	private LinearLayout exchangeLayout;
	private ImageView divider;
	private ImageView secondDivider;
	/**
	 * Appended after the comma in the telephone-card and Alipay row labels.
	 */
	private String rechargeLabel = "充值";
	private GridView missionGrid;
	private LinearLayout bindLayout;
	private LinearLayout shareLayout;
	private LinearLayout uploadHeadLayout;
	private LinearLayout downloadLayout;
	private LinearLayout enoughLayout;
	private LinearLayout telephoneCardLayout;
	private LinearLayout alipayLayout;
	/**
	 * Mission ids compared with the entries of missionIconList and with MissionInfo.missionId;
	 * each one present in the icon list adds one row.
	 */
	public static final String MISSION_BIND = "48";
	public static final String MISSION_DOWNLOAD = "47";
	public static final String MISSION_HEADICON = "49";
	public static final String MISSION_LOGIN = "50";
	public static final String MISSION_SHARE = "51";

	public TomCoinChargingRemind(Context context, boolean enough,
			OnClickListener continueBtnListener,
			ArrayList missionIconList,
			ArrayList missionMsgList, boolean isTomCoinEnough,
			boolean telePhoneCard, boolean alipay, String msgRandom) {
		super(context);

		if (msgRandom != null) {
			msgRandom.equals("");
		}

		// Passed to createStateDrawable as the pressed/focused and the idle layers of the payment
		// rows.
		Drawable focused = new ColorDrawable(0xffe22100);
		Drawable clear = new ColorDrawable(0x00000000);

		// The width is 270 raw pixels, not passed through dip2px like the paddings, so it does not
		// scale with screen density.
		this.setLayoutParams(new LinearLayout.LayoutParams(300 - 30,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setPadding(Tool.dip2px(15), Tool.dip2px(5), Tool.dip2px(15), Tool.dip2px(10));

		// A ScrollView holds a single child, so every section goes into linearClippingLayout,
		// which is added to the scroll view at the end.
		ScrollView scrollView = new ScrollView(this.getContext());
		scrollView.setFillViewport(true);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		LinearLayout linearClippingLayout = new LinearLayout(this.getContext());
		linearClippingLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		linearClippingLayout.setOrientation(LinearLayout.VERTICAL);

		// TOM币信息与支付按钮
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		// layoutParams1 (weight 1) is reused for every label so it takes the free width, and
		// layoutParams2 (weight 0) for the trailing button or arrow.
		layoutParams1.gravity = Gravity.CENTER_VERTICAL;
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 0);
		layoutParams2.gravity = Gravity.CENTER_VERTICAL;
		tomCoinLayout = new LinearLayout(this.getContext());
		tomCoinLayout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		tomCoinLayout.setOrientation(LinearLayout.HORIZONTAL);
		tomCoinLayout.setPadding(Tool.dip2px(10), 0, Tool.dip2px(10), 0);
		tomCoinTitle = new TextView(this.getContext());
		tomCoinTitle.setTextSize(16);
		tomCoinTitle.setTextColor(0xff000000);
		tomCoinLayout.addView(tomCoinTitle, layoutParams1);
		payButton = new CSButton(this.getContext());
		payButton.setTextSize(18);
		payButton.setText("支付");
		tomCoinLayout.addView(payButton, layoutParams2);
		linearClippingLayout.addView(tomCoinLayout,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		// 兑换比率
		exchangeLayout = new LinearLayout(this.getContext());
		exchangeLayout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		exchangeLayout.setOrientation(LinearLayout.HORIZONTAL);
		exchangeLayout.setPadding(Tool.dip2px(10), 0, Tool.dip2px(10), 0);
		exchangeText = new TextView(this.getContext());
		exchangeText.setTextSize(16);
		exchangeText.setTextColor(0xff000000);
		exchangeLayout.addView(exchangeText, layoutParams1);
		linearClippingLayout.addView(exchangeLayout,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		// 如果TOM币充足就显示已经充足的提示信息
		enoughLayout = new LinearLayout(this.getContext());
		enoughLayout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		enoughLayout.setOrientation(LinearLayout.HORIZONTAL);
		tomBeanText = new TextView(this.getContext());
		tomBeanText.setTextSize(14);
		tomBeanText.setTextColor(0xff000000);
		enoughLayout.addView(tomBeanText, layoutParams1);
		// When enough is true, the continue button is built now and continueShown is set.
		// Otherwise only the listener is kept, and setTomEnoughState builds the button on demand.
		if (enough) {
			continueButton = new CSButton(this.getContext());
			continueButton.setOnClickListener(continueBtnListener);
			continueButton.setText("继续");
			enoughLayout.addView(continueButton);
			continueShown = true;
		} else {
			continueListener = continueBtnListener;
		}
		linearClippingLayout.addView(enoughLayout);
		// This first divider is the one setSendMsgLineGone can hide.
		divider = new ImageView(this.getContext());
		divider.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
		LinearLayout.LayoutParams dvp1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// dvp1 puts 10dp above a divider; dvp2, defined next, has no top margin and is used under
		// the payment rows.
		dvp1.setMargins(Tool.dip2px(2), Tool.dip2px(10), Tool.dip2px(2), 0);
		linearClippingLayout.addView(divider, dvp1);

		LinearLayout.LayoutParams dvp2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dvp2.setMargins(Tool.dip2px(2), 0, Tool.dip2px(2), 0);

		// The row exists only when telePhoneCard is true. setTelephoneCardText and
		// setTelephoneCardOnClickListener must be called only in that case, since the fields
		// otherwise stay null.
		if (telePhoneCard) {
			telephoneCardLayout = new LinearLayout(this.getContext());
			telephoneCardLayout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			telephoneCardLayout.setPadding(Tool.dip2px(10), Tool.dip2px(15),
					Tool.dip2px(10), Tool.dip2px(15));
			telephoneCardLayout.setOrientation(LinearLayout.HORIZONTAL);
			telephoneCardText = new TextView(this.getContext());
			telephoneCardText.setText("话费充值卡，" + rechargeLabel);
			telephoneCardText.setTextColor(Tool.getHighlightColor());
			telephoneCardText.setTextSize(18);
			telephoneCardLayout.addView(telephoneCardText, layoutParams1);
			ImageView arrowView = new ImageView(this.getContext());
			arrowView.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			arrowView.setPadding(Tool.dip2px(5), 0, 0, 0);
			telephoneCardLayout.addView(arrowView, layoutParams2);
			// Called as (clear, focused, focused, clear), so the row shows the focused color while
			// pressed or focused and a transparent background otherwise.
			StateListDrawable bg = createStateDrawable(clear, focused,
					focused, clear);
			telephoneCardLayout.setBackgroundDrawable(bg);
			// Replaces the outer 15dp side padding with zero so the highlighted row spans the full
			// dialog width; the Alipay branch does the same.
			this.setPadding(0, Tool.dip2px(5), 0, Tool.dip2px(10));
			linearClippingLayout.addView(telephoneCardLayout);

			ImageView divider3 = new ImageView(this.getContext());
			divider3.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			linearClippingLayout.addView(divider3, dvp2);
		}

		// Built only when alipay is true; setAlipayText and setAlipayOnClickListener rely on this
		// row existing.
		if (alipay) {
			alipayLayout = new LinearLayout(this.getContext());
			alipayLayout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			alipayLayout.setPadding(Tool.dip2px(10), Tool.dip2px(15), Tool.dip2px(10),
					Tool.dip2px(15));
			alipayLayout.setOrientation(LinearLayout.HORIZONTAL);
			alipayText = new TextView(this.getContext());
			alipayText.setText("支付宝，" + rechargeLabel);
			alipayText.setTextColor(Tool.getHighlightColor());
			alipayText.setTextSize(18);
			alipayLayout.addView(alipayText, layoutParams1);
			ImageView arrowView = new ImageView(this.getContext());
			arrowView.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			arrowView.setPadding(Tool.dip2px(5), 0, 0, 0);
			alipayLayout.addView(arrowView, layoutParams2);
			StateListDrawable bg = createStateDrawable(clear, focused,
					focused, clear);
			alipayLayout.setBackgroundDrawable(bg);
			this.setPadding(0, Tool.dip2px(5), 0, Tool.dip2px(10));
			linearClippingLayout.addView(alipayLayout);

			ImageView divider4 = new ImageView(this.getContext());
			divider4.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			linearClippingLayout.addView(divider4, dvp2);
		}

		LinearLayout hotLineLayout = new LinearLayout(this.getContext());
		hotLineLayout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		hotLineLayout.setPadding(Tool.dip2px(10), Tool.dip2px(10), Tool.dip2px(10), Tool.dip2px(10));
		hotLineLayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView hotLineTitle = new TextView(this.getContext());
		hotLineTitle.setText("客服热线：");
		hotLineTitle.setTextColor(0xff000000);
		hotLineTitle.setTextSize(18);
		hotLineLayout.addView(hotLineTitle);
		TextView hotLineNumber = new TextView(this.getContext());
		hotLineNumber.setText("010-55550123");
		hotLineNumber.setTextColor(0xffff0000);
		hotLineNumber.setTextSize(18);
		hotLineLayout.addView(hotLineNumber);
		linearClippingLayout.addView(hotLineLayout);
		// Each mission row is added only when its id is in missionIconList. Its label comes from
		// getMissionText, so a missing MissionInfo entry shows "0".
		if (Tool.listContains(missionIconList, MISSION_BIND)) {
			bindLayout = new LinearLayout(this.getContext());
			bindLayout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			bindLayout.setOrientation(LinearLayout.HORIZONTAL);
			bindText = new TextView(this.getContext());
			bindText.setText(getMissionText(MISSION_BIND, missionMsgList));
			bindText.setTextColor(Tool.getHighlightColor());
			bindLayout.addView(bindText, layoutParams1);
			ImageView arrowView = new ImageView(this.getContext());
			arrowView.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			arrowView.setPadding(Tool.dip2px(5), 0, 0, 0);
			bindLayout.addView(arrowView, layoutParams2);
			linearClippingLayout.addView(bindLayout);

			ImageView divider1 = new ImageView(this.getContext());
			divider1.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			linearClippingLayout.addView(divider1, dvp1);
		}

		if (Tool.listContains(missionIconList, MISSION_SHARE)) {
			shareLayout = new LinearLayout(this.getContext());
			shareLayout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			shareLayout.setOrientation(LinearLayout.HORIZONTAL);
			shareText = new TextView(this.getContext());
			shareText.setText(getMissionText(MISSION_SHARE, missionMsgList));
			shareText.setTextColor(Tool.getHighlightColor());
			shareLayout.addView(shareText, layoutParams1);
			ImageView arrowView = new ImageView(this.getContext());
			arrowView.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			arrowView.setPadding(Tool.dip2px(5), 0, 0, 0);
			shareLayout.addView(arrowView, layoutParams2);
			shareLayout.setOnClickListener(null);
			linearClippingLayout.addView(shareLayout);

			ImageView divider1 = new ImageView(this.getContext());
			divider1.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			linearClippingLayout.addView(divider1, dvp1);
		}

		if (Tool.listContains(missionIconList, MISSION_HEADICON)) {
			uploadHeadLayout = new LinearLayout(this.getContext());
			uploadHeadLayout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			uploadHeadLayout.setOrientation(LinearLayout.HORIZONTAL);
			uploadHeadText = new TextView(this.getContext());
			uploadHeadText.setText(getMissionText(MISSION_HEADICON,
					missionMsgList));
			uploadHeadText.setTextColor(Tool.getHighlightColor());
			uploadHeadLayout.addView(uploadHeadText, layoutParams1);
			ImageView arrowView = new ImageView(this.getContext());
			arrowView.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			arrowView.setPadding(Tool.dip2px(5), 0, 0, 0);
			uploadHeadLayout.addView(arrowView, layoutParams2);
			uploadHeadLayout.setOnClickListener(null);
			linearClippingLayout.addView(uploadHeadLayout);

			ImageView divider2 = new ImageView(this.getContext());
			divider2.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			linearClippingLayout.addView(divider2, dvp1);
		}

		// Only this branch creates missionGrid, so setGridViewAdatper and
		// setDownLoadOnClickListener need MISSION_DOWNLOAD to be in missionIconList.
		if (Tool.listContains(missionIconList, MISSION_DOWNLOAD)) {
			downloadLayout = new LinearLayout(this.getContext());
			downloadLayout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			downloadLayout.setOrientation(LinearLayout.HORIZONTAL);
			TextView downloadText = new TextView(this.getContext());
			downloadText.setText(getMissionText(MISSION_DOWNLOAD,
					missionMsgList));
			downloadText.setTextColor(0xff000000);
			downloadLayout.addView(downloadText, layoutParams1);
			ImageView arrowView = new ImageView(this.getContext());
			arrowView.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			arrowView.setPadding(Tool.dip2px(5), 0, 0, 0);
			downloadLayout.addView(arrowView, layoutParams2);
			downloadLayout.setOnClickListener(null);
			linearClippingLayout.addView(downloadLayout);
			this.missionGrid = new GridView(this.getContext());
			// Four columns stretched to share the full width equally.
			missionGrid.setNumColumns(4);
			missionGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			linearClippingLayout.addView(missionGrid,
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

			ImageView divider0 = new ImageView(this.getContext());
			divider0.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			linearClippingLayout.addView(divider0, dvp1);
		}
		scrollView.addView(linearClippingLayout);
		this.addView(scrollView);
	}

	/**
	 * Builds a bean line of the form "PK needs enoughTom beans, you have tomBeanNum beans" plus a
	 * second line that depends on enoughTomBean. For example, ("3", "5", false) reads
	 * "PK需5豆,你有3豆." followed by the complete-missions hint.
	 */
	public void setUserTomBean(String tomBeanNum, String enoughTom,
			boolean enoughTomBean) {
		if (enoughTomBean) {
			tomBeanText.setText("PK需" + enoughTom + "豆,你有" + tomBeanNum
					+ "豆.\n能用豆解决的都不是问题!");
		} else {
			tomBeanText.setText("PK需" + enoughTom + "豆,你有" + tomBeanNum
					+ "豆.\n完成任务,轻松获豆!");
		}
	}

	/**
	 * Branches are checked in order. A non-empty state shows descriptionMessage as given and hides
	 * the continue button if one exists. Otherwise a non-empty descriptionMessage is shown, with a
	 * second hint line added only when beans are short. With no description, the enough case shows
	 * the have/need line without a hint.
	 */
	public void setBuyPropTomBean(String tomBeanNeed, String tomBeanConsume,
			String state, String descriptionMessage, boolean enoughTomBean) {
		if (state != null && !state.equals("")) {
			tomBeanText.setText(descriptionMessage);
			if (continueButton != null) {
				continueButton.setVisibility(View.GONE);
			}
		} else if (descriptionMessage != null && !descriptionMessage.equals("")) {
			if (enoughTomBean) {
				tomBeanText.setText(descriptionMessage);
			} else {
				tomBeanText.setVisibility(View.VISIBLE);
				tomBeanText.setText(descriptionMessage
						+ "\n能用豆解决的就不是问题!");
			}
		} else if (enoughTomBean) {
			tomBeanText.setText("您目前有" + tomBeanNeed + "豆， 需" + tomBeanConsume
					+ "豆");
		} else {
			// Reached only when descriptionMessage is null or empty, because the earlier branch
			// handles non-empty ones, so this test always passes here.
			if (descriptionMessage == null
					|| descriptionMessage.equalsIgnoreCase("")) {
				// When both amounts are empty there is nothing to show, so the line is hidden.
				// Otherwise, for example, need "3" and consume "5" build "您目前有3豆， 需5豆", with
				// tomBeanNeed filling the "have" slot, and the hint line is appended.
				if ((tomBeanConsume.equalsIgnoreCase(""))
						&& (tomBeanNeed.equalsIgnoreCase(""))) {
					tomBeanText.setVisibility(View.GONE);
					return;
				} else {
					descriptionMessage = "您目前有" + tomBeanNeed + "豆， 需"
							+ tomBeanConsume + "豆";
				}
			}
			tomBeanText.setVisibility(View.VISIBLE);
			tomBeanText.setText(descriptionMessage + "\n能用豆解决的就不是问题!");
		}
	}

	/**
	 * An empty tomCoinNum is treated as a failed fetch: the title shows the network error text and
	 * the exchange line is cleared. Otherwise the title shows realTomCoinNum as the cost and
	 * tomCoinNum as the balance; with rate 10, the exchange line reads "1 T币等于 10 元，选择充值方式：".
	 */
	public void setTomCoinRemindMessage(String tomCoinNum,
			String realTomCoinNum, int rate) {
		if (!tomCoinNum.equalsIgnoreCase("")) {
			tomCoinTitle.setText("购买此道具需  " + realTomCoinNum + " T币 \n你有 " + tomCoinNum
					+ " T币");
			exchangeText.setText("1 T币等于 " + rate + " 元，选择充值方式：");
		} else {
			tomCoinTitle.setText("网络连接获取数据失败，请稍后重试...");
			exchangeText.setText("");
		}
	}

	public void setSendMessageText(String contents) {
		sendMessageText.setText(contents);
	}

	public void setTelephoneCardText(String contents) {
		telephoneCardText.setText(contents);
	}

	public void setAlipayText(String contents) {
		alipayText.setText(contents);
	}

	public void setMessage(String msg) {
		exchangeText.setText(msg);
	}

	public void setOnMissionMsgListener(ViewCallback callback) {
	}

	/**
	 * The continueShown flag ensures at most one continue button is added, however often this is
	 * called. The button uses the listener kept by the constructor, and in both branches the bean
	 * text is rewritten in its "enough" form.
	 */
	public void setTomEnoughState(String tomBeanNum, String enoughTom) {
		if (continueShown) {
			setUserTomBean(tomBeanNum, enoughTom, true);
		} else {
			continueButton = new CSButton(this.getContext());
			continueButton.setOnClickListener(continueListener);
			continueButton.setText("继续");
			enoughLayout.addView(continueButton);
			continueShown = true;
			setUserTomBean(tomBeanNum, enoughTom, true);
		}
	}

	public void setGridViewAdatper(GameIconAdapter adapter) {
		missionGrid.setAdapter(adapter);
	}

	public void setPayBtnOnClickListener(OnClickListener listener) {
		payButton.setOnClickListener(listener);
	}

	public void setSendMessageOnClickListener(OnClickListener listener) {
		sendMessageLayout.setOnClickListener(listener);
	}

	public void setTelephoneCardOnClickListener(OnClickListener listener) {
		telephoneCardLayout.setOnClickListener(listener);
	}

	public void setAlipayOnClickListener(OnClickListener listener) {
		alipayLayout.setOnClickListener(listener);
	}

	/**
	 * The bind, share and upload-head listeners go on the label text, not on the whole row, so
	 * only taps on the text trigger them. Each needs its mission row to have been built.
	 */
	public void setBindOnClickListener(OnClickListener listener) {
		bindText.setOnClickListener(listener);
	}

	public void setShareOnClickListener(OnClickListener listener) {
		shareText.setOnClickListener(listener);
	}

	public void setUploadHeadOnClickListener(OnClickListener listener) {
		uploadHeadText.setOnClickListener(listener);
	}

	public void setDownLoadOnClickListener(AdapterView.OnItemClickListener listener) {
		missionGrid.setOnItemClickListener(listener);
	}

	/**
	 * 根据任务ID获取对应的积分规则
	 * 
	 * @param missionKey
	 *            任务ID
	 * @return 积分规则，找不到任务时为"0"
	 */
	private String getMissionText(String missionKey,
			ArrayList<MissionInfo> missionMsgList) {
		// Both stay "0" unless a match is found, so an unknown id returns "0" instead of a
		// composed label.
		String tomBean = "0";
		String missionMsg = "0";
		// The list must hold MissionInfo objects, since the raw ArrayList from the constructor is
		// read here as ArrayList<MissionInfo>. The scan stops at the first entry whose missionId
		// equals the key.
		for (MissionInfo missionInfo : missionMsgList) {
			if (missionInfo.missionId.equals(missionKey)) {
				// Each of the four known ids takes the entry's reward, so the label is
				// "name，赚reward豆". Any other matched id keeps the reward at "0".
				if (missionKey.equals(MISSION_BIND)) {
					tomBean = missionInfo.reward;
				} else if (missionKey.equals(MISSION_SHARE)) {
					tomBean = missionInfo.reward;
				} else if (missionKey.equals(MISSION_HEADICON)) {
					tomBean = missionInfo.reward;
				} else if (missionKey.equals(MISSION_DOWNLOAD)) {
					tomBean = missionInfo.reward;
				}
				missionMsg = missionInfo.name + "，赚" + tomBean + "豆";
				break;
			}
		}
		return missionMsg;
	}

	public void setPayBtnGone() {
		if (payButton != null) {
			payButton.setVisibility(View.GONE);
		}
	}

	public void setTomCoinGone() {
		if (tomCoinLayout != null) {
			tomCoinLayout.setVisibility(View.GONE);
		}
	}

	public void setAdvGone() {

	}

	/**
	 * A false flag hides the matching divider; each divider is touched only when it is not null.
	 */
	public void setSendMsgLineGone(boolean telephoneCardflag, boolean alpayflag) {
		if (divider != null && !telephoneCardflag) {
			divider.setVisibility(View.GONE);
		}
		if (secondDivider != null && !alpayflag) {
			secondDivider.setVisibility(View.GONE);
		}
	}

	/**
	 * StateListDrawable uses the first entry whose states all match, so the order matters. Pressed
	 * and enabled gives fg, enabled and focused gives focused, enabled alone gives bg, focused
	 * while disabled gives focused, and window focus gives other. The empty set at the end catches
	 * every remaining state with bg.
	 */
	private static StateListDrawable createStateDrawable(Drawable bg,
			Drawable fg, Drawable focused, Drawable other) {
		StateListDrawable sd = new StateListDrawable();
		sd.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, fg);
		sd.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused }, focused);
		sd.addState(new int[] { android.R.attr.state_enabled }, bg);
		sd.addState(new int[] { android.R.attr.state_focused }, focused);
		sd.addState(new int[] { android.R.attr.state_window_focused }, other);
		sd.addState(new int[] {}, bg);
		return sd;
	}

}
