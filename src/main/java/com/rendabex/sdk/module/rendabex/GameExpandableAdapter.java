/*
 * Backs an expandable list whose groups are GameCategory headers and whose children are
 * HotGameInfo rows, held in a parallel list of lists where childLists.get(group) holds that
 * group's rows. Rows show bitmaps from imageCache. A missing image triggers one ImageLoader
 * request, whose result returns through ImageHandler; ImageHandler caches it by url and calls
 * notifyDataSetChanged, so the next bind shows it. Every row gets click listeners bound to its
 * group and child position, and those listeners read childLists again when clicked. Callers swap
 * the data with setGroups and setChildLists and then call notifyDataSetChanged.
 */
package com.rendabex.sdk.module.rendabex;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.net.image.ThumbImageHashMap;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSButton;

import java.util.ArrayList;

public final class GameExpandableAdapter extends BaseExpandableListAdapter
{
    private ArrayList groups;
    /**
     * Shared with GameActionClickListener, which posts row actions onto it.
     */
    Handler handler;
    /**
     * One inner list of HotGameInfo per group, in the same order as groups; row listeners read it
     * at click time, not at bind time.
     */
    ArrayList childLists;
    /**
     * Listeners cast this to RendaBexActivity to call back into it, so it must be that activity.
     */
    Context context;
    /**
     * Bitmaps keyed by image url, shared by category icons, game icons and player icons.
     */
    ThumbImageHashMap imageCache;
    /**
     * Passed to every ImageLoader.loadAsync call in this adapter; it stores results in imageCache.
     */
    private Handler imageHandler;
    
    /**
     * Handler() binds to the calling thread's looper, so the adapter must be created on a thread
     * that has one, normally the UI thread.
     */
    public GameExpandableAdapter(final Context context) {
        this.handler = new Handler();
        this.groups = new ArrayList();
        this.childLists = new ArrayList();
        this.imageHandler = new ImageHandler(this);
        this.context = context;
        this.imageCache = new ThumbImageHashMap(100);
    }
    
    /**
     * Stores the given reference, not a copy; callers pass shared static lists, so later edits to
     * those lists appear after notifyDataSetChanged.
     */
    public final void setGroups(final ArrayList groups) {
        this.groups = groups;
    }
    
    public final void setChildLists(final ArrayList childLists) {
        this.childLists = childLists;
    }
    
    @Override
    public final Object getChild(final int n, final int n2) {
        return ((ArrayList)this.childLists.get(n)).get(n2);
    }
    
    /**
     * The id is the position within the group, so ids repeat across groups; hasStableIds returns
     * false to match.
     */
    @Override
    public final long getChildId(final int n, final int n2) {
        return n2;
    }
    
    /**
     * Builds a game row. It reuses the holder on recycled views, shows cached bitmaps for the game
     * icon and up to three player icons, starts at most one load per image, sets title, info and
     * button label, and attaches three listeners bound to (n, n2).
     */
    @Override
    public final View getChildView(final int n, final int n2, final boolean b, View view, final ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        // A new row is a TopListItemView whose children are looked up by fixed numeric ids; the
        // holder keeps them in the view tag so recycled rows skip the lookups.
        if (view == null) {
            childViewHolder = new ChildViewHolder();
            view = new TopListItemView(this.context);
            childViewHolder.gameIcon = (ImageView)view.findViewById(40000);
            childViewHolder.gameTitle = (TextView)view.findViewById(40005);
            childViewHolder.gameInfo = (TextView)view.findViewById(40004);
            childViewHolder.playerIconsLayout = (LinearLayout)view.findViewById(40010);
            childViewHolder.playerIcon1 = (ImageView)view.findViewById(40001);
            childViewHolder.playerIcon2 = (ImageView)view.findViewById(40002);
            childViewHolder.playerIcon3 = (ImageView)view.findViewById(40003);
            childViewHolder.downloadButton = (CSButton)view.findViewById(40008);
            view.setTag((Object)childViewHolder);
        }
        else {
            (childViewHolder = (ChildViewHolder)view.getTag()).gameIcon.setImageDrawable(Tool.getDefaultGameIcon());
            // Together with the game-icon reset just above, these clear images left by the
            // previous game in a recycled row; otherwise a row still waiting on a load would show
            // another game's pictures.
            childViewHolder.playerIcon1.setImageDrawable(Tool.getDefaultPlayerIcon());
            childViewHolder.playerIcon2.setImageDrawable(Tool.getDefaultPlayerIcon());
            childViewHolder.playerIcon3.setImageDrawable(Tool.getDefaultPlayerIcon());
        }
        // A cached bitmap is shown if present. If none is cached and no load has been requested
        // for this game, one is started and the flag is set so later binds do not request it
        // again; otherwise the icon is left as it is.
        if (this.imageCache.get(((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getIconUrl()) != null) {
            final Bitmap bitmap = (Bitmap)this.imageCache.get(((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getIconUrl());
            if (bitmap != null) {
                childViewHolder.gameIcon.setImageBitmap(bitmap);
            }
            else {
                this.imageCache.remove(((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getIconUrl());
                childViewHolder.gameIcon.setImageDrawable(Tool.getDefaultGameIcon());
            }
        }
        else if (!((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).isIconRequested()) {
            // ImageHandler files the result under its url alone, so this row picks it up from
            // imageCache on the next bind; player-icon loads pass 0, 1 or 2 here instead of -1,
            // matching the icon's index.
            ImageLoader.loadAsync(((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getIconUrl(), this.imageHandler, n2, ((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getGunIqCode(), true, -1, ((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getIconPath());
            ((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).setIconRequested(true);
        }
        // Fresh listeners on every bind keep a recycled row from acting on the previous game's
        // indices.
        childViewHolder.gameIcon.setOnClickListener((View.OnClickListener)new GameItemClickListener(this, n, n2));
        childViewHolder.playerIconsLayout.setOnClickListener((View.OnClickListener)new DownloadClickListener(this, n, n2));
        // Slots 1 to 3 show the first three GameImages. Each slot shows its cached bitmap if there
        // is one; if the list is too short or loaded is already set, it shows the default;
        // otherwise it starts a load and sets loaded. With two players, slot 3 takes the size() <=
        // 2 branch and stays default.
        if (((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().size() > 0 && this.imageCache.get(((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(0)).url) != null) {
            final Bitmap bitmap2 = (Bitmap)this.imageCache.get(((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(0)).url);
            if (bitmap2 != null) {
                childViewHolder.playerIcon1.setImageBitmap(bitmap2);
            }
            else {
                this.imageCache.remove(((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(0)).url);
                childViewHolder.playerIcon1.setImageDrawable(Tool.getDefaultPlayerIcon());
            }
        }
        else if (((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().size() <= 0 || ((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(0)).loaded) {
            childViewHolder.playerIcon1.setImageDrawable(Tool.getDefaultPlayerIcon());
        }
        else {
            ImageLoader.loadAsync(((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(0)).url, this.imageHandler, n2, ((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getGunIqCode(), true, 0);
            ((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(0)).loaded = true;
        }
        // Same three cases for the second player icon, at index 1.
        if (((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().size() > 1 && this.imageCache.get(((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(1)).url) != null) {
            final Bitmap bitmap3 = (Bitmap)this.imageCache.get(((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(1)).url);
            if (bitmap3 != null) {
                childViewHolder.playerIcon2.setImageBitmap(bitmap3);
            }
            else {
                this.imageCache.remove(((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(1)).url);
                childViewHolder.playerIcon2.setImageDrawable(Tool.getDefaultPlayerIcon());
            }
        }
        else if (((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().size() <= 1 || ((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(1)).loaded) {
            childViewHolder.playerIcon2.setImageDrawable(Tool.getDefaultPlayerIcon());
        }
        else {
            ImageLoader.loadAsync(((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(1)).url, this.imageHandler, n2, ((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getGunIqCode(), true, 1);
            ((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(1)).loaded = true;
        }
        // Same three cases for the third player icon, at index 2.
        if (((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().size() > 2 && this.imageCache.get(((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(2)).url) != null) {
            final Bitmap bitmap4 = (Bitmap)this.imageCache.get(((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(2)).url);
            if (bitmap4 != null) {
                childViewHolder.playerIcon3.setImageBitmap(bitmap4);
            }
            else {
                this.imageCache.remove(((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(2)).url);
                childViewHolder.playerIcon3.setImageDrawable(Tool.getDefaultPlayerIcon());
            }
        }
        else if (((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().size() <= 2 || ((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(2)).loaded) {
            childViewHolder.playerIcon3.setImageDrawable(Tool.getDefaultPlayerIcon());
        }
        else {
            ImageLoader.loadAsync(((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(2)).url, this.imageHandler, n2, ((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getGunIqCode(), true, 2);
            ((GameImage)((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getPlayerIcons().get(2)).loaded = true;
        }
        childViewHolder.gameTitle.setText(((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getGameName());
        childViewHolder.gameInfo.setText(((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getGameInfo());
        // The label below is set only for the five known statuses; any other status keeps whatever
        // label the recycled row last showed.
        childViewHolder.downloadButton.setOnClickListener((View.OnClickListener)new GameActionClickListener(this, n, n2));
        if (((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getStatus() == HotGameInfo.UNDOWNLOAD) {
            childViewHolder.downloadButton.setText("\u4e0b\u8f7d");
        }
        else if (((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getStatus() == HotGameInfo.DOWNLOADING) {
            childViewHolder.downloadButton.setText("\u4e0b\u8f7d\u4e2d");
        }
        else if (((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getStatus() == HotGameInfo.DOWNLOADED) {
            childViewHolder.downloadButton.setText("\u5b89\u88c5");
        }
        else if (((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getStatus() == HotGameInfo.INSTALLED) {
            childViewHolder.downloadButton.setText("\u6253\u5f00");
        }
        else if (((HotGameInfo)((ArrayList)this.childLists.get(n)).get(n2)).getStatus() == HotGameInfo.CURRENTGAME) {
            childViewHolder.downloadButton.setText("\u6311\u6218");
        }
        // Set on every bind, so new and recycled rows get the same background.
        view.setBackgroundColor(-4013374);
        return view;
    }
    
    /**
     * Throws if childLists has fewer entries than groups; both are set separately and must stay
     * aligned by index.
     */
    @Override
    public final int getChildrenCount(final int n) {
        return ((ArrayList)this.childLists.get(n)).size();
    }
    
    @Override
    public final Object getGroup(final int n) {
        return this.groups.get(n);
    }
    
    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }
    
    /**
     * The group id is its position, which shifts when setGroups swaps the list.
     */
    @Override
    public final long getGroupId(final int n) {
        return n;
    }
    
    /**
     * Builds a category header from GameCateGroupView, whose parts are found by tag strings. Each
     * step checks groups.size() > n, so an out-of-range position returns the view untouched
     * instead of throwing.
     */
    @Override
    public final View getGroupView(final int n, final boolean b, View view, final ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        if (view == null) {
            groupViewHolder = new GroupViewHolder();
            view = new GameCateGroupView(this.context);
            groupViewHolder.icon = (ImageView)view.findViewWithTag((Object)"MessageListGroupView_Icon");
            groupViewHolder.name = (TextView)view.findViewWithTag((Object)"MessageListGroupView_Name");
            groupViewHolder.count = (TextView)view.findViewWithTag((Object)"MessageListGroupView_Num");
            view.setTag((Object)groupViewHolder);
        }
        else {
            groupViewHolder = (GroupViewHolder)view.getTag();
        }
        // Unlike child rows, a recycled header is not reset first; when no bitmap is cached the
        // default is set below.
        if (this.groups.size() > n && this.imageCache.get(((GameCategory)this.groups.get(n)).typeIcon) != null) {
            final Bitmap bitmap = (Bitmap)this.imageCache.get(((GameCategory)this.groups.get(n)).typeIcon);
            if (bitmap != null) {
                groupViewHolder.icon.setImageBitmap(bitmap);
            }
            else {
                this.imageCache.remove(((GameCategory)this.groups.get(n)).typeIcon);
                groupViewHolder.icon.setImageDrawable(Tool.getDefaultGameIcon());
            }
        }
        else if (this.groups.size() > n) {
            groupViewHolder.icon.setImageDrawable(Tool.getDefaultGameIcon());
            // iconRequested limits each category to a single load; the request passes an empty
            // code and the group position.
            if (!((GameCategory)this.groups.get(n)).iconRequested) {
                ImageLoader.loadAsync(((GameCategory)this.groups.get(n)).typeIcon, this.imageHandler, n, "", true, -1);
                ((GameCategory)this.groups.get(n)).iconRequested = true;
            }
        }
        if (this.groups.size() > n) {
            groupViewHolder.name.setText(((GameCategory)this.groups.get(n)).typeName);
            // For example, a gameCount of 12 displays as "( 12 )".
            groupViewHolder.count.setText("( " + ((GameCategory)this.groups.get(n)).gameCount + " )");
        }
        return view;
    }
    
    @Override
    public final boolean hasStableIds() {
        return false;
    }
    
    /**
     * Every child reports selectable; clicks on a row's parts are handled by the listeners set in
     * getChildView.
     */
    @Override
    public final boolean isChildSelectable(final int n, final int n2) {
        return true;
    }
}
