/*
 * Adapts a list whose elements are themselves View objects. Each position returns its stored view
 * and uses that view's id as the item id.
 */
package com.norvavel.payment.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norvavel.pkgamepayment.components.TomPayAlipay_SelectUI;

import java.util.List;

public final class ItemListAdapter extends BaseAdapter
{
    /**
     * Shared with the caller, not copied. Every element must be a View, or getItemId and getView
     * throw ClassCastException.
     */
    private List items;

    public ItemListAdapter(TomPayAlipay_SelectUI tomPayAlipay_SelectUI, List items)
    {
        this.items = items;
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return ((View)this.items.get(position)).getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is ignored, so each row is the exact view stored at that position and is
        // never recycled.
        return (View)this.items.get(position);
    }
}
