/*
 * Builds a vertical panel that shows the user's bean balance. It holds a top row with a message
 * and an optional continue button, optional payment rows, optional mission rows and an
 * advertisement row. The constructor decides once which rows exist, from its flags and from the
 * mission ids in arrayList, so each later setter for a row assumes that row was built and uses its
 * field directly. Mission texts are made during construction by buildMissionText, which also
 * records the share and head-icon rewards that the getters return. setTomEnoughState can add the
 * continue button later, using the listener the constructor saved.
 */
package com.rendabex.sdk.controller.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.other.MissionInfo;
import com.rendabex.sdk.module.pkarea.GameIconAdapter;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSButton;

import java.util.ArrayList;

public class ChargingRemind extends LinearLayout {
	
	/**
	 * Mission ids are looked up in the constructor's arrayList through Tool.containsMission and
	 * matched against MissionInfo.missionId in buildMissionText; each id that is present adds its
	 * own row.
	 */
	public static final String MISSION_BIND = "48";
	public static final String MISSION_DOWNLOAD = "47";
	public static final String MISSION_HEADICON = "49";
	public static final String MISSION_LOGIN = "50";
	public static final String MISSION_SHARE = "51";
	private LinearLayout beanRow;
	private ImageView divisionLine;
	private CSButton continueButton;
	private LinearLayout sendMessageRow;
	private ImageView sendMessageLine;
	private LinearLayout telephoneCardRow;
	private LinearLayout alipayRow;
	private Advertisement advertisement;
	private TextView mainText;
	private TextView sendMessageText;
	private TextView telephoneCardText;
	private TextView alipayText;
	private LinearLayout bindRow;
	private LinearLayout shareRow;
	private LinearLayout uploadHeadRow;
	private LinearLayout downloadRow;
	private LinearLayout advRow;
	private GridView downloadGrid;
	private TextView bindText;
	private TextView shareText;
	private TextView uploadHeadText;
	private String headIconReward;
	private String shareReward;
	/**
	 * Becomes true once continueButton has been added to beanRow, by the constructor or by
	 * setTomEnoughState, so the button is never added twice.
	 */
	private boolean buttonShown = false;
	/**
	 * Holds the constructor's listener only when enoughFlag was false, so setTomEnoughState can
	 * attach it to the button it creates later.
	 */
	private View.OnClickListener buttonClickListener;
	private String beanUnit = "充豆";
	/**
	 * Shared by every instance and created on first use by getTextColorList.
	 */
	private static ColorStateList textColors;
	
	public ChargingRemind(Context context, boolean enoughFlag, View.OnClickListener l, ArrayList<String> arrayList, ArrayList<MissionInfo> ary_mission_info,
			boolean sendMessage, boolean chargeOfTelephoneCard, boolean chargeOfAlipay,String propTitle) {
		super(context);
		// The width 270 is passed as raw pixels, unlike the paddings, which go through
		// Tool.dipToPx.
		this.setLayoutParams(new LayoutParams(270, LayoutParams.WRAP_CONTENT));
		this.setPadding(Tool.dipToPx(15), Tool.dipToPx(5), Tool.dipToPx(15), Tool.dipToPx(10));
		this.setOrientation(VERTICAL);
		// Weight 1 lets the text take the row's free width, which pushes the weight-0 views (the
		// arrow icon or the button) to the right edge.
		LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1.0f);
		llp.gravity = Gravity.CENTER_VERTICAL;
		LayoutParams wrapParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 0.0f);
		wrapParam.gravity = Gravity.CENTER_VERTICAL;
		this.beanRow = new LinearLayout(getContext());
		this.beanRow.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		this.beanRow.setPadding(Tool.dipToPx(10), 0, Tool.dipToPx(10), 0);
		this.beanRow.setOrientation(LinearLayout.HORIZONTAL);
		this.mainText = new TextView(getContext());
		this.mainText.setTextSize(16);
		this.mainText.setTextColor(Color.BLACK);
		this.beanRow.addView(this.mainText, llp);
		// With enough beans the button is added at once; otherwise the listener is kept so
		// setTomEnoughState can add the button when the balance later suffices.
		if (enoughFlag) {
			continueButton = new CSButton(getContext());
			continueButton.setOnClickListener(l);
			continueButton.setText("继续");
			this.beanRow.addView(continueButton);
			buttonShown = true;
		} else {
			buttonClickListener = l;
		}
		this.addView(beanRow, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		this.divisionLine = new ImageView(getContext());
		this.divisionLine.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
		LinearLayout.LayoutParams llpdivisionLine = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llpdivisionLine.setMargins(Tool.dipToPx(2), Tool.dipToPx(10), Tool.dipToPx(2), 0);
		this.addView(this.divisionLine, llpdivisionLine);
		LinearLayout.LayoutParams llpNoYInt = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llpNoYInt.setMargins(Tool.dipToPx(2), 0, Tool.dipToPx(2), 0);
		// createStateDrawable gets pushedDr for the enabled and default states and normalDr for
		// the pressed and focused states, so a payment row shows the colour only while it is
		// touched or focused; ColorDrawable(0) is fully transparent.
		ColorDrawable normalDr = new ColorDrawable(0xFFE22100);
		ColorDrawable pushedDr = new ColorDrawable(0);
		if (sendMessage) {
			this.sendMessageRow = new LinearLayout(getContext());
			this.sendMessageRow.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			this.sendMessageRow.setPadding(Tool.dipToPx(10), Tool.dipToPx(10),
					Tool.dipToPx(10), Tool.dipToPx(10));
			this.sendMessageRow.setOrientation(LinearLayout.HORIZONTAL);
			this.sendMessageText = new TextView(getContext());//发送短信
			this.sendMessageText.setText("发短信，" + beanUnit);
			this.sendMessageText.setTextColor(getTextColorList());
			this.sendMessageText.setTextSize(18);
			this.sendMessageRow.addView(this.sendMessageText, llp);
			ImageView imageView = new ImageView(getContext());
			imageView
					.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			imageView.setPadding(Tool.dipToPx(5), 0, 0, 0);
			this.sendMessageRow.addView(imageView, wrapParam);
			this.sendMessageRow.setBackgroundDrawable(createStateDrawable(
					pushedDr, normalDr, normalDr, pushedDr));
			// Each payment row resets the panel's own side padding to 0, replacing the 15dp set at
			// the top of the constructor. The call repeats for each row but sets the same values,
			// so one payment row is enough to change it.
			this.setPadding(0, Tool.dipToPx(5), 0, Tool.dipToPx(10));
			this.addView(this.sendMessageRow);
			// Kept in a field, unlike the other payment dividers, so setSendMsgLineGone can hide
			// it.
			sendMessageLine = new ImageView(getContext());
			sendMessageLine.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			this.addView(sendMessageLine, llpNoYInt);
		}
		if (chargeOfTelephoneCard) {
			this.telephoneCardRow = new LinearLayout(getContext());
			this.telephoneCardRow.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			this.telephoneCardRow.setPadding(Tool.dipToPx(10), Tool.dipToPx(10),
					Tool.dipToPx(10), Tool.dipToPx(10));
			this.telephoneCardRow.setOrientation(LinearLayout.HORIZONTAL);
			this.telephoneCardText = new TextView(getContext());
			this.telephoneCardText.setText("话费充值卡，" + beanUnit);
			this.telephoneCardText.setTextColor(getTextColorList());
			this.telephoneCardText.setTextSize(18);
			this.telephoneCardRow.addView(this.telephoneCardText, llp);
			ImageView imageView = new ImageView(getContext());
			imageView
					.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			imageView.setPadding(Tool.dipToPx(5), 0, 0, 0);
			this.telephoneCardRow.addView(imageView, wrapParam);
			this.telephoneCardRow.setBackgroundDrawable(createStateDrawable(
					pushedDr, normalDr, normalDr, pushedDr));
			this.setPadding(0, Tool.dipToPx(5), 0, Tool.dipToPx(10));
			this.addView(this.telephoneCardRow);
			ImageView imageV = new ImageView(getContext());
			imageV.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			this.addView(imageV, llpNoYInt);
		}
		if (chargeOfAlipay) {
			this.alipayRow = new LinearLayout(getContext());
			this.alipayRow.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			this.alipayRow.setPadding(Tool.dipToPx(10), Tool.dipToPx(10),
					Tool.dipToPx(10), Tool.dipToPx(10));
			this.alipayRow.setOrientation(LinearLayout.HORIZONTAL);
			this.alipayText = new TextView(getContext());
			this.alipayText.setText("支付宝，" + beanUnit);
			this.alipayText.setTextSize(18);
			this.alipayText.setTextColor(getTextColorList());
			this.alipayRow.addView(this.alipayText, llp);
			ImageView imageView = new ImageView(getContext());
			imageView
					.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			imageView.setPadding(Tool.dipToPx(5), 0, 0, 0);
			this.alipayRow.addView(imageView, wrapParam);
			this.alipayRow.setBackgroundDrawable(createStateDrawable(
					pushedDr, normalDr, normalDr, pushedDr));
			this.setPadding(0, Tool.dipToPx(5), 0, Tool.dipToPx(10));
			this.addView(this.alipayRow);
			ImageView imageV = new ImageView(getContext());
			imageV.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			this.addView(imageV, llpNoYInt);
		}
		// Mission rows use llpdivisionLine for their dividers, which keeps its 10dp top margin;
		// payment rows use llpNoYInt, which has no vertical margin.
		if (Tool.containsMission(arrayList, MISSION_BIND)) {
			this.bindRow = new LinearLayout(getContext());
			this.bindRow.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			this.bindRow.setOrientation(LinearLayout.HORIZONTAL);
			this.bindText = new TextView(getContext());
			// buildMissionText returns "0" when no MissionInfo has this id, and the row then shows
			// that string.
			this.bindText.setText(buildMissionText(MISSION_BIND, ary_mission_info));
			this.bindText.setTextColor(Tool.getMissionTextColor());
			this.bindRow.addView(this.bindText, llp);
			ImageView imageView = new ImageView(getContext());
			imageView
					.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			imageView.setPadding(Tool.dipToPx(5), 0, 0, 0);
			this.bindRow.addView(imageView, wrapParam);			
			this.addView(bindRow);
			ImageView imageV = new ImageView(getContext());
			imageV.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			this.addView(imageV, llpdivisionLine);			
		}
		if (Tool.containsMission(arrayList, MISSION_SHARE)) {//分享免费领豆
			this.shareRow = new LinearLayout(getContext());
			this.shareRow.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			this.shareRow.setOrientation(LinearLayout.HORIZONTAL);
			this.shareText = new TextView(getContext());//分享获取充豆
			this.shareText.setText(buildMissionText(MISSION_SHARE, ary_mission_info));
			this.shareText.setTextColor(Tool.getMissionTextColor());
			this.shareRow.addView(this.shareText, llp);
			ImageView imageView = new ImageView(getContext());
			imageView
					.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			imageView.setPadding(Tool.dipToPx(5), 0, 0, 0);
			this.shareRow.addView(imageView, wrapParam);			
			// The row itself gets no handler; setShareOnClickListener attaches one to shareText
			// instead.
			this.shareRow.setOnClickListener(null);
			this.addView(shareRow);
			ImageView imageV = new ImageView(getContext());
			imageV.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			this.addView(imageV, llpdivisionLine);			
		}
		if (Tool.containsMission(arrayList, MISSION_HEADICON)) {//上传头像任务
			this.uploadHeadRow = new LinearLayout(getContext());
			this.uploadHeadRow.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			this.uploadHeadRow.setOrientation(LinearLayout.HORIZONTAL);
			this.uploadHeadText = new TextView(getContext());
			this.uploadHeadText.setText(buildMissionText(MISSION_HEADICON, ary_mission_info));
			this.uploadHeadText.setTextColor(Tool.getMissionTextColor());
			this.uploadHeadRow.addView(this.uploadHeadText, llp);
			ImageView imageView = new ImageView(getContext());
			imageView
					.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			imageView.setPadding(Tool.dipToPx(5), 0, 0, 0);
			this.uploadHeadRow.addView(imageView, wrapParam);			
			this.uploadHeadRow.setOnClickListener(null);
			this.addView(uploadHeadRow);
			ImageView imageV = new ImageView(getContext());
			imageV.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			this.addView(imageV, llpdivisionLine);			
		}
		if (Tool.containsMission(arrayList, MISSION_DOWNLOAD)) {
			this.downloadRow = new LinearLayout(getContext());
			this.downloadRow.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			this.downloadRow.setOrientation(LinearLayout.HORIZONTAL);
			this.downloadRow.setPadding(Tool.dipToPx(10), 0, Tool.dipToPx(10), 0);
			TextView text = new TextView(getContext());
			text.setText(
					buildMissionText(MISSION_DOWNLOAD, ary_mission_info));
			// Unlike the other mission rows, this text is plain black, and taps are handled on the
			// grid items below through setDownLoadOnClickListener.
			text.setTextColor(Color.BLACK);
			this.downloadRow.addView(text, llp);
			ImageView imageView = new ImageView(getContext());
			imageView
					.setImageDrawable(Tool.loadDrawable("icon_right.png"));
			imageView.setPadding(Tool.dipToPx(5), 0, 0, 0);
			this.downloadRow.addView(imageView, wrapParam);
			this.downloadRow.setOnClickListener(null);
			this.addView(this.downloadRow);
			// Four columns stretched to the panel's width; the grid stays empty until
			// setGridViewAdatper supplies a GameIconAdapter.
			downloadGrid = new GridView(getContext());
			downloadGrid.setNumColumns(4);
			downloadGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			this.addView(this.downloadGrid, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ImageView imageV = new ImageView(getContext());
			imageV.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
			this.addView(imageV, llpdivisionLine);				
		}
		// The advertisement row is always built, but it stays visible only if
		// advertisement.hasSelection() is true at construction; setAdvGone can hide it later.
		advRow = new LinearLayout(getContext());
		advRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		advRow.setOrientation(LinearLayout.HORIZONTAL);
		advRow.setPadding(Tool.dipToPx(10), 0, Tool.dipToPx(10), 0);
		TextView text = new TextView(getContext());
		text.setText("点我得豆");
		text.setTextColor(Color.BLACK);
		advRow.addView(text, llp);
		ImageView imageView = new ImageView(getContext());
		imageView.setImageDrawable(Tool.loadDrawable("icon_right.png"));
		imageView.setPadding(Tool.dipToPx(5), 0, 0, 0);
		advRow.addView(imageView, wrapParam);	
		this.addView(advRow);
		advertisement = new Advertisement(getContext(), true);
		// Height is in dip: 40 by default, and 48 when MsgManager.getScreenWidth() reports 480 or
		// more. For example, a width of 720 gives Tool.dipToPx(48).
		int advtHeight = 40;
		if (MsgManager.getScreenWidth() >= 480)
			advtHeight = 48;
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				Tool.dipToPx(250), Tool.dipToPx(advtHeight));
		param.gravity = Gravity.CENTER;
		this.addView(advertisement, param);
		if (advertisement.hasSelection()) {
			advRow.setVisibility(View.VISIBLE);
			advertisement.setVisibility(View.VISIBLE);
		}else{
			advRow.setVisibility(View.GONE);
			advertisement.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Writes the two-line PK message into mainText, where only the second line depends on enough.
	 * For haveBean "3" and needBean "10", the first line reads "PK需10豆,你有3豆.".
	 */
	public void setUserTomBean(String haveBean, String needBean, boolean enough) {
		if (enough) {
			mainText.setText("PK需" + needBean + "豆,你有" + haveBean + "豆.\n能用豆解决的都不是问题!");
		}
		else {
			mainText.setText("PK需" + needBean + "豆,你有" + haveBean + "豆.\n完成任务,轻松获豆!");
		}
	}
	
	/**
	 * Picks mainText from isPay, simple and title. With isPay null or empty, an empty title is
	 * replaced by a have/need sentence, and in the non-simple case a fixed second line is
	 * appended. A non-empty isPay shows title unchanged and hides continueButton if it exists.
	 */
	public void setBuyPropTomBean(String haveBean, String needBean, String isPay, String title, boolean simple) {
		if(isPay == null || isPay.equals("")){
			if (simple){
				if (title == null || title.equals("")){
					title = "您目前有" + haveBean + "豆， 需" + needBean + "豆";
				}
				mainText.setText(title);
			}else{
				if (title == null || title.equals("")){
					// haveBean and needBean must be non-null here. If either one is non-empty the
					// default title is built, so haveBean "" with needBean "5" still builds it; if
					// both are empty, the text is hidden and the method returns.
					if (!needBean.equals("") || !haveBean.equals("")){
						title = "您目前有" + haveBean + "豆， 需" + needBean + "豆";
					}else{
						mainText.setVisibility(View.GONE);
						return;
					}
				}
				// Restores visibility in case an earlier call hid the text.
				mainText.setVisibility(View.VISIBLE);
				title += "\n能用豆解决的就不是问题!";
				mainText.setText(title);
			}
		}else{
			mainText.setText(title);
			if (continueButton != null){
				continueButton.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Works only when the constructor got sendMessage true; otherwise sendMessageText is null.
	 */
	public void setSendMessageText(String text) {
		sendMessageText.setText(text);
	}
	
	public void setMessage(String message) {
		mainText.setText(message);
	}
	
	/**
	 * Delegates to the advertisement view, which receives vc.
	 */
	public void setOnMissionMsgListener(ViewCallback vc) {
		advertisement.setOnMissionMsgListener(vc);
	}
	
	/**
	 * Switches the panel to the enough-beans state. It adds the continue button once, using the
	 * saved listener, after mainText in beanRow, then rewrites the message through setUserTomBean
	 * with enough true. The early return keeps a second button from being added when buttonShown
	 * is already true.
	 */
	public void setTomEnoughState(String currentBean, String needBean) {
		if (buttonShown) {
			setUserTomBean(currentBean, needBean, true);
			return;
		}
		else {
			continueButton = new CSButton(getContext());
			continueButton.setOnClickListener(buttonClickListener);
			continueButton.setText("继续");
			this.beanRow.addView(continueButton);
			buttonShown = true;
		}
		setUserTomBean(currentBean, needBean, true);
	}
	
	/**
	 * downloadGrid exists only when MISSION_DOWNLOAD was among the constructor's missions; the
	 * same holds for getGridViewAdapter and setDownLoadOnClickListener.
	 */
	public void setGridViewAdatper(GameIconAdapter adapter) {
		downloadGrid.setAdapter(adapter);
	}
	
	/**
	 * Casts whatever adapter the grid holds, and returns null if none has been set.
	 */
	public final GameIconAdapter getGridViewAdapter() {
		return (GameIconAdapter)downloadGrid.getAdapter();
	}
	
	/**
	 * Each row and text listener setter below needs its row to have been built by the
	 * constructor's matching flag or mission id.
	 */
	public void setSendMessageOnClickListener(View.OnClickListener l) {
		this.sendMessageRow.setOnClickListener(l);
	}
	
	public void setTelephoneCardOnClickListener(View.OnClickListener l) {
		this.telephoneCardRow.setOnClickListener(l);
	}
	
	public void setAlipayOnClickListener(View.OnClickListener l) {
		this.alipayRow.setOnClickListener(l);
	}
	
	/**
	 * The bind, share and head-upload handlers go on the text view, not on the whole row, so a tap
	 * on the arrow icon doesn't fire them.
	 */
	public void setBindOnClickListener(View.OnClickListener l) {
		this.bindText.setOnClickListener(l);
	}
	
	public void setShareOnClickListener(View.OnClickListener l) {//分享免费领豆
		this.shareText.setOnClickListener(l);
	}
	
	public void setUploadHeadOnClickListener(View.OnClickListener l) {//上传头像免费领豆
		this.uploadHeadText.setOnClickListener(l);
	}
	
	public void setDownLoadOnClickListener(AdapterView.OnItemClickListener l) {
		this.downloadGrid.setOnItemClickListener(l);
	}
	
	/**
	 * Returns the name and reward of the first MissionInfo whose missionId equals missionType; for
	 * example, reward "20" gives the name followed by "，赚20豆". For share and head-icon missions
	 * the reward is also stored in shareReward or headIconReward. Returns "0" if nothing matches.
	 */
	private String buildMissionText(String missionType, ArrayList<MissionInfo> ary_mission_info) {
		for (MissionInfo info : ary_mission_info) {
			if (info.missionId.equals(missionType)) {
				String reward = "0";
				if (missionType.equals(MISSION_BIND))
					reward = info.reward;
				else if (missionType.equals(MISSION_SHARE))//分享免费领豆
					shareReward = info.reward;
				else if (missionType.equals(MISSION_HEADICON))//上传头像免费领豆
					headIconReward = info.reward;
				else if (missionType.equals(MISSION_DOWNLOAD))
					reward = info.reward;
				return info.name + "，赚" + info.reward + "豆";
			}
		}
		
		return "0";
	}
	
	/**
	 * Set only while building the share row, so it stays null when MISSION_SHARE was absent or no
	 * MissionInfo matched it.
	 */
	public final String getShareReward() {
		return shareReward;
	}
	
	/**
	 * Set only while building the head-upload row; null otherwise, as with getShareReward.
	 */
	public final String getHeadIconReward() {
		return headIconReward;
	}
	
	/**
	 * Hides both the advertisement label row and the advertisement view.
	 */
	public void setAdvGone() {
		advRow.setBackgroundColor(Color.BLACK);
		if (advRow != null){
			advRow.setVisibility(View.GONE);
		}
		if (advertisement != null){
			advertisement.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Each line is hidden when its flag is false and left as it is when the flag is true;
	 * sendMessageLine exists only when sendMessage was true, hence the null check.
	 */
	public void setSendMsgLineGone(boolean ifGone1, boolean ifGone2) {
		if (divisionLine != null && !ifGone1) {
			divisionLine.setVisibility(View.GONE);
		}
		if (sendMessageLine != null && !ifGone2){
			sendMessageLine.setVisibility(View.GONE);
		}
	}
	
	/**
	 * StateListDrawable uses the first state set that matches, so the pressed entry must come
	 * before the plain enabled one, and the empty set at the end catches every remaining state.
	 */
	private static StateListDrawable createStateDrawable(Drawable d_0,
			Drawable d_1, Drawable d_2, Drawable d_3) {
		StateListDrawable drawables = new StateListDrawable();

		drawables.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, d_1);
		drawables.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused }, d_2);
		drawables.addState(new int[] { android.R.attr.state_enabled }, d_0);
		drawables.addState(new int[] { android.R.attr.state_focused }, d_2);
		drawables
				.addState(new int[] { android.R.attr.state_window_focused }, d_3);
		drawables.addState(new int[] {}, d_0);

		return drawables;
	}
	
	/**
	 * Pressed text takes the first colour and every other state is black; the list is built once
	 * and reused.
	 */
	private static ColorStateList getTextColorList() {
		if (textColors == null) {
			int[][] state_list = new int[][] {new int[]{android.R.attr.state_pressed}, new int[]{}};
			int[] colors = new int[]{0xFFE00202, Color.BLACK};
			textColors = new ColorStateList(state_list, colors);
		}
		return textColors;
	}
}
