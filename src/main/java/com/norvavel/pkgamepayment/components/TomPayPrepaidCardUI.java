/*
 * Runs a prepaid-card payment dialog on top of PayCallbackBase. onCreate takes the payment info,
 * callback and callback URL, URL-encodes the URL, checks the network, picks the pay id and builds
 * a PaymentClient, and only then calls super.onCreate(). runPayment makes sure product info
 * exists, and handleResult builds the layout, wires its views and shows the dialog unless the
 * result is null, empty or "-1". onClick checks card number and password lengths for the chosen
 * card type, builds a PayOrder and passes it to PayCommitController. Listener and task objects are
 * built with this instance, and static accessors take the instance as an argument so other classes
 * can read and set its state.
 */
package com.norvavel.pkgamepayment.components;

import android.app.Activity;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavel.payment.ui.BackPressKeyListener;
import com.norvavel.payment.ui.CardNumberFocusListener2;
import com.norvavel.payment.ui.FocusCountListener;
import com.norvavel.payment.ui.LoadingUI;
import com.norvavel.payment.ui.Logger;
import com.norvavel.payment.ui.NetworkUtil;
import com.norvavel.payment.ui.PayCallbackBase;
import com.norvavel.payment.ui.PayCommitController;
import com.norvavel.payment.ui.PayDialog;
import com.norvavel.payment.ui.PayOrder;
import com.norvavel.payment.ui.PayResult;
import com.norvavel.payment.ui.PrepaidAmountSelectListener;
import com.norvavel.payment.ui.PrepaidCardRecoveryTask;
import com.norvavel.payment.abc.PaymentClient;
import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.components.ly.TomPayPrepaidCardUILayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一卡通充值，对专业充值卡进行封装
 */
public class TomPayPrepaidCardUI extends PayCallbackBase implements View.OnClickListener{
	/**
	 * Filled by buildCardTypeNames; slots whose type code is 10 or more are left null.
	 */
	private String[] cardTypeName;
	
	private TomPayPrepaidCardUILayout layout;
	/**
	 * Holds the instance from the latest getInstance call; each call replaces it.
	 */
	private static TomPayPrepaidCardUI prepaidBridge;
	
	private Button confirmButton;		// 确认按钮
	private Button cancelButton ;					// 取消按钮

	private String orderId = "";
	/**
	 * Starts at 0 and is only stored and read here through the static accessors.
	 */
	private int selectedFlag = 0 ;
	
	/**
	 * onClick compares this against "1", "2", "3" and "9" to choose the length rules; any other
	 * value, or null, skips the length check.
	 */
	private String cardType; // 充值卡卡类型
	private EditText cardNumberInput;	// 卡号输入框
	private EditText passwordInput;	// 密码输入框
	
	/**
	 * Set from params[2] in onCreate; if URL encoding throws, the raw value is kept.
	 */
	private String CallBackURL ; // 回调地址（URL编码后）
	private String accountName ;

	private TextView messageView ;
	/**
	 * This field and balanceStatus are only stored and read through the static accessors; no logic
	 * here depends on them.
	 */
	private int payStatus = 0;
	private int balanceStatus =0;
	
	/**
	 * Sent as the amount only for "TOM_T" orders; it stays null unless setTomPayMoney has been
	 * called.
	 */
	private String tomPayMoney;
	private TomPaymentInfo paymentInfo;
	private PayCallback callback;
	/**
	 * Built in onCreate from the business id and the chosen pay id.
	 */
	private PaymentClient paymentRequest;
	/**
	 * Created in handleResult and null before then; onClick only runs after handleResult has shown
	 * it.
	 */
	private PayDialog prepaidDialog;
	
	
	private LinearLayout cardTypeContainer;
	private LinearLayout formContainer;
	
	private LinearLayout cardTypeSpinnerRow;
	private Spinner cardTypeSpinner;
	
	private LinearLayout cardNumberRow;
	private LinearLayout passwordRow;
	private LinearLayout buttonRow;

	
	
	
	/**
	 * Private, so instances come only from getInstance.
	 */
	private TomPayPrepaidCardUI(Activity activity) {
		super(activity);
	}
	
	
	public static TomPaymentInfo getPaymentInfo(TomPayPrepaidCardUI pay) {
		return pay.paymentInfo;
	}

	/**
	 * 获取交易请求的返回码
	 */
	public static String parseReturnCode(TomPayPrepaidCardUI pay, String respJson) {
		// The instance argument is not used; it delegates to the private parser.
		return parseReturnCode(respJson);
	}
	
	/**
	 * 解析返回码
	 */
	private static String parseReturnCode(String respJson) {

		// The response is wrapped in brackets so one JSON object parses as a one-element array,
		// and the loop keeps the last returnCode. For example {"returnCode":"0"} becomes
		// [{"returnCode":"0"}] and yields "0". A response that is already an array becomes nested,
		// so getJSONObject throws and "" is returned. A missing key also returns "".
		String returnCode = "";
		try {
			respJson = "[" + respJson + "]";
			JSONArray itemsArray = new JSONArray(respJson);
			for (int i = 0; i < itemsArray.length(); i++) {
				JSONObject itemObject = itemsArray.getJSONObject(i);
				returnCode = itemObject.getString("returnCode");
			}
		} catch (JSONException e) {
			Logger.debug("TomPayPrepaidCardUI", e.getMessage());
			returnCode = "";
		}
		return returnCode;
	}
	
	public static void setPayStatus(TomPayPrepaidCardUI pay, int payStatus) {
		pay.payStatus = payStatus;
	}
	
	public static PaymentClient getPaymentRequest(TomPayPrepaidCardUI pay) {
		return pay.paymentRequest;
	}
	
	public static String parseOrderStatus(TomPayPrepaidCardUI pay,
			String respJson) {
		return parseOrderStatus(respJson);
	}

	private static String parseOrderStatus(String respJson) {

		// Same bracket-wrapping parse as parseReturnCode, reading "orderStatus" instead; any
		// JSONException, such as a missing key or non-object input, gives "".
		String orderStatus = "";
		try {
			respJson = "[" + respJson + "]";
			JSONArray itemsArray = new JSONArray(respJson);
			for (int i = 0; i < itemsArray.length(); i++) {
				JSONObject itemObject = itemsArray.getJSONObject(i);
				orderStatus = itemObject.getString("orderStatus");
			}
		} catch (JSONException e) {
			Logger.debug("TomPayPrepaidCardUI", e.getMessage());
			orderStatus = "";
		}
		return orderStatus;
	}
	
	public static void setBalanceStatus(TomPayPrepaidCardUI pay, int balanceStatus) {
		pay.balanceStatus = balanceStatus;
	}
	
	private String[] buildCardTypeNames (){
		// The array matches the size of productInfo.cardTypes, so index i lines up with the
		// spinner position. Each type is read with Integer.parseInt, so a non-numeric type throws
		// NumberFormatException.
		cardTypeName = new String[TomPaymentStartup.productInfo.cardTypes.size()];
		for(int i=0 ; i<TomPaymentStartup.productInfo.cardTypes.size() ; i++){
			if(Integer.parseInt(TomPaymentStartup.productInfo.cardTypes.get(i).type) <10) { //针对上面的名字显示（充值卡名称后面加上金额数值）
				String tmp = TomPaymentStartup.productInfo.cardTypes.get(i).type;
				// A fixed display name is chosen by type code, and codes with no match, such as
				// "8", get the unknown-type name.
				String strBalance = tmp.equals("1")?"全国移动充值卡":tmp.equals("2")?"全国联通一卡充":tmp.equals("3")?"全国电信卡":
				    		         tmp.equals("4")?"辽宁移动电话缴费卡":tmp.equals("5")?"福建移动呱呱通充值卡":tmp.equals("6")?"浙江移动缴费券":
				    		         tmp.equals("7")?"江苏移动充值卡":tmp.equals("9")?"邮乐卡充值":tmp.equals("22")?"骏网一卡通":"未知类型";
				// Amount is in hundredths and integer-divided by 100, so "5000" shows 50 and
				// "5050" also shows 50.
				cardTypeName[i] =  strBalance + Integer.parseInt(TomPaymentStartup.productInfo.cardTypes.get(i).amount)/100+"元" ;
			}
		}
		return cardTypeName ;
	}

	/**
	 * 统一调用获取对象实例的方法
	 * @param activity
	 * @return
	 */
	public static synchronized TomPayPrepaidCardUI getInstance(Activity activity) {
		// Every call builds a new instance rather than reusing prepaidBridge; synchronized only
		// orders the writes to the static field.
		prepaidBridge = new TomPayPrepaidCardUI(activity);
		return prepaidBridge;
	}
	
	public static PayCallback getCallback(TomPayPrepaidCardUI pay) {
		return pay.callback;
	}
	
	public static void setSelectedFlag(TomPayPrepaidCardUI pay, int selectedFlag) {
		pay.selectedFlag = 1;
	}

	public static void setCardType(TomPayPrepaidCardUI pay, String cardType) {
		pay.cardType = cardType;
	}
	public static int getPayStatus(TomPayPrepaidCardUI pay) {
		return pay.payStatus;
	}
	
	public static void setAccountName(TomPayPrepaidCardUI pay, String accountName) {
		pay.accountName = accountName;
	}
	public static String getCardType(TomPayPrepaidCardUI pay) {
		return pay.cardType;
	}
	
	public static void setTomPayMoney(TomPayPrepaidCardUI pay, String tomPayMoney) {
		pay.tomPayMoney = tomPayMoney;
	}
	public static EditText getCardNumberInput(TomPayPrepaidCardUI pay) {
		return pay.cardNumberInput;
	}
	
	public static int getBalanceStatus(TomPayPrepaidCardUI pay) {
		return pay.balanceStatus;
	}
	
	public static TextView getMessageView(TomPayPrepaidCardUI pay) {
		return pay.messageView;
	}
	
	public static PayDialog getPrepaidDialog(TomPayPrepaidCardUI pay) {
		return pay.prepaidDialog;
	}
	
	public static int getSelectedFlag(TomPayPrepaidCardUI pay) {
		return pay.selectedFlag;
	}

	/**
	 * 检查并获取支付点信息
	 */
	@Override
	public final Object runPayment() {
		
		Logger.debug("TomPayPrepaidCardUI", "是否超出了主架构的超时时间"+LoadingUI.taskState);
		// When taskState is 1, the method returns productInfo as it is, which may be null.
		// Otherwise it starts a PrepaidCardRecoveryTask on a new thread and tries to rebuild
		// missing product info.
		if(LoadingUI.taskState != 1){
			new Thread(new PrepaidCardRecoveryTask(this)).start();
			
			/**
			 * 支付点信息为空时重新获取
			 */
	        if(TomPaymentStartup.productInfo == null){
	        	Logger.debug("TomPayPrepaidCardUI", "开启SDK获取个人信息之前,所有支付点信息为空------再次重新连接网络获取");
	        	Logger.info("TomPayPrepaidCardUI", "AllGPointProductInfo=null,restart to get again");

				TomPaymentStartup.productInfo = TomPaymentStartup.buildDefaultProductInfo();
				if(TomPaymentStartup.productInfo != null){
					// paymentInfo.getPosition() indexes payPoints, so a position outside the list
					// throws IndexOutOfBoundsException.
					paymentInfo.setPayId(TomPaymentStartup.productInfo.payPoints.get(paymentInfo.getPosition()).getPayId());
				}
				
	        }
	        if(TomPaymentStartup.productInfo == null){//若仍为null,提示错误
	        	Logger.debug("TomPayPrepaidCardUI", "开启SDK获取个人信息之前,所有支付点信息为空------再次重新连接网络失败.....--退出");
			   Log.e("TomPayPrepaidCardUI", "注意：本次开启SDK获取信息,所有支付点信息为空,请重试");
			   // Returns a freshly built default instead of null; if that build also gives null,
			   // null is returned.
			   return TomPaymentStartup.buildDefaultProductInfo();
	        }
		}
		return TomPaymentStartup.productInfo;
	}
	
	@Override
	public final boolean handleResult(Object result) {
		
		layout = new TomPayPrepaidCardUILayout(activity);
		// Views are found by integer tags set in TomPayPrepaidCardUILayout. A tag that is not
		// found gives null, and the next call on that view throws NullPointerException.
		cardTypeContainer = (LinearLayout)layout.findViewWithTag(-1979711487);
		formContainer = (LinearLayout)layout.findViewWithTag(-1979711486);
		
		layout.findViewWithTag(-1979711485);
		
		cardTypeContainer.findViewWithTag(2046820376);
		
		cardTypeSpinnerRow = (LinearLayout)formContainer.findViewWithTag(-1979711484);
		cardTypeSpinnerRow.findViewWithTag(-1979711480);
		cardTypeSpinner = (Spinner)cardTypeSpinnerRow.findViewWithTag(-1979711479);
		
		
		cardNumberRow = (LinearLayout)formContainer.findViewWithTag(-1979711483);
		cardNumberRow.findViewWithTag(-1979711472);
		cardNumberInput = (EditText)cardNumberRow.findViewWithTag(-1979711471);
		cardNumberInput.setKeyListener(new DigitsKeyListener());  // 输入的键盘设置纯数字
		// Both focus listeners receive this instance and can reach its state through the static
		// accessors.
		cardNumberInput.setOnFocusChangeListener(new CardNumberFocusListener2(this));
		
		passwordRow = (LinearLayout)formContainer.findViewWithTag(-1979711482);
		passwordRow.findViewWithTag(-1979711470);
		passwordInput = (EditText)passwordRow.findViewWithTag(-1979711469);
		passwordInput.setKeyListener(new DigitsKeyListener());  // 输入的键盘设置纯数字
		passwordInput.setOnFocusChangeListener(new FocusCountListener(this));
		
		buttonRow = (LinearLayout)formContainer.findViewWithTag(-1979711481);
		confirmButton = (Button)buttonRow.findViewWithTag(-1979711467);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button)buttonRow.findViewWithTag(-1979711466);
		// Both buttons share this listener; onClick tells them apart by their Integer tags.
		cancelButton.setOnClickListener(this);
		messageView = (TextView)layout.findViewWithTag(-1979711468);
		
		boolean handleResult = false;
		// A null or empty result and the "-1" marker both end in callback.onComplete(). Only other
		// values build and show the dialog.
		if (null != result && !result.equals("")
				&& result.toString().length() != 0) {

			if (result.equals("-1")) {
			   Logger.debug("TomPayPrepaidCardUI", "PrePaidCard --获取信息失败--退出");
			   paymentInfo.getPosition();
			   paymentInfo.getRendaBexInfo();
			   callback.onComplete();
			} else{
				
				/**根据消费方式设置支付金额
				 * 2-RMB  6-G花  7-T币
				 */
				if(TomPaymentStartup.productInfo != null ){
					// Only the first consume type is checked. "2" uses the RMB amount, and "6" or
					// "7" use the coin amount. Any other value leaves pay money unchanged but
					// still sets it as the pay type.
					if(TomPaymentStartup.productInfo.consumeTypes.get(0).toString().equals("2")){
						 Logger.info("TomPayPrepaidCardUI","消费方式--RMB");
						 paymentInfo.setPayMoney(TomPaymentStartup.productInfo.payPoints.get(paymentInfo.getPosition()).getRmbMoney());
					}else if(TomPaymentStartup.productInfo.consumeTypes.get(0).toString().equals("6")){
						 Logger.info("TomPayPrepaidCardUI","消费方式--G花");
						 paymentInfo.setPayMoney(TomPaymentStartup.productInfo.payPoints.get(paymentInfo.getPosition()).getCoinMoney());
					}else if(TomPaymentStartup.productInfo.consumeTypes.get(0).toString().equals("7")){
						 Logger.info("TomPayPrepaidCardUI","消费方式--T币");
						 paymentInfo.setPayMoney(TomPaymentStartup.productInfo.payPoints.get(paymentInfo.getPosition()).getCoinMoney());
					}
					paymentInfo.setPayType(TomPaymentStartup.productInfo.consumeTypes.get(0).toString());
				}
				
				// 获取卡类型列表
		        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
		                activity, android.R.layout.simple_spinner_item,
		                buildCardTypeNames());
		        // The spinner shows buildCardTypeNames; its selection listener gets this instance.
		        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 
		        cardTypeSpinner.setAdapter(adapter);
		        cardTypeSpinner.setOnItemSelectedListener(new PrepaidAmountSelectListener(this));
		 
				
				// The dialog wraps the layout built above. The back-key listener is attached after
				// show().
				prepaidDialog = PayDialog.newInstance(activity, layout);
				prepaidDialog.show();
				prepaidDialog.setOnKeyListener(new BackPressKeyListener(this));
				
				handleResult = true;
			}
		} else {
			Logger.debug("TomPayPrepaidCardUI", "PrePaidCard --获取信息失败--退出");
			paymentInfo.getPosition();
			paymentInfo.getRendaBexInfo();
			callback.onComplete();
		}
		
		return handleResult;
	}
	
	
	// 设置按钮监听器 ，点击事件
	@Override
	public void onClick(View v) {
		
		// The tag must be an Integer, or the cast throws; tags other than the two button tags fall
		// through and do nothing.
		switch((Integer) v.getTag()) {
		case -1979711466:   // 取消
			// If the dialog is no longer showing, a cancel click reports nothing.
			if (prepaidDialog.isShowing()) {
				prepaidDialog.dismiss();
				paymentInfo.getPosition();
				paymentInfo.getRendaBexInfo();
				callback.onError(2);
			}				
			
			break;
			
		case -1979711467:			// 提交事件
		
			// Worked example: type "1" needs a 17-digit card and an 18-digit password, so a
			// 16-digit card sets this to false and shows the input-error toast.
			boolean boo = true; //用来--过滤--判断卡号和密码位数正确性
			
			//判断卡号和密码位数正确性
			if("1".equals(cardType)){
			  if(!(17 == cardNumberInput.getText().toString().length() && 18 == passwordInput.getText().toString().length())){
				boo = false;
			  }
			}
			if("2".equals(cardType)){
			  if(!(15 == cardNumberInput.getText().toString().length() && 19 == passwordInput.getText().toString().length())){
				boo = false;
			  }
			}
			if("3".equals(cardType)){
			  if(!(19 == cardNumberInput.getText().toString().length() && 18 == passwordInput.getText().toString().length())){
				boo = false;
			  }
			}
			if("9".equals(cardType)){
			  if(!(16 == cardNumberInput.getText().toString().length() && 6 == passwordInput.getText().toString().length())){
				boo = false;
			  }
			}
			
			if(boo) { // 过滤：卡号和密码
				
				// 生成一个系统唯一的订单号 
				orderId =  paymentInfo.getPayId() + "_"+ UUID.randomUUID().toString();
				Logger.info("TomPayPrepaidCardUI", "prepaidCard_Type:" + cardType);
				PayOrder payOrder;
				// The amount sent depends on getRendaBexInfo(). TOM_T sends tomPayMoney, which stays
				// null unless setTomPayMoney was called. PK_PEAS sends paymentInfo's pay money,
				// and RENDABEX sends "0". Any other value shows a toast and leaves the dialog open.
				if(paymentInfo.getRendaBexInfo().equals("TOM_T")){
					 payOrder = new PayOrder(paymentInfo.getUserId(), cardType, cardNumberInput.getText().toString(), 
								 			 passwordInput.getText().toString(), accountName, orderId, paymentInfo.getProductDesc(), "1.0", CallBackURL, tomPayMoney);
				}else if(paymentInfo.getRendaBexInfo().equals("PK_PEAS")){
					payOrder = new PayOrder(paymentInfo.getUserId(), cardType, cardNumberInput.getText().toString(), 
							 			 	passwordInput.getText().toString(), accountName, orderId, paymentInfo.getProductDesc(), "1.0", CallBackURL, paymentInfo.getPayMoney());
				}else if(paymentInfo.getRendaBexInfo().equals("RENDABEX")){
					payOrder = new PayOrder(paymentInfo.getUserId(), cardType, cardNumberInput.getText().toString(), 
								            passwordInput.getText().toString(), accountName, orderId, paymentInfo.getProductDesc(), "1.0", CallBackURL, "0");
				}else{
					 payOrder = new PayOrder();
					 Toast.makeText(activity, "传入SDK的支付类型错误", 1000).show();
					 break;
				}
				
				// The guard protects the dismiss call if the dialog was never created.
				if(prepaidDialog != null) {
					prepaidDialog.dismiss(); // 隐藏
				}
				// The dialog is dismissed before the commit starts. onError(5) is reported right
				// after handing the order to the commit controller.
				PayCommitController.create(activity).onCreate(paymentInfo, callback, payOrder,false);
				paymentInfo.getPosition();
				paymentInfo.getRendaBexInfo();
				callback.onError(5);
				
			} else {
				PayResult.showToast(activity, "卡号或密码输入错误，请检查后重新输入");
			}
			
			break;
		}
	}
	
	@Override
	public boolean onCreate(Object... params) {
		
		// Returns false only for a null array. Fewer than three elements throw
		// ArrayIndexOutOfBoundsException, and wrong element types throw ClassCastException.
		if(params == null){
			return false ;
		}

		paymentInfo = (TomPaymentInfo)params[0];
		callback = (PayCallback) params[1];
			
		
		CallBackURL = (String) params[2];
		try {
		  	CallBackURL = URLEncoder.encode(CallBackURL,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		Logger.debug("CallBackURL", "CallBackURL _Pre:"+CallBackURL);
		
		// The user id is set from device info before the network check, so it is filled even when
		// onCreate fails.
		paymentInfo.setUserId(TomPaymentStartup.getDeviceInfo(activity));
		
		// A network state of 0 ends setup early: a toast, onError(2), and no PaymentClient or
		// super.onCreate().
		if(NetworkUtil.getNetworkState(activity) == 0) {
			PayResult.showToast(activity, "当前网络连接异常，请稍后再试。");
			paymentInfo.getPosition();
			paymentInfo.getRendaBexInfo();
			callback.onError(2);
			return false;
		}
		
		// Without product info, asset properties are loaded and the static TomPaymentStartup.payId
		// is used; an IOException is only printed, and the code goes on with whatever payId holds.
		if(TomPaymentStartup.productInfo == null){
			Logger.debug("TomPayPrepaidCardUI", "开机时获取信息为空 支付点payid此时为配饰文件的payid");
			Properties pro = new Properties();
			try {
				TomPaymentStartup.loadAssetProperties(activity, pro);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			paymentInfo.setPayId(TomPaymentStartup.payId);
			paymentRequest = new PaymentClient(paymentInfo.getBusinessId(),paymentInfo.getPayId());
		}else{
			Logger.debug("TomPayPrepaidCardUI", "开机时获取到信息.支付点信息是pos的信息");
			/**
			 * 支付点payid获取
			 */
			paymentInfo.setPayId(TomPaymentStartup.productInfo.payPoints.get(paymentInfo.getPosition()).getPayId());
			// Uses the same getPosition() index into payPoints as the line above, so both ids
			// match.
			paymentRequest = new PaymentClient(paymentInfo.getBusinessId(), TomPaymentStartup.productInfo.payPoints.get(paymentInfo.getPosition()).getPayId() );
		}
		Logger.info("TomPayPrepaidCardUI", "tomPaymentReq BID : " + paymentInfo.getBusinessId());
		Logger.info("TomPayPrepaidCardUI", "tomPaymentReq PID : " + paymentInfo.getPayId());

		// Reached only on the success path, after paymentInfo, callback, CallBackURL and
		// paymentRequest are all set.
		super.onCreate();
		return true;
	}
}
