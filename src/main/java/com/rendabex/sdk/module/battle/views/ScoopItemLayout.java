/*
 * Builds one row of a battle-letter list as a vertical LinearLayout whose first child is a
 * horizontal content row: a challenge icon on the left, and a centre column holding the
 * declaration line with the win amount and gold icon, an end-time line, and a strip of four player
 * cells followed by the battle button. The constructor picks one of three build methods from the
 * exact screen width (240, 320 or any other value); they build the same tree but differ in row
 * height, margins, padding and a size argument given to each cell. In pending mode the row starts
 * on an empty-message panel, and a second child, a looping "scooping" overlay, is added below the
 * content. setData switches between the empty panel and the filled panels and pushes players into
 * the cells. startScoopAnimation and stopScoopAnimation swap the overlay and the content row, and
 * release drops drawables and references so that later calls mostly do nothing.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.module.battle.entity.BattlePlayer;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSButton;
import com.rendabex.sdk.widget.CSMarqueeTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 战书列表子项布局类。该布局包含战书信息和4个GridViewItemLayoutStyleTwo布局。
 */
public class ScoopItemLayout extends LinearLayout {

	/**
	 * Kept because every build method, and buildScoopOverlay, creates its child views with this
	 * context.
	 */
	private Context context = null;
	// 角斗士信息子布局数
	private int displayNum = 0;
	// 金牌显示标记
	private boolean goldVisible = true;
	// 待处理模式
	private boolean pendingMode = true;
	// 默认条目高度
	private int defaultItemHeight = Tool.dipToPx(120);
	// 320分辨率下条目高度
	private int mediumItemHeight = Tool.dipToPx(110);
	// 240分辨率下条目高度
	private int smallItemHeight = Tool.dipToPx(95);
	
	/**
	 * Each build method always creates exactly this many player cells, and setData and release
	 * walk the same count; displayNum only decides how many of them may be seen.
	 */
	public static final int DEFAULT_DISPLAY_NUM = 4;
	/**
	 * Each cell i receives base + i as the ids of its parts, so with i from 0 to 3 this base
	 * covers 0xf000100 to 0xf000103; the four bases differ in separate hex digits, so their ranges
	 * do not overlap.
	 */
	public static final int ID_IMAGE_HEADER = 0xf000100;
	public static final int ID_USER_IMAGE = 0xf000010;
	public static final int ID_IMAGE_SELECTED = 0xf001000;
	public static final int ID_USER_NAME = 0xf010000;
	// 应战按钮
	private CSButton battleButton = null;
	/**
	 * Read only while the layout is being built, where it decides whether the battle button starts
	 * focusable and clickable; changing it later has no effect.
	 */
	private boolean buttonEnabled = false;
	/**
	 * Scratch reference that is reassigned to whichever TextView paint was fetched last; calling
	 * setFakeBoldText on it changes only that one view's paint.
	 */
	private TextPaint textPaint = null;
	
	/**
	 * Ids given to the declaration, end-time and money views so that code holding this row can
	 * find them with findViewById.
	 */
	public static final int ID_BATTEL_TALK = 0xf0005;
	public static final int ID_BATTEL_TIME = 0xf0006;
	public static final int ID_MONEY = 0xf0007;
	
	// 日期格式字符串
	public static final SimpleDateFormat FULL_TIME_FORMAT_IN = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/**
	 * Both formats are static and shared by every instance; SimpleDateFormat keeps internal
	 * parsing state, so using them from several threads at once needs outside synchronization.
	 */
	public static final SimpleDateFormat FULL_TIME_FORMAT_OUT = new SimpleDateFormat(
			"yyyy年MM月dd日 HH:mm:ss");

	// 角斗士信息子布局集合
	private HashMap itemViews = new HashMap();

	// 战书宣言
	private CSMarqueeTextView talkText = null;
	// 结束时间
	private CSMarqueeTextView timeText = null;
	// 赢金
	private TextView moneyText = null;
	
	// 主线性布局
	private LinearLayout contentLayout = null;
	// 正在捞取遮罩层
	private FrameLayout scoopOverlay = null;
	// 动画布局
	private FrameLayout scoopAnimationView = null;
	
	// 布局：左右分为三部分显示，左侧显示战书字母图标
	private LinearLayout leftPanel = null;
	// 中间显示战书宣言及头部集合
	private LinearLayout centerPanel = null;
	// 右侧面板
	private LinearLayout rightPanel = null;
	// 莫得东西的时候显示
	private LinearLayout emptyPanel = null;
	// 挑战字母图标
	private ImageView challengeIcon = null;
	// 金牌图标
	private ImageView goldIcon = null;

	/* ********************* 方法部分 ********************* */

	/**
	 * 构造方法。需要指定处理消息句柄和id值。
	 * 
	 * @param context
	 *            上下文句柄
	 * @param handler
	 *            消息处理句柄
	 * @param id
	 *            指定的ID值
	 */
	public ScoopItemLayout(Context context, Handler handler, int id) {
		// Delegates with four visible cells, pending mode on and the battle button disabled.
		this(context, handler, 4, true, true, false);
	}

	/**
	 * 构造方法。需要指定更多参数
	 * 
	 * @param context
	 *            上下文参数
	 * @param handler
	 *            消息处理句柄
	 * @param displayNum
	 *            显示的角斗士信息子布局数目
	 * @param goldVisible
	 *            未使用，金牌图标总是显示
	 * @param pendingMode
	 *            是否为待处理模式
	 * @param buttonEnabled
	 *            应战按钮是否可点击
	 */
	public ScoopItemLayout(Context context, Handler handler, int displayNum,
			boolean goldVisible, boolean pendingMode, boolean buttonEnabled) {
		// The superclass constructor must run first; the height fields are filled in by their
		// initializers before the body runs, so the build methods below can already read them.
		super(context);
		this.context = context;
		this.displayNum = displayNum;
		// Since this is always true, every build method shows the money text and the gold icon,
		// and setData always rewrites the money text.
		this.goldVisible = true;
		// In pending mode the build methods hide the left and centre panels, show the empty panel
		// and add the scoop overlay; otherwise the panels show and no overlay exists.
		this.pendingMode = pendingMode;
		this.buttonEnabled = buttonEnabled;
		if (this.itemViews == null) {
			this.itemViews = new HashMap();
		}
		// Only an exact width of 240 or 320 picks a reduced layout; any other width, for example
		// 300 or 480, gets the default 120 dp layout.
		if(MsgManager.getScreenWidth() == 240){
			this.buildSmallLayout();
		}else if(MsgManager.getScreenWidth() == 320){
			this.buildMediumLayout();
		}else {
			this.buildDefaultLayout();
		}
	}
	
	/**
	 * 构造方法。
	 * 
	 * @param context
	 *            上下文句柄
	 * @param attrs
	 *            参数集合
	 */
	public ScoopItemLayout(Context context, AttributeSet attrs) {
		// This constructor builds no children, so every view field stays null and the null-guarded
		// methods do nothing; setData still calls item.getPlayers, and its cell loop finds an
		// empty map.
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * 构建默认高分辨率布局
	 */
	private void buildDefaultLayout() {
		// Vertical, so the overlay added later sits below the content row; when the content row is
		// GONE the overlay moves up into its place.
		this.setOrientation(LinearLayout.VERTICAL);
		this.contentLayout = new LinearLayout(this.context);
		this.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.contentLayout.setBackgroundDrawable(Tool.getDrawable("item_bg.png"));
		// The row gets a fixed height of defaultItemHeight (120 dp), outer margins of 2/2/2/3 dp
		// and 5 dp inner padding; buildScoopOverlay copies these margins for the default case.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, this.defaultItemHeight);
		lp.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2),
				Tool.dipToPx(3));// 此布局外边距
		lp.gravity = Gravity.CENTER;
		this.contentLayout.setLayoutParams(lp);
		this.contentLayout.setPadding(Tool.dipToPx(5), Tool.dipToPx(5), Tool.dipToPx(5),
				Tool.dipToPx(5)); // 此布局内边距

		// 左
		this.leftPanel = new LinearLayout(this.context);
		this.leftPanel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		leftParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		leftParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2));
		this.leftPanel.setLayoutParams(leftParams);
		// Pending mode starts with the panels hidden, and only a non-null setData makes them
		// visible again.
		if (this.pendingMode) {
			this.leftPanel.setVisibility(View.GONE);
		} else {
			this.leftPanel.setVisibility(View.VISIBLE);
		}

		// 中
		this.centerPanel = new LinearLayout(this.context);
		this.centerPanel.setOrientation(LinearLayout.VERTICAL);
		// Filling the width with weight 1.0 lets the centre column take all the width left over
		// after the wrap-content left panel.
		LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		centerParams.gravity = Gravity.CENTER;
		centerParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2));
		this.centerPanel.setLayoutParams(centerParams);
		if (this.pendingMode) {
			this.centerPanel.setVisibility(View.GONE);
		} else {
			this.centerPanel.setVisibility(View.VISIBLE);
		}

		// 右
		this.rightPanel = new LinearLayout(this.context);
		this.rightPanel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		rightParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2));
		this.rightPanel.setLayoutParams(rightParams);
		if (this.pendingMode) {
			this.rightPanel.setVisibility(View.GONE);
		} else {
			this.rightPanel.setVisibility(View.VISIBLE);
		}

		// 左面板的布局
		this.challengeIcon = new ImageView(this.context);
		this.challengeIcon.setImageDrawable(Tool.getDrawable("challenge_letter.png"));
		LinearLayout.LayoutParams challengeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.challengeIcon.setLayoutParams(challengeParams);

		
		// Declaration row: a bold label, the scrolling declaration text, and, appended further
		// down, the block with the money text and gold icon at its right end.
		LinearLayout linearLayout1 = new LinearLayout(this.context);
		linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams_1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams_1.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2),
				Tool.dipToPx(2));
		layoutParams_1.gravity = Gravity.CENTER_VERTICAL;
		linearLayout1.setLayoutParams(layoutParams_1);
		
		TextView textView1 = new TextView(context);
		textView1.setText("战书宣言：");
		textView1.setTextColor(Color.BLACK);
		textView1.setTextSize(12);
		textView1.setGravity(Gravity.CENTER_VERTICAL);
		textView1.setSingleLine(true);
		textView1.setEllipsize(TextUtils.TruncateAt.END);
		// Fake bold is set on this label's own paint, so only the label is drawn bold, not the
		// declaration text beside it.
		this.textPaint = textView1.getPaint();
		this.textPaint.setFakeBoldText(true);
		LinearLayout.LayoutParams tParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textView1.setLayoutParams(tParams1);
 
		this.talkText = new CSMarqueeTextView(context);
		this.talkText.setText("");
		this.talkText.setTextColor(Color.BLACK);
		this.talkText.setTextSize(12);
		this.talkText.setGravity(Gravity.CENTER_VERTICAL);
		this.talkText.setSingleLine(true);
		// A marquee scrolls only while its view is selected or focused, which is why the view is
		// made focusable here; a repeat limit of -1 keeps the scroll going without end.
		this.talkText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		this.talkText.setMarqueeRepeatLimit(-1);
		this.talkText.setFocusable(true);
	    this.talkText.setFocusableInTouchMode(true);
		this.talkText.setId(ID_BATTEL_TALK);
		// Weight 1 with FILL_PARENT makes the declaration text take the space between the label
		// and the money block, so long text scrolls instead of pushing the money off the row.
		LinearLayout.LayoutParams tParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		this.talkText.setLayoutParams(tParams2);

		linearLayout1.addView(textView1);
		linearLayout1.addView(this.talkText);

		
		LinearLayout linearLayout2 = new LinearLayout(this.context);
		linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams_2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams_2.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2),
				Tool.dipToPx(2));
		layoutParams_2.gravity = Gravity.CENTER_VERTICAL;
		linearLayout2.setLayoutParams(layoutParams_2);
		
		TextView textView2 = new TextView(context);
		textView2.setText("结束时间：");
		textView2.setTextColor(Color.BLACK);
		textView2.setTextSize(12);
		textView2.setGravity(Gravity.CENTER_VERTICAL);
		// The label is held to one line with setLines, without ellipsizing.
		textView2.setLines(1);
		textPaint = textView2.getPaint();
		textPaint.setFakeBoldText(true);
		LinearLayout.LayoutParams tParams3=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView2.setLayoutParams(tParams3);
		
		this.timeText = new CSMarqueeTextView(context);
		this.timeText.setText("");
		this.timeText.setTextColor(Color.BLACK);
		this.timeText.setTextSize(12);
		this.timeText.setGravity(Gravity.CENTER_VERTICAL);
		this.timeText.setLines(1);
		this.timeText.setSingleLine(true);
		// Same marquee setup as the declaration text, so a long end time scrolls rather than being
		// cut.
		this.timeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		this.timeText.setMarqueeRepeatLimit(-1);
		this.timeText.setFocusable(true);
		this.timeText.setFocusableInTouchMode(true);
		this.timeText.setId(ID_BATTEL_TIME);
		LinearLayout.LayoutParams tParams4=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		this.timeText.setLayoutParams(tParams4);
 
		
		
		linearLayout2.addView(textView2);
		linearLayout2.addView(this.timeText);
		
		
		

		// Player strip: the four cells and then the button column; weight 1 lets it take the
		// height left in the centre column below the two text rows.
		LinearLayout linearLayout3 = new LinearLayout(this.context);
		linearLayout3.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams layoutParams_3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		layoutParams_3.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2),
				Tool.dipToPx(2));
		layoutParams_3.gravity = Gravity.CENTER_VERTICAL;
		linearLayout3.setLayoutParams(layoutParams_3);
		
		// All four cells are built whatever displayNum is, so setData can index cells 0 to 3
		// without checks on the count.
		for(int i = 0; i < DEFAULT_DISPLAY_NUM; i++){
			LinearLayout linearLayout = new LinearLayout(this.context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
					1.0f);
			lineLayoutParams.gravity = Gravity.CENTER;
			linearLayout.setLayoutParams(lineLayoutParams);
			
			// Each part id is its base plus the cell index; the last argument is 33 here and in
			// the medium layout, and 30 in the small layout.
			GridViewItemLayoutStyleTwo gviLayout = new GridViewItemLayoutStyleTwo(
					this.context, this.ID_USER_IMAGE + i, this.ID_IMAGE_HEADER + i,
					this.ID_IMAGE_SELECTED + i, this.ID_USER_NAME + i, 33);
			// The cells get the plain ids 0 to 3.
			gviLayout.setId(i);
			// A cell stays invisible until setData hands it a player and makes it visible.
			gviLayout.setVisibility(View.INVISIBLE);
			// The key is the autoboxed Integer i; setData looks the cells up with the same Integer
			// keys, so any other key type would miss them.
			this.itemViews.put(i, gviLayout);
			linearLayout.addView(gviLayout);
			// Slots past displayNum turn INVISIBLE rather than GONE, so each of the four weighted
			// slots keeps a quarter of the strip; with displayNum 2 the two shown cells stay in
			// the left half. A cell in a hidden slot is not drawn even after setData makes the
			// cell itself visible.
			if (i >= displayNum) {
				linearLayout.setVisibility(View.INVISIBLE);
			}
			linearLayout3.addView(linearLayout);
		}
		
		LinearLayout linearLayout4 = new LinearLayout(this.context);
		linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout.LayoutParams layoutParams_4 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams_4.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));
		layoutParams_4.gravity = Gravity.TOP | Gravity.RIGHT;
		linearLayout4.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout4.setLayoutParams(layoutParams_4);
		
		this.moneyText = new TextView(context);
		// Placeholder text until setData writes the item's medal count.
		this.moneyText.setText("赢得0块");
		this.moneyText.setTextColor(Color.BLACK);
		this.moneyText.setTextSize(13);
		this.moneyText.setGravity(Gravity.CENTER_VERTICAL);
		this.moneyText.setSingleLine(true);
		this.moneyText.setId(ID_MONEY);
		LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mParams.setMargins(Tool.dipToPx(0), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));
		this.moneyText.setLayoutParams(mParams);		

		this.goldIcon = new ImageView(context);
		this.goldIcon.setImageDrawable(Tool.getDrawable("icon_gold_medal.png"));
		LinearLayout.LayoutParams goldIconParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		goldIconParams.gravity = Gravity.CENTER_VERTICAL;
		this.goldIcon.setLayoutParams(goldIconParams);
		// With goldVisible true, the money text and the gold icon both start visible.
		if (this.goldVisible) {
			this.moneyText.setVisibility(View.VISIBLE);
			this.goldIcon.setVisibility(View.VISIBLE);
		} else {
			this.moneyText.setVisibility(View.INVISIBLE);
			this.goldIcon.setVisibility(View.INVISIBLE);
		}
		
		linearLayout4.addView(this.moneyText);
		linearLayout4.addView(this.goldIcon);
		
		
		LinearLayout linearLayout5 = new LinearLayout(this.context);
		linearLayout5.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams layoutParams_5 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams_5.gravity = Gravity.CENTER_VERTICAL;
		linearLayout5.setLayoutParams(layoutParams_5);
		linearLayout5.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		
		this.battleButton = new CSButton(context);
		this.battleButton.setText("应战");
		// The button starts unfocusable and unclickable, and the check below turns both on only
		// when buttonEnabled is set.
		this.battleButton.setFocusable(false);
		this.battleButton.setClickable(false);
		
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.setMargins(Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(0),
				Tool.dipToPx(2));
		buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
		this.battleButton.setLayoutParams(buttonParams);
		if (this.buttonEnabled) {
			this.battleButton.setFocusable(true);
			this.battleButton.setClickable(true);
			
		}
		
		
		linearLayout5.addView(this.battleButton);
		// The money block goes at the end of the declaration row, after the weighted declaration
		// text, and the button column goes after the four cells in the player strip.
		linearLayout1.addView(linearLayout4);
		linearLayout3.addView(linearLayout5);
		
		this.leftPanel.addView(this.challengeIcon);
		this.centerPanel.addView(linearLayout1);
		this.centerPanel.addView(linearLayout2);
		this.centerPanel.addView(linearLayout3);
		
		// Children of the content row, in order: the left panel, the centre panel and, added
		// below, the empty panel.
		this.contentLayout.addView(this.leftPanel);
		this.contentLayout.addView(this.centerPanel);

		
		
		
		/*
		 * 增加没记录时显示的布局
		 */
		this.emptyPanel = new LinearLayout(this.context);
		this.emptyPanel.setOrientation(LinearLayout.VERTICAL);
		// FILL_PARENT lets the empty panel take the whole row while the other panels are GONE; the
		// 12 dp top margin sets the message below the row's top edge.
		LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		emptyParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		emptyParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(12), Tool.dipToPx(2), Tool.dipToPx(2));
		this.emptyPanel.setLayoutParams(emptyParams);
		this.emptyPanel.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// Visible only in pending mode until setData gets a non-null item.
		if (this.pendingMode) {
			this.emptyPanel.setVisibility(View.VISIBLE);
		} else {
			this.emptyPanel.setVisibility(View.GONE);
		}
		TextView textView3 = new TextView(context);
		textView3.setText("没有收到战书呢..快去挑战，认识更多战友吧！");
		textView3.setTextColor(Color.BLACK);
		textView3.setTextSize(16);
		textView3.setGravity(Gravity.CENTER_VERTICAL);
		
		// This paint is fetched but not made bold, so the empty message keeps the normal weight.
		this.textPaint = textView3.getPaint();
		LinearLayout.LayoutParams layoutParamsE = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView3.setLayoutParams(layoutParamsE);
		
		this.emptyPanel.addView(textView3);
		

		this.contentLayout.addView(this.emptyPanel);
		
		// The content row is added first, so it is child 0 and the overlay, when present, is child
		// 1 below it.
		this.addView(this.contentLayout);
	
		// Only pending mode gets an overlay; otherwise scoopOverlay stays null and both animation
		// methods do nothing.
		if (this.pendingMode) {

			scoopOverlay = buildScoopOverlay();
			if (scoopOverlay != null) {
				addView(scoopOverlay);
			}
		}
	}
	
	/**
	 * 构建关于ScoopItemLayout在240分辨率下布局
	 */
	private void buildSmallLayout() {
		// Same tree as the default layout, but the row height is smallItemHeight (95 dp), the
		// vertical outer margins are 0, the row has no inner padding, and the panel and row
		// margins drop their top and bottom values to 0.
		this.setOrientation(LinearLayout.VERTICAL);
		this.contentLayout = new LinearLayout(this.context);
		this.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.contentLayout.setBackgroundDrawable(Tool.getDrawable("item_bg.png"));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, this.smallItemHeight);
		lp.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));// 此布局外边距
		lp.gravity = Gravity.CENTER;
		this.contentLayout.setLayoutParams(lp);

		// 左
		this.leftPanel = new LinearLayout(this.context);
		this.leftPanel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		leftParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		// Vertical margins are 0 here, unlike the 2 dp in the default and medium layouts, to fit
		// the shorter row.
		leftParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(0));
		this.leftPanel.setLayoutParams(leftParams);
		if (this.pendingMode) {
			this.leftPanel.setVisibility(View.GONE);
		} else {
			this.leftPanel.setVisibility(View.VISIBLE);
		}

		// 中
		this.centerPanel = new LinearLayout(this.context);
		this.centerPanel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		centerParams.gravity = Gravity.CENTER;
		centerParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(0));
		this.centerPanel.setLayoutParams(centerParams);
		if (this.pendingMode) {
			this.centerPanel.setVisibility(View.GONE);
		} else {
			this.centerPanel.setVisibility(View.VISIBLE);
		}

		// 右
		this.rightPanel = new LinearLayout(this.context);
		this.rightPanel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		rightParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(0));
		this.rightPanel.setLayoutParams(rightParams);
		if (this.pendingMode) {
			this.rightPanel.setVisibility(View.GONE);
		} else {
			this.rightPanel.setVisibility(View.VISIBLE);
		}

		// 左面板的布局
		this.challengeIcon = new ImageView(this.context);
		this.challengeIcon.setImageDrawable(Tool.getDrawable("challenge_letter.png"));
		LinearLayout.LayoutParams challengeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.challengeIcon.setLayoutParams(challengeParams);

		
		LinearLayout linearLayout1 = new LinearLayout(this.context);
		linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams_1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams_1.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));
		layoutParams_1.gravity = Gravity.CENTER_VERTICAL;
		linearLayout1.setLayoutParams(layoutParams_1);
		
		TextView textView1 = new TextView(context);
		textView1.setText("战书宣言：");
		textView1.setTextColor(Color.BLACK);
		textView1.setTextSize(12);
		textView1.setGravity(Gravity.CENTER_VERTICAL);
		textView1.setSingleLine(true);
		textView1.setEllipsize(TextUtils.TruncateAt.END);
		this.textPaint = textView1.getPaint();
		this.textPaint.setFakeBoldText(true);
		LinearLayout.LayoutParams tParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textView1.setLayoutParams(tParams1);
 
		LinearLayout.LayoutParams tParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		this.talkText = new CSMarqueeTextView(context);
		this.talkText.setText("");
		this.talkText.setTextColor(Color.BLACK);
		this.talkText.setTextSize(12);
		this.talkText.setGravity(Gravity.CENTER_VERTICAL);
		this.talkText.setSingleLine(true);
		this.talkText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		this.talkText.setMarqueeRepeatLimit(-1);
		this.talkText.setFocusable(true);
	    this.talkText.setFocusableInTouchMode(true);
		this.talkText.setId(ID_BATTEL_TALK);
		// The weighted params let the declaration fill the gap between the label and the money
		// block, as in the default layout.
		this.talkText.setLayoutParams(tParams2);

		linearLayout1.addView(textView1);
		linearLayout1.addView(this.talkText);

		
		LinearLayout linearLayout2 = new LinearLayout(this.context);
		linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams_2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams_2.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));
		layoutParams_2.gravity = Gravity.CENTER_VERTICAL;
		linearLayout2.setLayoutParams(layoutParams_2);
		
		TextView textView2 = new TextView(context);
		textView2.setText("结束时间：");
		textView2.setTextColor(Color.BLACK);
		textView2.setTextSize(12);
		textView2.setGravity(Gravity.CENTER_VERTICAL);
		textView2.setLines(1);
		textPaint = textView2.getPaint();
		textPaint.setFakeBoldText(true);
		LinearLayout.LayoutParams tParams3=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView2.setLayoutParams(tParams3);
		
		this.timeText = new CSMarqueeTextView(context);
		this.timeText.setText("");
		this.timeText.setTextColor(Color.BLACK);
		this.timeText.setTextSize(12);
		this.timeText.setGravity(Gravity.CENTER_VERTICAL);
		this.timeText.setLines(1);
		this.timeText.setSingleLine(true);
		this.timeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		this.timeText.setMarqueeRepeatLimit(-1);
		this.timeText.setFocusable(true);
		this.timeText.setFocusableInTouchMode(true);
		this.timeText.setId(ID_BATTEL_TIME);
		LinearLayout.LayoutParams tParams4=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		this.timeText.setLayoutParams(tParams4);
 
		
		
		linearLayout2.addView(textView2);
		linearLayout2.addView(this.timeText);
		
		
		

		LinearLayout linearLayout3 = new LinearLayout(this.context);
		linearLayout3.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams layoutParams_3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		layoutParams_3.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));
		layoutParams_3.gravity = Gravity.CENTER_VERTICAL;
		linearLayout3.setLayoutParams(layoutParams_3);
		
		// Builds all four cells, as in the default layout, with the hidden-slot rule for indexes
		// at or past displayNum.
		for(int i = 0; i < DEFAULT_DISPLAY_NUM; i++){
			LinearLayout linearLayout = new LinearLayout(this.context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
					1.0f);
			lineLayoutParams.gravity = Gravity.CENTER;
			linearLayout.setLayoutParams(lineLayoutParams);
			
			// This layout passes 30 as the last argument where the other two pass 33.
			GridViewItemLayoutStyleTwo gviLayout = new GridViewItemLayoutStyleTwo(
					this.context, this.ID_USER_IMAGE + i, this.ID_IMAGE_HEADER + i,
					this.ID_IMAGE_SELECTED + i, this.ID_USER_NAME + i, 30);
			gviLayout.setId(i);
			gviLayout.setVisibility(View.INVISIBLE);
			this.itemViews.put(i, gviLayout);
			linearLayout.addView(gviLayout);
			if (i >= displayNum) {
				linearLayout.setVisibility(View.INVISIBLE);
			}
			linearLayout3.addView(linearLayout);
		}
		
		LinearLayout linearLayout4 = new LinearLayout(this.context);
		linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout.LayoutParams layoutParams_4 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams_4.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));
		layoutParams_4.gravity = Gravity.TOP | Gravity.RIGHT;
		linearLayout4.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout4.setLayoutParams(layoutParams_4);
		
		this.moneyText = new TextView(context);
		this.moneyText.setText("赢得0块");
		this.moneyText.setTextColor(Color.BLACK);
		this.moneyText.setTextSize(13);
		this.moneyText.setGravity(Gravity.CENTER_VERTICAL);
		this.moneyText.setSingleLine(true);
		this.moneyText.setId(ID_MONEY);
		LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mParams.setMargins(Tool.dipToPx(0), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));
		this.moneyText.setLayoutParams(mParams);		

		this.goldIcon = new ImageView(context);
		this.goldIcon.setImageDrawable(Tool.getDrawable("icon_gold_medal.png"));
		LinearLayout.LayoutParams goldIconParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		goldIconParams.gravity = Gravity.CENTER_VERTICAL;
		this.goldIcon.setLayoutParams(goldIconParams);
		if (this.goldVisible) {
			this.moneyText.setVisibility(View.VISIBLE);
			this.goldIcon.setVisibility(View.VISIBLE);
		} else {
			this.moneyText.setVisibility(View.INVISIBLE);
			this.goldIcon.setVisibility(View.INVISIBLE);
		}
		
		linearLayout4.addView(this.moneyText);
		linearLayout4.addView(this.goldIcon);
		
		
		LinearLayout linearLayout5 = new LinearLayout(this.context);
		linearLayout5.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams layoutParams_5 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams_5.gravity = Gravity.CENTER_VERTICAL;
		linearLayout5.setLayoutParams(layoutParams_5);
		linearLayout5.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		
		this.battleButton = new CSButton(context);
		this.battleButton.setText("应战");
		
		// One if/else sets the button's start state here, where the default layout first turns
		// both flags off and then on again.
		if (this.buttonEnabled) {
			this.battleButton.setFocusable(true);
			this.battleButton.setClickable(true);
			
		} else {
			this.battleButton.setFocusable(false);
			this.battleButton.setClickable(false);
		}
		
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 4 dp side margin and an 8 dp bottom margin lift the button above the bottom of its
		// column, which uses bottom gravity.
		buttonParams.setMargins(Tool.dipToPx(4), Tool.dipToPx(2), Tool.dipToPx(4),
				Tool.dipToPx(8));
		buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
		this.battleButton.setLayoutParams(buttonParams);
		
		linearLayout5.addView(this.battleButton);
		linearLayout1.addView(linearLayout4);
		linearLayout3.addView(linearLayout5);
		
		this.leftPanel.addView(this.challengeIcon);
		this.centerPanel.addView(linearLayout1);
		this.centerPanel.addView(linearLayout2);
		this.centerPanel.addView(linearLayout3);
		
		this.contentLayout.addView(this.leftPanel);
		this.contentLayout.addView(this.centerPanel);

		
		
		
		/*
		 * 增加没记录时显示的布局
		 */
		this.emptyPanel = new LinearLayout(this.context);
		this.emptyPanel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		emptyParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		emptyParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(12), Tool.dipToPx(2), Tool.dipToPx(2));
		this.emptyPanel.setLayoutParams(emptyParams);
		this.emptyPanel.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		if (this.pendingMode) {
			this.emptyPanel.setVisibility(View.VISIBLE);
		} else {
			this.emptyPanel.setVisibility(View.GONE);
		}
		TextView textView3 = new TextView(context);
		textView3.setText("没有收到战书呢..快去挑战，认识更多战友吧！");
		textView3.setTextColor(Color.BLACK);
		textView3.setTextSize(16);
		textView3.setGravity(Gravity.CENTER_VERTICAL);
		
		this.textPaint = textView3.getPaint();
		LinearLayout.LayoutParams layoutParamsE = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView3.setLayoutParams(layoutParamsE);
		
		this.emptyPanel.addView(textView3);
		

		this.contentLayout.addView(this.emptyPanel);
		
		this.addView(this.contentLayout);
	
		// As in the other layouts, the overlay exists only in pending mode.
		if (this.pendingMode) {

			scoopOverlay = buildScoopOverlay();
			if (scoopOverlay != null) {
				addView(scoopOverlay);
			}
		}
	}
	
	/**
	 * 构建关于ScoopItemLayout在320分辨率下布局
	 */
	private void buildMediumLayout() {
		// Same tree again with mediumItemHeight (110 dp) and zero vertical outer margins and no
		// padding on the row; the left and centre panels keep 2 dp margins, while the text rows
		// and the strip use 0 dp vertical margins.
		this.setOrientation(LinearLayout.VERTICAL);
		this.contentLayout = new LinearLayout(this.context);
		this.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.contentLayout.setBackgroundDrawable(Tool.getDrawable("item_bg.png"));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, this.mediumItemHeight);
		lp.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));// 此布局外边距
		lp.gravity = Gravity.CENTER;
		this.contentLayout.setLayoutParams(lp);

		// 左
		this.leftPanel = new LinearLayout(this.context);
		this.leftPanel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		leftParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		leftParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2));
		this.leftPanel.setLayoutParams(leftParams);
		if (this.pendingMode) {
			this.leftPanel.setVisibility(View.GONE);
		} else {
			this.leftPanel.setVisibility(View.VISIBLE);
		}

		// 中
		this.centerPanel = new LinearLayout(this.context);
		this.centerPanel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		centerParams.gravity = Gravity.CENTER;
		centerParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2));
		this.centerPanel.setLayoutParams(centerParams);
		if (this.pendingMode) {
			this.centerPanel.setVisibility(View.GONE);
		} else {
			this.centerPanel.setVisibility(View.VISIBLE);
		}

		// 右
		this.rightPanel = new LinearLayout(this.context);
		this.rightPanel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		rightParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2));
		this.rightPanel.setLayoutParams(rightParams);
		if (this.pendingMode) {
			this.rightPanel.setVisibility(View.GONE);
		} else {
			this.rightPanel.setVisibility(View.VISIBLE);
		}

		// 左面板的布局
		this.challengeIcon = new ImageView(this.context);
		this.challengeIcon.setImageDrawable(Tool.getDrawable("challenge_letter.png"));
		LinearLayout.LayoutParams challengeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.challengeIcon.setLayoutParams(challengeParams);

		
		LinearLayout linearLayout1 = new LinearLayout(this.context);
		linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams_1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams_1.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));
		layoutParams_1.gravity = Gravity.CENTER_VERTICAL;
		linearLayout1.setLayoutParams(layoutParams_1);
		
		TextView textView1 = new TextView(context);
		textView1.setText("战书宣言：");
		textView1.setTextColor(Color.BLACK);
		textView1.setTextSize(12);
		textView1.setGravity(Gravity.CENTER_VERTICAL);
		textView1.setSingleLine(true);
		textView1.setEllipsize(TextUtils.TruncateAt.END);
		this.textPaint = textView1.getPaint();
		this.textPaint.setFakeBoldText(true);
		LinearLayout.LayoutParams tParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textView1.setLayoutParams(tParams1);
 
		LinearLayout.LayoutParams tParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		this.talkText = new CSMarqueeTextView(context);
		this.talkText.setText("");
		this.talkText.setTextColor(Color.BLACK);
		this.talkText.setTextSize(12);
		this.talkText.setGravity(Gravity.CENTER_VERTICAL);
		this.talkText.setSingleLine(true);
		this.talkText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		this.talkText.setMarqueeRepeatLimit(-1);
		this.talkText.setFocusable(true);
	    this.talkText.setFocusableInTouchMode(true);
		this.talkText.setId(ID_BATTEL_TALK);
		this.talkText.setLayoutParams(tParams2);

		linearLayout1.addView(textView1);
		linearLayout1.addView(this.talkText);

		
		LinearLayout linearLayout2 = new LinearLayout(this.context);
		linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams_2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams_2.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));
		layoutParams_2.gravity = Gravity.CENTER_VERTICAL;
		linearLayout2.setLayoutParams(layoutParams_2);
		
		TextView textView2 = new TextView(context);
		textView2.setText("结束时间：");
		textView2.setTextColor(Color.BLACK);
		textView2.setTextSize(12);
		textView2.setGravity(Gravity.CENTER_VERTICAL);
		textView2.setLines(1);
		textPaint = textView2.getPaint();
		textPaint.setFakeBoldText(true);
		LinearLayout.LayoutParams tParams3=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView2.setLayoutParams(tParams3);
		
		this.timeText = new CSMarqueeTextView(context);
		this.timeText.setText("");
		this.timeText.setTextColor(Color.BLACK);
		this.timeText.setTextSize(12);
		this.timeText.setGravity(Gravity.CENTER_VERTICAL);
		this.timeText.setLines(1);
		this.timeText.setSingleLine(true);
		this.timeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		this.timeText.setMarqueeRepeatLimit(-1);
		this.timeText.setFocusable(true);
		this.timeText.setFocusableInTouchMode(true);
		this.timeText.setId(ID_BATTEL_TIME);
		LinearLayout.LayoutParams tParams4=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		this.timeText.setLayoutParams(tParams4);
 
		
		
		linearLayout2.addView(textView2);
		linearLayout2.addView(this.timeText);
		
		
		

		LinearLayout linearLayout3 = new LinearLayout(this.context);
		linearLayout3.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams layoutParams_3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		layoutParams_3.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));
		layoutParams_3.gravity = Gravity.CENTER_VERTICAL;
		linearLayout3.setLayoutParams(layoutParams_3);
		
		for(int i = 0; i < DEFAULT_DISPLAY_NUM; i++){
			LinearLayout linearLayout = new LinearLayout(this.context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
					1.0f);
			lineLayoutParams.gravity = Gravity.CENTER;
			linearLayout.setLayoutParams(lineLayoutParams);
			
			// Same ids and last argument 33 as the default layout.
			GridViewItemLayoutStyleTwo gviLayout = new GridViewItemLayoutStyleTwo(
					this.context, this.ID_USER_IMAGE + i, this.ID_IMAGE_HEADER + i,
					this.ID_IMAGE_SELECTED + i, this.ID_USER_NAME + i, 33);
			gviLayout.setId(i);
			gviLayout.setVisibility(View.INVISIBLE);
			this.itemViews.put(i, gviLayout);
			linearLayout.addView(gviLayout);
			if (i >= displayNum) {
				linearLayout.setVisibility(View.INVISIBLE);
			}
			linearLayout3.addView(linearLayout);
		}
		
		LinearLayout linearLayout4 = new LinearLayout(this.context);
		linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout.LayoutParams layoutParams_4 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams_4.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));
		layoutParams_4.gravity = Gravity.TOP | Gravity.RIGHT;
		linearLayout4.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout4.setLayoutParams(layoutParams_4);
		
		this.moneyText = new TextView(context);
		this.moneyText.setText("赢得0块");
		this.moneyText.setTextColor(Color.BLACK);
		this.moneyText.setTextSize(13);
		this.moneyText.setGravity(Gravity.CENTER_VERTICAL);
		this.moneyText.setSingleLine(true);
		this.moneyText.setId(ID_MONEY);
		LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mParams.setMargins(Tool.dipToPx(0), Tool.dipToPx(0), Tool.dipToPx(2),
				Tool.dipToPx(0));
		this.moneyText.setLayoutParams(mParams);		

		this.goldIcon = new ImageView(context);
		this.goldIcon.setImageDrawable(Tool.getDrawable("icon_gold_medal.png"));
		LinearLayout.LayoutParams goldIconParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		goldIconParams.gravity = Gravity.CENTER_VERTICAL;
		this.goldIcon.setLayoutParams(goldIconParams);
		if (this.goldVisible) {
			this.moneyText.setVisibility(View.VISIBLE);
			this.goldIcon.setVisibility(View.VISIBLE);
		} else {
			this.moneyText.setVisibility(View.INVISIBLE);
			this.goldIcon.setVisibility(View.INVISIBLE);
		}
		
		linearLayout4.addView(this.moneyText);
		linearLayout4.addView(this.goldIcon);
		
		
		LinearLayout linearLayout5 = new LinearLayout(this.context);
		linearLayout5.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams layoutParams_5 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams_5.gravity = Gravity.CENTER_VERTICAL;
		linearLayout5.setLayoutParams(layoutParams_5);
		linearLayout5.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		
		this.battleButton = new CSButton(context);
		this.battleButton.setText("应战");
		
		if (this.buttonEnabled) {
			this.battleButton.setFocusable(true);
			this.battleButton.setClickable(true);
			
		} else {
			this.battleButton.setFocusable(false);
			this.battleButton.setClickable(false);
		}
		
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Button margins match the small layout rather than the default 0/2/0/2 dp.
		buttonParams.setMargins(Tool.dipToPx(4), Tool.dipToPx(2), Tool.dipToPx(4),
				Tool.dipToPx(8));
		buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
		this.battleButton.setLayoutParams(buttonParams);
		
		linearLayout5.addView(this.battleButton);
		linearLayout1.addView(linearLayout4);
		linearLayout3.addView(linearLayout5);
		
		this.leftPanel.addView(this.challengeIcon);
		this.centerPanel.addView(linearLayout1);
		this.centerPanel.addView(linearLayout2);
		this.centerPanel.addView(linearLayout3);
		
		this.contentLayout.addView(this.leftPanel);
		this.contentLayout.addView(this.centerPanel);

		
		
		
		/*
		 * 增加没记录时显示的布局
		 */
		this.emptyPanel = new LinearLayout(this.context);
		this.emptyPanel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		emptyParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		emptyParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(12), Tool.dipToPx(2), Tool.dipToPx(2));
		this.emptyPanel.setLayoutParams(emptyParams);
		this.emptyPanel.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		if (this.pendingMode) {
			this.emptyPanel.setVisibility(View.VISIBLE);
		} else {
			this.emptyPanel.setVisibility(View.GONE);
		}
		TextView textView3 = new TextView(context);
		textView3.setText("没有收到战书呢..快去挑战，认识更多战友吧！");
		textView3.setTextColor(Color.BLACK);
		textView3.setTextSize(16);
		textView3.setGravity(Gravity.CENTER_VERTICAL);
		
		this.textPaint = textView3.getPaint();
		LinearLayout.LayoutParams layoutParamsE = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView3.setLayoutParams(layoutParamsE);
		
		this.emptyPanel.addView(textView3);
		

		this.contentLayout.addView(this.emptyPanel);
		
		this.addView(this.contentLayout);
	
		// Overlay only in pending mode, added after the content row.
		if (this.pendingMode) {

			scoopOverlay = buildScoopOverlay();
			if (scoopOverlay != null) {
				addView(scoopOverlay);
			}
		}
	}

	

	/**
	 * 创建捞取动画显示窗
	 * 
	 * @return 捞取动画布局
	 */
	private FrameLayout buildScoopOverlay() {
		// Root of the overlay, sized to match the content row for the same exact-width checks as
		// the constructor, so swapping the two keeps the row's height nearly the same.
		FrameLayout rlt = new FrameLayout(context);
		if(MsgManager.getScreenWidth() == 240){
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, smallItemHeight);
			lp.gravity = Gravity.CENTER;
			rlt.setLayoutParams(lp);
		}else if(MsgManager.getScreenWidth() == 320){
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, mediumItemHeight);
			lp.gravity = Gravity.CENTER;
			rlt.setLayoutParams(lp);
		}else {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, defaultItemHeight + Tool.dipToPx(5));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(Tool.dipToPx(2), Tool.dipToPx(2), Tool.dipToPx(2),
					Tool.dipToPx(3));// 此布局外边距
			rlt.setLayoutParams(lp);
			rlt.setPadding(Tool.dipToPx(5), Tool.dipToPx(5), Tool.dipToPx(5),
					Tool.dipToPx(5)); // 此布局内边距
		}
		// Hidden until startScoopAnimation shows it.
		rlt.setVisibility(View.GONE);

		// Kept in a field because the start and stop methods read the animation from this view's
		// background.
		scoopAnimationView = new FrameLayout(context);
		FrameLayout.LayoutParams animationViewParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		animationViewParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		scoopAnimationView.setLayoutParams(animationViewParams);

		AnimationDrawable animationDrawable = new AnimationDrawable();
		// Looping animation of four frames at 500 ms each, so one cycle takes 2000 ms and repeats
		// until stopped.
		animationDrawable.setOneShot(false);

		animationDrawable.addFrame(Tool.getDrawable("scoop_animation_1.png"), 500);
		animationDrawable.addFrame(Tool.getDrawable("scoop_animation_2.png"), 500);
		animationDrawable.addFrame(Tool.getDrawable("scoop_animation_3.png"), 500);
		animationDrawable.addFrame(Tool.getDrawable("scoop_animation_4.png"), 500);

		// The animation is stored as a background; the start and stop methods cast getBackground()
		// to AnimationDrawable, so giving this view a different kind of background would make that
		// cast throw ClassCastException.
		scoopAnimationView.setBackgroundDrawable(animationDrawable);

		rlt.setBackgroundDrawable(Tool.getDrawable("scoop_animation_bg.png"));
		// FrameLayout draws children in the order added, so the text added next is drawn on top of
		// the animation.
		rlt.addView(scoopAnimationView);

		TextView textView = new TextView(context);
		textView.setText("正在捞取...");
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setSingleLine(true);

		textView.setEllipsize(TextUtils.TruncateAt.END);

		textPaint = textView.getPaint();
		textPaint.setFakeBoldText(true);

		// For widths below 480, which include both 240 and 320, the text uses size 14 with a 5 dp
		// top margin; other widths use size 16 with no top margin.
		FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		
		// 根据分辨率设置文字大小及边距
		if (MsgManager.getScreenWidth() < 480) {
			lp2.topMargin = Tool.dipToPx(5);
			textView.setTextSize(14);
		} else {
			textView.setTextSize(16);
		}
		// A 10 dp right margin with RIGHT|TOP gravity puts the text in the top-right corner over
		// the animation.
		lp2.rightMargin = Tool.dipToPx(10);
		lp2.gravity = Gravity.RIGHT | Gravity.TOP;
		textView.setLayoutParams(lp2);

		rlt.addView(textView);

		return rlt;
	}

	/**
	 * 设置数据
	 * 
	 * @param item
	 *            BattleItem实例
	 */
	public final void setData(BattleItem item) {
		// A null item puts the row into the empty state; the early return leaves the texts and
		// cells holding whatever the previous item set.
		if (item == null) {
			if (this.leftPanel != null) {
				this.leftPanel.setVisibility(View.GONE);
			}
			if (this.centerPanel != null) {
				this.centerPanel.setVisibility(View.GONE);
			}
			if (this.rightPanel != null) {
				this.rightPanel.setVisibility(View.GONE);
			}
			if (this.emptyPanel != null) {
				this.emptyPanel.setVisibility(View.VISIBLE);
			}
			return;
		}
		// A non-null item reverses the pending-mode start state: the empty panel goes and the data
		// panels show.
		if (this.emptyPanel != null) {
			this.emptyPanel.setVisibility(View.GONE);
		}
		
		if (this.leftPanel != null) {
			this.leftPanel.setVisibility(View.VISIBLE);
		}
		
	
		if (this.centerPanel != null) {
			this.centerPanel.setVisibility(View.VISIBLE);
		}
		
		
		if (this.rightPanel != null) {
			this.rightPanel.setVisibility(View.VISIBLE);
		}
		
		// The list size decides how many cells get a player; any players past the fourth are
		// ignored.
		ArrayList pList = item.getPlayers();
		int size = pList.size();

		// These null checks matter after release, which nulls the text fields, and after the
		// AttributeSet constructor, which never creates them.
		if (this.talkText != null) {
			String talk = item.talk;
			this.talkText.setText(talk);
		}

		if (this.timeText != null) {
			// The end time is shown exactly as the item holds it, with no formatting here.
			String time = item.endTime;
			this.timeText.setText(time);

		}

		if (this.moneyText != null) {
			if (this.goldVisible) {
				// %s formats item.medalCount through String.valueOf; for example 150 gives "赢得150块".
				String moneyString = String.format("赢得%s块", item.medalCount);
				this.moneyText.setText(moneyString);
			}
		}

		// Example: with 2 players, cells 0 and 1 get data and turn visible, while cells 2 and 3
		// get reset(); their visibility is not changed here.
		for (int i = 0; i < DEFAULT_DISPLAY_NUM; i++) {
			GridViewItemLayoutStyleTwo item1 = (GridViewItemLayoutStyleTwo) this.itemViews
					.get(i);
			// A null cell means the map was cleared by release or never filled, and the loop skips
			// it.
			if (item1 != null) {
				if (i < size) {
					item1.setData((BattlePlayer) pList.get(i));
					item1.setVisibility(View.VISIBLE);
				} else {
					// Cells without a player are reset, so a row reused for an item with fewer
					// players does not keep earlier players' data.
					item1.reset();
				}
			}
		}
	}

	
	/* ********************* SDK方法部分 ********************* */
	
	/**
	 * 
	 * 该方法可以为当前布局中的应战按钮添加事件监听
	 */
	public void setOnCSButtonClickListener(OnClickListener listener){
		// On Android, setting a click listener also makes the view clickable, so attaching one
		// here lets the button take clicks even when buttonEnabled was false.
		if(this.battleButton != null){
			this.battleButton.setOnClickListener(listener);
		}
		
	}
	
	/**
	 * 启动捞取动画
	 */
	public final void startScoopAnimation() {
		// Both views exist only when pending mode built the overlay; without them the call does
		// nothing.
		if (scoopOverlay != null && scoopAnimationView != null) {
			scoopOverlay.setVisibility(View.VISIBLE);
			// Hiding the content row with GONE lets the overlay, the next child in this vertical
			// layout, take its place.
			contentLayout.setVisibility(View.GONE);
			AnimationDrawable animationDrawable = (AnimationDrawable) scoopAnimationView
					.getBackground();
			// The isRunning check keeps repeated calls from restarting the animation at its first
			// frame.
			if (animationDrawable != null && !animationDrawable.isRunning()) {
				animationDrawable.start();
			}
		}
	}

	/**
	 * 结束捞取动画
	 */
	public final void stopScoopAnimation() {
		if (scoopOverlay != null && scoopAnimationView != null) {
			AnimationDrawable animationDrawable = (AnimationDrawable) scoopAnimationView
					.getBackground();
			// The overlay is hidden and the content shown again only when the drawable is present;
			// after release has cleared the background, this call leaves both views as they are.
			if (animationDrawable != null) {
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				scoopOverlay.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 释放资源
	 */
	public final void release() {
		// Drops drawables and references; the views stay attached to this layout, and the
		// null-guarded methods skip whatever has been nulled.
		if (this.battleButton != null) {
			this.battleButton.setBackgroundDrawable(null);
		}

		if (this.itemViews != null) {
			// Every cell is released before the map is cleared, and clearing after the loop, not
			// during it, lets the iterator reach all four cells.
			Iterator itor = this.itemViews.values().iterator();
			while (itor.hasNext()) {
				GridViewItemLayoutStyleTwo item = (GridViewItemLayoutStyleTwo) itor
						.next();
				if (item != null) {
					item.release();
				}
			}
			this.itemViews.clear();
		}
		if (this.talkText != null) {
			// Nulling the text fields makes later setData calls skip the declaration, time and
			// money updates.
			this.talkText = null;
		}
		if (this.timeText != null) {
			this.timeText = null;
		}
		if (this.moneyText != null) {
			this.moneyText = null;
		}
		if (this.contentLayout != null) {
			// Clearing the backgrounds also removes the overlay's looping animation, so later
			// start and stop calls find a null background and do nothing with it.
			this.contentLayout.setBackgroundDrawable(null);
		}
		if (this.scoopOverlay != null) {
			this.scoopOverlay.setBackgroundDrawable(null);
		}
		if (this.scoopAnimationView != null) {
			this.scoopAnimationView.setBackgroundDrawable(null);
		}
		// Nulling the panels makes setData skip its visibility switches; the panels themselves
		// stay in the row with their last visibility.
		if(leftPanel != null){
			leftPanel = null;
		}
		if(centerPanel != null){
			centerPanel = null;
		}
		if(rightPanel != null){
			rightPanel = null;
		}
		if(emptyPanel != null){
			emptyPanel = null;
		}
		if(challengeIcon != null){
			challengeIcon.setImageDrawable(null);
		}
		if(goldIcon != null){
			goldIcon.setImageDrawable(null);
		}
	}
}
