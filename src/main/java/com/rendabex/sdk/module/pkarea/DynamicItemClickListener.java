/*
 * Handles clicks on the two dynamic items of PkAreaActivity. The clicked view's id picks one of
 * the activity's two stored indexes, and that index selects an entry in the shared static list
 * PkAreaActivity.mMsgDynamicInfo. Entries of type "3" then either start a game download or open a
 * battle list, depending on topPid. Nothing happens while the list is null or empty.
 */
package com.rendabex.sdk.module.pkarea;

import android.view.View;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.controller.data.DynamicInfo;
import com.rendabex.sdk.util.CSLog;

import java.util.ArrayList;

final class DynamicItemClickListener
  implements View.OnClickListener
{
  private PkAreaActivity activity;

  DynamicItemClickListener(PkAreaActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    int viewId = view.getId();
    int index = -1;
    // ITEM_DYN_ID slots 1 and 2 map to mDynamicIconIndex and mDynamicIconIndex2; any other id
    // leaves index at -1.
    if (viewId == GameDynamicView.ITEM_DYN_ID[1])
      index = this.activity.mDynamicIconIndex;
    else if (viewId == GameDynamicView.ITEM_DYN_ID[2])
      index = this.activity.mDynamicIconIndex2;
    if ((PkAreaActivity.mMsgDynamicInfo != null) && (!PkAreaActivity.mMsgDynamicInfo.isEmpty()))
    {
      CSLog.error(PkAreaActivity.class, "点击item的toppid：" + ((DynamicInfo)PkAreaActivity.mMsgDynamicInfo.get(index)).topPid);
      // With topPid "0" the entry's game id, URL and name go out as a single download request,
      // with autoStart on and replace off, through the activity's callback, and the dialog is
      // closed. A positive topPid is passed to requestBattleList instead.
      if ((((DynamicInfo)PkAreaActivity.mMsgDynamicInfo.get(index)).type.equals("3")) && (((DynamicInfo)PkAreaActivity.mMsgDynamicInfo.get(index)).topPid.equals("0")))
      {
        this.activity.showLoading("正在加载...");
        ArrayList requests = new ArrayList();
        DownloadRequest request = new DownloadRequest();
        request.gameId = ((DynamicInfo)PkAreaActivity.mMsgDynamicInfo.get(index)).gameId;
        request.gameUrl = ((DynamicInfo)PkAreaActivity.mMsgDynamicInfo.get(index)).gameUrl;
        request.gameName = ((DynamicInfo)PkAreaActivity.mMsgDynamicInfo.get(index)).gameName;
        request.autoStart = true;
        request.replace = false;
        requests.add(request);
        this.activity.sendRequest(requests, this.activity.getCallback());
        this.activity.closeDialog();
      }
      else if ((((DynamicInfo)PkAreaActivity.mMsgDynamicInfo.get(index)).type.equals("3")) && (Integer.parseInt(((DynamicInfo)PkAreaActivity.mMsgDynamicInfo.get(index)).topPid) > 0))
      {
        String topPid = ((DynamicInfo)PkAreaActivity.mMsgDynamicInfo.get(index)).topPid;
        this.activity.requestBattleList(topPid);
      }
    }
  }
}
