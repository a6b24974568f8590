/*
 * Places a loaded bitmap into an ImageView inside a list row. With no id the view tagged viewTag
 * is the target; with an id, that id is searched in the tagged view, or in the whole row when no
 * view carries the tag. A null bitmap leaves the row unchanged.
 */
package com.rendabex.sdk.module.battle.views;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.util.CSLog;

final class ListItemImageListener implements ImageLoadCallback
{
	ListItemImageListener(ListViewItemLayoutStyleThr item)
	{
	}
	
	@Override
	public final void onImageLoaded(Bitmap bitmap, Object viewTag, Object tag, View view)
    {
		// viewTag must be a String and tag an Integer, or these casts throw before any image is
		// set; view must not be null.
		CSLog.debugWithTag(
			ListViewItemLayoutStyleThr.class, 
			"loadImage", 
			"viewtag:" + (String)viewTag + "|imageid:" + (Integer)tag + "|view:" + view.getId());
		if (bitmap != null)
        {
            ImageView image = null;

            if(null == tag)
            {
            	image = (ImageView)view.findViewWithTag(viewTag);
            }
            else
            {
                View v = view.findViewWithTag(viewTag);
            	if(v != null)
            	{
                    image = (ImageView) v.findViewById((Integer)tag);
            	}
            	else
            	{
                    image = (ImageView) view.findViewById((Integer)tag);
            	}
            }

            if (image != null)
            {
                image.setImageBitmap(bitmap);
            }
        }
    }
}
