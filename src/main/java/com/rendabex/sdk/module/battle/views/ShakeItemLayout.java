/*
 * Shows a row of five selectable player cells for the shake feature, with a loading and message
 * strip that takes the row's place. The constructor picks one of three builders by screen size;
 * each creates the cells, takes their height, then builds the strip at that height and starts with
 * the strip showing. setData fills the cells, ShakeItemClickListener reads itemViews, dataList and
 * handler to toggle selections, and showLoading, showMessage and showGrid switch which part is
 * visible. release tears the cells and data down.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 显示摇一摇选中玩家的布局，包括加载状态提示
 *
 */
public class ShakeItemLayout extends LinearLayout
{

    /** 当前页面的上下文对象 */
    private Context context = null;
    /** 页面主线程Handler */
    Handler handler = null;

    /** 指定格子展示的数目 */
    private int visibleCount = 0;
    
    /** 格子的总数 */
    private int itemCount = 5;
    /**
     * gridLayout holds the cell row and loadingLayout the progress strip; after a builder runs,
     * the show methods keep exactly one of them visible.
     */
    private LinearLayout gridLayout = null;
    private LinearLayout loadingLayout = null;

    /** 加载进度条 */
    private ProgressBar progressBar = null;
    /** 提示相关文字 */
    private TextView loadingText = null;

    /** 计算每一个GridItem的高度 */
    private int itemHeight = -2;

    /**
     * Maps each cell index (boxed Integer, 0 to 4) to its GridViewItemLayoutStyleTwo; the index is
     * also the cell's view id, which ShakeItemClickListener uses as the key.
     */
    HashMap itemViews = new HashMap();
    /**
     * The list last passed to setData, held by reference; ShakeItemClickListener indexes it by
     * cell id and release empties it.
     */
    ArrayList dataList = null;
    
    /**
     * One listener instance serves all cells and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new ShakeItemClickListener(this);
    
    /**
     * 构造函数
     * @param context 上下文对象
     */
    public ShakeItemLayout(Context context, Handler h, int v)
    {
    	super(context);
    	
        this.context = context;
        this.handler = h;
        // With visibleCount equal to itemCount (5), the builders' i >= visibleCount checks hide no
        // column.
        this.visibleCount = 5;
        // Screen size 240 selects the small builder (cell size 35, itemHeight 4dp below the cell),
        // 320 the large one (1dp above), and any other value the default one, which also gives the
        // row outer margins (4dp above).
        if (MsgManager.getScreenSize() == 240)
        {
            buildGridLayoutSmall();
        }
        else if (MsgManager.getScreenSize() == 320)
        {
            buildGridLayoutLarge();
        }
        else
        {
            buildGridLayoutDefault();
        }
        
    }

    public ShakeItemLayout(Context c, AttributeSet attrs)
    {
        // Built this way, no cells or strip exist; the null checks in the show methods and setData
        // turn their calls into no-ops.
        super(c, attrs);
        this.context = c;
    }
    

    /**
     * 构造默认屏幕尺寸下的格子布局
     */
    private void buildGridLayoutDefault()
    {
        this.setOrientation(VERTICAL);
        /* 添加网格布局 */
        gridLayout = new LinearLayout(context);
        gridLayout.setOrientation(HORIZONTAL);
        // Fills the width; the 5dp side and top margins and 2dp bottom margin are the same ones
        // createLoadingLayout applies at screen size 480 and above.
        LayoutParams gp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        gp.setMargins(Tool.dip2px(5), Tool.dip2px(5), Tool.dip2px(5), Tool.dip2px(2));
        gp.gravity = Gravity.CENTER;
        gridLayout.setLayoutParams(gp);
        for (int i = 0; i < this.itemCount; i++)
        {
            LinearLayout subLayout = new LinearLayout(context);
            subLayout.setOrientation(VERTICAL);
            // Weight 1 on each of the five columns splits the row width equally.
            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
            lp.gravity = Gravity.CENTER;
            subLayout.setLayoutParams(lp);

            GridViewItemLayoutStyleTwo gridLayout = new GridViewItemLayoutStyleTwo(
                context, 
                251658256, 
                251658496, 
                251662336,  
                251723776,
                40);

            // itemHeight starts at -2, so only the first cell sets it; the cell height plus 4dp
            // becomes the strip's height, which is why createLoadingLayout runs after this loop.
            if (this.itemHeight < 0)
            {
                this.itemHeight = gridLayout.getItemHeight() + Tool.dip2px(4);
            }
            // Only cell 0 starts visible; setData makes the cells that receive data visible.
            if(i == 0)
            {
                gridLayout.setVisibility(VISIBLE);
            }
            else
            {
                gridLayout.setVisibility(INVISIBLE);

            }
            
            gridLayout.setId(i);
            gridLayout.setOnClickListener(clickListener);
            itemViews.put(i, gridLayout);
            subLayout.addView(gridLayout);

            if (i >= this.visibleCount)
            {
                subLayout.setVisibility(INVISIBLE);
            }
            this.gridLayout.addView(subLayout);
        }

        /* 创建加载指示 */
        loadingLayout = createLoadingLayout();

        // Outside the loop gridLayout is the field again, since the loop's local of the same name
        // is out of scope. The strip comes back from createLoadingLayout as GONE, so it is made
        // visible here.
        gridLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        /* 添加布局 */
        addView(this.gridLayout);
        // Added after the row, so the strip sits below it in the vertical layout.
        addView(loadingLayout);
    }

    /**
     * 构造320屏幕尺寸下的格子布局
     */
    private void buildGridLayoutLarge()
    {
        // Same steps as the default builder, but the row gets no outer margins and itemHeight is
        // the cell height plus 1dp.
        this.setOrientation(VERTICAL);
        /* 添加网格布局 */
        gridLayout = new LinearLayout(context);
        gridLayout.setOrientation(HORIZONTAL);
        LayoutParams gp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        gp.gravity = Gravity.CENTER;
        gridLayout.setLayoutParams(gp);
        for (int i = 0; i < this.itemCount; i++)
        {
            LinearLayout subLayout = new LinearLayout(context);
            subLayout.setOrientation(VERTICAL);
            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
            lp.gravity = Gravity.CENTER;
            subLayout.setLayoutParams(lp);

            GridViewItemLayoutStyleTwo gridLayout = new GridViewItemLayoutStyleTwo(
                context, 
                251658256, 
                251658496, 
                251662336,  
                251723776,
                40);

            if (this.itemHeight < 0)
            {
                this.itemHeight = gridLayout.getItemHeight() + Tool.dip2px(1);
            }

            if(i == 0)
            {
                gridLayout.setVisibility(VISIBLE);
            }
            else
            {
                gridLayout.setVisibility(INVISIBLE);

            }
            
            gridLayout.setId(i);
            gridLayout.setOnClickListener(clickListener);
            itemViews.put(i, gridLayout);
            subLayout.addView(gridLayout);

            if (i >= this.visibleCount)
            {
                subLayout.setVisibility(INVISIBLE);
            }
            this.gridLayout.addView(subLayout);
        }

        /* 创建加载指示 */
        loadingLayout = createLoadingLayout();

        /* 添加布局 */
        gridLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        addView(this.gridLayout);
        addView(loadingLayout);
    }

    /**
     * 构造240屏幕尺寸下的格子布局
     */
    private void buildGridLayoutSmall()
    {
        // Same steps as the large builder, but with cells of size 35 and an itemHeight 4dp smaller
        // than the cell.
        this.setOrientation(VERTICAL);
        /* 添加网格布局 */
        gridLayout = new LinearLayout(context);
        gridLayout.setOrientation(HORIZONTAL);
        LayoutParams gp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        gp.gravity = Gravity.CENTER;
        gridLayout.setLayoutParams(gp);
        for (int i = 0; i < this.itemCount; i++)
        {
            LinearLayout subLayout = new LinearLayout(context);
            subLayout.setOrientation(VERTICAL);
            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
            lp.gravity = Gravity.CENTER;
            subLayout.setLayoutParams(lp);

            GridViewItemLayoutStyleTwo gridLayout = new GridViewItemLayoutStyleTwo(
                context, 
                251658256, 
                251658496, 
                251662336,  
                251723776,
                35);

            if (this.itemHeight < 0)
            {
                this.itemHeight = gridLayout.getItemHeight() - Tool.dip2px(4);
            }

            if(i == 0)
            {
                gridLayout.setVisibility(VISIBLE);
            }
            else
            {
                gridLayout.setVisibility(INVISIBLE);

            }
            
            gridLayout.setId(i);
            gridLayout.setOnClickListener(clickListener);
            itemViews.put(i, gridLayout);
            subLayout.addView(gridLayout);

            if (i >= this.visibleCount)
            {
                subLayout.setVisibility(INVISIBLE);
            }
            this.gridLayout.addView(subLayout);
        }

        /* 创建加载指示 */
        loadingLayout = createLoadingLayout();

        /* 添加布局 */
        gridLayout.setVisibility(GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        addView(this.gridLayout);
        addView(loadingLayout);
    }

    /**
     * 创建loading进度条布局
     * @return 包含进度条和提示文字的布局
     */
    private LinearLayout createLoadingLayout()
    {
        // Height comes from itemHeight; if no cell set it, -2 is passed, which is
        // LayoutParams.WRAP_CONTENT.
        LinearLayout loadingRootLayout = new LinearLayout(context);
        loadingRootLayout.setOrientation(HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, itemHeight);
        lp.gravity = Gravity.CENTER;
        // Only screen sizes of 480 and up get margins, the same ones the default builder gives the
        // row.
        if (MsgManager.getScreenSize() >= 480)
        {
            lp.setMargins(Tool.dip2px(5), Tool.dip2px(5), Tool.dip2px(5), Tool.dip2px(2));
        }
        loadingRootLayout.setLayoutParams(lp);
        loadingRootLayout.setGravity(Gravity.CENTER);
        // Hidden here; each builder makes it visible after creating it.
        loadingRootLayout.setVisibility(View.GONE);
        
        /* 添加进度条 */
        this.progressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams progLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progLp.setMargins(Tool.dip2px(2), Tool.dip2px(5), Tool.dip2px(2), Tool.dip2px(5));
        progressBar.setLayoutParams(progLp);

        /* 添加文本 */
        this.loadingText = new TextView(this.context);
        this.loadingText.setText("正在加载...");
        LayoutParams progressLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressLp.setMargins(Tool.dip2px(10), Tool.dip2px(2), Tool.dip2px(2), Tool.dip2px(2));
        loadingText.setLayoutParams(progressLp);
        loadingText.setTextColor(Color.BLACK);

        loadingRootLayout.addView(this.progressBar);
        loadingRootLayout.addView(this.loadingText);
        return loadingRootLayout;
    }

    /**
     * 显示loading进度条
     * @param text 显示的提示文字
     */
    public final void showLoading(String text)
    {
        // Hides the cells and shows the strip with the progress bar and the given text.
        if (this.gridLayout != null)
        {
            this.gridLayout.setVisibility(View.GONE);
        }
        if(loadingLayout != null)
        {
            if(this.progressBar != null)
            {
                this.progressBar.setVisibility(VISIBLE);
            }
            loadingLayout.setVisibility(View.VISIBLE);
            if (this.loadingText != null)
            {
                loadingText.setText(text);
            }
        }
    }
    
    /**
     * 显示出提示文字
     * @param text 提示文字
     */
    public final void showMessage(String text)
    {
        // The bar is GONE rather than INVISIBLE, so the strip's center gravity centers the text
        // alone.
        if (this.gridLayout != null)
        {
            this.gridLayout.setVisibility(View.GONE);
        }
        if(loadingLayout != null)
        {
            if(this.progressBar != null)
            {
                this.progressBar.setVisibility(GONE);
            }
            loadingLayout.setVisibility(View.VISIBLE);
            if (this.loadingText != null)
            {
                loadingText.setText(text);
            }
        }
    }
    public final void showGrid()
    {
        // Undoes showLoading and showMessage; cell contents stay as setData last left them.
        if(loadingLayout != null)
        {
            if(this.progressBar != null)
            {
                this.progressBar.setVisibility(VISIBLE);
            }
            loadingLayout.setVisibility(View.GONE);
        }
        if(this.gridLayout != null)
        {
        	this.gridLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 统计列表中被选中的玩家数目
     * @param list 玩家列表
     * @return 被选中的数目
     */
    int getSelectedUserCount(ArrayList list)
    {
        int selectedUserCount = 0;
        // A null or empty list gives 0 and null entries are skipped; entries must be
        // DownloadRequest or the cast throws. Example: requests with selected true, false, true
        // give 2.
        if (list != null && !list.isEmpty())
        {
            for (DownloadRequest request : (ArrayList<DownloadRequest>) list)
            {
                if (request != null && request.selected)
                {
                    selectedUserCount++;
                }
            }
            return selectedUserCount;
        }
        return 0;
    }
    
    public final void setData(ArrayList al)
    {
    	// Keeps the caller's list itself, so the click listener sees later changes to it and
    	// release empties it.
    	this.dataList = al;
    	
    	// A null list resets every cell and leaves dataList null, so clicks toggle nothing until
    	// data is set.
    	if (al == null)
        {
            for (int i = 0; i < this.itemCount; i++)
            {
                GridViewItemLayoutStyleTwo gridLayout = (GridViewItemLayoutStyleTwo)itemViews.get(i);
                if (gridLayout != null)
                {
                    gridLayout.reset();
                }
            }
            return;
        }
    	
        // Cells below the list size get the request at their index and are shown; the rest are
        // reset, and entries past the fifth are never displayed. Example: with three requests,
        // cells 0 to 2 show them and cells 3 and 4 are reset.
        int dataCount = al.size();
        for (int i = 0; i < this.itemCount; i++)
        {
            GridViewItemLayoutStyleTwo gridLayout = (GridViewItemLayoutStyleTwo)itemViews.get(i);
            if (gridLayout != null)
            {
                if(i < dataCount)
                {
                    gridLayout.setData((DownloadRequest)al.get(i));
                    gridLayout.setVisibility(VISIBLE);
                }
                else
                {
                    gridLayout.reset();
                }
            }
        }
    }

    /**
     * Releases each cell, then empties itemViews so clicks find no cell, and clears dataList,
     * which is the caller's list. A later click still sends message 1, since the empty list counts
     * zero selected; showLoading and showMessage stop setting text once loadingText is null.
     */
    public final void release()
    {
    	if (itemViews != null)
    	{
    		Iterator i = itemViews.values().iterator();
    		while (i.hasNext())
    		{
    			GridViewItemLayoutStyleTwo temp = (GridViewItemLayoutStyleTwo) i.next();
    			if (temp != null)
    			{
    				temp.release();
    			}
    		}
    		itemViews.clear();
    	}
    	if (dataList != null)
    	{
    		dataList.clear();
    	}
    	if (loadingText != null)
    	{
    		loadingText = null;
    	}
    }
}
