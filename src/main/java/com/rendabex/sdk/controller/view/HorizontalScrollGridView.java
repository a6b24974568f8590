/*
 * Builds a horizontal strip: a left arrow, a side-scrolling GridView and a right arrow, both
 * arrows starting invisible. A ScrollArrowListener built with this view receives the scroll view's
 * to-side events. Until setWidth runs the grid is not attached to the scroll view, so nothing
 * shows; setWidth fixes the column count and width and swaps the content in. Adapter and item
 * listener go straight to the GridView.
 */
package com.rendabex.sdk.controller.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSHorizontalScrollView;

public class HorizontalScrollGridView extends LinearLayout {
    private ImageButton leftButton;
    private ImageButton rightButton;
    private Context context;
    private LinearLayout container;
    private GridView gridView;
    private CSHorizontalScrollView scrollView;

    /**
     * Width per column in the units of setWidth's width argument, which setWidth treats as dp.
     */
    public static final int SINGLE_ITEM_WIDTH = 50;

    private FrameLayout scrollContent;
    private LinearLayout gridContainer;

    /**
     * Static accessors to the arrow buttons, for code that holds only this view.
     */
    public static ImageButton getLeftButton(HorizontalScrollGridView instance) {
        return instance.leftButton;
    }

    public static ImageButton getRightButton(HorizontalScrollGridView instance) {
        return instance.rightButton;
    }

    public HorizontalScrollGridView(Context context) {
        super(context);

        this.context = context;

        this.container = new LinearLayout(this.context);
        this.container.setOrientation(HORIZONTAL);
        // Only when MsgManager.getScreenSize() returns 480 does the row get 2dp side padding and
        // the grid below a fixed 65dp height instead of wrap_content.
        if (MsgManager.getScreenSize() == 480) {
        	this.container.setPadding(Tool.dpToPx(2), 0, Tool.dpToPx(2), 0);
        }

        leftButton = new ImageButton(this.context);
        leftButton.setBackgroundDrawable(Tool.loadDrawable("icon_pink_left.png"));
        leftButton.setPadding(Tool.dpToPx(3), 0, 0, 0);

        rightButton = new ImageButton(this.context);
        rightButton.setBackgroundDrawable(Tool.loadDrawable("icon_pink_right.png"));
        rightButton.setPadding(Tool.dpToPx(3), 0, 0, 0);

        // One params object serves both arrows: 14 by 25 dp, weight 0, 4dp side margins, so only
        // the scroll view, with weight 1, takes spare width.
        LinearLayout.LayoutParams buttonLps = new LinearLayout.LayoutParams(Tool.dpToPx(14), Tool.dpToPx(25), 0);
        buttonLps.gravity = Gravity.CENTER_VERTICAL;
        buttonLps.setMargins(Tool.dpToPx(4), 0, Tool.dpToPx(4),0 );

        this.container.addView(leftButton, buttonLps);
        leftButton.setVisibility(INVISIBLE);

        scrollView = new CSHorizontalScrollView(this.context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        scrollContent = new FrameLayout(this.context);
        scrollContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        gridContainer = new LinearLayout(this.context);
        gridContainer.setOrientation(HORIZONTAL);

        gridView = new GridView(this.context);
        gridView.setGravity(Gravity.CENTER);
        gridView.setHorizontalSpacing(Tool.dpToPx(1));
        gridView.setColumnWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        
        if (MsgManager.getScreenSize() == 480) {
        	gridContainer.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dpToPx(65), 1));
        } else {
        	gridContainer.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        
        // Scroll-to-side events go to a ScrollArrowListener built with this view; the built-in
        // scrollbar is hidden.
        scrollView.setOnScrollToSideListener(new ScrollArrowListener(this));
        scrollView.setHorizontalScrollBarEnabled(false);
        this.container.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        this.container.addView(rightButton, buttonLps);
        rightButton.setVisibility(INVISIBLE);

        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lps.gravity = Gravity.CENTER_VERTICAL;
        addView(this.container, lps);
    }

    public void setGridViewAdatper(BaseAdapter adapter) {
        if (gridView != null)
            gridView.setAdapter(adapter);
    }

    public void setGridViewItemOnClickListener(AdapterView.OnItemClickListener itemListener) {
        if (gridView != null)
            gridView.setOnItemClickListener(itemListener);
    }

    public void setWidth(int width) {
        // Columns = width / 50, capped at 15. Example: 400 gives 8 columns and a visible right
        // arrow; 200 gives 4 and an invisible one; 1000 gives 20, capped to 15, with the arrow
        // left as before. A width under 50 gives 0 columns.
        int size = width / SINGLE_ITEM_WIDTH;

        if (size > 15) {
            gridView.setNumColumns(15);
        } else {
            gridView.setNumColumns(size);

            if (size <= 5)
                rightButton.setVisibility(INVISIBLE);
            else
                rightButton.setVisibility(VISIBLE);
        }

        // The content is rebuilt on each call: the grid container is re-added at width dp, and the
        // scroll view's old child is removed first since a HorizontalScrollView takes one child.
        scrollContent.removeAllViews();
        scrollContent.addView(gridContainer, new LinearLayout.LayoutParams(Tool.dpToPx(width), LinearLayout.LayoutParams.WRAP_CONTENT));

        scrollView.removeAllViews();
        scrollView.addView(scrollContent);
        this.postInvalidate();
    }
}
