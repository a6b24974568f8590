/*
 * Adapts a list of DownloadRequest entries, used as visitor records, into icon-and-name cells
 * built by VisitIconNameView. Each cell is tagged with its entry's id. When a thumbnail arrives,
 * ThumbnailLoadCallback finds the cell under the parent by that tag and places the bitmap into its
 * child with ID_USER_IMAGE. Thumbnails come from the cache of the ImageLoader singleton. A missing
 * thumbnail is requested once per entry, and a gender placeholder is shown until it arrives.
 */
package com.rendabex.sdk.module.personal;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.net.image.ImageType;

import java.util.List;

public class VisitGridViewAdapter extends BaseAdapter {
    /**
     * These match the ids VisitIconNameView gives its icon and name, 26 and 27, which getView and
     * the load callback look up.
     */
    public static final int	ID_USER_IMAGE = 26;
    public static final int	ID_USER_NAME = 27;
    private List items;
    private Context context;
    private ImageLoader imageLoader = null;
    /**
     * Shared by all cells; results are matched to cells by tag, not by position.
     */
    private ImageLoadCallback loadCallback = new ThumbnailLoadCallback(this);

    public VisitGridViewAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        TextView userName = null;
        ImageView userImage = null;
        String url;
        String iconUrl;

        view = convertView;
        if (view == null) {
            view = new VisitIconNameView(this.context, ID_USER_IMAGE, ID_USER_NAME);
        }
        DownloadRequest request = (DownloadRequest) items.get(position);
        if(request != null) {
            Bitmap bitmap = null;
            url = request.id;
            // The load callback searches for this tag. Once a recycled cell gets a new tag, a late
            // result for its old entry finds no cell and is not shown.
            view.setTag(url);
            userName = (TextView) view.findViewById(ID_USER_NAME);
            if (userName != null) {
                userName.setText(request.name);
            }
            userImage = (ImageView) view.findViewById(ID_USER_IMAGE);
            iconUrl = request.iconUrl;
            bitmap = imageLoader.getBitmap(iconUrl, ImageType.IMT_NET_THUMB);
            // If the thumbnail is still missing and a request already went out, bitmap stays null
            // and the image is cleared until the callback sets it.
            if (bitmap == null) {
                if (!request.imageRequested) {
                    this.imageLoader.loadNetImageWithId(url, ID_USER_IMAGE, iconUrl, parent, loadCallback, false, ImageType.IMT_NET_THUMB);
                    // Marks the entry so that rebinding it does not start another request.
                    request.imageRequested = true;
                    String gender = request.gender;
                    // Placeholder while loading: "0" man icon, "1" woman icon, and any other value
                    // or null the unknown icon.
                    if (gender != null) {
                        if (gender.equals("0")) {
                            bitmap = imageLoader.getManIcon();
                        } else if (gender.equals("1")) {
                            bitmap = imageLoader.getWomanIcon();
                        } else if (gender.equals("2")) {
                            bitmap = imageLoader.getUnknownIcon();
                        } else {
                            bitmap = imageLoader.getUnknownIcon();
                        }
                    } else {
                        bitmap = imageLoader.getUnknownIcon();
                    }
                }
            }
            if (userImage != null) {
                userImage.setImageBitmap(bitmap);
            }
        }
        return view;
    }

    public final void setItems(List items) {
        this.items = items;
    }
}
