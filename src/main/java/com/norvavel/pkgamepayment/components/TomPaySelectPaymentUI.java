/*
 * Lets the user pick a payment method for a purchase, with the list shaped by the payment mode.
 * onCreate must run first: it reads four positional parameters, chooses the title and runs the
 * game or PK product setup and verification, and stops with a toast if verification fails.
 * handleResult then builds the layout and finds the title and six buttons by tag. It shows each
 * button only when its product-info flag or channel list allows it, opens the dialog and gives
 * every button and the cancel action a listener built from this object. The static accessors let
 * other classes read the payment info, callback, key and dialog of a given instance.
 */
package com.norvavel.pkgamepayment.components;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavel.payment.ui.AlipaySelectClickListener;
import com.norvavel.payment.ui.JwyktCardClickListener;
import com.norvavel.payment.ui.PayCallbackBase;
import com.norvavel.payment.ui.PayDialog;
import com.norvavel.payment.ui.PaymentCancelListener;
import com.norvavel.payment.ui.PrepaidCardClickListener;
import com.norvavel.payment.ui.SimCheckClickListener;
import com.norvavel.payment.ui.TencentSelectClickListener;
import com.norvavel.payment.ui.YinlianSelectClickListener;
import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.components.ly.TomPaySelectPaymentUILayout;

public class TomPaySelectPaymentUI extends PayCallbackBase {
  /**
   * Set in onCreate from the activity's telephony service; this class only assigns it.
   */
  public TelephonyManager telephonyManager;
  /**
   * Holds the most recently created object; getInstance replaces it on every call.
   */
  private static TomPaySelectPaymentUI instance;

  public static TomPaymentInfo getPaymentInfo(TomPaySelectPaymentUI tomPaySelectPaymentUI)
  {
    return tomPaySelectPaymentUI.paymentInfo;
  }

  public static PayCallback getCallback(TomPaySelectPaymentUI tomPaySelectPaymentUI) {
    return tomPaySelectPaymentUI.callback;
  }

  public static String getPayKey(TomPaySelectPaymentUI tomPaySelectPaymentUI) {
    return tomPaySelectPaymentUI.payKey;
  }

  public static PayDialog getPayDialog(TomPaySelectPaymentUI tomPaySelectPaymentUI) {
    return tomPaySelectPaymentUI.payDialog;
  }

  private TomPaymentInfo paymentInfo;
  private TomPaySelectPaymentUILayout payLayout;
  private LinearLayout titleContainer;
  private LinearLayout buttonContainer;
  private TextView titleView;
  private Button firstPayButton;
  private Button secondPayButton;
  private Button thirdPayButton;
  private Button fourthPayButton;
  private Button fifthPayButton;
  private Button sixthPayButton;
  private PayCallback callback;
  private String payKey;
  private String titleText;
  private String payMode;
  /**
   * Null until handleResult creates and shows the dialog.
   */
  private PayDialog payDialog;
  
  /**
   * Always builds a new object and never returns an earlier one; synchronized only orders the
   * writes to the static field.
   */
  public synchronized static TomPaySelectPaymentUI getInstance(Activity activity) {
      instance = new TomPaySelectPaymentUI(activity);
      return instance;
  }

  private TomPaySelectPaymentUI(Activity activity) {
      super(activity);
  }
  /**
   * 此处不执行支付，直接返回null。
   */
  @Override
  public final Object runPayment() {
      return null;
  }

  /**
   * 构建并显示支付方式选择对话框。
   */
  @Override
  public final boolean handleResult(Object result) {
      // A fresh layout is built on every call, so calling handleResult twice creates a second,
      // separate dialog.
      payLayout=new TomPaySelectPaymentUILayout(activity);//初始化布局view
      // findViewWithTag compares with equals, so the int literal is boxed to an Integer and
      // matches only a view whose tag is an Integer of that value; a miss returns null and the
      // next lookup or setVisibility call throws NullPointerException.
      titleContainer=(LinearLayout)payLayout.findViewWithTag(1519390722);
      buttonContainer=(LinearLayout)payLayout.findViewWithTag(1519390978);
      titleView=(TextView)titleContainer.findViewWithTag(1519390744);
      firstPayButton=(Button)buttonContainer.findViewWithTag(1519390753);
      secondPayButton=(Button)buttonContainer.findViewWithTag(1519390754);
      thirdPayButton=(Button)buttonContainer.findViewWithTag(1519390755);
      fourthPayButton=(Button)buttonContainer.findViewWithTag(1519390756);
      fifthPayButton=(Button)buttonContainer.findViewWithTag(1519390757);
      sixthPayButton=(Button)buttonContainer.findViewWithTag(1519390758);
      //首先全部隐藏，然后再找出我们所要显示的

      firstPayButton.setVisibility(View.GONE);
      secondPayButton.setVisibility(View.GONE);
      thirdPayButton.setVisibility(View.GONE);
      fourthPayButton.setVisibility(View.GONE);
      fifthPayButton.setVisibility(View.GONE);
      sixthPayButton.setVisibility(View.GONE);
      // payMode is only set in onCreate; if handleResult runs without it, payMode is null and this
      // call throws NullPointerException.
      if(payMode.equals("Pay")){
      // Reads the shared static TomPaymentStartup.productInfo; a null value there throws here.
      if(TomPaymentStartup.productInfo.prepaidCardEnabled)
      {

          firstPayButton.setVisibility(View.VISIBLE);
      }
      if(TomPaymentStartup.productInfo.alipayEnabled)
      {
          secondPayButton.setVisibility(View.VISIBLE);
      }
      // A channel list turns its button on when it has at least one entry: two channels show the
      // button, an empty list leaves it hidden.
      if(TomPaymentStartup.productInfo.tenpayChannels.size()>0)//tenpay
      {
          thirdPayButton.setVisibility(View.VISIBLE);
      }
      if(TomPaymentStartup.productInfo.yinlianChannels.size()>0)
      {
          fourthPayButton.setVisibility(View.VISIBLE);
      }
      if(TomPaymentStartup.productInfo.simPayEnabled)//sim卡
      {
          fifthPayButton.setVisibility(View.VISIBLE);
      }
      if(TomPaymentStartup.productInfo.jwyktChannels.size()>0)
      {
          sixthPayButton.setVisibility(View.VISIBLE);
      }
      }else if(payMode.equals("PKGuess")){  //添加竞猜调用支付
          // In PKGuess mode the first five buttons follow pkProductInfo instead of productInfo.
          if(TomPaymentStartup.pkProductInfo.prepaidCardEnabled)
          {

              firstPayButton.setVisibility(View.VISIBLE);
          }
          if(TomPaymentStartup.pkProductInfo.alipayEnabled)
          {
              secondPayButton.setVisibility(View.VISIBLE);
          }
          if(TomPaymentStartup.pkProductInfo.tenpayChannels.size()>0)//tenpay
          {
              thirdPayButton.setVisibility(View.VISIBLE);
          }
          if(TomPaymentStartup.pkProductInfo.yinlianChannels.size()>0)
          {
              fourthPayButton.setVisibility(View.VISIBLE);
          }
          if(TomPaymentStartup.pkProductInfo.simPayEnabled)//sim卡
          {
              fifthPayButton.setVisibility(View.VISIBLE);
          }
          if(TomPaymentStartup.productInfo.jwyktChannels.size()>0)
          {
              sixthPayButton.setVisibility(View.VISIBLE);
          }
      }
      else{
        // Any mode other than "Pay" and "PKGuess" gets the same checks as "Pay".
        if(TomPaymentStartup.productInfo.prepaidCardEnabled)
        {

            firstPayButton.setVisibility(View.VISIBLE);
        }
        if(TomPaymentStartup.productInfo.alipayEnabled)
        {
            secondPayButton.setVisibility(View.VISIBLE);
        }
        if(TomPaymentStartup.productInfo.tenpayChannels.size()>0)//tenpay
        {
            thirdPayButton.setVisibility(View.VISIBLE);
        }
        if(TomPaymentStartup.productInfo.yinlianChannels.size()>0)
        {
            fourthPayButton.setVisibility(View.VISIBLE);
        }
        if(TomPaymentStartup.productInfo.simPayEnabled)//sim卡
        {
            fifthPayButton.setVisibility(View.VISIBLE);
        }
        if(TomPaymentStartup.productInfo.jwyktChannels.size()>0)
        {
            sixthPayButton.setVisibility(View.VISIBLE);
        }
      }
      // 第六个支付方式始终隐藏
      sixthPayButton.setVisibility(View.GONE);
      // Overwrites whatever pay id the caller put in the payment info with the shared
      // TomPaymentStartup.payId.
      paymentInfo.setPayId(TomPaymentStartup.payId);
      payDialog = PayDialog.create(activity, payLayout);
      payDialog.show();
      // The title is set after show(); the view is already attached, so the text still appears.
      titleView.setText(titleText);
      // Every listener, including the one on the hidden sixth button, receives this object rather
      // than copies of its fields.
      firstPayButton.setOnClickListener(new PrepaidCardClickListener(this));
      secondPayButton.setOnClickListener(new AlipaySelectClickListener(this));
      thirdPayButton.setOnClickListener(new TencentSelectClickListener(this));
      fourthPayButton.setOnClickListener(new YinlianSelectClickListener(this));
      fifthPayButton.setOnClickListener(new SimCheckClickListener(this));
      sixthPayButton.setOnClickListener(new JwyktCardClickListener(this));
      payDialog.setOnCancelListener(new PaymentCancelListener(this));
      // Reaching this point always reports success.
      return true;
  }
  
  @Override
  public boolean onCreate(Object... params) {
      // Parameters are positional: payment info, callback, key, mode. Fewer than four throws
      // ArrayIndexOutOfBoundsException and wrong types throw ClassCastException.
      paymentInfo=(TomPaymentInfo)params[0];
      callback=(PayCallback)params[1];
      payKey=(String)params[2];
      payMode=(String)params[3];//用来动态判断显示的支付点
      this.telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
      // A null mode throws NullPointerException here, before any setup runs.
      if(payMode.equals("Pay") ){
          titleText="选择支付方法----游戏";
          TomPaymentStartup.Tompay4GameInit();
          if(!TomPaymentStartup.ProductInfo_Game_Verify())
          {
              // 1000 is not Toast.LENGTH_LONG, so the toast uses the short display time.
              Toast.makeText(activity,"初始化支付信息失败,请重试",1000).show();
              // Returning false skips super.onCreate, leaving the base class uninitialised for
              // this object.
              return false;
          }
      }
      else if(payMode.equals("PKGuess")){
          titleText="选择支付方法---RendaBex3.1.8内部调用";
          TomPaymentStartup.Tompay4PKInit();
          if(!TomPaymentStartup.ProductInfo_PK_Verify())
          {
              Toast.makeText(activity,"初始化竞猜支付信息失败,请重试",1000).show();
              return false;
          }
      }
      else{
          titleText="选择支付方法----游戏";
          TomPaymentStartup.Tompay4GameInit();
          if(!TomPaymentStartup.ProductInfo_Game_Verify())
          {
          Toast.makeText(activity,"初始化支付信息失败,请重试",1000).show();
          return false;
          }
      }
      // The base class receives the same parameter array, and only after verification has
      // succeeded.
      super.onCreate(params);
      return true;
  }
}
