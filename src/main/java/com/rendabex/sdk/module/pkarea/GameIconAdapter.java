/*
 * Adapts a list of HotGameInfo entries to rows that show a game name and icon. Each icon is first
 * looked up in ImageLoader's thumbnail cache. On a miss, a network load is started with
 * PkAreaImageCallback as the listener, and a default thumbnail is shown meanwhile. The last item
 * is handled separately: until lastItemDone is set, its icon string is loaded as a bundled
 * drawable name rather than fetched.
 */
package com.rendabex.sdk.module.pkarea;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.net.image.ImageType;
import com.rendabex.sdk.util.Tool;

import java.util.ArrayList;

public class GameIconAdapter extends BaseAdapter
{
  private ArrayList items;
  private Context context;
  private boolean lastItemDone = false;
  private ImageLoader imageLoader = null;
  private ImageLoadCallback imageListener = new PkAreaImageCallback(this);

  public GameIconAdapter(Context context, ArrayList items)
  {
	this.context = context;
	this.items = items;
	this.imageLoader = ImageLoader.getInstance();
  }

  public final ArrayList getItems()
  {
    return this.items;
  }

  @Override
  public int getCount()
  {
	return this.items == null ? 0 : this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
	return this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
	return position;
  }

  @Override
  public View getView(int position, View contentView, ViewGroup parent)
  {
	if (contentView == null)
	  contentView = new GameIconNameView(this.context);
	ImageView iconView = (ImageView)contentView.findViewById(752);
	TextView nameView = (TextView)contentView.findViewById(1008);
	HotGameInfo info = (HotGameInfo)this.items.get(position);
	String icon = info.getIcon();
	// The row is tagged with the icon string, the same tag passed to loadNetImageWithTag below
	// along with parent and the icon view id 752.
	contentView.setTag(icon);
	if (info != null)
	{
	  nameView.setText(info.getName());
	  // the last item shows a bundled drawable until markLastItemDone is called
	  if ((position != this.items.size() - 1) || (this.lastItemDone))
	  {
		Bitmap bitmap = this.imageLoader.getBitmap(info.getIcon(), ImageType.IMT_NET_THUMB);
		if (bitmap == null)
		{
	      String iconUrl = info.getIcon();
	      ImageLoadCallback listener = this.imageListener;
	      ImageType imageType = ImageType.IMT_NET_THUMB;
	      String iconPath = info.getIconPath();
	      this.imageLoader.loadNetImageWithTag(icon, Integer.valueOf(752), iconUrl, parent, listener, false, imageType, iconPath);
	      iconView.setImageDrawable(Tool.getDefaultThumb());
		}
		else
		{
		  iconView.setImageBitmap(bitmap);
		}
	  }
	  else
	  {
		iconView.setImageDrawable(Tool.getDrawable(info.getIcon()));
	  }
	}
	return contentView;
  }

  /**
   * In a dialog every item is a game, so the last one loads its icon like the others.
   */
  public final void setInDialog(boolean inDialog)
  {
    this.lastItemDone = inDialog;
  }

  /**
   * Once called, the last row is drawn like the others the next time getView runs for it.
   */
  public final void markLastItemDone(boolean lastItemDone)
  {
	this.lastItemDone = true;
  }
}
