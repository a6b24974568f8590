/*
 * Submits a recharge order and hands payment to the Tenpay app, then polls the order until it
 * settles. onCreate stores the payment info and callback, URL-encodes the callback address and
 * checks the network. It then fixes the user id, pay id, amount and product number, falling back
 * to asset config and default product info when startup data is missing. runPayment builds a
 * PayOrder by game type and sends it through PaymentClient, and handleResult parses the reply,
 * keeps serialNo and the token, and either starts app installation or passes the token to the app
 * with mHandler. pollOrderStatus then uses serialNo and paymentService to query the order, posting
 * a notification once a final code or the timeout is reached.
 */
package com.norvavel.pkgamepayment.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.tenpay.android.service.TenpayServiceHelper;
import com.norvavel.payment.ui.ByteCodec;
import com.norvavel.payment.ui.InstallCancelListener;
import com.norvavel.payment.ui.LoadingUI;
import com.norvavel.payment.ui.Logger;
import com.norvavel.payment.ui.NetworkUtil;
import com.norvavel.payment.ui.OrderQueryRequest;
import com.norvavel.payment.ui.OrderStore;
import com.norvavel.payment.ui.PayCallbackBase;
import com.norvavel.payment.ui.PayOrder;
import com.norvavel.payment.ui.PayResult;
import com.norvavel.payment.ui.ResIds;
import com.norvavel.payment.ui.StartupRetryTask;
import com.norvavel.payment.ui.TencentResultHandler;
import com.norvavel.payment.abc.PaymentClient;
import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TomPayTencentUI extends PayCallbackBase {
  /**
   * Holds the most recently created object; getInstance replaces it on every call.
   */
  private static TomPayTencentUI instance;

  public static TomPaymentInfo getPaymentInfo(TomPayTencentUI tomPayTencentUI)
  {
      return tomPayTencentUI.paymentInfo;
  }
  private PayCallback callback;
  private PaymentClient paymentService;
  private TomPaymentInfo paymentInfo;
  private String callbackUrl;
  /**
   * Regenerated on every runPayment, so each submission carries a new id.
   */
  private String orderId="";
  /**
   * Written by handleResult and read by pollOrderStatus; polling before a successful handleResult
   * queries with a null serial number.
   */
  private String serialNo;
  /**
   * Stays null when no Tenpay channel is configured, and is then sent as the token_id.
   */
  private String payToken;
  private AlertDialog alertDialog;
  /**
   * Set by pollOrderStatus before the first query and inserted into every notification text; empty
   * until then.
   */
  private String dateText="";

  public static void setAlertDialog(TomPayTencentUI tomPayTencentUI, AlertDialog alertDialog)
  {
    tomPayTencentUI.alertDialog = alertDialog;
  }

  public static AlertDialog getAlertDialog(TomPayTencentUI tomPayTencentUI)
  {
    return tomPayTencentUI.alertDialog;
  }

  public static PayCallback getCallback(TomPayTencentUI tomPayTencentUI)
  {
    return tomPayTencentUI.callback;
  }

  /**
   * Created with the object and passed to the Tenpay helper in handleResult as the target for its
   * result.
   */
  private Handler mHandler = new TencentResultHandler(this);
  /**
   * Filled only when a poll returns "00202"; it is appended to the failure notification.
   */
  private String errorMessage="";
  /**
   * Always builds a new object and never returns an earlier one.
   */
  public synchronized static TomPayTencentUI getInstance(Activity activity) {
      instance = new TomPayTencentUI(activity);
      return instance;
  }

  private TomPayTencentUI(Activity activity) {
      super(activity);
  }
  /**
   * 提交充值订单，返回服务器的结果。
   */
  @Override
  public final Object runPayment() {
      Logger.debug("TomPayTencentUI", "是否超出了主架构的超时时间"+LoadingUI.taskState);
      // With taskState 1 nothing is submitted and null is returned, the same value handleResult
      // treats as a failed fetch.
      if(LoadingUI.taskState!=1){
          String result = null;
          // The id joins the pay id and a random UUID: pay id 12 gives "12_" followed by a fresh
          // UUID.
          orderId = paymentInfo.getPayId() + "" + "_" + UUID.randomUUID().toString();
          // Indexes positions by the caller's position, so an index outside the list throws;
          // productInfo is non-null here because onCreate installs a default when it is missing.
          paymentService = new PaymentClient(paymentInfo.getBusinessId(),
                  TomPaymentStartup.productInfo.positions
                          .get(paymentInfo.getPosition()).getPayId());
          PayOrder payod = null;
          // The game type picks the order fields. "TOM_T" and "PK_PEAS" send the Tencent product
          // number and "RENDABEX" sends "0", while the amount is getTencent_Money in every case. Any
          // other type shows the toast and submits nothing.
          if (paymentInfo.getRendaBexInfo().equals("TOM_T")) {
              payod = new PayOrder(paymentInfo.getUserId(), "18",
                      "MERCHANT_ID_PLACEHOLDER", "PARTNER_ID_PLACEHOLDER", paymentInfo
                      .getTencent_Money(), orderId,
                      paymentInfo.getProductDesc(), "1.0", callbackUrl, paymentInfo.getTencent_ProductNum());
              // parseInt throws NumberFormatException for a non-numeric amount, which aborts
              // runPayment before anything is sent.
              Integer money = Integer.parseInt(paymentInfo.getTencent_Money());
          } else if (paymentInfo.getRendaBexInfo().equals("PK_PEAS")){
              payod = new PayOrder(paymentInfo.getUserId(), "18",
                      "MERCHANT_ID_PLACEHOLDER", "PARTNER_ID_PLACEHOLDER", paymentInfo
                      .getTencent_Money(),
                      orderId,
                      paymentInfo.getProductDesc(), "1.0", callbackUrl, paymentInfo.getTencent_ProductNum());
              Integer money = Integer.parseInt(TomPaymentStartup.productInfo.positions.get(paymentInfo.getPosition()).getMoney());
          }
          else if (paymentInfo.getRendaBexInfo().equals("RENDABEX")){
              payod = new PayOrder(paymentInfo.getUserId(), "18",
                      "MERCHANT_ID_PLACEHOLDER", "PARTNER_ID_PLACEHOLDER", paymentInfo
                      .getTencent_Money(), orderId,
                      paymentInfo.getProductDesc(), "1.0", callbackUrl, "0");
              Integer money = Integer.parseInt(paymentInfo.getTencent_Money());
          }
          else
          {
              Toast.makeText(activity,"传入SDK的支付类型错误",1000).show();
              return null;
          }
          // Blocking network call, so this method must not run on the UI thread; the server's
          // reply string is returned as is.
          result = paymentService.rechargeAndPay(payod);
          return result;
      }
      else{
          return null;
      }
  }

  /**
   * 处理runPayment返回的结果，成功时调起财付通支付。
   */
  @Override
  public final boolean handleResult(Object result) {
      // A null or empty reply ends with onComplete rather than onError, and returns false.
      if (result == null || result.equals("") || result.toString().length() == 0) {
          Logger.debug("TomPayTencentUI", "AlixPay --获取信息失败--退出");
          paymentInfo.getPosition();
          paymentInfo.getRendaBexInfo();
          callback.onComplete();
          return false;
      } else if ("-1".equals(result)){
          Logger.debug("TomPayTencentUI", "AlixPay --获取信息失败--退出");
          paymentInfo.getPosition();
          paymentInfo.getRendaBexInfo();
          callback.onComplete();
          return false;
      }
      try {
          // Wrapping the reply in brackets lets a single object, or several comma-separated ones,
          // parse as an array: {"returnCode":"00000",...} becomes a one-element array. When there
          // are several objects, the last one sets serialNo and payToken.
          JSONArray jsonArray = new JSONArray("[" + result + "]");
          JSONObject jsonObject;
          for (int i = 0; i < jsonArray.length(); i++) {
              jsonObject = jsonArray.getJSONObject(i);
              // Any returnCode other than "00000" shows its mapped message and ends with
              // onError(4). A missing key throws JSONException, which is handled by the catch below.
              if (!"00000".equals(jsonObject.getString("returnCode"))) {
                  String aa = PayResult.getErrorMessage(jsonObject
                          .getString("returnCode"));
                  Toast.makeText(activity, "本次信息提交失败，原因是" + aa + "\n请核实后重试。",
                          Toast.LENGTH_LONG).show();
                  callback.onError(4);
                  return false;
              }
              // Each getString and getInt throws JSONException when its key is missing, so a reply
              // without orderId, isWait, waitTime, tomId or status also fails through the catch
              // below.
              serialNo = jsonObject.getString("serialNo");
              jsonObject.getString("orderId");
              int isWait = jsonObject.getInt("isWait");
              int waitTime = jsonObject.getInt("waitTime");
              String tomId = jsonObject.getString("tomId");
              String status = jsonObject.getString("status");
              // payToken is read when Tenpay is offered, as it is whenever this screen opens.
              if(TomPaymentStartup.productInfo.tenpayChannels.size()>0){
              payToken = jsonObject.getString("alipaystr");
              }
          }
      } catch (JSONException e) {
          Logger.debug("TomPayTencentUI", e.getMessage());
          Toast.makeText(activity, "本次信息提交失败，原因是" + e.getMessage() + "\n请核实后重试。",
                  Toast.LENGTH_LONG).show();
          callback.onComplete();
          return false;
      }
      // True only when the token was handed on; the install branch and the missing-card branch
      // both return false.
      boolean isMobile = false;

      TenpayServiceHelper tenpayHelper = new TenpayServiceHelper(activity);
      tenpayHelper.a(true);

      // Only MEDIA_REMOVED counts as no card; any other storage state goes on to the directory and
      // helper steps.
      if (Environment.getExternalStorageState().equals(
              Environment.MEDIA_REMOVED)) {
          Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_SHORT).show();
          isMobile = false;
      } else {
          // Creates the download directory when absent; the result of mkdirs is not checked.
          if (!new File("/sdcard/tompay").exists()) {
              new File("/sdcard/tompay").mkdirs();
          }
          if (!tenpayHelper.a(9)) {
              // 未安装手机财付通
              tenpayHelper.a(new InstallCancelListener(this), "sdcard/tompay");
              isMobile = false;
          } else {
              // Carries the token from the server reply together with a fixed bargainor id;
              // mHandler receives the outcome.
              Map<String, String> oParams = new HashMap<String, String>();
              oParams.put("token_id", payToken);
              oParams.put("bargainor_id", "1234567890");
              tenpayHelper.a(oParams, mHandler, 100);
              isMobile = true;
          }
      }
      return isMobile;
  }

  /**
   * 初始化方法，第一个元素是支付信息对象，第二个是支付回调接口，第三个是回调URL。
   */
  @Override
  public boolean onCreate(Object... params) {
    // Parameters are positional: payment info, callback, callback URL. Fewer than three throws
    // ArrayIndexOutOfBoundsException.
    paymentInfo = (TomPaymentInfo) params[0];
    callback = (PayCallback) params[1];
      //定义的是URL URLencodeUTF-8
      callbackUrl = (String) params[2];
      try {
          callbackUrl = URLEncoder.encode(callbackUrl, "UTF-8");
      } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
      }
      Logger.debug("CallBackURL", "CallBackURL _AlixP:"+callbackUrl);
    // Without a network the method stops before the user id or pay id is set and reports
    // onError(2).
    if (NetworkUtil.getNetworkType(activity) == 0){
          PayResult.showToast(activity, "当前网络连接异常，请稍后再试。");
          paymentInfo.getPosition();
          paymentInfo.getRendaBexInfo();
          callback.onError(2);
          return false;
      }
    paymentInfo.setUserId(TomPaymentStartup.getDeviceInfo(activity));
    // Missing startup data makes the pay id come from TomPaymentStartup.payId; otherwise it comes
    // from the chosen position.
    if (TomPaymentStartup.productInfo == null) {
        Logger.debug("TomPayTencentUI", "开机时获取信息为空 支付点payid此时为配饰文件的payid");
        Properties prop = new Properties();
        try {
            TomPaymentStartup.loadAssetProperties(activity, prop);
        } catch (IOException e) {
            e.printStackTrace();
        }
        paymentInfo.setPayId(TomPaymentStartup.payId);
        paymentService = new PaymentClient(paymentInfo.getBusinessId(),paymentInfo.getPayId());
    } else {
        Logger.debug("TomPayTencentUI", "开机时获取到信息.支付点信息是pos的信息");
        paymentInfo.setPayId(TomPaymentStartup.productInfo.positions
            .get(paymentInfo.getPosition()).getPayId());
        paymentService = new PaymentClient(paymentInfo.getBusinessId(),
                TomPaymentStartup.productInfo.positions
                        .get(paymentInfo.getPosition()).getPayId());
    }
    Logger.info("TomPayTencentUI", "tomPaymentReq BID : "
        + paymentInfo.getBusinessId());
    Logger.info("TomPayTencentUI", "tomPaymentReq PID : "
        + paymentInfo.getPayId());
      // The retry runs on its own thread and this method does not wait for it, so the default
      // below is installed regardless.
      if (NetworkUtil.getNetworkType(activity)!= 0) {
          if(TomPaymentStartup.productInfo ==null)//服务器返回为空
          {
              new Thread(new StartupRetryTask()).start();
          }
      }
    // 判断是否返回有tommoney，如果没有，则使用本地配置的
    if (TomPaymentStartup.productInfo == null) {
        TomPaymentStartup.productInfo = TomPaymentStartup
            .buildDefaultProductInfo();
    }
    // Only binding state 1 copies the amount and product number from the position; any other state
    // keeps the values the caller supplied.
    if (paymentInfo.getBindingState() == 1) {
        paymentInfo.setTencent_Money(TomPaymentStartup.productInfo.positions.get(
            paymentInfo.getPosition()).getMoney());
        paymentInfo.setTencent_ProductNum(TomPaymentStartup.productInfo.positions.get(
                paymentInfo.getPosition()).getProductNum());
    }
    Logger.debug("TomPayTencentUI", "Current paymoney:"
        + paymentInfo.getTencent_Money());
      Logger.debug("TomPayTencentUI", "Current payproduct:"
              + paymentInfo.getTencent_ProductNum());
    // Unlike the selection screen, the base class is called without the parameter array.
    super.onCreate();
    return true;
  }
  /**
   * The amount is chosen by game type and shown in yuan by integer division: "1999" becomes 19. An
   * unknown game type leaves money null, and parseInt then throws NumberFormatException.
   */
  private void showRechargeNotification(Activity activity, Integer type){
      NotificationManager mNM = (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
      Notification notification = new Notification(ResIds.notifyIcon,
              "充值明细", System.currentTimeMillis());
      notification.flags = Notification.FLAG_AUTO_CANCEL;
      notification.defaults = Notification.DEFAULT_SOUND;
      notification.defaults |= Notification.DEFAULT_VIBRATE;
      notification.defaults |= Notification.DEFAULT_LIGHTS;
      RemoteViews remoteViews = new RemoteViews(activity.getPackageName(), ResIds.notifyLayout);
      remoteViews.setImageViewResource(ResIds.notifyIconView, ResIds.notifyIcon);
      remoteViews.setTextViewText(ResIds.notifyTitleView, "充值明细");
      String money = null;

      if(paymentInfo.getRendaBexInfo().equals("TOM_T")){
          money=paymentInfo.getTencent_Money();
      }else if (paymentInfo.getRendaBexInfo().equals("PK_PEAS")){
          money=TomPaymentStartup.productInfo.positions.get(paymentInfo.getPosition()).getMoney();
      }
      else if (paymentInfo.getRendaBexInfo().equals("RENDABEX")){
          money=paymentInfo.getTencent_Money();
      }

      // A type with no case returns without notifying; -1660944367 breaks out and posts the
      // notification with no custom view or intent.
      switch(type){
          case -1660944377:// 充值成功
              remoteViews.setTextViewText(ResIds.notifyTextView, "尊敬的用户，您于"+dateText+"，在PK游戏中充值" + Integer.parseInt(money)/100+"元成功.");
              notification.contentView = remoteViews;
              // The PendingIntent wraps an empty Intent.
              PendingIntent contentIntent = PendingIntent.getActivity(this.activity, 0, new Intent(), 0);
              notification.contentIntent = contentIntent;
              break;
          case -1660944375:// 充值失败
              remoteViews.setTextViewText(ResIds.notifyTextView, "尊敬的用户，您于"+dateText+"，在PK游戏中充值" + Integer.parseInt(money)/100+"元失败," +errorMessage);
              notification.contentView = remoteViews;
              PendingIntent contentIntent2 = PendingIntent.getActivity(this.activity, 0, new Intent(), 0);
              notification.contentIntent = contentIntent2;
              break;
          case -1660944376:// 充值类型错误
              remoteViews.setTextViewText(ResIds.notifyTextView, "尊敬的用户，您于"+dateText+"在PK游戏中充值" + Integer.parseInt(money)/100+"元充值类型错误");
              notification.contentView = remoteViews;
              PendingIntent contentIntent3 = PendingIntent.getActivity(this.activity, 0, new Intent(), 0);
              notification.contentIntent = contentIntent3;
              break;
          case -1660944368:// 网络连接超时
              remoteViews.setTextViewText(ResIds.notifyTextView, "尊敬的用户，您于"+dateText+"，在PK游戏中充值" + Integer.parseInt(money)/100+"元网络连接超时");
              notification.contentView = remoteViews;
              PendingIntent contentIntent4 = PendingIntent.getActivity(this.activity, 0, new Intent(), 0);
              notification.contentIntent = contentIntent4;
              break;
          case -1660944367:
              break;
          default:
              return;
      }
      // Every notification uses the same id, so a new one replaces the previous one.
      mNM.notify(-1660944379, notification);
  }
  /**
   * Returns the returnCode of the last object in the reply, or "" on a missing key or a parse
   * error. A null reply becomes "[null]", where getJSONObject throws, so it also yields "".
   */
  private static String parseReturnCode(String result){
      String resultCode = "";
      JSONArray jArray;
      try {
          jArray = new JSONArray("[" + result + "]");
          for (int i = 0; i < jArray.length(); i++) {
              JSONObject jaOrder = jArray.getJSONObject(i);
              resultCode = jaOrder.getString("returnCode");
          }
      } catch (JSONException e) {
          Logger.debug("TomPayTencentUI", e.getMessage());
          resultCode = "";
      }
      return resultCode;
  }
    /**
     * Same parsing as parseReturnCode but reads "message"; despite its name, resultCode holds the
     * message text here.
     */
    private static String parseReturnMessage(String result){
        String resultCode = "";
        JSONArray jArray;
        try {
            jArray = new JSONArray("[" + result + "]");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jaOrder = jArray.getJSONObject(i);
                resultCode = jaOrder.getString("message");
            }
        } catch (JSONException e) {
            Logger.debug("TomPayTencentUI", e.getMessage());
            resultCode = "";
        }
        return resultCode;
    }

  /**
   * Blocks the calling thread for the whole poll. The sleep before each query is i*2000 ms, and i
   * grows on every non-final code, including "" from an unparsable reply. The timeout fires after
   * 29 non-final replies, about
   * 2s*(1+2+...+29) = 870 s of sleeping.
   */
  public static void pollOrderStatus(TomPayTencentUI ui, Activity activity) {

    // Base interval multiplied by i: the sleeps grow 2 s, 4 s, 6 s and so on.
    int timeInterval = 2000;// millisecond
    int i = 1;
    SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
    // Records the month and day of the start of polling for the notification text.
    ui.dateText = formatter.format(curDate);
    while (true) {
        try {
            // Sleeps before the first query as well, so the first check comes after 2 s.
            Thread.sleep(i * timeInterval);

            OrderQueryRequest orderQueryRequest = new OrderQueryRequest(ui.serialNo, "1.0");

            // Blocking network call on the polling thread, using the client and serialNo left by
            // onCreate, runPayment and handleResult.
            String returnInfo = ui.paymentService.rechargeCheck(orderQueryRequest);
            // 判断充值结果
            String returnCode = parseReturnCode(returnInfo);
            if ("00000".equals(returnCode)) {
                // 充值成功
                OrderStore.deleteOrder(activity);
                Logger.debug("DBTest", "成功删除订单");
                ui.showRechargeNotification(activity, -1660944377);
                break;
            } else if ("00201".equals(returnCode)) {
                ui.showRechargeNotification(activity, -1660944376);
                OrderStore.deleteOrder(activity);
                Logger.debug("DBTest", "成功删除订单");
                break;
            } else if ("00202".equals(returnCode)) {// 订单失败
                try {
                    // The message is decoded by ByteCodec and turned into text with the platform
                    // default charset; on IOException the previous errorMessage, initially "", is
                    // kept.
                    ui.errorMessage = new String(ByteCodec.decode(parseReturnMessage(returnInfo)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ui.showRechargeNotification(activity, -1660944375);
                OrderStore.deleteOrder(activity);
                Logger.debug("DBTest", "成功删除订单");
                break;
            } else {// 订单进行中，进行轮询
                i++;
            }
            // The timeout posts a notification but leaves the stored order in place, unlike the
            // three final codes.
            if (i == 30) {
                ui.showRechargeNotification(activity, -1660944368);
                break;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
  }
}
