/*
 * Drives the commit step of a top-up. onCreate stores the payment info, callback and order passed
 * in an argument array and builds the PaymentClient. runPayment sends the order, and handleResult
 * parses a reply into the result screen. On an accepted reply, handleResult records the order in
 * OrderStore and starts a thread running checkOrderStatus, which polls rechargeCheck until the
 * order resolves or attempts run out, then posts a notification. serialNo, orderId, waitTime and
 * commitState are written before that thread starts and read by it. dateText and failReason are
 * filled by the poller just before showNotification reads them.
 */
package com.norvavel.payment.ui;

import com.norvavel.payment.abc.PaymentClient;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.components.ly.TomPayCommitUILayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayCommitController extends PayCallbackBase
    implements View.OnClickListener
{
    private static PayCommitController instance;
    /**
     * Created only after a reply parses, and shown while CommitTask runs.
     */
    PayDialog loadingDialog;
    TomPaymentInfo paymentInfo;
    PayCallback payCallback;
    /**
     * Its amount is parsed as an int both in runPayment and when building notification text.
     */
    private PayOrder order;
    PaymentClient orderService;
    String serialNo;
    /**
     * Multiplier, in seconds, for the growing poll delay, taken from the reply's waitTime.
     */
    int waitTime;
    String orderId;
    private String status;
    private TomPayCommitUILayout layout;
    private LinearLayout statusLayout;
    private TextView titleView;
    private LinearLayout detailLayout;
    private TextView messageView;
    private TextView hintView;
    private EditText inputView;
    private Button actionButton;
    /**
     * Null until a reply is handled, then OK, COMMITING or FAIL. The poller reads it to decide
     * whether to call onCancel.
     */
    String commitState;
    String dateText;
    /**
     * Starts empty and is replaced only when a failing status reply carries a non-empty message.
     */
    String failReason;

    private PayCommitController(Activity activity)
    {
        super(activity);
        dateText = "";
        failReason = "";
    }

    /**
     * Each call builds a fresh controller and overwrites the static instance, so no state carries
     * over from an earlier payment.
     */
    public static synchronized  PayCommitController create(Activity activity)
    {
        instance = new PayCommitController(activity);
        return instance;
    }

    @Override
    public final void onClick(View view)
    {
    }

    @Override
    public final boolean handleResult(Object data)
    {
        // A new layout is built on every call and each view is found by tag. The tags must match
        // the ones TomPayCommitUILayout assigns, or the casts and later calls fail.
        this.layout = new TomPayCommitUILayout(this.activity);
        this.statusLayout = (LinearLayout)layout.findViewWithTag(2046820353);
        this.titleView = (TextView)statusLayout.findViewWithTag(2046820371);
        this.detailLayout = (LinearLayout)layout.findViewWithTag(2046820354);
        this.messageView = (TextView)detailLayout.findViewWithTag(2046820356);
        this.hintView = (TextView)detailLayout.findViewWithTag(2046820361);
        this.inputView = (EditText)detailLayout.findViewWithTag(2046820368);
        this.actionButton = (Button)detailLayout.findViewWithTag(2046820369);
        this.actionButton.setVisibility(View.GONE);
        layout.findViewWithTag(2046820355);
        hintView.setVisibility(View.GONE);
        inputView.setVisibility(View.GONE);
        // Null, empty, and text that is empty after toString all take the else branch, which ends
        // with onComplete and returns false. The string "-1" leaves the same way.
        if (data != null && !data.equals("") && data.toString().length() != 0)
        {
        	if ("-1".equals(data))
            {
        		Logger.log("TomPayCommitUI", "CommitUI --\u83B7\u53D6\u4FE1\u606F\u5931\u8D25--\u9000\u51FA");
        		paymentInfo.getPosition();
        		paymentInfo.getRendaBexInfo();
                this.payCallback.onComplete();
                return false;
            }

            String returnCount = data.toString();
            String errorMessage = null;
            try
            {
                // The reply is wrapped in brackets so one JSON object parses as a one-element
                // array: {"returnCode":"00000",...} becomes [{...}]. A missing key makes getString
                // or getInt throw JSONException, caught below.
                JSONArray jsonArray = new JSONArray((new StringBuilder("[")).append(returnCount).append("]").toString());
	            for (int i = 0; i < jsonArray.length(); i++)
	            {
	                JSONObject jsonObj = jsonArray.getJSONObject(i);
	                String returnCode = jsonObj.getString("returnCode");
	
	                if ("00000".equals(returnCode))
	                {
	                    serialNo = jsonObj.getString("serialNo");
	                    orderId = jsonObj.getString("orderId");
	                    jsonObj.getInt("isWait");
	                    waitTime = jsonObj.getInt("waitTime");
	                    jsonObj.getString("tomId");
	                    status = jsonObj.getString("status");
	                    // The store is cleared before saving, so it holds only this order. The
	                    // position is turned into text for storage.
	                    OrderStore.clear(activity);
	                    Logger.log("TomPayCommitUI", "\u63D0\u4EA4\u8BDD\u8D39\u5361\uff0c\u7B49\u5F85paycheck\u51FD\u6570\u9A8C\u8BC1\u7ED3\u679C");
	                    Logger.log("TomPayCommitUI", (new StringBuilder("::")).append(paymentInfo.getPosition()).toString());
	                    OrderStore.save(serialNo, orderId, (new StringBuilder()).append(paymentInfo.getPosition()).toString(), paymentInfo.getRendaBexInfo());
	                    // Status 1 and 0 both start a poller and differ only in commitState. Any
	                    // other status starts no poller and leaves commitState unchanged.
	                    if(status.equals("1")){
	                    	commitState = "OK";
	                    	(new Thread(new OrderPollRunnable(this))).start();
	                    } else {
		                    if(status.equals("0"))
		                    {
		                        titleView.setText("\u5361\u4fe1\u606f\u5df2\u63d0\u4ea4");
		                        hintView.setVisibility(View.GONE);
		                        inputView.setVisibility(View.GONE);
		                        actionButton.setText("\u8fd4\u56de\u652f\u4ed8\u9875\u9762");
		                        commitState = "COMMITING";
		                        (new Thread(new OrderPollRetryRunnable(this))).start();
		                    }
	                    }
	                } else
	                {
	                    titleView.setText("\u5361\u4fe1\u606f\u5df2\u63d0\u4ea4");
	                    // Any code other than 00000 sets commitState to FAIL and shows the text
	                    // PayResult maps from that code.
	                    errorMessage = PayResult.getErrorMessage(jsonObj.getString("returnCode"));
	                    messageView.setText((new StringBuilder("\u5c0a\u656c\u7684\u7528\u6237\uff1a\n \u672c\u6b21\u4fe1\u606f\u63d0\u4ea4\u5931\u8d25\uff0c\u539f\u56e0\u662f")).append(errorMessage).append("\n\u8bf7\u6838\u5b9e\u540e\u91cd\u8bd5\u3002").toString());
	                    hintView.setVisibility(View.GONE);
	                    inputView.setVisibility(View.GONE);
	                    actionButton.setText("\u8fd4\u56de\u652f\u4ed8\u9875\u9762");
	                    commitState = "FAIL";
	                }
	            }
            }
            catch (JSONException jsoneException)
            {
            	// A parse failure returns false without building the dialog or starting
            	// CommitTask.
            	Logger.log("TomPayCommitUI", jsoneException.getMessage());
                this.titleView.setText("\u5361\u4fe1\u606f\u5df2\u63d0\u4ea4");
                this.messageView.setText((new StringBuilder("\u5c0a\u656c\u7684\u7528\u6237\uff1a\n \u672c\u6b21\u4fe1\u606f\u63d0\u4ea4\u5931\u8d25\uff0c\u539f\u56e0\u662f")).append(errorMessage)
                		.append("\n\u8bf7\u6838\u5b9e\u540e\u91cd\u8bd5\u3002").toString());
                hintView.setVisibility(View.GONE);
                inputView.setVisibility(View.GONE);
                actionButton.setText("\u8FD4\u56DE\u652F\u4ED8\u9875\u9762");
                return false;
            }
        	
        	// Reached only after the parse succeeds. The dialog cannot be cancelled by the user,
        	// and CommitTask is started after it is shown.
        	loadingDialog = PayDialog.create(activity, layout);
        	loadingDialog.setCancelable(false);
        	loadingDialog.show();
        	new CommitTask(this).execute();
    		loadingDialog.setOnDismissListener(new DismissNoOpListener());
        	return true;
        }
        else
        {
        	Logger.log("TomPayCommitUI", "CommitUI --\u83B7\u53D6\u4FE1\u606F\u5931\u8D25--\u9000\u51FA");
        	paymentInfo.getPosition();
        	paymentInfo.getRendaBexInfo();
            this.payCallback.onComplete();
            return false;
        }
    }

    /**
     * Applies the same bracket-wrapping parse and keeps the last object's returnCode. It returns
     * "" when the reply is null, is not JSON, or lacks the key.
     */
    private static String parseReturnCode(String returnCount)
    {
        JSONArray jsonArray;
        String result = "";
        try
        {
            jsonArray = new JSONArray((new StringBuilder("[")).append(returnCount).append("]").toString());
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                result = jsonObj.getString("returnCode");
            }
        }
        catch (JSONException jsoneException)
        {
        	Logger.log("TomPayCommitUI", jsoneException.getMessage());
            return "";
        }
        return result;
    }

    /**
     * Fills a notification layout with text chosen by the reason code and posts it. The text uses
     * the current dateText, failReason and order amount.
     */
    final void showNotification(Activity context, Integer notificationReason)
    {
        NotificationManager notificationManager = (NotificationManager)this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(ResIds.notifyIcon, "\u5145\u503c\u660E\u7EC6", System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        RemoteViews contentView = new RemoteViews(context.getPackageName(), ResIds.notifyLayout);
        contentView.setImageViewResource(ResIds.notifyIconView, ResIds.notifyIcon);
        contentView.setTextViewText(ResIds.notifyTitleView, "\u5145\u503c\u660E\u7EC6");
        // Any code not listed returns without posting anything.
        switch(notificationReason.intValue()) {
        case -1660944377:
    		// The amount is divided by 100 with integer division, so "1050" shows as 10. A
    		// non-numeric amount throws NumberFormatException.
    		contentView.setTextViewText(ResIds.notifyTextView, "\u5C0A\u656C\u7684\u7528\u6237,\u60A8\u4E8E" + dateText + "\uFF0C\u5728PK\u6E38\u620F\u4E2D\u5145\u503C" + Integer.parseInt(order.amount)/100 + "\u5143\u6210\u529F.");
            notification.contentView = contentView;
            notification.contentIntent = PendingIntent.getActivity(activity, 0, new Intent(), 0);
            break;
        case -1660944376:
    		contentView.setTextViewText(ResIds.notifyTextView, "\u5C0A\u656C\u7684\u7528\u6237,\u60A8\u4E8E" + dateText + "\uFF0C\u5728PK\u6E38\u620F\u4E2D\u5145\u503C" + Integer.parseInt(order.amount)/100 + "\u5143\uFF0C\u5145\u503C\u7C7B\u578B\u9519\u8BEF");
            notification.contentView = contentView;
            notification.contentIntent = PendingIntent.getActivity(activity, 0, new Intent(), 0);
            break;
        case -1660944375:
    		contentView.setTextViewText(ResIds.notifyTextView, "\u5C0A\u656C\u7684\u7528\u6237\uFF0C\u60A8\u4E8E" + dateText + "\uFF0C\u5728PK\u6E38\u620F\u4E2D\u5145\u503C" + Integer.parseInt(order.amount)/100 + "\u5143\u5931\u8D25," + failReason);
            notification.contentView = contentView;
            notification.contentIntent = PendingIntent.getActivity(activity, 0, new Intent(), 0);
            break;
        case -1660944368:
    		contentView.setTextViewText(ResIds.notifyTextView, "\u5C0A\u656C\u7684\u7528\u6237\uFF0C\u60A8\u4E8E" + dateText + "\uFF0C\u5728PK\u6E38\u620F\u4E2D\u5145\u503C" + Integer.parseInt(order.amount)/100 + "\u5143,\u7F51\u7EDC\u8FDE\u63A5\u8D85\u65F6");
            notification.contentView = contentView;
            notification.contentIntent = PendingIntent.getActivity(activity, 0, new Intent(), 0);
            break;
        case -1660944367:
        	break;
        default:
        	return;
        }

        // Every notice uses one fixed id, so each one replaces the previous notice.
        notificationManager.notify(-1660944379, notification);
    }

    // polls the order status with a growing delay; every unresolved reply counts toward the 30 attempts
    static void checkOrderStatus(PayCommitController controller, Activity activity)
    {
        // dateText is set once per poll run, before any notice. showNotification called outside
        // this method still shows the constructor's empty string.
        controller.dateText = (new SimpleDateFormat("MM\u6708dd\u65E5")).format(new Date(System.currentTimeMillis()));
        int i = 1;
        // The outer loop only restarts the do-while after an InterruptedException. Because i is
        // declared outside it, an interrupted wait repeats the same attempt instead of restarting
        // at 1.
        while(true)
        {
            try
            {
                // 1000 × waitTime × i is int arithmetic, so waitTime must stay under about 74,000
                // for i up to 29. A larger value can wrap to a negative delay, and Thread.sleep
                // rejects that with IllegalArgumentException.
                do
                {
                    // The delay is waitTime × i seconds; waitTime 2 gives 2 s, then 4 s, then 6 s.
                    // Every unresolved reply advances i, and waitTime 0 polls without pause.
                    Thread.sleep(1000 * controller.waitTime * i);
                    // Each attempt sends a fresh query keyed by the serialNo saved in
                    // handleResult. It runs on the polling thread, so callbacks from here also
                    // arrive off the UI thread.
                    OrderQueryRequest orderqueryrequest = new OrderQueryRequest(controller.serialNo, "1.0");
                    String s = controller.orderService.rechargeCheck(orderqueryrequest);
                    String s1 = parseReturnCode(s);
                    // Under 00000, every branch posts a notice, removes the stored order and
                    // returns, so polling stops.
                    if("00000".equals(s1))
                    {
                        String s3 = parseOrderStatus(s);
                        // orderStatus 1 and 2 take identical steps and post the same notice code.
                        if(s3.equals("1"))
                        {
                        	controller.showNotification(activity, Integer.valueOf(-1660944377));
                            OrderStore.clear(activity);
                            OrderStore.remove(controller.orderId);
                            Logger.log("DBTest", "\u6210\u529F\u5220\u9664\u8BA2\u5355");
                            android.util.Log.e("TomPayCommitUI", (new StringBuilder("IsCutGPoint:")).append(controller.commitState).toString());
                            // Only commitState COMMITING, set for reply status 0, leads to
                            // onCancel here. Both runnables start only after commitState is set,
                            // so it is not null.
                            if(controller.commitState.equals("COMMITING"))
                            {
                                controller.paymentInfo.getPosition();
                                controller.paymentInfo.getRendaBexInfo();
                                controller.payCallback.onCancel();
                            }
                        } else
                        if(s3.equals("2"))
                        {
                        	controller.showNotification(activity, Integer.valueOf(-1660944377));
                            OrderStore.clear(activity);
                            OrderStore.remove(controller.orderId);
                            Logger.log("DBTest", "\u6210\u529F\u5220\u9664\u8BA2\u5355");
                            android.util.Log.e("TomPayCommitUI", (new StringBuilder("IsCutGPoint:")).append(controller.commitState).toString());
                            if(controller.commitState.equals("COMMITING"))
                            {
                                controller.paymentInfo.getPosition();
                                controller.paymentInfo.getRendaBexInfo();
                                controller.payCallback.onCancel();
                            }
                        } else
                        {
                            // Any other orderStatus, including "" when the key is missing, gets
                            // the failure notice. A non-empty message is run through
                            // ByteCodec.decode into failReason. An IOException keeps the old
                            // failReason.
                            try
                            {
                                if(parseMessage(s).length() > 0)
                                    controller.failReason = new String(ByteCodec.decode(parseMessage(s)));
                            }
                            catch(IOException ioexception1)
                            {
                                ioexception1.printStackTrace();
                            }
                            controller.showNotification(activity, Integer.valueOf(-1660944375));
                            OrderStore.clear(activity);
                            Logger.log("DBTest", "\u6210\u529F\u5220\u9664\u8BA2\u5355");
                            OrderStore.remove(controller.orderId);
                        }
                        return;
                    }
                    // 00201 posts its own notice code and removes the stored order.
                    if("00201".equals(s1))
                    {
                    	controller.showNotification(activity, Integer.valueOf(-1660944376));
                        OrderStore.clear(activity);
                        Logger.log("DBTest", "\u6210\u529F\u5220\u9664\u8BA2\u5355");
                        OrderStore.remove(controller.orderId);
                        return;
                    }
                    // 00202 is handled like a failing orderStatus, with the same
                    // message-to-failReason step.
                    if("00202".equals(s1))
                    {
                        try
                        {
                            if(parseMessage(s).length() > 0)
                                controller.failReason = new String(ByteCodec.decode(parseMessage(s)));
                        }
                        catch(IOException ioexception)
                        {
                            ioexception.printStackTrace();
                        }
                        controller.showNotification(activity, Integer.valueOf(-1660944375));
                        OrderStore.clear(activity);
                        Logger.log("DBTest", "\u6210\u529F\u5220\u9664\u8BA2\u5355");
                        OrderStore.remove(controller.orderId);
                        return;
                    }
                    // Any other code, including "" from an unparsable reply, counts as unresolved
                    // and lengthens the next wait.
                    i++;
                } while(i != 30);
                // Reached once i hits 30, after 29 unresolved replies. It posts the timeout notice
                // without removing the stored order.
                controller.showNotification(activity, Integer.valueOf(-1660944368));
                return;
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        }
    }

    /**
     * Same bracket-wrapping parse, returning the last object's orderStatus, or "" on a parse
     * failure or missing key.
     */
    static String parseOrderStatus(String s)
    {
        JSONArray jsonarray;
        String s1 = "";
        try
        {
            jsonarray = new JSONArray((new StringBuilder("[")).append(s).append("]").toString());
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                s1 = jsonobject.getString("orderStatus");
            }
        }
        catch(JSONException jsonexception)
        {
        	Logger.log("TomPayCommitUI", jsonexception.getMessage());
            return "";
        }

        return s1;
    }

    /**
     * Returns the last object's message, or "" when the key is missing, because getString then
     * throws JSONException.
     */
    static String parseMessage(String s)
    {
        JSONArray jsonarray;
        String s1 = "";
        try
        {
            jsonarray = new JSONArray((new StringBuilder("[")).append(s).append("]").toString());
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                if(jsonobject.getString("message") == null)
                    return "";
                s1 = jsonobject.getString("message");
            }
        }
        catch(JSONException jsonexception)
        {
        	Logger.log("TomPayCommitUI", jsonexception.getMessage());
            return "";
        }

        return s1;
    }

	@Override
	public final boolean onCreate(Object... results) {
        // results must hold, in order, a TomPaymentInfo, a PayCallback, a PayOrder and a Boolean.
        // Fewer elements throw ArrayIndexOutOfBoundsException, and a null fourth element throws
        // NullPointerException on unboxing.
        if(null == results) {
            return false;
        }
        
        paymentInfo = (TomPaymentInfo)results[0];
        payCallback = (PayCallback)results[1];
        order = (PayOrder)results[2];
        ((Boolean)results[3]).booleanValue();
        // Needs paymentInfo, so it is built after the casts and before super.onCreate().
        orderService = new PaymentClient(paymentInfo.getBusinessId(), paymentInfo.getPayId());
        super.onCreate();
        return true;
	}

	@Override
	public final Object runPayment() {
        Object whatever;
        // When LoadingUI.taskState is 1, no request is made and null is returned. Otherwise a
        // non-numeric amount throws NumberFormatException before rechargeAndPay runs.
        if(LoadingUI.taskState != 1)
        {
            Integer.parseInt(order.amount);
        	whatever = orderService.rechargeAndPay(order);
        }
        else
            whatever = null;
        return whatever;
	}

}
