/*
 * Clickable strip with a small icon and a line of text that, when tapped, opens an SDK screen, a
 * web page or the SDK itself. The static pageType decides both what the strip shows and what a tap
 * does: for the default type it fetches a mission list and shows the first item's name and image,
 * and for the other types it shows pushMessage and opens pageLink. openClass and openWeb share the
 * loading and initFinished flags with the retry listeners, which repeat those calls once an SDK
 * re-init completes. Request callbacks post text changes through runOnUiThread on the hosting
 * Activity, and the icon arrives through a handler.
 */
package com.rendabex.sdk.module.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.request.MessageListResult2;
import com.rendabex.sdk.controller.request.RequestBuilder;
import com.rendabex.sdk.controller.request.SimpleMsgCallback;
import com.rendabex.sdk.controller.data.ClassInfo;
import com.rendabex.sdk.controller.data.MissionItem;
import com.rendabex.sdk.module.html.HtmlActivity;
import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.net.image.ImageLoader;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

public class WelcomeTitle extends LinearLayout implements OnClickListener, SimpleMsgCallback
{
	private LinearLayout container;	// 整个小块父布局
	ImageView iconView;			// 界面上的那个小图
	TextView titleView;			// 主标题
	
	/**
	 * Set while openClass or openWeb handles a request; it stays set during a re-init, so taps are
	 * dropped until the retry listener calls back.
	 */
	private boolean loading = false;
	public static final int TYPE_DEFAULT = 0;	// 默认跳转
	public static final int TYPE_PAGE = 1;		// 跳转界面
	public static final int TYPE_WEB = 2;		// 跳转Web页
	/**
	 * Static, so it is shared by every WelcomeTitle; it must be set before a title is built,
	 * because the constructor reads it to choose between loading data and showing pushMessage.
	 */
	public static int pageType = 0;				// 跳转界面类型
	public static String pageLink;			// 跳转界面链接
	public static String pushMessage;			// 推送信息
	/**
	 * Target of the pending openClass or openWeb call; the retry listeners read it to repeat that
	 * call, so openWeb stores its URL here too.
	 */
	String classId;	// 界面的ID
	/**
	 * Set by a retry listener just before it repeats the call; it lets that call pass the loading
	 * guard and turns a second failure into a final one instead of another re-init. onClick and a
	 * successful open clear it.
	 */
	boolean initFinished = false;
	
	/**
	 * Created along with the view, so icon updates run on the thread that builds this view.
	 */
	private Handler imageHandler = new ImageUpdateHandler(this);
	
	public WelcomeTitle(Context context)
	{
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER_HORIZONTAL);
		setPadding(Tool.dipToPx(10), 0, Tool.dipToPx(10), 0);
		
		container = new LinearLayout(getContext());
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		container.setMinimumHeight(Tool.dipToPx(34));
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER_VERTICAL);
		container.setBackgroundColor(Color.GRAY);
		
		iconView = new ImageView(getContext());
		iconView.setLayoutParams(new LinearLayout.LayoutParams(Tool.dipToPx(30), Tool.dipToPx(30)));
		// The starting icon is an asset picked by the screen size tag and is replaced once a
		// mission image loads.
		iconView.setImageDrawable(Tool.loadAssetDrawable("p15_1_"+ MsgManager.getScreenSizeTag() + ".png"));
		container.addView(iconView);
		
		titleView = new TextView(getContext());
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(16.0f);
		titleView.setText("亲，快进入竞技场PK对手吧！");
		container.addView(titleView);
		
		addView(container);
		
		// The whole strip, not only the inner container, takes the tap.
		this.setOnClickListener(this);
		
		// Only the default type shows server data; the page and web types show the pushed message
		// instead.
		if(pageType == TYPE_DEFAULT)
		{
			// 请求数据
			if(!Utility.getUid().equals(""))
			{
				// With a user ID present the request goes out now; otherwise the else branch gives
				// DelayedLoadTask one more check after 2000 ms.
				loadData();
			}
			else
			{
				// 2秒后尝试获取
				new Handler().postDelayed(new DelayedLoadTask(this), 2000);
			}
		}else
		{
			// A null pushMessage leaves the default text in place.
			if(pushMessage != null)
				titleView.setText(pushMessage);
		}
	}
	
	/**
	 * 设置背景颜色
	 */
	public void setBgColor(int color)
	{
		container.setBackgroundColor(color);
	}
	
	/**
	 * 设置标题大小
	 */
	public void setTextSize(float size)
	{
		titleView.setTextSize(size);
	}
	
	/**
	 * 设置标题颜色
	 */
	public void setTextColor(int color)
	{
		titleView.setTextColor(color);
	}
	
	/**
	 * Called from the constructor and from DelayedLoadTask; each call sends a new request.
	 */
	final void loadData()
	{
		// This view is the callback, so results arrive in onMissionListReceived, onMissionListFailed or
		// onMissionListError.
		RequestBuilder request = new RequestBuilder(this);
		request.setClassId("p11");
		request.setRequestType("4");
		request.send();
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view)
	{
		// The default type hands off to startRendaBex, and the other two types open pageLink; any
		// other pageType does nothing.
		if(pageType == TYPE_DEFAULT)
		{
			RendaBexInterface.getInstance(getContext()).startRendaBex();
		}else if(pageType == TYPE_PAGE)
		{
			// Each tap clears initFinished so the open call counts as a fresh attempt rather than
			// as a retry.
			initFinished = false;
			openClass(pageLink);
		}else if(pageType == TYPE_WEB)
		{
			initFinished = false;
			openWeb(pageLink);
		}
	}

	/**
	 * Opens the screen that ClassInfo maps classId to, acting on the init state from
	 * Utility.getIsGetInit(): 0 while init is running, 1 when ready, and 2 or 3 when a re-init is
	 * needed.
	 */
	public final void openClass(String classId)
	{
		CSLog.d(WelcomeTitle.class, "classId="+classId);
		// Classes "p11" and "p00" are never opened from here; the call returns before classId or
		// either flag changes.
		if(classId.equals("p11") || classId.equals("p00"))
			return;
		
		this.classId = classId;
		// Example: a first tap has loading false and runs; a tap during a re-init sees loading
		// true and initFinished false and is dropped; the listener's call has initFinished true
		// and passes.
		if(!loading || initFinished)
		{
			loading = true;
			Intent intent;
			switch(Utility.getIsGetInit())
			{
			case 0:
				Tool.showToast("正在初始化数据，请稍后...");
				loading = false;
				break;
			case 1:
				RendaBexInterface.getInstance(getContext()).dismissDialogs();
				intent = ClassInfo.getIntent(getContext(), classId);
				// When ClassInfo has no intent for the ID, the SDK's own start is used instead.
				if(intent==null)
				{
					RendaBexInterface.getInstance(getContext()).startRendaBex();
				}else
				{
					getContext().startActivity(intent);
				}
				// Both flags clear so the next tap starts fresh.
				loading = false;
				initFinished = false;
				break;
			case 2:
				// When Utility.isStartIcon() is true, no re-init is tried here and the failure is
				// only reported.
				if(Utility.isStartIcon())
				{
					Tool.showToast("获取初始化数据失败，请稍后再试");
					loading = false;
				}else
				{
					// A retry that ends in a failure state again stops here, so re-init runs at
					// most once per tap.
					if(initFinished)
					{
						RendaBexInterface.getInstance(getContext()).dismissDialogs();
						Tool.showToast("获取初始化数据失败，请稍后再试");
						loading = false;
						break;
					}
					// Marks init as running again before the re-init; loading stays true, so taps
					// are dropped until ClassInitRetryListener repeats this call.
					Utility.setIsGetInit(0);
					RendaBexInterface.getInstance(getContext()).init(null, null, new ClassInitRetryListener(this));
				}
				break;
			// State 3 follows the same rules as state 2 but shows no toast and retries through
			// ClassInitRetryAltListener.
			case 3:
				if(Utility.isStartIcon())
				{
					loading = false;
				}else
				{
					if(initFinished)
					{
						RendaBexInterface.getInstance(getContext()).dismissDialogs();
						loading = false;
						break;
					}
					Utility.setIsGetInit(0);
					RendaBexInterface.getInstance(getContext()).init(null, null, new ClassInitRetryAltListener(this));
				}
				break;
			}
		}
	}
	
	/**
	 * 打开网页
	 */
	public final void openWeb(String url)
	{
		// The URL is kept in classId so the Html retry listeners can repeat this call; unlike
		// openClass, no IDs are blocked here.
		classId = url;
		if(!loading || initFinished)
		{
			loading = true;
			switch(Utility.getIsGetInit())
			{
			case 0:
				Tool.showToast("正在初始化数据，请稍后...");
				loading = false;
				break;
			case 1:
				RendaBexInterface.getInstance(getContext()).dismissDialogs();
				// A null or empty URL falls back to startRendaBex instead of opening an empty
				// page.
				if(url != null && !url.equals(""))
				{
					Intent intent = new Intent(getContext(), HtmlActivity.class);
					Bundle bundle = new Bundle();
					// The address travels to HtmlActivity under the "web_url" key.
					bundle.putString("web_url", url);
					intent.putExtras(bundle);
					getContext().startActivity(intent);
				}else
				{
					RendaBexInterface.getInstance(getContext()).startRendaBex();
				}
				loading = false;
				initFinished = false;
				break;
			// States 2 and 3 follow the same retry rules as in openClass, using the Html retry
			// listeners.
			case 2:
				if(Utility.isStartIcon())
				{
					Tool.showToast("获取初始化数据失败，请稍后再试");
					loading = false;
				}else
				{
					if(initFinished)
					{
						RendaBexInterface.getInstance(getContext()).dismissDialogs();
						Tool.showToast("获取初始化数据失败，请稍后再试");
						loading = false;
						break;
					}
					Utility.setIsGetInit(0);
					RendaBexInterface.getInstance(getContext()).init(null, null, new HtmlInitRetryListener(this));
				}
				break;
			case 3:
				if(Utility.isStartIcon())
				{
					loading = false;
				}else
				{
					if(initFinished)
					{
						RendaBexInterface.getInstance(getContext()).dismissDialogs();
						loading = false;
						break;
					}
					Utility.setIsGetInit(0);
					RendaBexInterface.getInstance(getContext()).init(null, null, new HtmlInitRetryAltListener(this));
				}
				break;
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.rendabex.sdk.controller.request.SimpleMsgCallback#onMessage(java.lang.String)
	 */
	@Override
	public void onMessage(String message)
	{
	}

	/* (non-Javadoc)
	 * @see com.rendabex.sdk.controller.request.SimpleMsgCallback#isFinishing()
	 */
	@Override
	public boolean isFinishing()
	{
		// Always reports not finishing, whatever the view's state.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.rendabex.sdk.controller.request.SimpleMsgCallback#onMissionListReceived(com.rendabex.sdk.controller.request.MessageListResult2)
	 */
	@Override
	public void onMissionListReceived(MessageListResult2 result)
	{
		// An empty list leaves the current text and icon unchanged.
		if(result.getItems().size() > 0)
		{
			// Only the first item is used: its name becomes the title and its imageUrl the icon.
			final String title = ((MissionItem) result.getItems().get(0)).name;
			// The loaded bitmap comes back as a code-0 message to imageHandler, the only code
			// ImageUpdateHandler acts on.
			ImageLoader.loadAsync2(((MissionItem) result.getItems().get(0)).imageUrl, imageHandler, 0, "0");	// 加载图片
			((Activity)getContext()).runOnUiThread(new TitleTextRunnable(this, title));
		}
	}

	/* (non-Javadoc)
	 * @see com.rendabex.sdk.controller.request.SimpleMsgCallback#onMissionListFailed(com.rendabex.sdk.controller.request.MessageListResult2)
	 */
	@Override
	public void onMissionListFailed(MessageListResult2 result)
	{
		((Activity)getContext()).runOnUiThread(new DefaultTitleTextRunnable(this));
	}

	/* (non-Javadoc)
	 * @see com.rendabex.sdk.controller.request.SimpleMsgCallback#onMissionListError(java.lang.String)
	 */
	@Override
	public void onMissionListError(String message)
	{
		((Activity)getContext()).runOnUiThread(new ResetTitleTextRunnable(this));
	}
}
