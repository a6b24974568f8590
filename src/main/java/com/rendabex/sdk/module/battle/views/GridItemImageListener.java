package com.rendabex.sdk.module.battle.views;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.util.CSLog;

final class GridItemImageListener implements ImageLoadCallback
{
	GridItemImageListener(GridViewItemLayoutStyleTwo item)
	{
	}
	
	@Override
	public final void onImageLoaded(Bitmap bitmap, Object viewTag, Object tag, View view)
    {
		// viewTag must be a String and tag an Integer, or null, because this log line casts both.
		CSLog.debugWithTag(
			GridViewItemLayoutStyleTwo.class, 
			"loadImage", 
			"viewtag:" + (String)viewTag + "|imageid:" + (Integer)tag + "|view:" + view.getId());
		if (bitmap != null)
        {
            ImageView image = null;

            // Without an id the tagged view is the image. With one, the id is searched in the
            // tagged view; when no view carries the tag, the cell shows another player and no
            // image is set.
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
            }

            if (image != null)
            {
                image.setImageBitmap(bitmap);
            }
        }
    }
}
