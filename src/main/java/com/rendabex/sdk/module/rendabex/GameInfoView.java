/*
 * Builds a fixed-width column of four text lines for one game from a GameDetailInfo: its name with
 * a fixed suffix, a fixed line, its description and another fixed line. The info is read in the
 * constructor, so it must be non-null with its fields set; a null gameName shows as "null" through
 * string concatenation.
 */
package com.rendabex.sdk.module.rendabex;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;

public class GameInfoView extends LinearLayout {
	
	private Context context;
    private LinearLayout container;
	private GameDetailInfo info;

	public GameInfoView(Context context, GameDetailInfo info) {
		super(context);
		this.context = context;
		this.info = info;
		container = new LinearLayout(this.context);
		container.setGravity(Gravity.CENTER_VERTICAL);
		container.setOrientation(VERTICAL);
		// The column is 270 dp wide and as tall as the parent, with 5 dp left and 10 dp right
		// margins.
		LayoutParams params_ll_container = new LayoutParams(Tool.dipToPx(270), LayoutParams.FILL_PARENT);
		params_ll_container.setMargins(Tool.dipToPx(5), 0, Tool.dipToPx(10), 0);
		container.setLayoutParams(params_ll_container);
		// One params object serves all four lines: weight 1 shares out the height, and each line
		// gets a 5 dp top margin.
		LayoutParams params_tv = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
		params_tv.topMargin = Tool.dipToPx(5);
		TextView companyVer = new TextView(this.context);
		companyVer.setText(this.info.gameName + "新鲜上线!");
		companyVer.setTextColor(Color.BLACK);
		companyVer.setTextSize(13);
		container.addView(companyVer,params_tv);
		TextView suggest = new TextView(this.context);
        suggest.setText("欢迎下载试玩!");
		suggest.setTextColor(Color.BLACK);
		// Unlike the first line, which may wrap, this line and the next two stay on one line and
		// end in an ellipsis when too long.
		suggest.setSingleLine(true);
		suggest.setEllipsize(TruncateAt.END);
		suggest.setTextSize(12);
		container.addView(suggest,params_tv);
		TextView update = new TextView(this.context);
		update.setText(this.info.description);
		update.setTextColor(Color.BLACK);
		update.setSingleLine(true);
		update.setEllipsize(TruncateAt.END);
		update.setTextSize(12);
		container.addView(update,params_tv);
		TextView goal = new TextView(this.context);
		goal.setText("快来试试吧!");
		goal.setTextColor(Color.BLACK);
		goal.setSingleLine(true);
		goal.setEllipsize(TruncateAt.END);
		goal.setTextSize(12);
		container.addView(goal,params_tv);
		// addView keeps the params set on the container above instead of using defaults.
		addView(container);
	}

}
