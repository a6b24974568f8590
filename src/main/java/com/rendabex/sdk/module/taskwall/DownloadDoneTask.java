/*
 * Runnable posted by TaskWallActivity.onDownloadFinished: it sets the featured-wall row of the
 * finished task to 已完成 and records status 1 in the shared download list.
 */
package com.rendabex.sdk.module.taskwall;

import java.util.ArrayList;

/**
 * @ClassName: DownloadDoneTask
 * @Description: 下载完成的Runnable
 */
final class DownloadDoneTask implements Runnable {
	/** 标志下载完成 **/
	private final String taskId;
	/**
	 * 活动
	 */
	private TaskWallActivity activity;
	
	DownloadDoneTask(TaskWallActivity activity, String arg2) {
		this.activity = activity;
		taskId = arg2;
	}

	
	public final void run() {

		ArrayList items=  activity.featuredWallView.getItems();
		if(items!=null)
		{
			for(int i=0;i<items.size();i++)
			{
				// Rows are matched by TaskInfo name, and only the first match is relabelled.
				if(((TaskViewItem)items.get(i)).getItem().name.equals(this.taskId))
				{
					((TaskViewItem)items.get(i)).getActionButton().setText("已完成");
					break;
				}
				
			}
		}
		
		TaskWallActivity.setDownloadState(this.taskId, 1);
		
	}
}
