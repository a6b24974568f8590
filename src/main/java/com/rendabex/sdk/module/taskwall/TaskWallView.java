package com.rendabex.sdk.module.taskwall;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;

import java.util.ArrayList;

/**
 * A collapsible section of task rows with a tappable header. The widget placed on screen is the
 * wallContainer returned by getView, not this LinearLayout, and it exists only after buildView,
 * which setHidden, clearItems, toggleExpand, refreshItems and setTitle need. Rows are queued with
 * addItem before buildView or appended later by refreshItems; the container's children are the
 * header at index 0, a divider at 1, then the rows, and while collapsed only indices 0 to 2 stay
 * visible. Type 2 walls start visible, and type 10 walls get no dividers between rows.
 */
public class TaskWallView extends LinearLayout {
	
	/**
	 * Header row holding the title and the expand icon; its click listener is a
	 * HeaderClickListener.
	 */
	private RelativeLayout headerLayout;
	
	private LinearLayout wallContainer; // header+task items
	
	private TextView titleView;
	
	private ImageView expandIcon; // display upexpand icon or expand icon
	
	private Context context;
	
	/**
	 * Dividers from the last buildView or refreshItems; buildView sizes the array itemCount + 1
	 * but fills only index 0.
	 */
	private ImageView dividerLines[];

	/** # of items in the task list */
	private int itemCount = 0;
	/** the list is expanded if expanded = true **/
	private boolean expanded = false;
	
	/**
	 * 2 starts visible and lets clearItems remove row views; 10 gets a fixed title and no dividers
	 * between rows.
	 */
	private int wallType;
	/**
	 * Rows in add order; getItems returns this same list, so callers read and change it directly.
	 */
	private ArrayList items;
	
	/**
	 * Only records the context and the type; no child views exist until buildView.
	 */
	public TaskWallView(Context context,int type, boolean z) {
		super(context);
		super.removeAllViews();	
		 this.context = context;
		 wallType = type;
		expanded = false;
		 itemCount = 0;
		 items = new ArrayList();
		 items.clear();
	}
	
	/**
	 * Acts on wallContainer, so buildView must have run.
	 */
	public final void setHidden(boolean hidden) {
		wallContainer.setVisibility(hidden ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * The list is emptied for every type, but row views are removed from the container only for
	 * type 2.
	 */
	public final void clearItems() {
		if (this.items != null) {
			this.items.clear();
			if (this.wallType == 2)
			{
				// keep the header and the first divider line
				while (wallContainer.getChildCount() > 2)
				{
					wallContainer.removeViewAt(2);
				}
			}
		}
	}

	
	/**
	 * Shows or hides the loading rows, the items built without a TaskInfo.
	 */
	public final void setLoading(boolean loading) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof TaskViewItem && ((TaskViewItem) items.get(i)).getItem() == null) {
				((View) items.get(i)).setVisibility(loading ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * Null is ignored. This only updates the list; the row reaches the screen through buildView or
	 * refreshItems.
	 */
	public final void addItem(LinearLayout arg2) {
		if (arg2 != null) {
			
			items.add(arg2);
		}
	}

	public final ArrayList getItems() {
		return this.items;
	}

	public final View getView() {
		return this.wallContainer;
	}
	
	/**
	 * Collapsing hides every child past index 2 and shows expand.png; expanding shows them again
	 * only when itemCount is above 1, while the icon and the flag change either way.
	 */
	public final void toggleExpand() {
		if (this.expanded) {
			for (int i = 0; i < wallContainer.getChildCount(); i++) {
				 if(i>2)
				 ((View) wallContainer.getChildAt(i)).setVisibility(View.GONE);
			}
			this.expandIcon.setBackgroundDrawable(Tool.loadDrawable(
			            "expand.png"));
			this.expanded = false;
		} else {
			if (itemCount > 1) {
				for (int i = 0; i < wallContainer.getChildCount(); i++) {
					 if(i>2)
					 ((View) wallContainer.getChildAt(i)).setVisibility(View.VISIBLE);
				}
			}
			this.expandIcon.setBackgroundDrawable(Tool.loadDrawable(
	            "upexpand.png"));

			this.expanded = true;
		}
	}
	

	
	/**
	 * Appends every queued row after the existing children, each followed by a divider unless the
	 * type is 10, and resets itemCount and dividerLines. Example: a type 2 wall cleared to header
	 * and first divider, then refreshed with 3 rows, holds 8 children; collapsed, it shows the
	 * header, the divider and the first row.
	 */
	public final void refreshItems() {
	     LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
         LinearLayout.LayoutParams.FILL_PARENT,
         LinearLayout.LayoutParams.WRAP_CONTENT);
	     
	     lp1.setMargins(Tool.dpToPx(2), 0, Tool.dpToPx(2), 0);

		this.itemCount = items.size();
		
		dividerLines = new ImageView[itemCount];
		for (int i = 0; i < items.size(); i++) {
			
			if(this.wallType == 10)
			{
				wallContainer.addView((View) items.get(i));
			}else
			{
				wallContainer.addView((View) items.get(i));
				dividerLines[i] = new ImageView(context); 
				dividerLines[i].setBackgroundDrawable(Tool.loadDrawable(
	            "division_line.png"));
				
				wallContainer.addView(dividerLines[i],lp1);
			}
			
			
		}
		
		// With no rows the whole wall, header included, is hidden.
		if(this.itemCount==0)
		{
			wallContainer.setVisibility(View.GONE);
		}else
		{	
			wallContainer.setVisibility(View.VISIBLE);
		}
		if (!this.expanded) {
			for (int i = 0; i < wallContainer.getChildCount(); i++) {
				 if(i>2)
				 ((View) wallContainer.getChildAt(i)).setVisibility(View.GONE);
			 else
				 ((View) wallContainer.getChildAt(i)).setVisibility(View.VISIBLE);
			}
		} 
	}
	
 

	/**
	 * Creates a new wallContainer, adds the header, one divider and any rows already queued with
	 * no dividers between them, hides children past index 2 unless expanded, and hides the whole
	 * container for every type but 2.
	 */
	public final void buildView() {
			wallContainer = new LinearLayout(context); 
			wallContainer.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
			
			lp1.setMargins(Tool.dpToPx(10), 0, Tool.dpToPx(10), 0);
			wallContainer.setLayoutParams(lp1);
			
			wallContainer.setBackgroundDrawable(Tool.getPanelBackground());

			// On 240 screens the container gets a small fixed padding in pixels.
			if (MsgManager.getScreenSize() == 240)
				wallContainer.setPadding(5, 0, 5, 3);
			
			// 标题部分 begin

			headerLayout = new RelativeLayout(context);
			if (MsgManager.getScreenSize() == 240)
				headerLayout.setPadding(0, 0, 0, 0);

			
			headerLayout.setOnClickListener(new HeaderClickListener(this));
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
	            LinearLayout.LayoutParams.FILL_PARENT,
	            LinearLayout.LayoutParams.WRAP_CONTENT);
			
			lp2.setMargins(Tool.dpToPx(10), 0, 0, 0);
			
			titleView = new TextView(context);
			
			// Only type 10 gets a fixed title; the others stay empty until setTitle.
			if(this.wallType == 10 )
			{
				titleView.setText("点我吧");
			}
			
			titleView.setGravity(Gravity.CENTER_VERTICAL);
			titleView.setTextColor(Color.BLACK);
			titleView.setTextSize(14);
			titleView.getPaint().setFakeBoldText(true);
			
			RelativeLayout.LayoutParams lp ;
			lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (MsgManager.getScreenSize() == 240)
			lp.setMargins(0,Tool.dpToPx(0), 0,
					Tool.dpToPx( 0));
			else 
				lp.setMargins(0,Tool.dpToPx(8), 0,
						Tool.dpToPx( 8));
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			// On 240 screens the title is added without the centred layout params built above.
			if (MsgManager.getScreenSize() == 240)
			headerLayout.addView(titleView);
			else
			headerLayout.addView(titleView, lp);
			

			expandIcon = new ImageView(context);
			expandIcon.setFocusable(false);
			if (this.expanded)
				expandIcon.setBackgroundDrawable(Tool.loadDrawable(
	            "upexpand.png"));
			else
				expandIcon.setBackgroundDrawable(Tool.loadDrawable(
			    "expand.png"));
			RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp3.addRule(RelativeLayout.CENTER_VERTICAL);
			lp3.rightMargin = Tool.dpToPx(18);
					
			headerLayout.addView(expandIcon, lp3);
			wallContainer.addView(headerLayout, lp2);
			
			// 标题部分 end
					
			// items begin
			LinearLayout.LayoutParams lp10 = new LinearLayout.LayoutParams(
		            LinearLayout.LayoutParams.FILL_PARENT,
		            LinearLayout.LayoutParams.WRAP_CONTENT);
			
			lp10.setMargins(Tool.dpToPx(2), 0,Tool.dpToPx(2), 0);
			
			this.itemCount = items.size();
			dividerLines = new ImageView[itemCount+1];
			dividerLines[0] = new ImageView(context); 
			dividerLines[0].setBackgroundDrawable(Tool.loadDrawable(
            "division_line.png"));
			
			wallContainer.addView(dividerLines[0],lp10);
			for (int i = 0; i < items.size(); i++) {
				if(this.wallType == 10)
				{
					wallContainer.addView((View) items.get(i));
				}else
				{
					wallContainer.addView((View) items.get(i));
					
				}
				
				
			}
			
			// expanded is false after construction, so a new wall shows only the header, the
			// divider and the first queued row.
			if (!this.expanded) {
				for (int i = 0; i < wallContainer.getChildCount(); i++) {
					 if(i>2)
					 ((View) wallContainer.getChildAt(i)).setVisibility(View.GONE);
				}
			} 
			// items end
			
			if(this.wallType != 2)
			{
				// refreshItems shows this wall again once it has rows.
				wallContainer.setVisibility(View.GONE);
			}
		}
		
		
		/**
		 * buildView must run first, since it creates titleView.
		 */
		public void setTitle(String title)
		{
			this.titleView.setText(title);
		}
}
