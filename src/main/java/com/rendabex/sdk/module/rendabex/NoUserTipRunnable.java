/*
 * Shows a toast saying no user is available to challenge when built with code 0; any other code
 * does nothing.
 */
package com.rendabex.sdk.module.rendabex;

import com.rendabex.sdk.util.Tool;

final class NoUserTipRunnable implements Runnable
{
	private final int code;
	 
	NoUserTipRunnable(RendaBexActivity activity, int code)
	{
		this.code = code;
	}

	@Override
	public final void run()
	{
	    switch (this.code)
	    {
	    case 0:
	    	Tool.showToast("暂时没有用户,无法挑战!");
	    	break;
	    default: 
	    	break;
		}
	}
}
