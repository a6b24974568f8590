/*
 * Builds and drives an expandable list of message groups. Five fixed groups (types "2" to "6") get
 * counts from the local messagelist table; type "6" is counted from the leave-message database
 * instead. Pending entries from Utility.getMsgTypeList are then merged in. The static msgDetail
 * keeps one child list per group. When costInfoReceived gets messages, it stores them, clears the
 * pending count, re-reads the stored list into msgDetail at groupIndex and expands that group. It
 * relies on currentType and groupIndex naming the group whose messages were requested. The total
 * unread count is saved on pause and whenever a pending count is cleared.
 */
package com.rendabex.sdk.module.messagelist;

import android.os.Bundle;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.data.ChatMessage;
import com.rendabex.sdk.controller.request.MessageCallback;
import com.rendabex.sdk.controller.request.MessageListResult;
import com.rendabex.sdk.module.leavemessage.data.DatabaseService;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageListActivity extends ActivityController implements MessageCallback  {
	
	/**
	 * Static, so loaded child lists outlive any one activity instance; resetMsgDetail nulls it,
	 * and onCreate rebuilds it when its size no longer matches groups.
	 */
	static ArrayList msgDetail;
	MessageListView listView;
	MessageListAdapter adapter;
	MessageListDBHelp dbHelp;
	List groups;
	List pendingMsgs;
	private ArrayList localMsgs;
	private DatabaseService dbService = null;
	
	/**
	 * The -1 and "-1" defaults mean no group chosen yet; costInfoReceived uses both values to
	 * decide where incoming messages are stored and shown.
	 */
	int groupIndex = -1;
	String currentType = "-1";

	private final String[] groupTitles = {
			"公告信息",
			"对战信息",
			"中奖信息",
			"活动信息",
			"留言信息"
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		listView = new MessageListView(this);
		setContentLayout(listView, null, false);
		
		// A list of MessageGroup entries carrying type, title, count and iconName, or null, in
		// which case no merge takes place.
		this.pendingMsgs = Utility.getMsgTypeList();
		
		dbHelp = new MessageListDBHelp(this);
		dbService = getDatabaseService();
        localMsgs = getDatabaseService().listMessagesFromOthers("DESC");
		
		groups = new ArrayList();
		
		for (int i = 0; i < groupTitles.length; ++i) {
			
			int count = 0;
			int unreadCount = 0;
		
			// Loop indexes 0 to 4 map to types "2" to "6", in the same order as groupTitles.
			String newType = String.valueOf(i+2);
			
			// Type "6" messages live in the leave-message database, so its total is the size of
			// localMsgs and its unread count comes from that database.
			if(newType.equals("6")){
				count = localMsgs.size();
				unreadCount = getDatabaseService().countUnread("0");
			}else{
				count = dbHelp.countByType(newType);
				unreadCount = dbHelp.countByReadedAndType(newType, "0");
				}

			MessageGroup mg = new MessageGroup();
			
			mg.title = groupTitles[i];	
			mg.count = count;				
			mg.unreadCount = unreadCount;
			mg.type = newType;
			groups.add(mg);
			
			// When Utility.isStartIcon() is true, the type "3" group is removed right after it is
			// added, so only four fixed groups remain.
			if(Utility.isStartIcon() && newType.equals("3")){
				groups.remove(groups.size()-1);
			}
		}
		
		if(pendingMsgs != null){

				for (Iterator iterator = pendingMsgs.iterator(); iterator.hasNext();) {
					MessageGroup g = (MessageGroup) iterator.next();
					String pendingType = g.type;
					
					int groupPos = findGroupIndex(pendingType);
					
					if (groupPos >= 0) {
						// A pending count adds to both total and unread: a group with count 4 and
						// unread 1 plus pending count 2 becomes count 6 and unread 3. A zero count
						// only replaces the title and icon.
						if(g.count > 0){
							((MessageGroup)groups.get(groupPos)).title = g.title;
							int c = ((MessageGroup)groups.get(groupPos)).count;
							int u = ((MessageGroup)groups.get(groupPos)).unreadCount;
							((MessageGroup)groups.get(groupPos)).count = c + g.count;
							((MessageGroup)groups.get(groupPos)).unreadCount = g.count + u;
							((MessageGroup)groups.get(groupPos)).iconName = g.iconName;
						}else{
							((MessageGroup)groups.get(groupPos)).title = g.title;
							((MessageGroup)groups.get(groupPos)).iconName = g.iconName;
							}
					} else if (groupPos == -1) {
						
						// A pending type with no matching group is appended as a new group whose
						// unread count equals its count.
						MessageGroup newGp = new MessageGroup();
						newGp.title = g.title;	
						newGp.iconName = g.iconName;
						newGp.unreadCount = g.count;			
						newGp.count = g.count;
						newGp.type = pendingType;
						groups.add(newGp);
						
					}
			}
	
		}
		
		// Rebuilt with one empty child list per group only when missing or sized differently;
		// otherwise previously loaded children are reused by position.
		if(msgDetail == null || msgDetail.size() != groups.size()){
			if(msgDetail != null){
				msgDetail = null;
			}
			msgDetail = new ArrayList();
			for(int i = 0; i < groups.size(); i++){
				ArrayList child = new ArrayList();
				msgDetail.add(child);
			}
		}
		
		adapter = new MessageListAdapter(this,groups,this);
		adapter.setDbHelp(dbHelp);
		
		if(groups != null)
			listView.setExpandableListViewAdapter(adapter);
			
		listView.setOnGroupClickListener(new GroupClickListener(this));
		
		completeInit();
	}
	
	/**
	 * Stores the combined unread total before the activity leaves the foreground.
	 */
	protected void onPause(){
		saveUnreadCount();
		super.onPause();
	}
	
	protected void onDestroy(){
		
		super.onDestroy();
	}

	/**
	 * 根据消息类型查找groups的下标
	 * 
	 * @param type 消息类型
	 * @return 返回的数字>=-1
	 * -1: 没找到消息对应的分组
	 */
	private int findGroupIndex( String type){
		
		for( int i = 0; i < groups.size(); ++i){
			
			if( ((MessageGroup)groups.get(i)).type.equals(type)){

				return i;
			}
		}
		
		return -1;
	}

	/**
	 * 判断指定类型是否还有未读的待处理消息
	 */
	static boolean hasPendingMsgs(MessageListActivity activity, String type) {
		
		if (activity.pendingMsgs != null) {
			
			for (Iterator iterator = activity.pendingMsgs.iterator(); iterator.hasNext();) {
				
				MessageGroup g = (MessageGroup) iterator.next();
				
				if (g.type.equals(type) && g.count > 0) {
					
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Zeroes every matching pending entry with a positive count, then saves the total and
	 * refreshes the screen once per entry zeroed.
	 */
	final void clearUnread( String type) {
		
		if (pendingMsgs != null) {
			
			for (Iterator iterator = pendingMsgs.iterator(); iterator.hasNext();) {
				
				MessageGroup g = (MessageGroup) iterator.next();
				
				if (g.type.equals(type) && g.count > 0 ) {
					
					g.count = 0;
					
					saveUnreadCount();
					runOnUiThread(new ActivityRefreshRunnable(this));
				}
			}
		}
	}
	
	/**
	 * 消息结果的回调
	 * @see com.rendabex.sdk.controller.request.MessageCallback#costInfoReceived(com.rendabex.sdk.controller.request.MessageListResult)
	 */
	public final void costInfoReceived( MessageListResult result) {
		
		CSLog.error(MessageListActivity.class, "onGetMsgInfoSuccess");
		
		ArrayList arrayList = new ArrayList();
		
		ArrayList chatMsgs = result.getChatMessages();
		
		for (Iterator iterator = chatMsgs.iterator(); iterator.hasNext();) {
			
			ChatMessage old = (ChatMessage) iterator.next();
			
			// Each received message is refiled under the requested type, so stored rows land in
			// the group that was opened.
			old.type = currentType;
			
			arrayList.add(old);
		}
		
		//数据库存消息
		if(currentType.equals("6") && arrayList.size() > 0){
			// Inserting from last to first gives the first received message the highest row id, so
			// the "_id DESC" queries list it first.
			for(int i = arrayList.size() - 1; i >= 0; i --){
				ChatMessage chatMsg = (ChatMessage) arrayList.get(i);
				com.rendabex.sdk.module.leavemessage.data.LeaveMessage message = 
					new com.rendabex.sdk.module.leavemessage.data.LeaveMessage();
				message.messageId = chatMsg.id;
				message.vid = chatMsg.vid;
				message.fromUid = chatMsg.fromUid;
				message.time = chatMsg.time;
				message.fromName = chatMsg.fromName;
				message.content = chatMsg.content;
				dbService.insertMessage(message);
	        }
			// Both stores are closed after the batch, because the insert methods leave their
			// database open.
			dbService.close2();
			
		}else{
			for(int i = arrayList.size() - 1; i >= 0; i --){
				
				dbHelp.insertMessage((ChatMessage) arrayList.get(i));
				
			}
			
			dbHelp.closeDatabase();
		}
		
		//清除未读数
		clearUnread(currentType);
		
		arrayList.clear();
		
		// Re-reads the whole stored list for the type, not just the messages just received.
		ArrayList queryMsgs = null;
		if(currentType.equals("6")){
			queryMsgs = dbService.listMessagesFromOthers("DESC");
		}else{
			queryMsgs = dbHelp.queryMessagesByType(currentType);
		}
		
		// queryMessagesByType yields null both for no rows and for a failed query; then msgDetail
		// is left as it was.
		if(queryMsgs == null){

			hideLoading();
			
		}else{
			
			msgDetail.set(groupIndex, queryMsgs);
			adapter.setChildLists(msgDetail);
			runOnUiThread(new ExpandGroupRunnable(this));
			// The version and time are recorded only when a stored list was found.
			Utility.recordMsgVsn(result.getVsn(), result.getTime());			
			hideLoading();
			
		}
	}

	/**
	 * 消息结果的回调
	 * @see com.rendabex.sdk.controller.request.MessageCallback#costInfoRefreshed(com.rendabex.sdk.controller.request.MessageListResult)
	 */
	public final void costInfoRefreshed( MessageListResult result) {
		
		// Only reports the result's type in a toast; nothing is stored.
		String type = result.type;
		
		hideLoading();
		
		handler.post( new ToastRunnableOne( this, type));
	}

	/**
	 * 获取消息失败的回调
	 * @see com.rendabex.sdk.controller.request.MessageCallback#onGetMsgInfoError(java.lang.String)
	 */
	public final void onGetMsgInfoError( String text) {
		
		hideLoading();

		handler.post(new ToastRunnableTwo(this, text));
	}	
	
	/**
	 * 清空消息详细
	 */
	public static void resetMsgDetail(){
		
		msgDetail = null;
	}
	
	private void saveUnreadCount(){
		String unreadNumStr;
		
		// Unread means a readed value of "0" in either store; the two counts are added.
		unreadNumStr = String.valueOf(dbHelp.countByReaded("0") + getDatabaseService().countUnread("0"));
		Utility.setAllMsgUnReadNum(unreadNumStr);
	}
}
