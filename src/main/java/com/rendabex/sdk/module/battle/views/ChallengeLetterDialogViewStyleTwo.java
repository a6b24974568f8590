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

/**
 * Challenge letter with a selectable 4-column player grid and an editable challenge text filled
 * with a default line.
 */
public class ChallengeLetterDialogViewStyleTwo extends LinearLayout
{
  private int columns = 0;
  private Context context = null;
  private CSEditText editText;
  private AdapterView.OnItemClickListener itemClickListener = new ChallengeItemClickListener(this);
  private PlayerAdapter playerAdapter = null;
  private PlayerGridView playerGrid = null;
  /**
   * This list object is given to the adapter when the view is built. setPlayers refills this same
   * object in place and then notifies the adapter.
   */
  ArrayList players = new ArrayList();

  public ChallengeLetterDialogViewStyleTwo(Context paramContext, int paramInt)
  {
    super(paramContext);
    this.context = paramContext;
    int i = Tool.dipToPx(5);
    int j = Tool.dipToPx(10);
    int k = Tool.dipToPx(5);
    int m = Tool.dipToPx(5);
    this.columns = 4;
    setOrientation(LinearLayout.VERTICAL);
    LinearLayout localLinearLayout1 = new LinearLayout(this.context);
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
    localLayoutParams1.setMargins(i, j, k, m);
    localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
    localLinearLayout1.setLayoutParams(localLayoutParams1);
    this.playerGrid = new PlayerGridView(this.context, this.columns);
    this.playerAdapter = new PlayerAdapter(this.context, this.players);
    this.playerGrid.setAdapter(this.playerAdapter);
    AdapterView.OnItemClickListener localOnItemClickListener = this.itemClickListener;
    this.playerGrid.setOnItemClickListener(localOnItemClickListener);
    // Weight 1 gives the grid any spare height.
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    localLayoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
    this.playerGrid.setLayoutParams(localLayoutParams2);
    TextView localTextView1 = new TextView(this.context);
    // This cost is fixed text, whereas BattleLayout reads its cost from Utility.
    localTextView1.setText("PK需消耗200游戏豆，赢家可获得金牌！");
    localTextView1.setTextColor(Color.BLACK);
    localTextView1.setTextSize(12.0F);
    localTextView1.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams3.setMargins(Tool.dipToPx(0), Tool.dipToPx(10), Tool.dipToPx(0), Tool.dipToPx(2));
    localTextView1.setLayoutParams(localLayoutParams3);
    TextView localTextView2 = new TextView(this.context);
    localTextView2.setTextColor(Color.BLACK);
    localTextView2.setTextSize(16.0F);
    localTextView2.setText("挑战宣言：");
    localTextView2.setGravity(Gravity.CENTER_VERTICAL);
    localTextView2.setLines(1);
    LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams4.setMargins(Tool.dipToPx(0), Tool.dipToPx(5), Tool.dipToPx(0), Tool.dipToPx(2));
    localTextView2.setLayoutParams(localLayoutParams4);
    this.editText = new CSEditText(this.context);
    this.editText.append("放马过来吧，我是最强的！");
    this.editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // The field grows to at most three lines.
    this.editText.setMaxLines(3);
    localLinearLayout1.addView(this.playerGrid);
    localLinearLayout1.addView(localTextView1);
    localLinearLayout1.addView(localTextView2);
    localLinearLayout1.addView(this.editText);
    addView(localLinearLayout1);
  }

  /**
   * Built from XML, editText stays unset, so getChallengeText and setEditText throw
   * NullPointerException.
   */
  public ChallengeLetterDialogViewStyleTwo(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;
  }

  public final String getChallengeText()
  {
    return this.editText.getText().toString();
  }

  /**
   * Null keeps the current players and an empty list clears them. Every element must be a
   * DownloadRequest, or the cast throws ClassCastException.
   */
  public final void setPlayers(ArrayList paramArrayList)
  {
    if (paramArrayList != null)
    {
      this.players.clear();
      Iterator localIterator = paramArrayList.iterator();
      while (localIterator.hasNext())
      {
        DownloadRequest localDownloadRequest = (DownloadRequest)localIterator.next();
        this.players.add(localDownloadRequest);
      }
      if (this.playerAdapter != null)
        this.playerAdapter.notifyDataSetChanged();
    }
  }

  public void setEditText(String paramString)
  {
    this.editText.setText(paramString);
  }

  // Shows a hint when no player in the list is selected.
  final void onSelectionChanged()
  {
    // Stops at the first selected player. An empty list also shows the hint.
    Iterator localIterator = this.players.iterator();
    while (localIterator.hasNext())
    {
      DownloadRequest localDownloadRequest = (DownloadRequest)localIterator.next();
      if (localDownloadRequest.selected)
        return;
    }
    Tool.showToast("请选择玩家");
  }
}
