/*
 * Builds, in code, a game status card. A title bar holds the game name and a challenge button.
 * Below it, an info area holds a share picture on the left, with position and player-count rows to
 * its right. The compact variant adds a two-line summary under a heading, clears the button text
 * and adds a loading row; it starts with the loading row shown and the card hidden, and
 * setAnimationLayout switches between the two. Callers fill the card through the setters and
 * attach click listeners, while resolveGameStatus and setButtonText turn an install status into a
 * button label.
 */
package com.rendabex.sdk.module.pkarea;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSButton;

public class GameStatusView extends LinearLayout
{
  private Context context;
  private LinearLayout contentLayout;
  private LinearLayout shareLayout;
  private RelativeLayout titleBar;
  private ImageView upicView;
  private TextView gameNameText;
  private TextView summaryText;
  private TextView positionText;
  private TextView totalPlayerText;
  private CSButton challengeButton;
  private ImageView positionIcon;
  private ImageView friendIcon;
  private ImageView positionArrow;
  private ImageView friendArrow;
  private RelativeLayout infoContainer;
  private TextView loadingText;
  private LinearLayout loadingLayout;
  /**
   * Fixed in the constructor; it decides whether summaryText, loadingText and loadingLayout are
   * created, and they stay null otherwise.
   */
  private boolean compact = false;

  public GameStatusView(Context context, boolean compact)
  {
    super(context);
    // loadingText is only assigned later, inside the compact branch.
    this.loadingText = null;

    this.context = context;
    this.compact = compact;
    this.contentLayout = new LinearLayout(this.context);
    // Vertical, so the title bar sits above the info area.
    this.contentLayout.setOrientation(LinearLayout.VERTICAL);
    this.titleBar = new RelativeLayout(this.context);
    // Extra top and left padding is applied only when MsgManager.getScreenSize() returns exactly
    // 480.
    if (MsgManager.getScreenSize() == 480)
      this.titleBar.setPadding(Tool.dip2px(2), Tool.dip2px(5), 0, 0);
    this.gameNameText = new TextView(this.context);
    this.gameNameText.setTextSize(18.0F);
    this.gameNameText.getPaint().setFakeBoldText(true);
    this.gameNameText.setTextColor(Color.BLACK);
    RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Rule 9 is RelativeLayout.ALIGN_PARENT_LEFT, so the name sits at the left edge of the title
    // bar.
    nameParams.addRule(9);
    this.challengeButton = new CSButton(this.context);
    this.challengeButton.setText("挑战");
    RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Rule 11 is ALIGN_PARENT_RIGHT, which pins the challenge button to the right edge with a 2dp
    // right margin.
    buttonParams.addRule(11);
    buttonParams.setMargins(0, 0, Tool.dip2px(2), 0);
    this.titleBar.addView(this.gameNameText, nameParams);
    this.titleBar.addView(this.challengeButton, buttonParams);
    this.infoContainer = new RelativeLayout(this.context);
    this.infoContainer.setPadding(Tool.dip2px(2), 0, 0, 0);
    this.shareLayout = new LinearLayout(this.context);
    this.shareLayout.setBackgroundDrawable(Tool.getDrawable("bg_share.png"));
    this.shareLayout.setOrientation(LinearLayout.VERTICAL);
    // Carries id 22 so that infoParams can place the info column to its right; changing one means
    // changing the other.
    this.shareLayout.setId(22);
    // At size 240 the side padding is 1dp; at every other size it is 2dp.
    if (MsgManager.getScreenSize() == 240)
      this.shareLayout.setPadding(Tool.dip2px(1), Tool.dip2px(2), Tool.dip2px(1), 0);
    else
      this.shareLayout.setPadding(Tool.dip2px(2), Tool.dip2px(2), Tool.dip2px(2), 0);
    this.shareLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    this.upicView = new ImageView(this.context);
    this.upicView.setImageDrawable(Tool.getDefaultHead());
    LinearLayout.LayoutParams upicParams;
    // The picture is 40dp wide; its height is 35dp at size 240 and 40dp otherwise, and weight 0
    // keeps it at that size.
    if (MsgManager.getScreenSize() == 240)
      upicParams = new LinearLayout.LayoutParams(Tool.dip2px(40), Tool.dip2px(35), 0.0F);
    else
      upicParams = new LinearLayout.LayoutParams(Tool.dip2px(40), Tool.dip2px(40), 0.0F);
    upicParams.gravity = Gravity.CENTER_HORIZONTAL;
    this.shareLayout.addView(this.upicView, upicParams);
    this.infoContainer.addView(this.shareLayout);
    LinearLayout infoLayout = new LinearLayout(this.context);
    infoLayout.setOrientation(LinearLayout.VERTICAL);
    // Compact-only summary block: a bold heading over summaryText, which is held to exactly two
    // lines and ends in an ellipsis when the text is longer.
    if (this.compact)
    {
      LinearLayout summaryLayout = new LinearLayout(this.context);
      summaryLayout.setOrientation(LinearLayout.VERTICAL);
      TextView summaryTitle = new TextView(this.context);
      summaryTitle.setTextSize(16.0F);
      summaryTitle.setText("游戏简介:");
      summaryTitle.setTextColor(Color.BLACK);
      summaryTitle.getPaint().setFakeBoldText(true);
      this.summaryText = new TextView(this.context);
      if (MsgManager.getScreenSize() == 240)
        this.summaryText.setTextSize(14.0F);
      else
        this.summaryText.setTextSize(16.0F);
      this.summaryText.setTextColor(Color.BLACK);
      this.summaryText.setEllipsize(TextUtils.TruncateAt.END);
      this.summaryText.setLines(2);
      summaryLayout.addView(summaryTitle);
      summaryLayout.addView(this.summaryText);
      LinearLayout.LayoutParams summaryParams;
      // At size 240 the summary block only wraps its content; at other sizes weight 1 lets it take
      // the spare height of infoLayout.
      if (MsgManager.getScreenSize() == 240)
        summaryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      else
        summaryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
      summaryParams.setMargins(0, 0, 0, Tool.dip2px(5));
      infoLayout.addView(summaryLayout, summaryParams);
      // In compact mode the challenge button starts without text, and setButtonText can label it
      // later.
      this.challengeButton.setText("");
    }
    LinearLayout positionLayout = new LinearLayout(this.context);
    positionLayout.setId(23);
    positionLayout.setOrientation(LinearLayout.HORIZONTAL);
    positionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.positionIcon = new ImageView(this.context);
    this.positionIcon.setImageDrawable(Tool.getDrawable("icon_postion.png"));
    this.positionText = new TextView(this.context);
    this.positionText.setId(21);
    this.positionText.setTextSize(14.0F);
    this.positionText.setEllipsize(TextUtils.TruncateAt.END);
    this.positionText.setTextColor(Tool.getHighlightColor());
    this.positionText.setSingleLine();
    this.positionText.setText("正在加载中");
    // Weight 1 gives the position text any spare width in its row; single line plus ellipsis cuts
    // long text at the end.
    this.positionText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
    // Shared by both icons and both arrows in the position and player rows, centering each one
    // vertically with weight 0.
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
    iconParams.gravity = Gravity.CENTER_VERTICAL;
    this.positionArrow = new ImageView(this.context);
    this.positionArrow.setImageDrawable(Tool.getDrawable("icon_right.png"));
    this.positionArrow.setPadding(Tool.dip2px(5), 0, 0, 0);
    positionLayout.addView(this.positionIcon, iconParams);
    positionLayout.addView(this.positionText);
    positionLayout.addView(this.positionArrow, iconParams);
    RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Rule 1 is RIGHT_OF, so the info column is laid out to the right of id 22, the share block.
    // Compact mode drops the 5dp top margin.
    infoParams.addRule(1, 22);
    if (this.compact)
      infoParams.setMargins(Tool.dip2px(5), 0, 0, 0);
    else
      infoParams.setMargins(Tool.dip2px(5), Tool.dip2px(5), 0, 0);
    // The position row is added with its own wrap-content params, which replace the match-parent
    // params set on it above.
    infoLayout.addView(positionLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F));
    LinearLayout playerLayout = new LinearLayout(this.context);
    playerLayout.setOrientation(LinearLayout.HORIZONTAL);
    this.friendIcon = new ImageView(this.context);
    this.friendIcon.setImageDrawable(Tool.getDrawable("icon_friend.png"));
    this.totalPlayerText = new TextView(this.context);
    this.totalPlayerText.setId(19);
    this.totalPlayerText.setTextSize(14.0F);
    this.totalPlayerText.setTextColor(Tool.getHighlightColor());
    this.totalPlayerText.setSingleLine();
    this.totalPlayerText.setEllipsize(TextUtils.TruncateAt.END);
    this.totalPlayerText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.friendArrow = new ImageView(this.context);
    this.friendArrow.setImageDrawable(Tool.getDrawable("icon_right.png"));
    this.friendArrow.setPadding(Tool.dip2px(5), 0, 0, 0);
    playerLayout.addView(this.friendIcon, iconParams);
    playerLayout.addView(this.totalPlayerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
    playerLayout.addView(this.friendArrow, iconParams);
    LinearLayout.LayoutParams playerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
    // The margin above the player row is 5dp only for a compact view at size 240, and 10dp in
    // every other case.
    if ((MsgManager.getScreenSize() == 240) && (this.compact))
      playerParams.setMargins(0, Tool.dip2px(5), 0, 0);
    else
      playerParams.setMargins(0, Tool.dip2px(10), 0, 0);
    infoLayout.addView(playerLayout, playerParams);
    this.infoContainer.addView(infoLayout, infoParams);
    this.contentLayout.addView(this.titleBar);
    this.contentLayout.addView(this.infoContainer);
    // contentLayout becomes this view's first child; in compact mode the loading row is added
    // after it.
    addView(this.contentLayout);
    if (this.compact)
    {
      LinearLayout loadingRow = new LinearLayout(this.context);
      loadingRow.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      loadingParams.gravity = Gravity.CENTER;
      // Margins around the loading row are added only when the screen size is 480 or more.
      if (MsgManager.getScreenSize() >= 480)
        loadingParams.setMargins(Tool.dip2px(5), Tool.dip2px(5), Tool.dip2px(5), Tool.dip2px(2));
      loadingRow.setLayoutParams(loadingParams);
      loadingRow.setGravity(Gravity.CENTER);
      // A small platform spinner, shown to the left of the loading text.
      ProgressBar progressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleSmall);
      LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      progressParams.setMargins(Tool.dip2px(2), Tool.dip2px(5), Tool.dip2px(2), Tool.dip2px(5));
      progressBar.setLayoutParams(progressParams);
      this.loadingText = new TextView(this.context);
      this.loadingText.setText("正在加载...");
      LinearLayout.LayoutParams loadingTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      loadingTextParams.setMargins(Tool.dip2px(10), Tool.dip2px(2), Tool.dip2px(2), Tool.dip2px(2));
      this.loadingText.setLayoutParams(loadingTextParams);
      this.loadingText.setTextColor(Color.BLACK);
      loadingRow.addView(progressBar);
      loadingRow.addView(this.loadingText);
      this.loadingLayout = loadingRow;
      addView(this.loadingLayout);
      // 0 equals View.VISIBLE, so a new compact view shows the loading row and hides contentLayout
      // until setAnimationLayout(8) is called.
      setAnimationLayout(0);
    }
  }

  public void setGameName(String text)
  {
    this.gameNameText.setText(text);
  }

  public void setTotalPlayerText(String text)
  {
    this.totalPlayerText.setText(text);
  }

  public void setGamePositionText(String text)
  {
    this.positionText.setText(text);
  }

  /**
   * Needs a compact view, because summaryText is created only then. A null text is logged and
   * leaves the current summary in place; any other text is logged and shown.
   */
  public void setGameSummaryText(String text)
  {
    if (text == null)
      CSLog.error(GameStatusView.class, "null");
    else
    {
      CSLog.error(GameStatusView.class, text);
      this.summaryText.setText(text);
    }
  }

  public void setTotalPlayerOnClickListener(View.OnClickListener listener)
  {
    this.totalPlayerText.setOnClickListener(listener);
  }

  public void setGamePositionOnClickListener(View.OnClickListener listener)
  {
    this.positionText.setOnClickListener(listener);
  }

  /**
   * Passes Utility.getInstallStatus through when it is one of the four HotGameInfo states:
   * INSTALLED, DOWNLOADED, UNDOWNLOAD or DOWNLOADING. Any other value becomes -1, for which
   * setButtonText changes nothing.
   */
  public static int resolveGameStatus(String name, String version, String path)
  {
    int result = -1;
    int status = Utility.getInstallStatus(name, version, path);
    if (status == HotGameInfo.INSTALLED)
      result = HotGameInfo.INSTALLED;
    else if (status == HotGameInfo.DOWNLOADED)
      result = HotGameInfo.DOWNLOADED;
    else if (status == HotGameInfo.UNDOWNLOAD)
      result = HotGameInfo.UNDOWNLOAD;
    else if (status == HotGameInfo.DOWNLOADING)
      result = HotGameInfo.DOWNLOADING;
    return result;
  }

  /**
   * Gives the challenge button a label for each of the four install states; an unmatched status,
   * such as -1 from resolveGameStatus, keeps the current label.
   */
  public void setButtonText(int status)
  {
    if (status == HotGameInfo.INSTALLED)
      this.challengeButton.setText("打开");
    else if (status == HotGameInfo.DOWNLOADED)
      this.challengeButton.setText("安装");
    else if (status == HotGameInfo.UNDOWNLOAD)
      this.challengeButton.setText("下载");
    else if (status == HotGameInfo.DOWNLOADING)
      this.challengeButton.setText("下载中");
  }

  public void setChallengeButtonClickListener(View.OnClickListener listener)
  {
    this.challengeButton.setOnClickListener(listener);
  }

  /**
   * The listener covers the whole share block, which holds the picture shown by setUpic.
   */
  public void setShareOnClickListener(View.OnClickListener listener)
  {
    this.shareLayout.setOnClickListener(listener);
  }

  /**
   * Replaces the default head set at construction; ImageLoadCallback.onImageLoaded calls this when
   * a picture arrives for the latest task.
   */
  public void setUpic(Bitmap bitmap)
  {
    this.upicView.setImageBitmap(bitmap);
  }

  public void setUpic(Drawable drawable)
  {
    this.upicView.setImageDrawable(drawable);
  }

  /**
   * Takes a View visibility value. 8 (View.GONE) hides the loading row and shows contentLayout, 0
   * (View.VISIBLE) does the reverse, and any other value, such as 4, changes nothing. Needs a
   * compact view, because loadingLayout is null otherwise.
   */
  public void setAnimationLayout(int visibility)
  {
    if (visibility == 8)
    {
      this.loadingLayout.setVisibility(View.GONE);
      this.contentLayout.setVisibility(View.VISIBLE);
    }
    else if (visibility == 0)
    {
      this.loadingLayout.setVisibility(View.VISIBLE);
      this.contentLayout.setVisibility(View.GONE);
    }
  }
}
