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

/**
 * Talk bar: a title row with the PK cost, then the talk field beside the action button. Built from
 * XML, every child stays null, so each public method checks for null first.
 */
public class BattleLayout extends LinearLayout
{
  private CSButton actionButton = null;
  private TextView costView = null;
  private Context mContext = null;
  private CSEditText talkEditText = null;
  private TextPaint titlePaint = null;

  public BattleLayout(Context paramContext)
  {
    super(paramContext);
    this.mContext = paramContext;
    // In these layouts -1 is MATCH_PARENT, -2 is WRAP_CONTENT, and orientation 1 is vertical while
    // 0 is horizontal. Below 480 the field fills the row height and the margins have no top or
    // bottom. At 480 and above the field wraps to two lines and the layout and button get vertical
    // margins.
    if (MsgManager.getScreenSize() < 480)
    {
      setOrientation(LinearLayout.VERTICAL);
      LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
      localLayoutParams1.setMargins(Tool.dipToPx(5), Tool.dipToPx(0), Tool.dipToPx(5), Tool.dipToPx(0));
      setLayoutParams(localLayoutParams1);
      LinearLayout localLinearLayout1 = new LinearLayout(this.mContext);
      localLinearLayout1.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      localLinearLayout1.setLayoutParams(localLayoutParams2);
      TextView localTextView1 = new TextView(this.mContext);
      localTextView1.setTextColor(Color.BLACK);
      localTextView1.setTextSize(14.0F);
      localTextView1.setText("挑战宣言：");
      localTextView1.setSingleLine(true);
      // Fake bold is set on the title's own paint, so only that label turns bold.
      this.titlePaint = localTextView1.getPaint();
      this.titlePaint.setFakeBoldText(true);
      LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      localTextView1.setLayoutParams(localLayoutParams3);
      localLinearLayout1.addView(localTextView1);
      this.costView = new TextView(this.mContext);
      this.costView.setTextColor(Color.BLACK);
      this.costView.setTextSize(12.0F);
      // The cost is read from Utility once, when the view is built; the shown code never updates
      // this text afterwards.
      String str = String.format("PK需消耗%1$s游戏豆！", new Object[] { Utility.getStartBattle() });
      this.costView.setText(str);
      this.costView.setSingleLine(true);
      TextUtils.TruncateAt localTruncateAt = TextUtils.TruncateAt.END;
      // A single line cut with an ellipsis keeps a long cost text from pushing the title out of
      // the row.
      this.costView.setEllipsize(localTruncateAt);
      // Weight 1 lets the cost text take the width that the title leaves.
      LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
      this.costView.setLayoutParams(localLayoutParams4);
      localLinearLayout1.addView(this.costView);
      addView(localLinearLayout1);
      LinearLayout localLinearLayout2 = new LinearLayout(this.mContext);
      localLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
      // Gravity 16 centers the row vertically.
      localLayoutParams5.gravity = Gravity.CENTER_VERTICAL;
      localLinearLayout2.setLayoutParams(localLayoutParams5);
      this.talkEditText = new CSEditText(this.mContext);
      LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
      localLayoutParams6.setMargins(Tool.dipToPx(0), Tool.dipToPx(0), Tool.dipToPx(5), Tool.dipToPx(0));
      localLayoutParams6.gravity = Gravity.CENTER_VERTICAL;
      this.talkEditText.setLayoutParams(localLayoutParams6);
      // Gravity 51 is TOP|LEFT (48|3), so typing starts at the upper-left corner.
      this.talkEditText.setGravity(Gravity.LEFT | Gravity.TOP);
      localLinearLayout2.addView(this.talkEditText);
      LinearLayout localLinearLayout3 = new LinearLayout(this.mContext);
      localLinearLayout3.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      localLayoutParams7.gravity = Gravity.CENTER_VERTICAL;
      localLinearLayout3.setLayoutParams(localLayoutParams7);
      this.actionButton = new CSButton(this.mContext);
      this.actionButton.setText("挑战");
      LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      localLayoutParams8.setMargins(Tool.dipToPx(2), Tool.dipToPx(0), Tool.dipToPx(2), Tool.dipToPx(0));
      localLayoutParams8.gravity = Gravity.CENTER_VERTICAL;
      this.actionButton.setLayoutParams(localLayoutParams8);
      localLinearLayout3.addView(this.actionButton);
      localLinearLayout2.addView(localLinearLayout3);
      addView(localLinearLayout2);
      return;
    }
    // Wide screens build the same tree, with different margins and a two-line field.
    setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams localLayoutParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
    localLayoutParams9.setMargins(Tool.dipToPx(5), Tool.dipToPx(5), Tool.dipToPx(5), Tool.dipToPx(2));
    setLayoutParams(localLayoutParams9);
    LinearLayout localLinearLayout4 = new LinearLayout(this.mContext);
    localLinearLayout4.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams localLayoutParams10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLinearLayout4.setLayoutParams(localLayoutParams10);
    TextView localTextView2 = new TextView(this.mContext);
    localTextView2.setTextColor(Color.BLACK);
    localTextView2.setTextSize(14.0F);
    localTextView2.setText("挑战宣言：");
    localTextView2.setSingleLine(true);
    this.titlePaint = localTextView2.getPaint();
    this.titlePaint.setFakeBoldText(true);
    LinearLayout.LayoutParams localLayoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localTextView2.setLayoutParams(localLayoutParams11);
    localLinearLayout4.addView(localTextView2);
    this.costView = new TextView(this.mContext);
    this.costView.setTextColor(Color.BLACK);
    this.costView.setTextSize(12.0F);
    String str2 = String.format("PK需消耗%1$s游戏豆！", new Object[] { Utility.getStartBattle() });
    this.costView.setText(str2);
    this.costView.setSingleLine(true);
    TextUtils.TruncateAt localTruncateAt2 = TextUtils.TruncateAt.END;
    this.costView.setEllipsize(localTruncateAt2);
    LinearLayout.LayoutParams localLayoutParams12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    this.costView.setLayoutParams(localLayoutParams12);
    localLinearLayout4.addView(this.costView);
    addView(localLinearLayout4);
    LinearLayout localLinearLayout5 = new LinearLayout(this.mContext);
    localLinearLayout5.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams localLayoutParams13 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
    localLayoutParams13.gravity = Gravity.CENTER_VERTICAL;
    localLinearLayout5.setLayoutParams(localLayoutParams13);
    this.talkEditText = new CSEditText(this.mContext);
    LinearLayout.LayoutParams localLayoutParams14 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    localLayoutParams14.setMargins(Tool.dipToPx(0), Tool.dipToPx(0), Tool.dipToPx(5), Tool.dipToPx(0));
    localLayoutParams14.gravity = Gravity.CENTER_VERTICAL;
    this.talkEditText.setLayoutParams(localLayoutParams14);
    this.talkEditText.setGravity(Gravity.LEFT | Gravity.TOP);
    this.talkEditText.setLines(2);
    localLinearLayout5.addView(this.talkEditText);
    LinearLayout localLinearLayout6 = new LinearLayout(this.mContext);
    localLinearLayout6.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams localLayoutParams15 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams15.gravity = Gravity.CENTER_VERTICAL;
    localLinearLayout6.setLayoutParams(localLayoutParams15);
    this.actionButton = new CSButton(this.mContext);
    this.actionButton.setText("挑战");
    LinearLayout.LayoutParams localLayoutParams16 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams16.setMargins(Tool.dipToPx(2), Tool.dipToPx(5), Tool.dipToPx(2), Tool.dipToPx(5));
    localLayoutParams16.gravity = Gravity.CENTER_VERTICAL;
    this.actionButton.setLayoutParams(localLayoutParams16);
    localLinearLayout6.addView(this.actionButton);
    localLinearLayout5.addView(localLinearLayout6);
    addView(localLinearLayout5);
  }

  public BattleLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.mContext = paramContext;
  }

  /**
   * Null when the field or its text object is absent; otherwise the typed text, which may be
   * empty.
   */
  public final String getTalk()
  {
    String str = null;
    if (this.talkEditText != null)
    {
      Editable localEditable = this.talkEditText.getText();
      if (localEditable != null)
        str = localEditable.toString();
    }
    return str;
  }

  /**
   * Does nothing on an instance built from XML, since the button then does not exist.
   */
  public void setButtonOnClickListener(View.OnClickListener paramOnClickListener)
  {
    if (this.actionButton != null)
      this.actionButton.setOnClickListener(paramOnClickListener);
  }

  /**
   * Drops the backgrounds of the button and the field and the reference to the cost view; after
   * this the button and field draw with no background.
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

  /**
   * Ignored when the field is absent.
   */
  public void setTalk(String paramString)
  {
    if (this.talkEditText != null)
      this.talkEditText.setText(paramString);
  }
}
