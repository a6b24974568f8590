/*
 * Builds the challenge panel shown under the ranking list: a title line with a bold label and a
 * fixed cost note, then a row with a text field and a challenge button. The activity wires the
 * button through setOnButtonClickListener, RankListLoadTask fills the field with the board title,
 * and ChallengeCallback reads whatever the user typed when a challenge starts.
 */
package com.rendabex.sdk.module.rankinglist;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSButton;
import com.rendabex.sdk.widget.CSEditText;

/**
 * 排行榜中讨论字标题
 * 
 */
public class RankingDeclarationView extends LinearLayout {
	private Context context;
	private LinearLayout container;
	private CSButton submitButton;
	private CSEditText inputEditText;
	
	public RankingDeclarationView(Context context) {
		super(context);
		
		this.context = context;
		
		container = new LinearLayout(this.context);
		container.setOrientation(LinearLayout.VERTICAL);
		// No bottom padding, so the input row sits at the panel's lower edge.
		container.setPadding(Tool.dpToPx(5), Tool.dpToPx(5), Tool.dpToPx(5), 0);
		
		LinearLayout titleLine = new LinearLayout(getContext());
		titleLine.setOrientation(HORIZONTAL);

		TextView sXuanyanLabel = new TextView(getContext());
		sXuanyanLabel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		sXuanyanLabel.setTextColor(Color.BLACK);
		sXuanyanLabel.setTextSize(16);
		sXuanyanLabel.getPaint().setFakeBoldText(true);		
		sXuanyanLabel.setTextColor(Color.BLACK);
		sXuanyanLabel.setText("挑战宣言 : ");

		TextView sXuanyanContent = new TextView(getContext());
		sXuanyanContent.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));		
		sXuanyanContent.setTextColor(Color.BLACK);
		sXuanyanContent.setTextSize(14);
		sXuanyanContent.setText("PK需消耗200游戏豆 !");
		
		titleLine.addView(sXuanyanLabel);
		titleLine.addView(sXuanyanContent);		
		container.addView(titleLine);

		LinearLayout inputLayout = new LinearLayout(getContext());
		inputLayout.setOrientation(HORIZONTAL); 
		
		LinearLayout editTextLL = new LinearLayout(getContext());
		editTextLL.setOrientation(VERTICAL);
		editTextLL.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		inputEditText = new CSEditText(getContext());
		// Only two screen widths are special-cased: at 480 the field is 80dp tall, at 240 it shows
		// two lines; any other width keeps the field's default height.
		if (MsgManager.getScreenWidth() == 480) {
			inputEditText.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, Tool.dpToPx(80)));
		} else if (MsgManager.getScreenWidth() == 240) {
			inputEditText.setLines(2);
		}
		// Text starts at the top edge, which matters when the field is taller than one line.
		inputEditText.setGravity(Gravity.TOP);
		editTextLL.addView(inputEditText);
		
		//插入一组编辑框
		inputLayout.addView(editTextLL, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));

		submitButton = new CSButton(getContext());
		submitButton.setText("挑战");

		LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The button is centred against the field's height and kept 5dp from it.
		buttonParams.gravity = Gravity.CENTER_VERTICAL;
		buttonParams.setMargins(Tool.dpToPx(5), 0, 0, 0);
		
		inputLayout.addView(submitButton, buttonParams);
		
		container.addView(inputLayout);

		addView(container, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

    /**
     * 绑定 按钮事件
     */
	public void setOnButtonClickListener(View.OnClickListener listener) {
		submitButton.setOnClickListener(listener);
	}

    /**
     * 获得讨论字
     */
	public final String getInputText() {
		return inputEditText.getText().toString();
	}

	public void setEditText(String text) {
		// Overwrites whatever the user typed; RankListLoadTask calls it once the list arrives.
		inputEditText.setText(text);
	}
}
