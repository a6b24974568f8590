/*
 * Builds, in code, a one-row user summary: a framed head picture with a gold badge, a column with
 * level and name above medal and bean counts, and a pay button at the right. Callers fill it
 * through setters. setUfg and setUg keep their fixed label prefixes, and setUpic falls back to the
 * default head on null. The button text comes from ClassInfo only when the hosting context is
 * exactly a PkAreaActivity.
 */
package com.rendabex.sdk.module.pkarea;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.data.ClassInfo;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSButton;

public class UserSimpleInfoView extends LinearLayout
{
  private Context context;
  private LinearLayout rootLayout;
  private ImageView headIcon;
  private ImageView goldBadge;
  private TextView levelText;
  private TextView nameText;
  private TextView medalText;
  private TextView beanText;
  private ImageView medalIcon;
  private ImageView beanIcon;
  private LinearLayout infoLayout;
  private CSButton payButton;

  public UserSimpleInfoView(Context context)
  {
    super(context);
    this.context = context;
    this.rootLayout = new LinearLayout(this.context);
    this.rootLayout.setOrientation(LinearLayout.HORIZONTAL);
    // The row uses the bg_user background with 5dp left padding; its height is 56dp at screen size
    // 240 and 60dp otherwise, set when it is added at the end.
    this.rootLayout.setBackgroundDrawable(Tool.getDrawable("bg_user.png"));
    this.rootLayout.setPadding(Tool.dip2px(5), 0, 0, 0);
    FrameLayout headFrame = new FrameLayout(this.context);
    headFrame.setBackgroundDrawable(Tool.getDrawable("bg_head.png"));
    this.headIcon = new ImageView(this.context);
    // CENTER_CROP fills the 38x38dp box and crops pictures whose aspect ratio differs instead of
    // letterboxing them.
    this.headIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
    this.headIcon.setImageDrawable(Tool.getDefaultHead());
    FrameLayout.LayoutParams headParams = new FrameLayout.LayoutParams(Tool.dip2px(38), Tool.dip2px(38));
    // Centers the head inside the 45x46dp frame drawn by bg_head.
    headParams.gravity = Gravity.CENTER;
    headFrame.addView(this.headIcon, headParams);
    this.goldBadge = new ImageView(this.context);
    this.goldBadge.setImageDrawable(Tool.getDrawable("bg_head_gold.png"));
    FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    badgeParams.setMargins(0, Tool.dip2px(1), 0, 0);
    // The badge sits at the frame's top-right, 1dp down.
    badgeParams.gravity = Gravity.RIGHT;
    this.goldBadge.setLayoutParams(badgeParams);
    headFrame.addView(this.goldBadge);
    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(Tool.dip2px(45), Tool.dip2px(46));
    frameParams.gravity = Gravity.CENTER_VERTICAL;
    this.rootLayout.addView(headFrame, frameParams);
    this.infoLayout = new LinearLayout(this.context);
    this.infoLayout.setOrientation(LinearLayout.VERTICAL);
    // Weight 1 gives the info column the row's spare width; its height is 60dp.
    LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dip2px(60), 1.0F);
    infoParams.gravity = Gravity.CENTER_VERTICAL;
    this.infoLayout.setLayoutParams(infoParams);
    LinearLayout nameRow = new LinearLayout(this.context);
    nameRow.setOrientation(LinearLayout.HORIZONTAL);
    this.levelText = new TextView(this.context);
    this.levelText.setId(165);
    this.levelText.setTextSize(13.0F);
    this.levelText.setBackgroundDrawable(Tool.getDrawable("bg_head_extra.png"));
    this.nameText = new TextView(this.context);
    this.nameText.setId(166);
    this.nameText.setTextSize(16.0F);
    this.nameText.setSingleLine();
    this.nameText.setEllipsize(TextUtils.TruncateAt.END);
    LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The name sits 10dp right of the level badge, and being single-line and ellipsized, a long
    // name is cut at the end.
    nameParams.gravity = Gravity.RIGHT;
    nameParams.setMargins(Tool.dip2px(10), 0, 0, 0);
    nameRow.addView(this.levelText);
    nameRow.addView(this.nameText, nameParams);
    nameRow.setPadding(0, Tool.dip2px(7), 0, 0);
    this.infoLayout.addView(nameRow);
    LinearLayout assetRow = new LinearLayout(this.context);
    assetRow.setOrientation(LinearLayout.HORIZONTAL);
    assetRow.setPadding(Tool.dip2px(5), Tool.dip2px(5), 0, 0);
    this.medalIcon = new ImageView(this.context);
    this.medalIcon.setImageDrawable(Tool.getDrawable("icon_gold_medal.png"));
    this.medalText = new TextView(this.context);
    this.medalText.setId(168);
    this.medalText.setText("金牌:");
    this.medalText.setTextSize(12.0F);
    this.medalText.setPadding(0, 0, Tool.dip2px(10), 0);
    // The medal text is capped at 80dp wide and fixed at two lines, so a long value wraps under
    // the label instead of pushing the bean icon right.
    this.medalText.setMaxWidth(Tool.dip2px(80));
    this.medalText.setLines(2);
    this.beanIcon = new ImageView(this.context);
    this.beanIcon.setImageDrawable(Tool.getDrawable("icon_tom_bean.png"));
    this.beanText = new TextView(this.context);
    this.beanText.setId(167);
    this.beanText.setText("游戏豆:");
    this.beanText.setTextSize(12.0F);
    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Tool.dip2px(60));
    rowParams.gravity = Gravity.CENTER_VERTICAL;
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Shared by both icons, giving each a 5dp top margin.
    iconParams.setMargins(0, Tool.dip2px(5), 0, 0);
    assetRow.addView(this.medalIcon, iconParams);
    assetRow.addView(this.medalText);
    assetRow.addView(this.beanIcon, iconParams);
    assetRow.addView(this.beanText);
    this.infoLayout.addView(assetRow);
    // Added without params, so the weighted params set on infoLayout earlier apply.
    this.rootLayout.addView(this.infoLayout);
    this.payButton = new CSButton(this.context);
    // equals matches the exact class, so with a subclass of PkAreaActivity or any other context
    // the button stays without text until setButtonText is called.
    if (this.context.getClass().equals(PkAreaActivity.class))
      this.payButton.setText(ClassInfo.find(this.context.getClass()).title);
    // The pay button is a fixed 65x34dp with white text on btn_extra_pay, 5dp side margins,
    // centered vertically.
    this.payButton.setBackgroundDrawable(Tool.getDrawable("btn_extra_pay.png"));
    this.payButton.setTextColor(Color.WHITE);
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(Tool.dip2px(65), Tool.dip2px(34));
    buttonParams.setMargins(Tool.dip2px(5), 0, Tool.dip2px(5), 0);
    buttonParams.gravity = Gravity.CENTER_VERTICAL;
    this.rootLayout.addView(this.payButton, buttonParams);
    if (MsgManager.getScreenSize() == 240)
      addView(this.rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dip2px(56)));
    else
      addView(this.rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dip2px(60)));
  }

  public void setButtonText(String text)
  {
    this.payButton.setText(text);
  }

  /**
   * Returns the current label, whether it came from ClassInfo in the constructor or from
   * setButtonText.
   */
  public final String getButtonText()
  {
    return this.payButton.getText().toString();
  }

  public void setButtonClickListener(View.OnClickListener listener)
  {
    this.payButton.setOnClickListener(listener);
  }

  public void setUn(String text)
  {
    this.nameText.setText(text);
  }

  public void setUlen(String text)
  {
    this.levelText.setText(text);
  }

  /**
   * Prepends the fixed medal label, so callers pass only the value; for example "12" is shown as
   * the label followed by 12.
   */
  public void setUfg(String text)
  {
    this.medalText.setText("金牌:" + text);
  }

  /**
   * Prepends the fixed bean label in the same way; MissionCompleteReceiver calls this to refresh
   * the bean count.
   */
  public void setUg(String text)
  {
    this.beanText.setText("游戏豆:" + text);
  }

  /**
   * A null bitmap restores the default head instead of clearing the picture.
   */
  public void setUpic(Bitmap bitmap)
  {
    if (bitmap == null)
      this.headIcon.setImageDrawable(Tool.getDefaultHead());
    else
      this.headIcon.setImageBitmap(bitmap);
  }
}
