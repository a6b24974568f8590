/*
 * Builds the recent-visitors panel: a title, a divider image and a horizontally scrolling grid,
 * with sizes and margins chosen by screen width. The constructor only stores the context.
 * createView builds the panel and returns it for the caller to place. The adapter, item-click and
 * width setters forward to the grid, so createView must run before any of them.
 */
package com.rendabex.sdk.module.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.view.HorizontalScrollGridView;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;

public class VisitListView extends LinearLayout {

    /**
     * Intent extra names, the same strings UserInfoView uses when it opens the friends screen.
     */
    public class IntentParamKey {
        public static final String TYPE = "type";
        public static final String VID = "vid";
    }
    
    protected LinearLayout container;
    private RelativeLayout titleLayout;
    protected HorizontalScrollGridView gridView;
    private Context context;
    private TextView titleView;
    
    public VisitListView(Context context) {
        super(context);
        Handler handler = new Handler();
        this.context = context;
    }

    public final View createView() {
        // 整个view
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linLayParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linLayParams.setMargins(Tool.dip2px(10), 0, Tool.dip2px(10), 0);
        container.setLayoutParams(linLayParams);

        // 240-pixel screens use the panel background with explicit pixel padding; other widths use
        // the list background.
        if (MsgManager.getScreenWidth() == 240) {
            container.setBackgroundDrawable(Tool.getPanelBackground(false));
            container.setPadding(3, 3, 9, 1);
        } else {
            container.setBackgroundDrawable(Tool.getListBackground());
        }

        // 标题
        titleLayout = new RelativeLayout(this.context);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Title row height in dp: 26, or 16 on 240-pixel screens.
        int h = 26;
        if (MsgManager.getScreenWidth() == 240) h = 16;
        LinearLayout.LayoutParams relParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dip2px(h));
        relParams.setMargins(Tool.dip2px(6), 0, 0, 0);
        titleLayout.setLayoutParams(relParams);
        
        titleView = new TextView(this.context);
        titleView.setText("最近来访");
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.BLACK);
        titleView.getPaint().setFakeBoldText(true);
        titleLayout.addView(titleView);
        // relParams is passed again here, so the title row keeps the height and 6dp left margin
        // set above.
        container.addView(titleLayout, relParams);
        
        ImageView imageView = new ImageView(this.context);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imgParams.setMargins(2,0,2,0);
        imageView.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
        gridView = new HorizontalScrollGridView(this.context);
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the 480, 240 and 320 pixel widths get grid margins; any other width gets none.
        if(MsgManager.getScreenWidth() == 480) {
            gridParams.setMargins(0, Tool.dip2px(10), 0, Tool.dip2px(10));
        } else if(MsgManager.getScreenWidth() == 240) {
            gridParams.setMargins(0, Tool.dip2px(3), 0, 0);
        } else if(MsgManager.getScreenWidth() == 320) {
            gridParams.setMargins(0, Tool.dip2px(5), 0, Tool.dip2px(5));
        }
        gridParams.gravity = Gravity.CENTER_VERTICAL;
        container.addView(imageView, imgParams);
        container.addView(gridView, gridParams);
        
        return container;
    }
    
    /**
     * gridView exists only after createView, so calling this first throws a NullPointerException.
     */
    public void setGridViewAdatper(VisitGridViewAdapter adapter) {
        gridView.setGridViewAdatper(adapter);
    }
    
    public void setGridViewItemOnClickListener(AdapterView.OnItemClickListener l) {
        gridView.setGridViewItemOnClickListener(l);
    }

    /**
     * Forwards the width to the grid; like the other setters, it needs createView to have run.
     */
    public void setWidth(int width) {
        gridView.setWidth(width);
    }
    
}
