package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendabex.sdk.util.Tool;

/**
 * Full-width divider drawn from division_line.png, with side margins in dp.
 */
public class DivideLineView extends ImageView
{
  private int marginBottom = 0;
  private int marginLeft = 0;
  private int marginRight = 0;
  private int marginTop = 0;

  public DivideLineView(Context paramContext)
  {
    this(paramContext, 0, 0, 0, 0);
  }

  /**
   * Gives 2dp left and right margins.
   */
  public DivideLineView(Context paramContext, int paramInt)
  {
    this(paramContext, 2, 0, 2, 0);
  }

  /**
   * The XML constructors set no background and no margins.
   */
  public DivideLineView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public DivideLineView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  /**
   * Margins are given in dp. Top and bottom are always 0, and only the left and right values are
   * used.
   */
  private DivideLineView(Context paramContext, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super(paramContext);
    this.marginLeft = paramInt1;
    this.marginTop = 0;
    this.marginRight = paramInt3;
    this.marginBottom = 0;
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.setMargins(Tool.dipToPx(this.marginLeft), Tool.dipToPx(this.marginTop), Tool.dipToPx(this.marginRight), Tool.dipToPx(this.marginBottom));
    setBackgroundDrawable(Tool.loadAssetDrawable("division_line.png"));
    setLayoutParams(localLayoutParams);
  }
}
