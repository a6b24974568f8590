/*
 * Holds the plug-in's runtime state as public static fields with starting values and no methods,
 * so every class in the process reads and writes the same copies. A value set by one screen or
 * handler stays in place for the next reader until some code assigns it again; nothing in this
 * class resets anything. The static initialisers run once, when the class is first used, and that
 * is also when the shared HttpSender instance is built. No field is final or synchronised, so code
 * that shares these values across threads must order those reads and writes itself.
 */
package com.unionpay.upomp.bypay.other;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

// Shared static state of the payment plugin
public class BypayState {
    /**
     * These static references keep the Activity and Context reachable until the fields are
     * reassigned or set to null, even after the screen that stored them has finished.
     */
    public static Activity activity;
    public static Context context;
    /**
     * The handler fields have no initializer and start as null, so a call through one before it is
     * assigned throws NullPointerException.
     */
    public static MainHandler mainHandler;
    public static BackgroundHandler bgHandler;
    public static TimerHandler timerHandler;
    /**
     * This is a raw ArrayList with no element type, so each element read from it comes back as
     * Object and must be cast by the caller.
     */
    public static ArrayList carrierList;
    /**
     * The card and menu arrays start as null, unlike the String fields further down that start
     * empty, so code must test for null before reading their length or elements.
     */
    public static String[] activeCards;
    public static String mobileServerUrl;
    public static String tnServerUrl;
    public static String[] inactiveCards;
    public static String[] tempCards;
    public static String[] merchantInfo;
    public static String[] creditCardMenu;
    public static String[] debitCardMenu;
    public static String[] expireCardMenu;
    public static String[] tableMenu;
    public static String[] infoMenu;
    public static String[] telProductNames;
    public static String[] tableColumns;
    /**
     * This field has no initializer, so it starts false by Java's default for boolean fields.
     */
    public static boolean initialized;
    public static String[] balanceLabels;
    public static String[] orderParams;
    /**
     * Without an initializer this int starts at 0, the same as the explicit zeros set further
     * down.
     */
    public static int cardTotalNum;
    public static boolean pageLoading = true;
    public static boolean showKeyboard = true;
    public static int cardIndex = 0;
    public static boolean payInProgress = false;
    /**
     * The value -1 lies below every array index, so this field and the next start pointing at no
     * element, and code that indexes with them must handle -1 first.
     */
    public static int selectedIndex = -1;
    public static int rowClickPosition = -1;
    public static String currentUrl = "";
    public static EditText inputField = null;
    public static Button confirmButton = null;
    public static String phoneInput = "";
    public static String cardInput = "";
    /**
     * This is a boxed Boolean rather than a boolean, so it can be assigned null; a read that
     * unboxes it, such as if (pageError), then throws NullPointerException, and the same holds for
     * the other Boolean fields.
     */
    public static Boolean pageError = false;
    public static Boolean httpError = false;
    public static String inputText = "";
    public static int selectedItemIndex = 0;
    /**
     * This HttpSender is built during class initialisation, so the first access to any field of
     * this class also constructs the single instance that all callers share.
     */
    public static HttpSender dataHelper = new HttpSender();
    public static boolean firstRequest = true;
    public static String carrierName = "";
    public static String currentTime = "";
    public static String phoneMask = "";
    public static String shortEncodedValue = "X7fyntm7";
    public static String encodedValue = "7v5qahEtY1C82ghqvP73GQ==";
    public static String configName = "config";
    public static String telNormal = "telnormal";
    public static String subscriberName = "";
    public static boolean telPayType = false;
    public static String merchantName = "";
    public static String paymentMode = "1";
    public static String merchantId = "";
    public static String merchantOrderId = "";
    public static String merchantOrderTime = "";
    public static String merchantOrderAmount = "";
    public static String merchantOrderDesc = "";
    public static String transTimeout = "";
    public static String backEndUrl = "";
    public static String sign = "";
    public static String initRequestName = "PluginInit.Req";
    public static String pluginVersion = "1.0.1";
    public static String sessionId = "";
    public static String terminalId = "";
    public static String terminalModel = "";
    public static String osVersion = "";
    public static String imei = "";
    public static String imsi = "";
    public static String macAddress = "";
    public static String terminalType = "1";
    public static String osType = "2";
    public static String clientVersion = "02-02-1.0.0";
    public static String responseCode = "";
    public static String channelType = "3";
    public static String accountType = "1";
    public static String userName = "";
    public static String password = "";
    public static String mobileNumber = "";
    public static String email = "";
    public static String welcomeMessage = "";
    public static String securityQuestion = "";
    public static String securityAnswer = "";
    public static String bankName = "";
    public static String cardNumber = "";
    public static String cardHolder = "";
    public static String idType = "";
    public static String idNumber = "";
    public static String cvn2 = "";
    public static String expiryMonth = "";
    public static String expiryYear = "";
    public static String verifyCode = "";
    public static String panBankId = "";
    public static String bindId = "";
    public static String bindDate = "";
    public static String defaultCardId = "";
    public static String cardBalance = "";
    public static String isDefaultCard = "1";
    public static String respDesc = "";
    public static String errorMessage = "";
    public static String placeholderCode = "88888888";
    public static String loginTime = "";
    public static int loginCount = 0;
    public static String lastLoginTime = "";
    public static String payStep = "1";
    public static String bindFlag = "1";
    public static String orderStatus = "";
    public static String smsFlag = "1";
    public static String qrySeqId = "";
    public static String transSeqId = "";
    public static boolean isLoggedIn = false;
    public static String cardPage = "1";
    public static String cardListData = "";
    public static String smsSeqId = "";
    public static String serverTime = "";
    public static String cardTypeName = "";
    public static boolean payComplete = false;
    public static boolean registered = false;
    public static boolean passwordChanged = false;
    public static Boolean cardAdded = false;
    public static String quickPayFlag = "1";
    /**
     * This field starts as null, not as an empty string like its neighbours, so a null test and an
     * isEmpty test give different results here.
     */
    public static String pendingOrder = null;
    public static Boolean balanceQueried = false;
    public static String balanceResult = "";
    public static int currentPage = 1;
    public static String pageTitle = "";
    public static String tipText = "";
    public static String dialogTitle = "";
    public static String dialogMessage = "";
    public static String inputHint = "";
    public static String lastInput = "";
    public static int keyboardType = 0;
    public static int inputMaxLength = 0;
    public static String savedUserName = "";
    public static String savedMobile = "";
    public static boolean rememberUser = false;
    public static boolean showTips = true;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int densityDpi = 0;
    public static int selectedCardIndex = -1;
    public static int cardCount = 0;
    public static int bankCount = 0;
    public static int selectedBankIndex = -1;
    public static int monthIndex = 0;
    public static int yearIndex = 0;
    public static Boolean dateSelected = false;
    public static String selectedMonth = "";
    public static String selectedYear = "";
    public static String selectedBank = "";
    /**
     * The array holds twelve two-digit entries, so index 0 gives "01" and index 11 gives "12".
     */
    public static String[] months = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * The array holds ten entries from "2011" to "2020"; defaultYear below equals years[0], so
     * looking it up finds index 0.
     */
    public static String[] years = {"2011", "2012", "2013", "2014", "2015", "2016", "2017", "2018", "2019", "2020"};
    public static String defaultYear = "2011";
    /**
     * The array holds eight layout names, kept as strings rather than resource ids.
     */
    public static String[] layoutNames = {"upomp_bypay_add_card", "upomp_bypay_card_balance", "upomp_bypay_edit_pass",
            "upomp_bypay_get_pass", "upomp_bypay_keyboard_dialog", "upomp_bypay_login", "upomp_bypay_pay_it",
            "upomp_bypay_register"};
    /**
     * The array has one element rather than none, so its length is 1 for any code that needs a
     * non-empty array.
     */
    public static String[] emptyItems = {""};
    public static List assetFiles = null;
    public static String[] spinnerData = null;
    public static int requestCount = 0;
    public static int responseCount = 0;
    /**
     * A byte holds only -128 to 127, so any state value stored in this field or the other byte
     * fields must fit that range; all of them start at 0.
     */
    public static byte requestState = 0;
    /**
     * The value is 20000, which is 20 seconds if it is read as milliseconds, as the name says.
     */
    public static int timeoutMillis = 20000;
    public static String lastResponse = "";
    public static Boolean requestPending = false;
    public static Boolean requestCanceled = false;
    public static byte loginState = 0;
    public static byte registerState = 0;
    public static byte bindState = 0;
    public static Boolean firstStart = true;
    public static String extraEncodedValue = "nUKcggNKzGGqHX1+WhLNDQ==";
    public static int retryCount = 0;
    /**
     * The request a validation task is waiting for; cancelling the wait dialog marks it cancelled
     * and clears it.
     */
    public static HttpRequest keyboardHelper = null;
    /**
     * True while the plug-in runs; leaving it clears the flag so running tasks drop their replies.
     */
    public static boolean isEnabled = true;
    /**
     * These are plain boolean flags that start false, so unlike the Boolean fields above they can
     * never hold null.
     */
    public static boolean isCancelled = false;
    public static boolean isLoaded = false;
    public static boolean isVisible = false;
    public static boolean isBusy = false;
    /**
     * The password keyboard's letter case: true shows upper-case letters.
     */
    public static boolean isPayRunning = false;
    public static int lastIndex = 0;
    public static int lastError = 0;
    /**
     * The host's action to start with the result XML when the plug-in closes; empty means none.
     */
    public static String pendingAction = "";
    /**
     * This field and every String field after it start as empty strings rather than null, so
     * reading one before it is assigned gives "" and never throws.
     */
    public static String resultXml = "";
    /**
     * Ties a reply to the request that asked for it; a timed-out request gets a new token.
     */
    public static String sessionToken = "";
    public static String orderId = "";
    public static String secretKey = "";
    /**
     * The order's state from the order check reply.
     */
    public static String statusCode = "";
    public static String resultCode = "";
    public static String stepIndex = "";
    public static String defaultPin = "";
    public static String pageStep = "";
    public static String resultMsg = "";
    public static String inputPhone = "";
    public static String passwordHint = "";
    public static String bankLogo = "";
    public static String notifyUrl = "";
}
