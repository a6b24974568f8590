/*
 * Holds one tab's list state: the user and list type it shows, its paging progress, the flags that
 * gate scroll loading, the items list and the adapter built over it.
 */
package com.rendabex.sdk.module.myfriends;

import android.content.Context;

import com.rendabex.sdk.controller.request.UserListRequest;
import com.rendabex.sdk.net.MsgManager;

import java.util.ArrayList;
import java.util.List;

public final class FriendsState {

	public String type;
	public String userId;
	public boolean hasMore = true ; 
	public boolean loaded = false; 
	public boolean loading = false;
	public boolean empty = false;
    public int page = 1;
    public List items = new ArrayList();
    public int pageSize;
    public FriendsListAdapter adapter;
    /** The last page request sent for this tab. */
    public UserListRequest request;

    public FriendsState(Context context) {
    	// Page size is 6 when the reported screen size equals 480, and 5 otherwise.
    	if(MsgManager.getScreenSize()==480)
		{
			pageSize = 6;
		}
		else
		{
			pageSize = 5;
		}
    	adapter = new FriendsListAdapter(context, 0, items, this);
    }
    
    

}
