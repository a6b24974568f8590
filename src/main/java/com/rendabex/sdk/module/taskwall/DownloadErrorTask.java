/*
 * Runnable posted by TaskWallActivity.onDownloadError: it sets the matching featured-wall row's
 * button back to 下载 and records status 0, which onStart also shows as 下载.
 */
package com.rendabex.sdk.module.taskwall;

import java.util.ArrayList;

/**
 * @ClassName: DownloadErrorTask
 * @Description: 下载失败的Runnable
 */
final class DownloadErrorTask implements Runnable {
	/**
	 * 标志下载错误
	 */
	private final String taskId;
	/**
	 * 活动
	 */
	private TaskWallActivity activity;
	
	DownloadErrorTask(TaskWallActivity activity, String arg2) {
		this.activity = activity;
		taskId = arg2;
	}

	/**
	 * @Method: run
	 * @Description: 重写Runnable的run方法
	 */
	public final void run() {
		ArrayList items=  activity.featuredWallView.getItems();
		if(items!=null)
		{
			for(int i=0;i<items.size();i++)
			{
				if(((TaskViewItem)items.get(i)).getItem().name.equals(this.taskId))
				{
					((TaskViewItem)items.get(i)).getActionButton().setText("下载");
					break;
				}
				
			}
		}
		// setDownloadState changes only an existing entry, so a task that was never recorded stays
		// absent.
		TaskWallActivity.setDownloadState(this.taskId,0);
	}
}
