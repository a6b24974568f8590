/*
 * Toggles the selection of a tapped grid entry: it flips the DownloadRequest's selected flag,
 * shows or clears the selection drawable on the cell's image view, and then tells the owning
 * dialog that the selection changed. The item at the position must be a DownloadRequest, or the
 * cast throws.
 */
package com.rendabex.sdk.module.battle.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;

final class ChallengeItemClickListener implements AdapterView.OnItemClickListener
{
	private ChallengeLetterDialogViewStyleTwo dialog;
	
	ChallengeItemClickListener(ChallengeLetterDialogViewStyleTwo d)
	{
		dialog = d;
	}
	
	/**
     * Description: Callback method when gridview item is selected / unselected 
     * @param     parent 
     * @param     view 
     * @param     position 选中的位置
     * @param     id 
     */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		CSLog.debugWithTag(ChallengeLetterDialogViewStyleTwo.class, "OnItemClickListener", "view.getId():" +view.getId()+"position:"+position);
		DownloadRequest item = (DownloadRequest) parent.getItemAtPosition(position);
		ImageView imageView = (ImageView) view.findViewById(251662336);
		// When the cell has no such image view, neither the flag nor the dialog is touched, so the
		// click has no effect.
		if(null !=imageView) {
			imageView.setVisibility(View.VISIBLE);
			if(!item.selected)
			{
				item.selected = true;
				imageView.setImageDrawable(Tool.loadDrawable("gridview_selected.png"));
			}
			else
			{
				item.selected = false;
				imageView.setImageDrawable(null);
			}
			// Called after the flag is updated, so the dialog sees the new state.
			dialog.onSelectionChanged();
		}
	}
}
