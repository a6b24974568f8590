/*
 * Splash screen that shows the SDK's welcome image full screen while the SDK initializes, then
 * starts the SDK and closes itself. onCreate starts init with the activity as listener, and
 * onInitFinished continues from there.
 */
package com.rendabex.sdk.module.welcome;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.module.launch.OnInitFinishedListener;
import com.rendabex.sdk.module.launch.RendaBexInterface;

public class WelcomeActivity extends ActivityController implements OnInitFinishedListener
{
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
	    // The start from the SDK's own icon: the facade sets the SDK up before the screen uses it.
	    RendaBexInterface.getInstance(this);
	    super.onCreate(savedInstanceState);

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		ImageView view = new ImageView(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setImageDrawable(RendaBexInterface.getInstance(this).getWelcomeImage());
		setContentView(view);
	    // Init runs last so the image is already on screen; this activity receives the completion
	    // callback.
	    RendaBexInterface.getInstance(this).init(null, null, this);
    }

	/* (non-Javadoc)
     * @see com.rendabex.sdk.module.launch.OnInitFinishedListener#onInitFinished()
     */
	@Override
    public void onInitFinished()
    {
	    RendaBexInterface.getInstance(this).startRendaBex();
	    // Finishing removes the splash so that going back does not return to it.
	    finish();
    }
	
}
