/*
 * Runs a prepaid-card payment dialog. onCreate stores the payment info, the callback and the
 * URL-encoded callback address, checks the network, chooses a pay id and builds a PaymentClient.
 * runPayment may start a background OrderQueryTask and returns the shared product info, and
 * handleResult builds the layout, prices the payment from the first pay type, fills the card-type
 * spinner and shows the dialog. onClick then checks the card fields, builds a PayOrder chosen by
 * getRendaBexInfo and commits it, or cancels with an error code. TomPaymentStartup.productInfo is
 * read, and may be rebuilt, by several of these steps.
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

import com.norvavel.payment.ui.CardFocusCounterListener;
import com.norvavel.payment.ui.CardNumberFocusListener;
import com.norvavel.payment.ui.CardTypeItem;
import com.norvavel.payment.ui.CardUIKeyListener;
import com.norvavel.payment.ui.ChargeItemSelectedListener;
import com.norvavel.payment.ui.LoadingUI;
import com.norvavel.payment.ui.Logger;
import com.norvavel.payment.ui.NetworkUtil;
import com.norvavel.payment.ui.OrderQueryTask;
import com.norvavel.payment.ui.PayCallbackBase;
import com.norvavel.payment.ui.PayCommitController;
import com.norvavel.payment.ui.PayDialog;
import com.norvavel.payment.ui.PayOrder;
import com.norvavel.payment.ui.PayPosition;
import com.norvavel.payment.ui.PayResult;
import com.norvavel.payment.abc.PaymentClient;
import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.components.ly.TomPayJWYKTCardUILayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collaborators such as OrderQueryTask, the focus and key listeners and ChargeItemSelectedListener
 * are given this instance, and the static accessors below read and write its private fields.
 */
public class TomPayJWYKTCardUI extends PayCallbackBase implements View.OnClickListener{
    
    private LinearLayout headerLayout;
	private LinearLayout contentLayout;
	private LinearLayout typeLayout;
	private LinearLayout cardNumberLayout;
	private LinearLayout passwordLayout;
	private LinearLayout buttonLayout;
	private Spinner cardTypeSpinner;
	private EditText cardNumberEdit;
	private EditText passwordEdit;
	private Button confirmButton;
	private Button cancelButton;
	private TextView hintView;
	private PayDialog dialog;
    private String callBackUrl;
	private TomPayJWYKTCardUILayout layout;
    private PaymentClient paymentRequest;
	private PayCallback payCallback;
	/**
	 * Stays empty until the confirm button is pressed, which sets it to the pay id, an underscore
	 * and a random UUID.
	 */
	private String orderId = "";
	private TomPaymentInfo paymentInfo;

	/**
	 * These three ints start at 0 and are changed in this class only through the static setters
	 * below.
	 */
	private int pageState = 0;

	private int orderStatusCode = 0;

	private int returnCodeValue = 0;

	/**
	 * Rebuilt by buildSpinnerItems each time handleResult runs, with one slot per card type item.
	 */
	private String spinnerItems[];

	private String cardType;

	private String extra;

    private String extraParam;

	/**
	 * Holds the instance made by the most recent getInstance call.
	 */
	private static TomPayJWYKTCardUI tomPayRechargeCardUI;

    private TomPayJWYKTCardUI(Activity activity) {
        super(activity);
    }

    /**
     * Each static accessor takes the instance explicitly; readReturnCode and readOrderStatus
     * ignore it and only parse the given JSON text.
     */
    public static TomPaymentInfo getPaymentInfo(TomPayJWYKTCardUI ui) {
        return ui.paymentInfo;
    }

    public static String readReturnCode(TomPayJWYKTCardUI ui, String json) {
        return parseReturnCode(json);
    }

    public static void setOrderStatusCode(TomPayJWYKTCardUI ui, int code) {
        ui.orderStatusCode = code;
    }

    public static PaymentClient getPaymentRequest(TomPayJWYKTCardUI ui) {
        return ui.paymentRequest;
    }

    public static String readOrderStatus(TomPayJWYKTCardUI ui, String json) {
        return parseOrderStatus(json);
    }

    public static void setReturnCodeValue(TomPayJWYKTCardUI ui, int value) {
        ui.returnCodeValue = value;
    }

    public static PayCallback getPayCallback(TomPayJWYKTCardUI ui) {
        return ui.payCallback;
    }

    // 参数不参与赋值，总是置为 1
    public static void setPageState(TomPayJWYKTCardUI ui, int state) {
        ui.pageState = 1;
    }

    public static void setCardType(TomPayJWYKTCardUI ui, String cardType) {
        ui.cardType = cardType;
    }

    public static int getOrderStatusCode(TomPayJWYKTCardUI ui) {
        return ui.orderStatusCode;
    }

    public static void setExtra(TomPayJWYKTCardUI ui, String extra) {
        ui.extra = extra;
    }

    public static String getCardType(TomPayJWYKTCardUI ui) {
        return ui.cardType;
    }

    public static void setExtraParam(TomPayJWYKTCardUI ui, String extraParam) {
        ui.extraParam = extraParam;
    }

    public static EditText getCardNumberEdit(TomPayJWYKTCardUI ui) {
        return ui.cardNumberEdit;
    }

    public static int getReturnCodeValue(TomPayJWYKTCardUI ui) {
        return ui.returnCodeValue;
    }

    public static TextView getHintView(TomPayJWYKTCardUI ui) {
        return ui.hintView;
    }

    public static PayDialog getDialog(TomPayJWYKTCardUI ui) {
        return ui.dialog;
    }

    public static int getPageState(TomPayJWYKTCardUI ui) {
        return ui.pageState;
    }
    
	/**
	 * 创建对象
	 */
	public synchronized static TomPayJWYKTCardUI getInstance(Activity activity) {
		// Each call builds a new instance and replaces the stored one, so earlier instances are
		// not reused; synchronized keeps two threads from interleaving the replacement.
		tomPayRechargeCardUI = new TomPayJWYKTCardUI(activity);
		return tomPayRechargeCardUI;
	}
	

	@Override
	public final Object runPayment() {
		Logger.debug("TomPayJWYKTCardUI", "是否超出了主架构的超时时间" + LoadingUI.taskState);
		// The query thread and the product-info retry run only when LoadingUI.taskState is not 1;
		// otherwise productInfo is returned as it stands.
		if (LoadingUI.taskState != 1) {
         // 开线程调用查询服务接口
			new Thread(new OrderQueryTask(this)).start();
            // 支付点信息为空时重新获取
            if (TomPaymentStartup.productInfo == null) {
                Logger.debug("TomPayJWYKTCardUI","开启SDK获取个人信息之前,所有支付点信息为空------再次重新连接网络获取");
                Logger.info("TomPayJWYKTCardUI","AllGPointProductInfo=null,restart to get again");
                // The pay id is refreshed from the rebuilt positions, using
                // paymentInfo.getPosition() as the index.
                TomPaymentStartup.productInfo = TomPaymentStartup.buildDefaultProductInfo();
                paymentInfo.setPayId(((PayPosition) TomPaymentStartup.productInfo.positions.get(paymentInfo.getPosition())).getPayId());
            }
            // Checked again after the rebuild; if it is still null, a freshly built default is
            // returned in place of the shared field.
            if (TomPaymentStartup.productInfo == null) {
                Logger.debug("TomPayJWYKTCardUI","开启SDK获取个人信息之前,所有支付点信息为空------再次重新连接网络失败.....--退出");
                Log.e("TomPayJWYKTCardUI", "注意：本次开启SDK获取信息,所有支付点信息为空,请重试");
                return TomPaymentStartup.buildDefaultProductInfo();
            }
        }
      return TomPaymentStartup.productInfo;

	}

	@Override
	public final boolean handleResult(Object result) {
            // The layout is built and every view is looked up by its integer tag before the result
            // is checked, so the fields are set even when the method returns false.
            layout = new TomPayJWYKTCardUILayout(activity);
            
            headerLayout = (LinearLayout) layout
                    .findViewWithTag(1241513985);
            contentLayout = (LinearLayout) layout
                    .findViewWithTag(1241513986);
            layout.findViewWithTag(1241513987);

            headerLayout
                    .findViewWithTag(1241514008);// titleText
            typeLayout = (LinearLayout) contentLayout
                    .findViewWithTag(1241513988);
            typeLayout.findViewWithTag(1241513992);// cardTypeText
            cardTypeSpinner = (Spinner) typeLayout
                    .findViewWithTag(1241513993);
            cardNumberLayout = (LinearLayout) contentLayout
                    .findViewWithTag(1241513989);
            cardNumberLayout.findViewWithTag(1241514000);// cardNumberText
            cardNumberEdit = (EditText) cardNumberLayout
                    .findViewWithTag(1241514001);
            // DigitsKeyListener limits both the card number and the password to digit input.
            cardNumberEdit.setKeyListener(new DigitsKeyListener());
            cardNumberEdit.setOnFocusChangeListener(new CardNumberFocusListener(this));
            passwordLayout = (LinearLayout) contentLayout
                    .findViewWithTag(1241513990);
            passwordLayout.findViewWithTag(1241514002);
            passwordEdit = (EditText) passwordLayout
                    .findViewWithTag(1241514003);
            passwordEdit.setKeyListener(new DigitsKeyListener());
            passwordEdit.setOnFocusChangeListener(new CardFocusCounterListener(this));

            buttonLayout = (LinearLayout) contentLayout
                    .findViewWithTag(1241513991);
            confirmButton = (Button) buttonLayout
                    .findViewWithTag(1241514005);
            confirmButton.setOnClickListener(this);
            cancelButton = (Button) buttonLayout
                    .findViewWithTag(1241514006);
            cancelButton.setOnClickListener(this);
            hintView = (TextView) layout.findViewWithTag(1241514004);

            // An empty or null result ends the flow with onComplete and no dialog;
            // result.equals("") only matches when result is a String.
            if (result == null || result.equals("") || result.toString().length() == 0) {
                Logger.debug("TomPayJWYKTCardUI", "PrePaidCard --获取信息失败--退出");
                paymentInfo.getPosition();
                paymentInfo.getRendaBexInfo();
                payCallback.onComplete();
                return false;
            }
            // Only a String result equal to "-1" matches here, with the same exit as the empty
            // case.
            if (result.equals("-1")) {
                Logger.debug("TomPayJWYKTCardUI", "PrePaidCard --获取信息失败--退出");
                paymentInfo.getPosition();
                paymentInfo.getRendaBexInfo();
                payCallback.onComplete();
                return false;
            }
            
            if (TomPaymentStartup.productInfo != null) {
                
                // Only the first entry of payTypes sets the price: "2" takes the RMB price of the
                // current position, while "6" and "7" take its coin price. Any other value leaves
                // payMoney unchanged, but the pay type is still recorded below.
                if (TomPaymentStartup.productInfo.payTypes.get(0).toString().equals("2")) {
                    Logger.info("TomPayJWYKTCardUI","消费方式--RMB");
                    paymentInfo.setPayMoney(((PayPosition) TomPaymentStartup.productInfo.positions.get(paymentInfo.getPosition())).getRmbPrice());
                } else if (TomPaymentStartup.productInfo.payTypes.get(0).toString().equals("6")) {
                    Logger.info("TomPayJWYKTCardUI","消费方式--G花");
                    paymentInfo.setPayMoney(((PayPosition) TomPaymentStartup.productInfo.positions.get(paymentInfo.getPosition())).getCoinPrice());
                } else if (TomPaymentStartup.productInfo.payTypes.get(0).toString().equals("7")) {
                    Logger.info("TomPayJWYKTCardUI","消费方式--T币");
                    paymentInfo.setPayMoney(((PayPosition) TomPaymentStartup.productInfo.positions.get(paymentInfo.getPosition())).getCoinPrice());

                }
                paymentInfo.setPayType(TomPaymentStartup.productInfo.payTypes.get(0).toString());
            }

            // The spinner shows the labels from buildSpinnerItems, and ChargeItemSelectedListener
            // receives this instance when the user picks an item.
            ArrayAdapter<String> cardAdapter = new ArrayAdapter<String>(
                    activity,android.R.layout.simple_spinner_item, this.buildSpinnerItems());
            cardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cardTypeSpinner.setAdapter(cardAdapter);
            cardTypeSpinner.setOnItemSelectedListener(new ChargeItemSelectedListener(this));
            // The dialog wraps the layout built above, and it is the dialog that onClick
            // dismisses.
            dialog = PayDialog.newInstance(this.activity, this.layout);
            dialog.show();
            
            //键盘监听
            dialog.setOnKeyListener(new CardUIKeyListener(this));
            // True is returned only after the dialog has been shown and the key listener attached.
            return true;

	}

	@Override
	public void onClick(View tag) {
            switch ((Integer)tag.getTag()) {
            case 1241514005:

                    /**
                     * 骏网一卡通卡号与密码长度校验
                     */
                    if ("22".equals(cardType)) {

                            // For card type "22" both fields must be exactly 16 characters;
                            // otherwise a toast appears, the dialog stays open and no order is
                            // built.
                            if (16 != cardNumberEdit.getText().toString().length() || 16 != passwordEdit.getText().toString().length()) {
                                    PayResult.showToast(activity,"卡号或密码输入错误，请检查后重新输入");
                                    return;
                            }
                    }

                    // Example: pay id "P1" gives "P1_" followed by a 36-character UUID, so each
                    // press of confirm yields a new order id.
                    orderId = paymentInfo.getPayId() + "_" + UUID.randomUUID().toString();
                    PayOrder order;
                    Logger.info("TomPayJWYKTCardUI", "prepaidCard_Type:" + cardType);
                    // getRendaBexInfo must be non-null. Each value builds a different PayOrder:
                    // TOM_T ends with extraParam, PK_PEAS with payMoney, and RENDABEX with the fixed
                    // card type text "prepaidCard_Type" and "0".
                    if(paymentInfo.getRendaBexInfo().equals("TOM_T")){
                        // Each branch reads the card number and password at the moment of the
                        // click, so text typed after a failed check is what gets sent.
                        order = new PayOrder(paymentInfo.getUserId(), cardType,
                                cardNumberEdit.getText().toString(), passwordEdit.getText().toString(),
                                extra, orderId + "", paymentInfo.getProductDesc(), "1.0",callBackUrl,extraParam);
                        
                    }else if(paymentInfo.getRendaBexInfo().equals("PK_PEAS")){
                        order = new PayOrder(paymentInfo.getUserId(), cardType,
                                cardNumberEdit.getText().toString(), passwordEdit.getText().toString(),
                                extra, orderId + "", paymentInfo.getProductDesc(), "1.0",callBackUrl,
                                paymentInfo.getPayMoney());
                        
                    }else if(paymentInfo.getRendaBexInfo().equals("RENDABEX")){
                        order = new PayOrder(paymentInfo.getUserId(), "prepaidCard_Type",
                                cardNumberEdit.getText().toString(), passwordEdit.getText().toString(),
                                extra, orderId + "", paymentInfo.getProductDesc(), "1.0",callBackUrl,
                                "0");
                        
                    }else{
                        // With an unrecognised value a toast is shown and the method returns
                        // before dismissing the dialog or committing, so the user can cancel or
                        // retry.
                        order = new PayOrder();
                        Toast.makeText(activity, "传入SDK的支付类型错误", 1000).show();
                        return;
                    }
                    // The dialog is closed before the order is committed, and onError(5) is
                    // reported after the commit.
                    if (dialog != null) {
                            dialog.dismiss();
                    }
                    // The controller gets the same paymentInfo and payCallback objects that
                    // onCreate stored, along with the new order and false.
                    PayCommitController.create(activity).onCreate(paymentInfo, payCallback, order, false);
                    paymentInfo.getPosition();
                    paymentInfo.getRendaBexInfo();
                    // Error code 5 goes to the callback right after the commit call returns;
                    // cancel and no-network use code 2.
                    payCallback.onError(5);
                    break;
                    
            case 1241514006:

                // Cancel reports onError(2) only while the dialog is showing, so a repeated tap
                // after dismissal reports nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    paymentInfo.getPosition();
                    paymentInfo.getRendaBexInfo();
                    payCallback.onError(2);
                }
                break;

            default:

                break;

            }
	}
    
    private static String parseOrderStatus(String xmlStr) {
        String orderStatus = "";
        // Wrapping the text in brackets turns a single JSON object into a one-element array, e.g.
        // {"orderStatus":"1"} becomes [{"orderStatus":"1"}] and yields "1".
        String orderStatusJson = "[" + xmlStr + "]";

        try {

                JSONArray orderStatusArray = new JSONArray(orderStatusJson);

                for (int i = 0; i < orderStatusArray.length(); i++) {
                        JSONObject orderStatusObject = orderStatusArray.getJSONObject(i);
                        // When the text holds several comma-separated objects, the loop keeps the
                        // value from the last one.
                        orderStatus = orderStatusObject.getString("orderStatus");
                }

        } catch (JSONException e) {
                // Malformed JSON, or an object lacking the key (getString throws JSONException),
                // makes the result an empty string.
                Logger.debug("TomPayJWYKTCardUI", e.getMessage());
                orderStatus = "";
        }

        return orderStatus;

    }

    private static String parseReturnCode(String xmlStr) {
        String returnCode = "";
        String orderStatusJson = "[" + xmlStr + "]";
        try {
                JSONArray orderStatusArray = new JSONArray(orderStatusJson);
                for (int i = 0; i < orderStatusArray.length(); i++) {
                        JSONObject orderStatusObject = orderStatusArray.getJSONObject(i);
                        returnCode = orderStatusObject.getString("returnCode");
                }
        } catch (JSONException e) {
                Logger.debug("TomPayJWYKTCardUI", e.getMessage());
                returnCode = "";
        }
        return returnCode;

    }
    
    private String[] buildSpinnerItems() {

        // The array has one slot per card type item, so its length matches the list even though
        // labels are written only at some indexes.
        int size = TomPaymentStartup.productInfo.cardTypeItems.size();
        spinnerItems = new String[size];
        for (int i = 0; i < TomPaymentStartup.productInfo.cardTypeItems.size(); i++) {

            // A label is written only at indexes whose type parses to 22; the other slots of the
            // array are left unset.
            if (Integer.parseInt(((CardTypeItem) TomPaymentStartup.productInfo.cardTypeItems.get(i)).type) == 22) {

                String typeCode = ((CardTypeItem) TomPaymentStartup.productInfo.cardTypeItems.get(i)).type;

                String cardName;

                if (typeCode.equals("1")) {
                        cardName = "全国移动充值卡";
                } else if (typeCode.equals("2")) {
                        cardName = "全国联通一卡充";
                } else if (typeCode.equals("3")) {
                        cardName = "全国电信卡";
                } else if (typeCode.equals("4")) {
                        cardName = "辽宁移动电话缴费卡";
                } else if (typeCode.equals("5")) {
                        cardName = "福建移动呱呱通充值卡";
                } else if (typeCode.equals("6")) {
                        cardName = "浙江移动缴费券";
                } else if (typeCode.equals("7")) {
                        cardName = "江苏移动充值卡";
                } else if (typeCode.equals("9")) {
                        cardName = "邮乐卡充值";
                } else if (typeCode.equals("22")) {
                        cardName = "骏网一卡通";
                } else {
                        cardName = "未知类型";
                }

                // The division binds before the concatenation and is integer division: an amount
                // of "5000" gives 50 and "1050" gives 10, followed by the currency character.
                spinnerItems[i] = cardName
                        + Integer.parseInt(((CardTypeItem) TomPaymentStartup.productInfo.cardTypeItems.get(i)).amount)
                        / 100 + "元";

            }

        }

        return spinnerItems;

    }

  @Override
  public boolean onCreate(Object... param) {

      // A null argument array returns false at once, before any field is set or the callback is
      // used.
      if (param == null) {

        return false;

      } else {

        paymentInfo = (TomPaymentInfo) param[0]; 
        payCallback = (PayCallback) param[1];
        callBackUrl = (String) param[2];
        try {
       	    // The callback address is stored URL-encoded in UTF-8, e.g. "a/b?x=1" becomes
       	    // "a%2Fb%3Fx%3D1"; if encoding fails, the raw value stays.
       	    callBackUrl = URLEncoder.encode(callBackUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } 
        Logger.debug("CallBackURL", "CallBackURL _Pre:"+callBackUrl);
        // The user id is always overwritten with the device info, whatever the caller put in
        // paymentInfo.
        paymentInfo.setUserId(TomPaymentStartup.getDeviceInfo(activity));

        // With no network the callback gets onError(2), the same code as cancel, and
        // super.onCreate is never reached.
        if(NetworkUtil.getNetworkState(activity) == 0){
            PayResult.showToast(activity, "当前网络连接异常，请稍后再试。");
            paymentInfo.getPosition();
            paymentInfo.getRendaBexInfo();
            payCallback.onError(2);
            return false;
        }

        // Without product info the pay id comes from TomPaymentStartup.payId after the asset
        // properties are loaded; a failed load is only printed, and the value is used anyway.
        if (TomPaymentStartup.productInfo == null) {
  
            Logger.debug("TomPayJWYKTCardUI","开机时获取信息为空 支付点payid此时为配饰文件的payid");
            Properties properties = new Properties();
            try {
                TomPaymentStartup.loadAssetProperties(activity, properties);
            } catch (IOException e) {
                e.printStackTrace();
            }

            paymentInfo.setPayId(TomPaymentStartup.payId);
            paymentRequest = new PaymentClient(paymentInfo.getBusinessId(),
                    paymentInfo.getPayId());

        } else {
            Logger.debug("TomPayJWYKTCardUI","开机时获取到信息.支付点信息是pos的信息");
            // With product info, the pay id is taken from the position at
            // paymentInfo.getPosition(), and the client is built with that same id.
            paymentInfo.setPayId(((PayPosition) TomPaymentStartup.productInfo.positions.get(paymentInfo.getPosition()))
                    .getPayId());
            paymentRequest = new PaymentClient(paymentInfo.getBusinessId(),
                    ((PayPosition) TomPaymentStartup.productInfo.positions.get(paymentInfo.getPosition())).getPayId());
        }
        Logger.info("TomPayJWYKTCardUI","tomPaymentReq BID : " + paymentInfo.getBusinessId());
        Logger.info("TomPayJWYKTCardUI","tomPaymentReq PID : " + paymentInfo.getPayId());

        // super.onCreate() is reached only after the network check passes and paymentRequest has
        // been built.
        super.onCreate();

        return true;
    }
  }

}
