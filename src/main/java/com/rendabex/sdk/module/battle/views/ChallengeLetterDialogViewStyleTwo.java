/*
 * Content view for the second challenge-letter dialog style: a grid of players to pick, a fixed
 * cost notice, a declaration label and an editable declaration prefilled with default text. The
 * grid's adapter is built over the players list, and setPlayers refills that same list in place
 * and then notifies the adapter. Item clicks go to a ChallengeItemClickListener created with this
 * view, and onSelectionChanged shows a toast when no player is selected.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.module.battle.PlayerAdapter;
import com.rendabex.sdk.module.battle.PlayerGridView;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSEditText;

import java.util.ArrayList;
import java.util.Iterator;

public class ChallengeLetterDialogViewStyleTwo extends LinearLayout
{
  private int columns = 0;
  private Context context = null;
  private CSEditText editText;
  /**
   * Field initializers run before the constructor body, so this listener already exists when the
   * grid is given it.
   */
  private AdapterView.OnItemClickListener itemClickListener = new ChallengeItemClickListener(this);
  private PlayerAdapter playerAdapter = null;
  private PlayerGridView playerGrid = null;
  /**
   * Elements are read back as DownloadRequest, so every element must be of that type.
   */
  ArrayList players = new ArrayList();

  public ChallengeLetterDialogViewStyleTwo(Context context, int columns)
  {
    super(context);
    this.context = context;
    int marginLeft = Tool.dipToPx(5);
    int marginTop = Tool.dipToPx(10);
    int marginRight = Tool.dipToPx(5);
    int marginBottom = Tool.dipToPx(5);
    // The grid always gets 4 columns; the columns argument is not read.
    this.columns = 4;
    setOrientation(LinearLayout.VERTICAL);
    LinearLayout contentLayout = new LinearLayout(this.context);
    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    contentParams.gravity = Gravity.CENTER_HORIZONTAL;
    contentParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    contentLayout.setLayoutParams(contentParams);
    this.playerGrid = new PlayerGridView(this.context, this.columns);
    this.playerAdapter = new PlayerAdapter(this.context, this.players);
    this.playerGrid.setAdapter(this.playerAdapter);
    AdapterView.OnItemClickListener gridClickListener = this.itemClickListener;
    this.playerGrid.setOnItemClickListener(gridClickListener);
    // Weight 1 gives the grid the leftover height of the column.
    LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    gridParams.gravity = Gravity.CENTER_HORIZONTAL;
    this.playerGrid.setLayoutParams(gridParams);
    TextView costLabel = new TextView(this.context);
    // Unlike BattleLayout, this cost text is fixed in the code rather than read from
    // Utility.getStartBattle().
    costLabel.setText("PK需消耗200游戏豆，赢家可获得金牌！");
    costLabel.setTextColor(Color.BLACK);
    costLabel.setTextSize(12.0F);
    costLabel.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams costParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    costParams.setMargins(Tool.dipToPx(0), Tool.dipToPx(10), Tool.dipToPx(0), Tool.dipToPx(2));
    costLabel.setLayoutParams(costParams);
    TextView titleLabel = new TextView(this.context);
    titleLabel.setTextColor(Color.BLACK);
    titleLabel.setTextSize(16.0F);
    titleLabel.setText("挑战宣言：");
    titleLabel.setGravity(Gravity.CENTER_VERTICAL);
    titleLabel.setLines(1);
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    titleParams.setMargins(Tool.dipToPx(0), Tool.dipToPx(5), Tool.dipToPx(0), Tool.dipToPx(2));
    titleLabel.setLayoutParams(titleParams);
    this.editText = new CSEditText(this.context);
    // Appending to the new, empty field sets the default declaration; setEditText replaces it and
    // getChallengeText reads it back.
    this.editText.append("放马过来吧，我是最强的！");
    this.editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // The field grows to at most 3 lines and scrolls beyond that.
    this.editText.setMaxLines(3);
    contentLayout.addView(this.playerGrid);
    contentLayout.addView(costLabel);
    contentLayout.addView(titleLabel);
    contentLayout.addView(this.editText);
    addView(contentLayout);
  }

  /**
   * Builds no children, so editText stays null and the grid is never created.
   */
  public ChallengeLetterDialogViewStyleTwo(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
  }

  /**
   * Needs editText, which only the (Context, int) constructor creates; otherwise this throws
   * NullPointerException.
   */
  public final String getChallengeText()
  {
    return this.editText.getText().toString();
  }

  /**
   * A null list is ignored and the current players stay. Otherwise the old entries are cleared
   * first, so entries from earlier calls do not build up. Each new element is cast to
   * DownloadRequest, which throws ClassCastException for any other type.
   */
  public final void setPlayers(ArrayList newPlayers)
  {
    if (newPlayers != null)
    {
      this.players.clear();
      Iterator iterator = newPlayers.iterator();
      while (iterator.hasNext())
      {
        DownloadRequest player = (DownloadRequest)iterator.next();
        this.players.add(player);
      }
      if (this.playerAdapter != null)
        this.playerAdapter.notifyDataSetChanged();
    }
  }

  public void setEditText(String text)
  {
    this.editText.setText(text);
  }

  // Shows a hint when no player in the list is selected.
  final void onSelectionChanged()
  {
    // Stops at the first selected player; an empty list goes straight to the toast.
    Iterator iterator = this.players.iterator();
    while (iterator.hasNext())
    {
      DownloadRequest player = (DownloadRequest)iterator.next();
      if (player.selected)
        return;
    }
    Tool.showToast("请选择玩家");
  }
}
