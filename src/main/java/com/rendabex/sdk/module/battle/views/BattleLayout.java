/*
 * Builds the battle input bar in code: a first row with a bold declaration label and a one-line
 * cost notice, and a second row with an editable text field and the challenge button. The screen
 * size picks one of two near-identical branches, so a change to the rows must be made in both.
 * Callers attach the button handler with setButtonOnClickListener, read and write the field with
 * getTalk and setTalk, and call recycle to drop backgrounds when done. Every accessor checks for
 * null because the attribute constructor creates no children.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSButton;
import com.rendabex.sdk.widget.CSEditText;

public class BattleLayout extends LinearLayout
{
  /**
   * These children are created only by the Context constructor and all stay null after the
   * attribute constructor.
   */
  private CSButton actionButton = null;
  private TextView costView = null;
  private Context mContext = null;
  private CSEditText talkEditText = null;
  private TextPaint titlePaint = null;

  public BattleLayout(Context context)
  {
    super(context);
    this.mContext = context;
    // Below 480 the field fills the row height and the margins have no top or bottom. At 480 and
    // above the field wraps to two lines and the layout and button get vertical margins.
    if (MsgManager.getScreenSize() < 480)
    {
      setOrientation(LinearLayout.VERTICAL);
      // Weight 1 with MATCH_PARENT on both axes lets the bar share the leftover space along its
      // parent's orientation.
      LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
      barParams.setMargins(Tool.dipToPx(5), Tool.dipToPx(0), Tool.dipToPx(5), Tool.dipToPx(0));
      setLayoutParams(barParams);
      LinearLayout titleRow = new LinearLayout(this.mContext);
      titleRow.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      titleRow.setLayoutParams(titleRowParams);
      TextView titleLabel = new TextView(this.mContext);
      titleLabel.setTextColor(Color.BLACK);
      titleLabel.setTextSize(14.0F);
      titleLabel.setText("挑战宣言：");
      titleLabel.setSingleLine(true);
      // The label's own Paint is kept and set to fake bold, so the text is drawn bold without a
      // bold typeface.
      this.titlePaint = titleLabel.getPaint();
      this.titlePaint.setFakeBoldText(true);
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      titleLabel.setLayoutParams(titleParams);
      titleRow.addView(titleLabel);
      this.costView = new TextView(this.mContext);
      this.costView.setTextColor(Color.BLACK);
      this.costView.setTextSize(12.0F);
      // The bean cost is read from Utility.getStartBattle() once, when the view is built; no
      // method here updates it later.
      String costText = String.format("PK需消耗%1$s游戏豆！", new Object[] { Utility.getStartBattle() });
      this.costView.setText(costText);
      this.costView.setSingleLine(true);
      // One line, cut with an ellipsis at the end, so a long cost text cannot make the title row
      // taller.
      TextUtils.TruncateAt costEllipsize = TextUtils.TruncateAt.END;
      this.costView.setEllipsize(costEllipsize);
      // Weight 1 gives the cost text the width left over after the label.
      LinearLayout.LayoutParams costParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
      this.costView.setLayoutParams(costParams);
      titleRow.addView(this.costView);
      addView(titleRow);
      LinearLayout talkRow = new LinearLayout(this.mContext);
      talkRow.setOrientation(LinearLayout.HORIZONTAL);
      // Weight 1 gives this row the height the title row leaves free.
      LinearLayout.LayoutParams talkRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
      talkRowParams.gravity = Gravity.CENTER_VERTICAL;
      talkRow.setLayoutParams(talkRowParams);
      this.talkEditText = new CSEditText(this.mContext);
      // Below 480 the field fills the row's full height and sets no line count.
      LinearLayout.LayoutParams talkParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
      talkParams.setMargins(Tool.dipToPx(0), Tool.dipToPx(0), Tool.dipToPx(5), Tool.dipToPx(0));
      talkParams.gravity = Gravity.CENTER_VERTICAL;
      this.talkEditText.setLayoutParams(talkParams);
      // Typing starts at the upper-left corner.
      this.talkEditText.setGravity(Gravity.LEFT | Gravity.TOP);
      talkRow.addView(this.talkEditText);
      // The button sits in its own wrap-content holder, centered vertically, so the field with
      // weight 1 keeps the rest of the row's width.
      LinearLayout buttonHolder = new LinearLayout(this.mContext);
      buttonHolder.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams buttonHolderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      buttonHolderParams.gravity = Gravity.CENTER_VERTICAL;
      buttonHolder.setLayoutParams(buttonHolderParams);
      this.actionButton = new CSButton(this.mContext);
      this.actionButton.setText("挑战");
      LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      buttonParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(0));
      buttonParams.gravity = Gravity.CENTER_VERTICAL;
      this.actionButton.setLayoutParams(buttonParams);
      buttonHolder.addView(this.actionButton);
      talkRow.addView(buttonHolder);
      addView(talkRow);
      // Returning here keeps the 480-and-above layout below from being built and added as well.
      return;
    }
    setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
    // 5dp on the sides and top, 2dp at the bottom.
    barParams.setMargins(Tool.dipToPx(5), Tool.dipToPx(5), Tool.dipToPx(5), Tool.dipToPx(2));
    setLayoutParams(barParams);
    LinearLayout titleRow = new LinearLayout(this.mContext);
    titleRow.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    titleRow.setLayoutParams(titleRowParams);
    TextView titleLabel = new TextView(this.mContext);
    titleLabel.setTextColor(Color.BLACK);
    titleLabel.setTextSize(14.0F);
    titleLabel.setText("挑战宣言：");
    titleLabel.setSingleLine(true);
    this.titlePaint = titleLabel.getPaint();
    this.titlePaint.setFakeBoldText(true);
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    titleLabel.setLayoutParams(titleParams);
    titleRow.addView(titleLabel);
    this.costView = new TextView(this.mContext);
    this.costView.setTextColor(Color.BLACK);
    this.costView.setTextSize(12.0F);
    String costText = String.format("PK需消耗%1$s游戏豆！", new Object[] { Utility.getStartBattle() });
    this.costView.setText(costText);
    this.costView.setSingleLine(true);
    TextUtils.TruncateAt costEllipsize = TextUtils.TruncateAt.END;
    this.costView.setEllipsize(costEllipsize);
    LinearLayout.LayoutParams costParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    this.costView.setLayoutParams(costParams);
    titleRow.addView(this.costView);
    addView(titleRow);
    LinearLayout talkRow = new LinearLayout(this.mContext);
    talkRow.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams talkRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
    talkRowParams.gravity = Gravity.CENTER_VERTICAL;
    talkRow.setLayoutParams(talkRowParams);
    this.talkEditText = new CSEditText(this.mContext);
    // Here the height wraps the two lines set below instead of filling the row.
    LinearLayout.LayoutParams talkParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    talkParams.setMargins(Tool.dipToPx(0), Tool.dipToPx(0), Tool.dipToPx(5), Tool.dipToPx(0));
    talkParams.gravity = Gravity.CENTER_VERTICAL;
    this.talkEditText.setLayoutParams(talkParams);
    this.talkEditText.setGravity(Gravity.LEFT | Gravity.TOP);
    this.talkEditText.setLines(2);
    talkRow.addView(this.talkEditText);
    LinearLayout buttonHolder = new LinearLayout(this.mContext);
    buttonHolder.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams buttonHolderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    buttonHolderParams.gravity = Gravity.CENTER_VERTICAL;
    buttonHolder.setLayoutParams(buttonHolderParams);
    this.actionButton = new CSButton(this.mContext);
    this.actionButton.setText("挑战");
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // 5dp above and below the button; the sides stay 2dp as in the smaller layout.
    buttonParams.setMargins(Tool.dipToPx(2), Tool.dipToPx(5), Tool.dipToPx(2), Tool.dipToPx(5));
    buttonParams.gravity = Gravity.CENTER_VERTICAL;
    this.actionButton.setLayoutParams(buttonParams);
    buttonHolder.addView(this.actionButton);
    talkRow.addView(buttonHolder);
    addView(talkRow);
  }

  /**
   * Creates no children, so setButtonOnClickListener, setTalk and recycle do nothing and getTalk
   * returns null.
   */
  public BattleLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.mContext = context;
  }

  /**
   * Returns null when there is no field or no text, otherwise the field's current text, which may
   * be empty.
   */
  public final String getTalk()
  {
    String talk = null;
    if (this.talkEditText != null)
    {
      Editable text = this.talkEditText.getText();
      if (text != null)
        talk = text.toString();
    }
    return talk;
  }

  /**
   * With no button, as after the attribute constructor, the listener is not attached anywhere.
   */
  public void setButtonOnClickListener(View.OnClickListener listener)
  {
    if (this.actionButton != null)
      this.actionButton.setOnClickListener(listener);
  }

  /**
   * Removes the background drawables of the button and the text field and drops this view's
   * reference to the cost text; the views themselves stay in the layout.
   */
  public final void recycle()
  {
    if (this.actionButton != null)
      this.actionButton.setBackgroundDrawable(null);
    if (this.talkEditText != null)
      this.talkEditText.setBackgroundDrawable(null);
    if (this.costView != null)
      this.costView = null;
  }

  public void setTalk(String talk)
  {
    if (this.talkEditText != null)
      this.talkEditText.setText(talk);
  }
}
