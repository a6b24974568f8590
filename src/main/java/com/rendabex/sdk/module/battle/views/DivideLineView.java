/*
 * Horizontal divider image drawn from the division_line.png asset, filling its parent's width in a
 * LinearLayout. The code-only constructors all lead to the private one, which sets left and right
 * margins in dp. The attribute constructors apply neither the drawable nor the margins.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendabex.sdk.util.Tool;

public class DivideLineView extends ImageView
{
  private int marginBottom = 0;
  private int marginLeft = 0;
  private int marginRight = 0;
  private int marginTop = 0;

  public DivideLineView(Context context)
  {
    this(context, 0, 0, 0, 0);
  }

  /**
   * sideMarginDp is not read; left and right margins are always 2dp.
   */
  public DivideLineView(Context context, int sideMarginDp)
  {
    this(context, 2, 0, 2, 0);
  }

  public DivideLineView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public DivideLineView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * topDp and bottomDp are not read; top and bottom margins are always 0.
   */
  private DivideLineView(Context context, int leftDp, int topDp, int rightDp, int bottomDp)
  {
    super(context);
    this.marginLeft = leftDp;
    this.marginTop = 0;
    this.marginRight = rightDp;
    this.marginBottom = 0;
    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    lineParams.setMargins(Tool.dipToPx(this.marginLeft), Tool.dipToPx(this.marginTop), Tool.dipToPx(this.marginRight), Tool.dipToPx(this.marginBottom));
    setBackgroundDrawable(Tool.loadAssetDrawable("division_line.png"));
    setLayoutParams(lineParams);
  }
}
