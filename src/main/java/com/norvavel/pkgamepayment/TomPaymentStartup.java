/*
 * Runs a payment SDK from static state. startUpNotify stores the host Activity and starts
 * background loaders. The init methods then pick a pay id from the bundled tompay.properties asset
 * and a product catalog, and Tompayment_PayTPoint turns a chosen catalog position into a
 * PayRequest sent through PaymentClient. parseProductInfo and parsePkProductInfo cache the JSON
 * that PaymentClient.getProductInfo returns in SharedPreferences and convert it into a ProductInfo
 * of sorted pay positions, recharge card items and pay types; loadGameProductInfo rebuilds the
 * game catalog from that cache and buildDefaultProductInfo supplies a fixed fallback. The static
 * productInfo is the catalog that pricing and payment read, so the order of init and parse calls
 * decides which catalog a purchase uses, and most methods dereference activity and need
 * startUpNotify to have run first.
 */
package com.norvavel.pkgamepayment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.framework.network.HttpClient;
import com.norvavel.payment.ui.BackKeyBlockListener;
import com.norvavel.payment.ui.ByteCodec;
import com.norvavel.payment.ui.CancelClickListener;
import com.norvavel.payment.ui.CardTypeItem;
import com.norvavel.payment.ui.Logger;
import com.norvavel.payment.ui.PayPosition;
import com.norvavel.payment.ui.PayRequest;
import com.norvavel.payment.ui.PaymentCheckTask;
import com.norvavel.payment.ui.ProductInfo;
import com.norvavel.payment.ui.PropertiesConfigLoader;
import com.norvavel.payment.ui.ResIds;
import com.norvavel.payment.abc.PaymentClient;
import com.norvavel.payment.ui.UpdateClickListener;
import com.norvavel.payment.ui.UpdateInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all callers in the process share one activity, one current catalog
 * and one pay id.
 */
public class TomPaymentStartup {

	private static String logTag = TomPaymentStartup.class.getSimpleName();
	/**
	 * Raw map filled only on the first loadConfig call and then returned as is, so later edits to
	 * the properties asset are not seen until the process restarts.
	 */
	private static HashMap propertiesCache = null;
	
	/**
	 * Public and not assigned in this class; the method-local userId in GetTompaySDKUserInfo
	 * shadows it.
	 */
	public static String userId = "";
	
	/**
	 * Pay id chosen by the last init call: tompayPayId for the game flow, tompayPayIdPK for the PK
	 * flow; Tompayment_PayTPoint sends it to PaymentClient.
	 */
	public static String payId = "";
	/**
	 * Holds the device string built by GetTompaySDKUserInfo, or whatever setUserInfo stored last.
	 */
	private static String userInfo = null;
	/**
	 * Set by startUpNotify; the asset, SharedPreferences, window and dialog calls below read it
	 * and throw NullPointerException if it is still null.
	 */
	public static Activity activity;
	/**
	 * Base of the query string that sendPayLog appends its encoded parameters to.
	 */
	private static String logUrl = "https://mpay.vendor.example/pay/log.jsp";
	/**
	 * Game catalog rebuilt from the SharedPreferences cache by loadGameProductInfo;
	 * ProductInfo_Game_Verify only checks it for null.
	 */
	private static ProductInfo gameProductInfo;
	/**
	 * Written by buildDefaultProductInfo as a side effect of returning the fallback catalog.
	 */
	private static ProductInfo defaultProductInfo;
	/**
	 * Filled only by parsePkProductInfo; Tompay4PKInit copies it into productInfo.
	 */
	public static ProductInfo pkProductInfo;
	/**
	 * The catalog read by GetPriceForPayId, GetRate4PKSDK and Tompayment_PayTPoint.
	 */
	public static ProductInfo productInfo;
	/**
	 * Cached by getDeviceInfo on each call and overwritten every time.
	 */
	private static TelephonyManager telephonyManager;

	/**
	 * 
	 * @Title: GetPriceForPayId
	 * @Description: PK 用户点击某个装备需校验该装备金额，金额按 payType 取值
	 * @param tomPaymentInfo
	 * @return 金额；未知的消费方式返回 "NO"
	 * @throws TompayException
	 */
	public static String GetPriceForPayId(TomPaymentInfo tomPaymentInfo)throws TompayException {

		// Falls back to the fixed catalog, whose only pay type is "7", so before any init the
		// price comes from otherMoney; for example, position 0 gives "2".
		if (productInfo == null) {
			productInfo = buildDefaultProductInfo();
		}
		// The fallback above runs before this null check, so a null argument still leaves
		// productInfo set to the default catalog.
		if (tomPaymentInfo == null) {
			throw new TompayException("tomPaymentInfo信息获取失败");
		}

		String price = "NO";
		// Only the first entry of payTypes picks the price field: "2" reads rmbMoney, "6" and "7"
		// read otherMoney.
		if (((String) productInfo.payTypes.get(0)).toString().equals("2")) {

			Logger.log(logTag, "PK-----消费方式--RMB");
			// The position is an index into payPositions after they were sorted during parsing,
			// not a payId; an index out of range throws IndexOutOfBoundsException.
			price = ((PayPosition) productInfo.payPositions.get(tomPaymentInfo.getPosition()))
					.getRmbMoney();
		} else if (((String) productInfo.payTypes.get(0)).toString()
				.equals("6")) {

			Logger.log(logTag, "PK-----消费方式--G花");
			price = ((PayPosition) productInfo.payPositions.get(tomPaymentInfo.getPosition()))
					.getOtherMoney();
		} else if (((String) productInfo.payTypes.get(0)).toString()
				.equals("7")) {

			Logger.log(logTag, "PK-----消费方式--T币");
			price = ((PayPosition) productInfo.payPositions.get(tomPaymentInfo.getPosition()))
					.getOtherMoney();
		}

		// Stays "NO" when the first pay type is none of 2, 6 or 7.
		return price;

	}

	/**
	 * @Title: GetRate4PKSDK
	 * @return T币比例
	 * @throws TompayException
	 */
	public static int GetRate4PKSDK() throws TompayException {

		// Unlike GetPriceForPayId, there is no fallback to the default catalog here.
		if (productInfo == null) {
			throw new TompayException("T币比例获取失败");
		}
		int temp = 0;
		int temp1 = 0;
		int finalRate = 0;
		int i = 0;
		// Only the second and third colon-separated fields are used and the first is ignored; a
		// non-numeric field throws NumberFormatException.
		for (String t : productInfo.rate.split(":")) {
			if (i == 1) {
				temp = Integer.parseInt(t);
			}
			if (i == 2) {
				temp1 = Integer.parseInt(t);
			}

			i++;
		}
		// Integer division left to right, for example "x:5000:10" gives 5000 / 100 / 10 = 5; a
		// third field of 0 throws ArithmeticException, and values below 100 × the third field give
		// 0.
		finalRate = temp / 100 / temp1;

		return finalRate;
	}

	/**
	 * 
	 * @Title: GetTompaySDKUserInfo
	 * @Description: 获取 UserInfo
	 * @throws TompayException
	 */

	public static String GetTompaySDKUserInfo(Context context)
			throws TompayException {
		Properties properties = new Properties();
		try {
			// Reads the asset through the static activity, not the context argument; on
			// IOException the stack trace is printed and the empty Properties make both ids below
			// default to "".
			loadAssetProperties(activity, properties);
		} catch (IOException e) {
			e.printStackTrace();
		}

		String businessId = properties.getProperty("tompaybusinessId", "");
		String payId = properties.getProperty("tompayPayId", "");

		// The device string is also kept in userInfo so getUserInfo can return it later.
		userInfo = getDeviceInfo(activity);
		
		String userId = new PaymentClient(businessId, payId).getUserInfo(userInfo);

		// Any reply shorter than five characters is treated as a failure, so the caller gets an
		// exception instead of a short id.
		if (userId.length() < 5) {
			throw new TompayException("Unable to Get UserInfo Retry");
		}

		return userId;
	}

	/**
	 * 
	 * @Title: ProductInfo_Game_Verify
	 * @Description: 游戏目录的productinfo 是否缓存，ProductInfo对象是否解析OK
	 */

	public static boolean ProductInfo_Game_Verify() {
		return gameProductInfo != null;
	}

	/**
	 * 
	 * @Title: ProductInfo_PK_Verify
	 * @Description: PK目录的productinfo 是否缓存，ProductInfo对象是否解析OK
	 */
	public static boolean ProductInfo_PK_Verify() {
		return pkProductInfo != null;
	}

	/**
	 * Sets up the game flow: reads tompayPayId, then rebuilds the catalog from the
	 * SharedPreferences cache only, returning 1 on success and 0 when no cached catalog parses.
	 */
	public static int Tompay4GameInit() 
	{

		Properties properties = new Properties();

		try {
			loadAssetProperties(activity, properties);
		} catch (IOException e) {

			e.printStackTrace();
		}
		payId = properties.getProperty("tompayPayId", "");

		// Succeeds only if parseProductInfo stored a response earlier, because loadGameProductInfo
		// makes no network call.
		ProductInfo info = loadGameProductInfo();

		gameProductInfo = info;
		// A null result also clears productInfo, so pricing after a failed init falls back to the
		// default catalog in GetPriceForPayId.
		productInfo = info;

		return info == null ? 0 : 1;

	}

	/**
	 * Sets up the PK flow without parsing anything: it reuses pkProductInfo, so parsePkProductInfo
	 * must have run first or this returns 0.
	 */
	public static int Tompay4PKInit() 
	{
		Properties properties = new Properties();

		try {
			loadAssetProperties(activity, properties);
		} catch (IOException e) {

			e.printStackTrace();
		}
		payId = properties.getProperty("tompayPayIdPK", "");

		// Overwrites productInfo even when pkProductInfo is null, which discards any game catalog
		// set earlier.
		productInfo = pkProductInfo;

		return productInfo == null ? 0 : 1;
	}

	/**
	 * Buys a catalog position: the device string becomes the user id, the price and pay type come
	 * from productInfo, and the order goes to PaymentClient.pay with the current static payId; the
	 * reply is returned only if it has at least five characters.
	 */
	public static String Tompayment_PayTPoint(Context context,
			TomPaymentInfo tomPaymentInfo, String subject) {

		String deviceInfo = getDeviceInfo(context);
		// Overwrites any user id the caller set on tomPaymentInfo.
		tomPaymentInfo.setUserId(deviceInfo);

		// The order number is the caller's pay id joined to a random UUID, for example "1183_"
		// followed by 36 UUID characters, so repeated purchases get distinct numbers.
		String orderNo = tomPaymentInfo.getPayId() + "_"
				+ UUID.randomUUID().toString();
		try {
			// The subject is percent-encoded before it goes into PayRequest.
			subject = URLEncoder.encode(subject, "UTF-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		// Unlike GetPriceForPayId there is no default catalog here, and sneakyThrow lets this
		// method throw the checked TompayException without declaring it.
		if (productInfo == null) {
			throw TomPaymentStartup.<RuntimeException>sneakyThrow(
					new TompayException("Unable to Get ProductInfo Retry"));
		}

		//设置payMoney
		if (((String) productInfo.payTypes.get(0)).toString().equals("2")) {
			// Same choice as GetPriceForPayId; when the first pay type is not 2, 6 or 7, payMoney
			// keeps the value the caller set before.
			Logger.log(logTag, "消费方式--RMB");
			tomPaymentInfo.setPayMoney(((PayPosition) productInfo.payPositions.get(
					tomPaymentInfo.getPosition())).getRmbMoney());
		} else if (((String) productInfo.payTypes.get(0)).toString()
				.equals("6")) {
			Logger.log(logTag, "消费方式--G花");
			tomPaymentInfo.setPayMoney(((PayPosition) productInfo.payPositions.get(
					tomPaymentInfo.getPosition())).getOtherMoney());
		} else if (((String) productInfo.payTypes.get(0)).toString()
				.equals("7")) {
			Logger.log(logTag, "消费方式--T币");
			tomPaymentInfo.setPayMoney(((PayPosition) productInfo.payPositions.get(
					tomPaymentInfo.getPosition())).getOtherMoney());
		}
		
	
		//设置PayType
		tomPaymentInfo.setPayType(((String) productInfo.payTypes.get(0))
				.toString());


		String response = null;
		

		Properties properties = new Properties();
		try {
			loadAssetProperties(activity, properties);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The business id is read again from the asset on every payment and defaults to "" when
		// the asset cannot be read.
		String businessId = properties.getProperty("tompaybusinessId", "");
		
		  // Uses the static payId from the last init call, not tomPaymentInfo.getPayId(), which
		  // only prefixes the order number.
		  String tmpPayId = payId;
		 
		
		// Positional arguments: money, order number, user id, two empty strings, pay type, another
		// empty string and the encoded subject.
		PayRequest payRequest = new PayRequest(tomPaymentInfo.getPayMoney(), orderNo,
				tomPaymentInfo.getUserId(), "", "", tomPaymentInfo.getPayType(), "",
				subject);

		response = (new PaymentClient(businessId, tmpPayId))
				.pay(payRequest);

		// Replies under five characters are reported as a failed payment through the unchecked
		// throw.
		if (response.length() < 5) {
			throw TomPaymentStartup.<RuntimeException>sneakyThrow(
					new TompayException("Pay T Point Failed"));
		}

		return response;
	}

	/**
	 * Fetches the PK catalog through the client, keeps a copy in SharedPreferences, and converts
	 * the first object whose returnCode is "00000" into pkProductInfo; returns null when no object
	 * qualifies or JSON parsing fails.
	 */
	public static ProductInfo parsePkProductInfo(String content,
			PaymentClient client) {

		String TestPKInfo = client.getProductInfo(content);

		Logger.log(logTag, "AllGPointInfo:" + TestPKInfo);
		// Replies under ten characters are replaced by the cached copy, and longer replies replace
		// the cache; a reply of exactly ten characters is used as is and not stored.
		if (TestPKInfo.length() < 10) {

			Logger.warn(logTag, "向AGPI Pro文件中读取数据");
			// Dereferences the static activity, so startUpNotify must run before this method.
			TestPKInfo = activity.getSharedPreferences("AllGpointProductInfo_PK", 0).getString("AllPKPI_PK", "");
		} else if (TestPKInfo.length() > 10) {

			Logger.warn(logTag, "向AGPI Pro文件中插入数据");
			activity.getSharedPreferences("AllGpointProductInfo_PK", 0)
					.edit()
					.putString("AllPKPI_PK", TestPKInfo)
					.commit();
		}

		Logger.log(logTag, "AllGPointInfo_RendaBex:" + TestPKInfo);

		List<PayPosition> payPositions = new ArrayList();
		List<CardTypeItem> cardItems = new ArrayList();
		List<CardTypeItem> phoneCardItems = new ArrayList();

		List<String> twelveList = new ArrayList();
		List<String> eighteenList = new ArrayList();
		List<String> fourteenList = new ArrayList();

		List<String> payTypes = new ArrayList();
		Boolean rechargeHasLowType = Boolean.valueOf(false);
		Boolean throwOutTenType = Boolean.valueOf(false);
		Boolean throwOutElevenType = Boolean.valueOf(false);
		Boolean throwOutTwelveType = Boolean.valueOf(false);
		
		
		Boolean throwOutNineType = Boolean.valueOf(false);
		String firstRechargeInfo = null;
		int throwOutCount = 0;

		try {

			// Wrapping the text in brackets lets either one object or several comma-joined objects
			// parse as an array; an empty cache string becomes "[]" and the method returns null.
			JSONArray array = new JSONArray("[" + TestPKInfo + "]");
			for (int i = 0; i < array.length(); i++) 
			{
				JSONObject obj = array.getJSONObject(i);

				// Objects with any other return code are skipped; the first matching object
				// returns from inside the loop, so later ones are never read.
				if (!"00000".equals(obj.getString("returnCode"))) 
				{
					continue;
				}
				
				JSONArray payInfos = obj.getJSONArray("payInfo");
				for (int m = 0; m < payInfos.length(); m++) 
				{
					// A missing key in any payInfo entry throws JSONException, which the outer
					// catch turns into a null result.
					PayPosition payPosition = new PayPosition();
					JSONObject payInfoObj = payInfos.getJSONObject(m);
					String otherMoneyStr = payInfoObj.getString("otherMoney");
					payPosition.setOtherMoney(otherMoneyStr);
					String payIdId = payInfoObj.getString("payId");
					payPosition.setPayId(payIdId);
					payPosition.setSpMoney(payInfoObj.getString("spMoney"));
					payPosition.setPasswd(payInfoObj.getString("isPasswd"));
					payPosition.setUleMoney(payInfoObj.getString("uleMoney"));
					payPosition.setWalletMoney(payInfoObj
							.getString("walletMoney"));
					// Added for Sort
					payPosition.setSortKey(Integer.valueOf(Integer.parseInt(payIdId)));
					// Each position's payId is parsed as an integer for its sortKey before it is
					// added; a non-numeric payId throws NumberFormatException, which is not caught
					// here.
					payPositions.add(payPosition);
				}

				// Positions are put in PayPosition's natural order here, and that order defines
				// the indexes that GetPriceForPayId and Tompayment_PayTPoint use.
				Collections.sort(payPositions);

				for (PayPosition pp : payPositions) 
				{
					Logger.log(pp.getPayId());
				}

				String rechargeInfo = obj.getString("rechargeInfo");

				// Each comma-separated entry has the form type:amount:price, for example
				// "1:1000:10" becomes a card item of type 1, amount 1000, price 10.
				String[] recharges = rechargeInfo.split(",");
				String[] arrayOfString1;
				int j = (arrayOfString1 = recharges).length;
				for (int i1 = 0; i1 < j; i1++) {
					String tmp = arrayOfString1[i1];
					CardTypeItem cardItem = new CardTypeItem();
					boolean toAdd = true;
					
					/**
					 * 类型 22 的充值项单独收集到 phoneCardItems
					 */
					CardTypeItem phoneCardItem = new CardTypeItem();
					boolean toAdd4Phone = false;

					int k = 0;
					String[] arrayOfString2;
					// k counts fields within the entry, so k % 3 selects type, amount or price in
					// turn.
					int m = (arrayOfString2 = tmp.split(":")).length;
					for (int i2 = 0; i2 < m; i2++)
					{
						String trmp = arrayOfString2[i2];

						if (k % 3 == 0) {

							// Types below 10, including 9, are the only ones that set
							// cardItem.type; a type such as 15 still adds a card item but leaves
							// its type unassigned.
							if (Integer.parseInt(trmp) < 10)
							{
								cardItem.type = trmp;
								rechargeHasLowType = Boolean.valueOf(true);
							}

							// Type 10 entries never become card items; only the first one is
							// remembered whole, for example "10:100:1", and later ones just raise
							// the count.
							if (Integer.parseInt(trmp) == 10) 
							{
						
								if (throwOutCount == 0)
								{
									firstRechargeInfo = tmp;
								}
								
								throwOutCount++;
								throwOutTenType = Boolean.valueOf(true);
								toAdd = false;
							}

						
							// Type 11 entries are dropped and only raise their flag.
							if (Integer.parseInt(trmp) == 11) 
							{
								throwOutElevenType = Boolean.valueOf(true);
								toAdd = false;
							}

	
							// Type 12 entries are kept whole in twelveList instead of becoming
							// card items.
							if (Integer.parseInt(trmp) == 12) 
							{
								twelveList.add(tmp);
								throwOutTwelveType = Boolean.valueOf(true);
								toAdd = false;
							}

							// Types 18 and 14 are likewise diverted whole into their own lists.
							if (Integer.parseInt(trmp) == 18) 
							{
								toAdd = false;
								eighteenList.add(tmp);
							}

							if (Integer.parseInt(trmp) == 14) 
							{
								toAdd = false;

								fourteenList.add(tmp);

							}

							if (Integer.parseInt(trmp) == 9) 
							{
								cardItem.type = trmp;
								throwOutNineType = Boolean.valueOf(true);
							}

							// Type 22 moves the entry's amount and price into a separate phone
							// card item instead of the main card list.
							if (Integer.parseInt(trmp) == 22)
							{
								phoneCardItem.type = trmp;
								
								toAdd4Phone =true;
								toAdd = false;
								
							}

						} else if (k % 3 == 1)
						{
							// Amount and price are copied only into the item that will be kept, so
							// dropped entries leave no partial card item.
							if (toAdd) 
							{
								cardItem.amount = trmp;
							}
							if (toAdd4Phone)
								phoneCardItem.amount = trmp;

						} else if (k % 3 == 2)
						{
							if (toAdd) 
							{
								cardItem.price = trmp;
								
							}
							if (toAdd4Phone)
								phoneCardItem.price = trmp;
						}

						k++;
					}

					if (toAdd) 
					{
						cardItems.add(cardItem);
					}
					
					if (toAdd4Phone)
						phoneCardItems.add(phoneCardItem);

				}

				String payType = obj.getString("payType");

			
				// The pay types keep their server order; the pricing and payment code above read
				// only the first one.
				String[] payTypeArray = payType.split(",");
				for (int k = 0; k < payTypeArray.length; k++) 
				{
					payTypes.add(payTypeArray[k]);
				}
				
				String moneyType = null;
				String tabDesc1 = null;
				String tabDesc2 = null;
				String btnDesc1 = null;
				String btnDesc2 = null;
				String signupTitle1 = null;
				String signupTitle2 = null;
				String tabTitle = null;
				String signupTitle3 = null;
				try 
				{
					// Each text field is decoded with ByteCodec when present, and an empty field
					// becomes the placeholder "暂无信息".
					if (obj.getString("moneyType").length() > 0) 
					{
						moneyType = new String(ByteCodec.decode(obj.getString("moneyType")));
					}
					else
					{
						moneyType = "暂无信息";
					}
					
					if (obj.getString("tabDesc1").length() > 0) 
					{
						tabDesc1 = new String(ByteCodec.decode(obj.getString("tabDesc1")));
					} 
					else 
					{
						tabDesc1 = "暂无信息";
					}
					
					if (obj.getString("tabDesc2").length() > 0) 
					{
						tabDesc2 = new String(ByteCodec.decode(obj.getString("tabDesc2")));
					} 
					else 
					{
						tabDesc2 = "暂无信息";
					}
					
					if (obj.getString("btnDesc1").length() > 0) 
					{
						btnDesc1 = new String(ByteCodec.decode(obj.getString("btnDesc1")));
					}
					else
					{
						btnDesc1 = "暂无信息";
					}
					
					if (obj.getString("btnDesc2").length() > 0 )
					{
						btnDesc2 = new String(ByteCodec.decode(obj.getString("btnDesc2")));
					} 
					else 
					{
						btnDesc2 = "暂无信息";
						
					}
					
					if (obj.getString("signupTitle1").length() > 0) 
					{
						signupTitle1 = new String(ByteCodec.decode(obj.getString("signupTitle1")));
										
					} 
					else 
					{
						signupTitle1 = "暂无信息";
					}
					
					if (obj.getString("signupTitle2").length() > 0) 
					{
						signupTitle2 = new String(ByteCodec.decode(obj.getString("signupTitle2")));
					} 
					else
					{
						signupTitle2 = "暂无信息";
					}
					
					if (obj.getString("tabTitle").length() > 0) 
					{
						tabTitle = new String(ByteCodec.decode(obj.getString("tabTitle")));
					}
					else
					{
						tabTitle = "暂无信息";
					}
					
					if (obj.getString("signupTitle3").length() > 0)
					{
						signupTitle3 = new String(ByteCodec.decode(obj.getString("signupTitle3")));
					}
					else
					{
						signupTitle3 = "暂无信息";
					}
				} catch (IOException e)
				{
					// In this PK parser a decode failure discards the whole catalog and returns
					// null, unlike parseProductInfo, which keeps going.
					return null;
				}
				
				// present, channelId, cpId and productId are required keys; a missing key throws
				// JSONException and yields null.
				int tompaymentPresent = obj.getInt("present");
				String channelId = obj.getString("channelId");
				String payId = obj.getString("cpId");
				
				String productId = obj.getString("productId");
				
				// The result is published to the static pkProductInfo before it is returned, so
				// Tompay4PKInit can pick it up later.
				TomPaymentStartup.pkProductInfo = new ProductInfo(payPositions,
						cardItems, payTypes, moneyType, productId, throwOutElevenType.booleanValue(),
						throwOutTenType.booleanValue(), throwOutNineType.booleanValue(),
						tabDesc1, tabDesc2, btnDesc1, btnDesc2, signupTitle1,
						signupTitle2, tabTitle, tompaymentPresent, channelId, payId,
						signupTitle3,rechargeHasLowType.booleanValue(),throwOutTwelveType.booleanValue(),firstRechargeInfo,twelveList,phoneCardItems,eighteenList,fourteenList);

				return pkProductInfo;
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 升级
	 */
	public final static UpdateInfo checkForUpdate() {
		// Sends an update query only when both tompayversion and tompaygameid are non-empty, and
		// otherwise returns null; loadConfig defaults both to "", so neither value is null.
		HashMap props = loadConfig(activity);
		String gameUniqueId = (String) props.get("tompayversion");
		String gid = (String) props.get("tompaygameid");
		// Reads the window metrics from the static activity.
		if (!gameUniqueId.equals("") && !gid.equals("")) {
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int w = dm.widthPixels;
			int h = dm.heightPixels;

			// 高度按 320/480/800 分档
			if (320 <= h && 480 > h) {
				// Heights are rounded down to the 320, 480 or 800 bucket, for example 600 becomes
				// 480 and 1280 becomes 800; heights below 320 and widths are sent unchanged.
				h = 320;
			} else if (480 <= h && 800 > h) {
				h = 480;
			} else if (800 <= h) {
				h = 800;
			}
			String url = "https://appstore.vendor.example/updateVersion.jsp?gid="
					+ gid + "&v=" + gameUniqueId + "&sv=" + Build.VERSION.RELEASE + 
					"&h=" + h
					+ "&w=" + w;
			Logger.log(logTag, "QXW :" + url);
			// Returns null unless the server answers HTTP 200 with rspCode "0000".
			UpdateInfo updateInfo = fetchUpdateInfo(url);
			return updateInfo;
		}
		return null;
	}
	
	/**
	 * Reports a payment event as a GET with userId, type, the configured pay id and the
	 * lower-cased device model, each encoded through PaymentClient.encode; returns the response
	 * body or null.
	 */
	public final static String sendPayLog(String userId , String type) {
		String ua = Build.MODEL.toLowerCase().toString();
		HashMap props = loadConfig(activity);
		// Uses the cached config, so the pay id is the one read on the first loadConfig call.
		String gameUniqueId = (String) props.get("tompayPayId");
		String url = logUrl +"?userId="+PaymentClient.encode(userId)+"&type="+PaymentClient.encode(type)+"&payId="+PaymentClient.encode(gameUniqueId)+"&ua="+PaymentClient.encode(ua);
		String result = httpGet(url);
		Logger.log(logTag, "Kai:" + result);
		Logger.log(logTag, "Kai Url:" + url);
		return result;
	}
	
	/**
	 * Loads the asset once and caches five keys; businessId and key default to "00", while gameid,
	 * version and payId default to "".
	 */
	public static HashMap loadConfig(Context context) {

		// The cache is filled the first time and the map is returned on every later call, so a
		// failed first read fixes the defaults for the rest of the process.
		if (propertiesCache == null) {
			propertiesCache = new HashMap();
			Properties properties = new Properties();

			try {
				loadAssetProperties(context, properties);
			} catch (IOException e) {

				e.printStackTrace();
			}

			String businessId = properties.getProperty("tompaybusinessId", "00");
			String propertiesSsKey = properties.getProperty("tompaykey", "00");
			String gameId = properties.getProperty("tompaygameid", "");
			String version = properties.getProperty("tompayversion", "");
			String payId = properties.getProperty("tompayPayId", "");
			propertiesCache.put("tompaybusinessId", businessId);
			propertiesCache.put("tompaykey", propertiesSsKey);
			propertiesCache.put("tompaygameid", gameId);
			propertiesCache.put("tompayversion", version);
			propertiesCache.put("tompayPayId", payId);
		}
		return propertiesCache;
	}

	public static void setUserInfo(String userInfo) {
		TomPaymentStartup.userInfo = userInfo;
	}

	/**
	 * Builds a fixed fallback catalog with two positions, pay type "7" and card items parsed from
	 * a fixed recharge string using the same type rules as the server parsers, and stores it in
	 * defaultProductInfo.
	 */
	public static ProductInfo buildDefaultProductInfo() {

		List<PayPosition> payPositions = new ArrayList();
		List<CardTypeItem> cardItems = new ArrayList();

		List<String> payTypes = new ArrayList();

		List<String> twelveList = new ArrayList();

		// Of these 17 entries, the 11 with types 1 to 3 become card items, the five type 12
		// entries go to twelveList, and "10:100:1" becomes firstRechargeInfo.
		String rechargeInfo = "1:1000:10,1:2000:20,1:3000:30,1:5000:50,1:10000:100,2:2000:20,2:3000:30,2:5000:50,2:10000:100,3:5000:50,3:10000:100,12:100:1,12:200:2,12:500:5,12:1000:10,12:2000:20,10:100:1";

		String[] rechargeInfoes = rechargeInfo.split(",");

		Boolean rechargeHasLowType = Boolean.valueOf(false);
		Boolean throwOutTenType = Boolean.valueOf(false);
		Boolean throwOutElevenType = Boolean.valueOf(false);
		Boolean throwOutTwelveType = Boolean.valueOf(false);
		Boolean throwOutNineType = Boolean.valueOf(false);
		String firstRechargeInfo = null;
		int throwOutCount = 0;

		// Both positions cost "2" in otherMoney, which is the field read for pay type "7".
		PayPosition firstPayPosition = new PayPosition();
		firstPayPosition.setOtherMoney("2");
		firstPayPosition.setPayId("1183");
		firstPayPosition.setSpMoney("200");
		firstPayPosition.setPasswd("0");
		firstPayPosition.setUleMoney("200");
		firstPayPosition.setWalletMoney("200");
		firstPayPosition.setSortKey(Integer.valueOf(Integer.parseInt("1183")));
		payPositions.add(firstPayPosition);

		PayPosition firstPayPositionch = new PayPosition();
		firstPayPositionch.setOtherMoney("2");
		firstPayPositionch.setPayId("1184");
		firstPayPositionch.setSpMoney("200");
		firstPayPositionch.setPasswd("0");
		firstPayPositionch.setUleMoney("200");
		firstPayPositionch.setWalletMoney("200");
		firstPayPositionch.setSortKey(Integer.valueOf(Integer.parseInt("1184")));
		payPositions.add(firstPayPositionch);

		// Sorting here keeps index 0 as the same kind of entry the server parsers would put first.
		Collections.sort(payPositions);

		for (String infoStr : rechargeInfoes) 
		{

			CardTypeItem cardItem = new CardTypeItem();

			boolean toAdd = true;

			int index = 0;
			String[] arrayOfString;
			int j = (arrayOfString = infoStr.split(":")).length;
			for (int i = 0; i < j; i++) {
				String tmp = arrayOfString[i];

				if (index % 3 == 0) {

					if (Integer.parseInt(tmp) < 10)
					{
						cardItem.type = tmp;
						rechargeHasLowType = Boolean.valueOf(true);
					}

					// Type 10 follows the server parsers: it is kept out of cardItems and only the
					// first such entry is saved.
					if (Integer.parseInt(tmp) == 10) {
						if (throwOutCount == 0)
						{
							firstRechargeInfo = infoStr;
						}
						throwOutCount++;
						throwOutTenType = Boolean.valueOf(true);
						toAdd = false;
					}

					if (Integer.parseInt(tmp) == 11) {
						throwOutElevenType = Boolean.valueOf(true);
						toAdd = false;
					}

					if (Integer.parseInt(tmp) == 12) {
						twelveList.add(infoStr);
						throwOutTwelveType = Boolean.valueOf(true);
						toAdd = false;
					}

					if (Integer.parseInt(tmp) == 9) {
						cardItem.type = tmp;
						throwOutNineType = Boolean.valueOf(true);
					}

				} else if (index % 3 == 1)
				{
					// This test is true for every integer, so amount and price are assigned for
					// each entry whose fields parse, and the toAdd check below decides whether the
					// item is kept.
					if ((Integer.parseInt(tmp) != 10)
							|| (Integer.parseInt(tmp) != 11)) {
						cardItem.amount = tmp;
					}
				} else if (index % 3 == 2) 
				{

					if ((Integer.parseInt(tmp) != 10)
							|| (Integer.parseInt(tmp) != 11)) {
						cardItem.price = tmp;
					}
				}

				index++;
			}

			if (toAdd) 
			{
				cardItems.add(cardItem);
			}

		}

		// Splitting a single value gives a one-element list, ["7"].
		String defaultPayType = "7";
		String[] payTypeArray = defaultPayType.split(",");
		for (int k = 0; k < payTypeArray.length; k++) 
		{
			payTypes.add(payTypeArray[k]);
		}

		String moneyType = "T币";
		String productId = "PAY254";
		String tabDesc1 = "充值20元，获得20个金币";
		String tabDesc2 = "充值30元，获得30个金币";
		String btnDesc1 = "充值5元，获得5个金币";
		String btnDesc2 = "充值10元，获得10个金币";
		String signupTitle1 = "暂无信息----1";
		String signupTitle2 = "暂无信息----2";
		String tabTitle = "暂无信息----3";
		int tompaymentPresent = 0;
		String channelId = "PAY62";
		String payId = "PAY29";
		String signupTitle3 = "充值50元，获得50个金币";
		// The last three lists are null here, while the server parsers pass empty or filled lists.
		return defaultProductInfo = new ProductInfo(payPositions, cardItems, payTypes, moneyType,
				productId, throwOutElevenType.booleanValue(),
				throwOutTenType.booleanValue(), throwOutNineType.booleanValue(),
				tabDesc1, tabDesc2, btnDesc1, btnDesc2, signupTitle1,
				signupTitle2, tabTitle, tompaymentPresent, channelId, payId,
				signupTitle3, rechargeHasLowType.booleanValue(),
				throwOutTwelveType.booleanValue(), firstRechargeInfo, twelveList,
				null, null, null);
	}

	/**
	 * Fetches the game catalog for a pay id, keeps a copy in SharedPreferences, and turns the
	 * first object whose returnCode is "00000" into productInfo; returns null when none qualifies
	 * or JSON fails.
	 */
	public static ProductInfo parseProductInfo(String payId,
			PaymentClient client) {

		String TestGInfo;
			TestGInfo = client.getProductInfo(payId);

		Logger.log(logTag, "AllGPointInfo:" + TestGInfo);
		// Below ten characters the cached copy is used, above ten the reply replaces the cache,
		// and exactly ten is used without caching.
		if (TestGInfo.length() < 10) {

			Logger.warn(logTag, "向AGPI Pro文件中读取数据");

			// This cache is the only source that loadGameProductInfo reads.
			TestGInfo = getCachedProductInfo(activity);

		} else if (TestGInfo.length() > 10) {

			Logger.warn(logTag, "向AGPI Pro文件中插入数据");
			activity.getSharedPreferences("AllGpointProductInfo", 0)
					.edit()
					.putString("AllPKPI", TestGInfo)
					.commit();
		}

		Logger.log(logTag, "AllGPointInfo:" + TestGInfo);

		List<PayPosition> payPositions = new ArrayList();
		List<CardTypeItem> cardItems = new ArrayList();
		List<CardTypeItem> phoneCardItems = new ArrayList();

		List<String> twelveList = new ArrayList();
		List<String> eighteenList = new ArrayList();
		List<String> fourteenList = new ArrayList();

		List<String> payTypes = new ArrayList();
		Boolean rechargeHasLowType = Boolean.valueOf(false);
		Boolean throwOutTenType = Boolean.valueOf(false);
		Boolean throwOutElevenType = Boolean.valueOf(false);
		Boolean throwOutTwelveType = Boolean.valueOf(false);
		Boolean throwOutNineType = Boolean.valueOf(false);
		String firstRechargeInfo = null;
		int throwOutCount = 0;

		try {

			// Brackets let one object or several comma-joined objects parse as an array; an empty
			// cache gives "[]" and a null result.
			JSONArray array = new JSONArray("[" + TestGInfo + "]");
			for (int i = 0; i < array.length(); i++) 
			{
				JSONObject obj = array.getJSONObject(i);

				if (!"00000".equals(obj.getString("returnCode"))) 
				{
					continue;
				}
				
				JSONArray payInfos = obj.getJSONArray("payInfo");
				for (int m = 0; m < payInfos.length(); m++)
				{
					PayPosition payPosition = new PayPosition();
					JSONObject payInfoObj = payInfos.getJSONObject(m);
					String otherMoneyStr = payInfoObj.getString("otherMoney");
					payPosition.setOtherMoney(otherMoneyStr);
					String payIdId = payInfoObj.getString("payId");
					payPosition.setPayId(payIdId);
					payPosition.setSpMoney(payInfoObj.getString("spMoney"));
					payPosition.setPasswd(payInfoObj.getString("isPasswd"));
					payPosition.setUleMoney(payInfoObj.getString("uleMoney"));
					payPosition.setWalletMoney(payInfoObj
							.getString("walletMoney"));
					payPosition.setSortKey(Integer.valueOf(Integer
							.parseInt(payIdId)));
					payPositions.add(payPosition);
				}

				// Sorted order fixes the position indexes used for pricing.
				Collections.sort(payPositions);

				for (PayPosition pp : payPositions) 
				{
					Logger.log(pp.getPayId());
				}

				String rechargeInfo = obj.getString("rechargeInfo");

				String[] recharges = rechargeInfo.split(",");
				String[] arrayOfString1;
				int j = (arrayOfString1 = recharges).length;
				for (int i1 = 0; i1 < j; i1++)
				{
					String tmp = arrayOfString1[i1];

					CardTypeItem cardItem = new CardTypeItem();

					boolean toAdd = true;

					CardTypeItem phoneCardItem = new CardTypeItem();
					boolean toAdd4Phone = false;

					int k = 0;
					String[] arrayOfString2;
					int m = (arrayOfString2 = tmp.split(":")).length;
					for (int i2 = 0; i2 < m; i2++)
					{
						String trmp = arrayOfString2[i2];

						if (k % 3 == 0) 
						{

							if (Integer.parseInt(trmp) < 10)
							{

								cardItem.type = trmp;

								rechargeHasLowType = Boolean.valueOf(true);
							}

							if (Integer.parseInt(trmp) == 10) 
							{

								if (throwOutCount == 0)
								{
									firstRechargeInfo = tmp;
								}
								throwOutCount++;
								throwOutTenType = Boolean.valueOf(true);
								toAdd = false;
							}

							if (Integer.parseInt(trmp) == 11) 
							{
								throwOutElevenType = Boolean.valueOf(true);
								toAdd = false;
							}

							if (Integer.parseInt(trmp) == 12) 
							{
								twelveList.add(tmp);
								throwOutTwelveType = Boolean.valueOf(true);
								toAdd = false;
							}

							if (Integer.parseInt(trmp) == 18) 
							{
								toAdd = false;
								eighteenList.add(tmp);
							}

							if (Integer.parseInt(trmp) == 14) 
							{
								toAdd = false;

								fourteenList.add(tmp);

							}

							if (Integer.parseInt(trmp) == 9)
							{
								cardItem.type = trmp;
								throwOutNineType = Boolean.valueOf(true);
							}

							// Type 22 entries go only to phoneCardItems.
							if (Integer.parseInt(trmp) == 22)
							{
								phoneCardItem.type = trmp;
								
								toAdd4Phone =true;
								toAdd = false;
								
							}

						} else if (k % 3 == 1)
						{
							if (toAdd) 
							{
								cardItem.amount = trmp;
							}
							if (toAdd4Phone)
								phoneCardItem.amount = trmp;
							
						} else if (k % 3 == 2)
						{
							if (toAdd) 
							{
								cardItem.price = trmp;
							}
							
							if (toAdd4Phone)
								phoneCardItem.price = trmp;
						}
						k++;
					}

					if (toAdd) 
					{
						cardItems.add(cardItem);
					}
					
					if (toAdd4Phone)
						phoneCardItems.add(phoneCardItem);

				}
				String payType = obj.getString("payType");
				

				String[] payTypeArray = payType.split(",");
				for (int k = 0; k < payTypeArray.length; k++) 
				{
					payTypes.add(payTypeArray[k]);
				}
				

				String moneyType = null;
				String tabDesc1 = null;
				String tabDesc2 = null;
				String btnDesc1 = null;
				String btnDesc2 = null;
				String signupTitle1 = null;
				String signupTitle2 = null;
				String tabTitle = null;
				String signupTitle3 = null;
				try 
				{
					if (obj.getString("moneyType").length() > 0) 
					{
						moneyType = new String(ByteCodec.decode(obj.getString("moneyType")));
					}
					else
					{
						moneyType = "暂无信息";
					}
					
					if (obj.getString("tabDesc1").length() > 0) 
					{
						tabDesc1 = new String(ByteCodec.decode(obj.getString("tabDesc1")));
					} 
					else 
					{
						tabDesc1 = "暂无信息";
					}
					
					if (obj.getString("tabDesc2").length() > 0) 
					{
						tabDesc2 = new String(ByteCodec.decode(obj.getString("tabDesc2")));
					} 
					else 
					{
						tabDesc2 = "暂无信息";
					}
					
					if (obj.getString("btnDesc1").length() > 0) 
					{
						btnDesc1 = new String(ByteCodec.decode(obj.getString("btnDesc1")));
					}
					else
					{
						btnDesc1 = "暂无信息";
					}
					
					if (obj.getString("btnDesc2").length() > 0 )
					{
						btnDesc2 = new String(ByteCodec.decode(obj.getString("btnDesc2")));
					} 
					else 
					{
						btnDesc2 = "暂无信息";
						
					}
					
					if (obj.getString("signupTitle1").length() > 0) 
					{
						signupTitle1 = new String(ByteCodec.decode(obj.getString("signupTitle1")));
										
					} 
					else 
					{
						signupTitle1 = "暂无信息";
					}
					
					if (obj.getString("signupTitle2").length() > 0) 
					{
						signupTitle2 = new String(ByteCodec.decode(obj.getString("signupTitle2")));
					} 
					else
					{
						signupTitle2 = "暂无信息";
					}
					
					if (obj.getString("tabTitle").length() > 0) 
					{
						tabTitle = new String(ByteCodec.decode(obj.getString("tabTitle")));
					}
					else
					{
						tabTitle = "暂无信息";
					}
					
					if (obj.getString("signupTitle3").length() > 0)
					{
						signupTitle3 = new String(ByteCodec.decode(obj.getString("signupTitle3")));
					}
					else
					{
						signupTitle3 = "暂无信息";
					}
				} catch (IOException e)
				{
					// A decode failure here only prints the trace; fields not yet decoded stay
					// null and parsing continues.
					e.printStackTrace();
				}
				int tompaymentPresent = obj.getInt("present");
				String channelId = obj.getString("channelId");
				// cpId is passed to ProductInfo in the same slot as the configured payId is in the
				// default catalog.
				String id = obj.getString("cpId");
				String productId = obj.getString("productId");
				

				// Published to the shared productInfo, replacing whichever catalog an init method
				// selected before.
				TomPaymentStartup.productInfo = new ProductInfo(payPositions,
						cardItems, payTypes, moneyType, productId,
						throwOutElevenType.booleanValue(),
						throwOutTenType.booleanValue(), throwOutNineType.booleanValue(),
						tabDesc1, tabDesc2, btnDesc1, btnDesc2, signupTitle1,
						signupTitle2, tabTitle, tompaymentPresent, channelId, id,
						signupTitle3,rechargeHasLowType.booleanValue(),throwOutTwelveType.booleanValue(),
						firstRechargeInfo,twelveList,phoneCardItems,eighteenList,fourteenList);

				return productInfo;
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Builds the identity string "And" + device id + "_" + subscriber id + "_" + Wi-Fi MAC; a null
	 * subscriber id or MAC becomes "", giving for example "And<id>__" when both are missing.
	 */
	public static String getDeviceInfo(Context context) 
	{
		String deviceInfo = null;

		telephonyManager = (TelephonyManager) context.getSystemService("phone");
		// Concatenating a null device id gives the text "Andnull".
		deviceInfo = "And" + telephonyManager.getDeviceId();

		String imsi = telephonyManager.getSubscriberId();
		if (imsi == null) 
		{
			imsi = "";
		}
		deviceInfo = deviceInfo + "_" + imsi;
		WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String macAddress = wifiInfo.getMacAddress();
		if (macAddress == null) 
		{
			macAddress = "";
		}
		deviceInfo = deviceInfo + "_" + macAddress;
		return deviceInfo;
	}

	/**
	 * Shows an update prompt that cannot be dismissed by touching outside; the back key goes to
	 * BackKeyBlockListener and the two buttons go to UpdateClickListener with the url and
	 * CancelClickListener.
	 */
	public static void showUpdateDialog(String updateUrl) {
		AlertDialog dialog = new android.app.AlertDialog.Builder(activity)
				.setTitle("提示").setMessage("发现新版本，是否更新？").create();
		dialog.setButton("更新", new UpdateClickListener(updateUrl));
		dialog.setButton2("取消", new CancelClickListener(dialog));
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new BackKeyBlockListener());
		dialog.show();
	}

	/**
	 * GETs the update url and returns an UpdateInfo holding the download url only when the
	 * response is HTTP 200 and rspCode is "0000"; every other outcome, including any exception,
	 * returns null.
	 */
	private final static UpdateInfo fetchUpdateInfo(String url) {
		HttpURLConnection connection = null;
		UpdateInfo updateInfo = null;
		try {
			// A null or empty url leaves connection null, so the method skips straight to
			// returning null.
			if (url != null && !url.equals("")) {
				// The url is passed through HttpClient.resolveUrl before it is opened.
				URL netUrl = new URL(HttpClient.resolveUrl(url));

				connection = (HttpURLConnection) netUrl
						.openConnection();
			}
			if (connection != null) {
				connection.setRequestProperty("Charset", "utf-8");
				// 设置超时为10s
				connection.setConnectTimeout(10 * 1000);
				// The connection waits up to 10 seconds and each read up to 20 seconds before it
				// fails.
				connection.setReadTimeout(20 * 1000);
				connection.setUseCaches(false);
				connection.connect();

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream is = null;
					BufferedReader in = null;
					String updateURL = null;
					try {
						is = connection.getInputStream();
						in = new BufferedReader(
								new InputStreamReader(is));
						StringBuffer sb = new StringBuffer();
						String line = null;
						while ((line = in.readLine()) != null) {
							// Each line gets the platform line separator back before JSON parsing,
							// which the parser treats as whitespace.
							sb.append(line
									+ System
											.getProperty("line.separator"));
						}

						JSONObject json = new JSONObject(sb.toString());
						String rspCode = json.getString("rspCode");
						if ("0000".equals(rspCode)) {
							// The message is read but not kept; a missing rspMsg or url key still
							// throws JSONException and leaves null.
							json.getString("rspMsg");
							updateURL = json.getString("url");// 新版本的下载链接
							Logger.log(logTag, "updateURL:" + updateURL);
							updateInfo = new UpdateInfo();
							updateInfo.url = updateURL;
						}
					} finally {
						if (in != null)
							in.close();
						if (is != null) {
							is.close();
						}
					}
				}
			}
		} catch (Exception e) {
			// Catching Exception turns network, stream and JSON failures alike into a null result;
			// the connection is always disconnected in finally.
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return updateInfo;
	}

	public static String getUserInfo() 
	{
		return userInfo;
	}

	/**
	 * Reads the game catalog stored by parseProductInfo, or "" when nothing has been stored.
	 */
	private static String getCachedProductInfo(Context context) 
	{
		return context.getSharedPreferences("AllGpointProductInfo", 0)
				.getString("AllPKPI", "");
	}

	public static String getLogTag() 
	{
		return logTag;
	}

	/**
	 * Plain GET that returns the body with a line separator after each line, or null on an empty
	 * url, a non-200 status or any exception.
	 */
	private static String httpGet(String urlStr) {
		HttpURLConnection connection = null;
		
		try {
			if (urlStr != null && !urlStr.equals("")) {
				URL url = new URL(HttpClient.resolveUrl(urlStr));

				connection = (HttpURLConnection) url.openConnection();
			}
			if (connection != null) {
				connection.setRequestProperty("Charset", "utf-8");
				// 设置超时为10s
				connection.setConnectTimeout(10 * 1000);
				connection.setReadTimeout(20 * 1000);
				connection.setUseCaches(false);
				connection.connect();

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream is = null;
					BufferedReader in = null;
					try {
						is = connection.getInputStream();
						in = new BufferedReader(new InputStreamReader(is));
						StringBuffer sb = new StringBuffer();
						String line = null;
						while ((line = in.readLine()) != null) {
							sb.append(line
									+ System.getProperty("line.separator"));
						}
						// The finally blocks still close the streams and disconnect before this
						// value reaches the caller.
						return sb.toString();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (in != null)
							in.close();
						if (is != null) {
							is.close();
						}
					}

					// Reached only when reading the body fails after a 200 response.
					return null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != connection) {
				connection.disconnect();
			}
		}

		return null;

	}

	/**
	 * Rebuilds the game catalog from the SharedPreferences copy alone, using the same parsing
	 * rules as parseProductInfo, and stores it in gameProductInfo; returns null when the cache is
	 * empty or unparsable.
	 */
	private static ProductInfo loadGameProductInfo() 
	{
		String TestGInfo;
			TestGInfo = null;

		Logger.log(logTag, "AllGPointInfo:" + TestGInfo);

		Logger.warn(logTag, "向AGPI Pro文件中读取数据");
		// The first log above always shows null, because the cache is read only here.
		TestGInfo = getCachedProductInfo(activity);

		Logger.log(logTag, "AllGPointInfo:" + TestGInfo);

		List<PayPosition> payPositions = new ArrayList();
		List<CardTypeItem> cardItems = new ArrayList();
		List<CardTypeItem> phoneCardItems = new ArrayList();

		List<String> twelveList = new ArrayList();
		List<String> eighteenList = new ArrayList();
		List<String> fourteenList = new ArrayList();

		List<String> payTypes = new ArrayList();
		Boolean rechargeHasLowType = Boolean.valueOf(false);
		Boolean throwOutTenType = Boolean.valueOf(false);
		Boolean throwOutElevenType = Boolean.valueOf(false);
		Boolean throwOutTwelveType = Boolean.valueOf(false);
		Boolean throwOutNineType = Boolean.valueOf(false);
		String firstRechargeInfo = null;
		int throwOutCount = 0;
		try {

			// With an empty cache this parses "[]", the loop does not run and the method returns
			// null, so Tompay4GameInit returns 0.
			JSONArray array = new JSONArray("[" + TestGInfo + "]");
			for (int i = 0; i < array.length(); i++) 
			{
				JSONObject obj = array.getJSONObject(i);

				if (!"00000".equals(obj.getString("returnCode"))) 
				{
					continue;
				}
				JSONArray payInfos = obj.getJSONArray("payInfo");
				for (int m = 0; m < payInfos.length(); m++) 
				{
					PayPosition payPosition = new PayPosition();
					JSONObject payInfoObj = payInfos.getJSONObject(m);
					String otherMoneyStr = payInfoObj.getString("otherMoney");
					payPosition.setOtherMoney(otherMoneyStr);
					String payIdId = payInfoObj.getString("payId");
					payPosition.setPayId(payIdId);
					payPosition.setSpMoney(payInfoObj.getString("spMoney"));
					payPosition.setPasswd(payInfoObj.getString("isPasswd"));
					payPosition.setUleMoney(payInfoObj.getString("uleMoney"));
					payPosition.setWalletMoney(payInfoObj
							.getString("walletMoney"));

					payPosition.setSortKey(Integer.valueOf(Integer
							.parseInt(payIdId)));
					payPositions.add(payPosition);
				}

				Collections.sort(payPositions);

				for (PayPosition pp : payPositions) 
				{
					Logger.log(pp.getPayId());
				}

				String rechargeInfo = obj.getString("rechargeInfo");

				String[] recharges = rechargeInfo.split(",");
				String[] arrayOfString1;
				int j = (arrayOfString1 = recharges).length;
				for (int i1 = 0; i1 < j; i1++)
				{
					String tmp = arrayOfString1[i1];

					CardTypeItem cardItem = new CardTypeItem();

					boolean toAdd = true;

					CardTypeItem phoneCardItem = new CardTypeItem();
					boolean toAdd4Phone = false;
					int k = 0;
					String[] arrayOfString2;
					int m = (arrayOfString2 = tmp.split(":")).length;
					for (int i2 = 0; i2 < m; i2++) 
					{
						String trmp = arrayOfString2[i2];

						if (k % 3 == 0) 
						{

							if (Integer.parseInt(trmp) < 10)
							{
								cardItem.type = trmp;
								rechargeHasLowType = Boolean.valueOf(true);
							}

							if (Integer.parseInt(trmp) == 10) 
							{

								if (throwOutCount == 0)
								{
									firstRechargeInfo = tmp;
								}
								throwOutCount++;
								throwOutTenType = Boolean.valueOf(true);
								toAdd = false;
							}

							if (Integer.parseInt(trmp) == 11) 
							{
								throwOutElevenType = Boolean.valueOf(true);
								toAdd = false;
							}

							if (Integer.parseInt(trmp) == 12) 
							{
								twelveList.add(tmp);
								throwOutTwelveType = Boolean.valueOf(true);
								toAdd = false;
							}

							if (Integer.parseInt(trmp) == 18) 
							{
								toAdd = false;
								eighteenList.add(tmp);
							}

							if (Integer.parseInt(trmp) == 14) 
							{
								toAdd = false;

								fourteenList.add(tmp);

							}

							if (Integer.parseInt(trmp) == 9) 
							{
								cardItem.type = trmp;
								throwOutNineType = Boolean.valueOf(true);
							}

							if (Integer.parseInt(trmp) == 22)
							{
								phoneCardItem.type = trmp;
								
								toAdd4Phone =true;
								toAdd = false;
								
							}

						} else if (k % 3 == 1)
						{
							if (toAdd) 
							{
								cardItem.amount = trmp;
							}
							if (toAdd4Phone)
								phoneCardItem.amount = trmp;
							
						} else if (k % 3 == 2)
						{
							if (toAdd) 
							{
								cardItem.price = trmp;
								
							}
							if (toAdd4Phone)
								phoneCardItem.price = trmp;
						}
						k++;
					}

					if (toAdd) 
					{
						cardItems.add(cardItem);
					}
					
					if (toAdd4Phone)
						phoneCardItems.add(phoneCardItem);

				}
				String payType = obj.getString("payType");

				String[] payTypeArray = payType.split(",");
				for (int k = 0; k < payTypeArray.length; k++) 
				{
					payTypes.add(payTypeArray[k]);
				}

				String moneyType = null;
				String tabDesc1 = null;
				String tabDesc2 = null;
				String btnDesc1 = null;
				String btnDesc2 = null;
				String signupTitle1 = null;
				String signupTitle2 = null;
				String tabTitle = null;
				String signupTitle3 = null;
				try 
				{
					if (obj.getString("moneyType").length() > 0) 
					{
						moneyType = new String(ByteCodec.decode(obj.getString("moneyType")));
					}
					else
					{
						moneyType = "暂无信息";
					}
					
					if (obj.getString("tabDesc1").length() > 0) 
					{
						tabDesc1 = new String(ByteCodec.decode(obj.getString("tabDesc1")));
					} 
					else 
					{
						tabDesc1 = "暂无信息";
					}
					
					if (obj.getString("tabDesc2").length() > 0) 
					{
						tabDesc2 = new String(ByteCodec.decode(obj.getString("tabDesc2")));
					} 
					else 
					{
						tabDesc2 = "暂无信息";
					}
					
					if (obj.getString("btnDesc1").length() > 0) 
					{
						btnDesc1 = new String(ByteCodec.decode(obj.getString("btnDesc1")));
					}
					else
					{
						btnDesc1 = "暂无信息";
					}
					
					if (obj.getString("btnDesc2").length() > 0 )
					{
						btnDesc2 = new String(ByteCodec.decode(obj.getString("btnDesc2")));
					} 
					else 
					{
						btnDesc2 = "暂无信息";
						
					}
					
					if (obj.getString("signupTitle1").length() > 0) 
					{
						signupTitle1 = new String(ByteCodec.decode(obj.getString("signupTitle1")));
										
					} 
					else 
					{
						signupTitle1 = "暂无信息";
					}
					
					if (obj.getString("signupTitle2").length() > 0) 
					{
						signupTitle2 = new String(ByteCodec.decode(obj.getString("signupTitle2")));
					} 
					else
					{
						signupTitle2 = "暂无信息";
					}
					
					if (obj.getString("tabTitle").length() > 0) 
					{
						tabTitle = new String(ByteCodec.decode(obj.getString("tabTitle")));
					}
					else
					{
						tabTitle = "暂无信息";
					}
					
					if (obj.getString("signupTitle3").length() > 0)
					{
						signupTitle3 = new String(ByteCodec.decode(obj.getString("signupTitle3")));
					}
					else
					{
						signupTitle3 = "暂无信息";
					}
				} catch (IOException e)
				{
					e.printStackTrace();
				}
				// present, channelId, cpId and productId must all exist, otherwise JSONException
				// leads to a null result.
				int tompaymentPresent = obj.getInt("present");
				String channelId = obj.getString("channelId");
				String id = obj.getString("cpId");
				String productId = obj.getString("productId");
				

				// Assigned here and again by Tompay4GameInit, so both views agree after a game
				// init.
				gameProductInfo = new ProductInfo(payPositions,
						cardItems, payTypes, moneyType, productId,
						throwOutElevenType.booleanValue(),
						throwOutTenType.booleanValue(), throwOutNineType.booleanValue(),
						tabDesc1, tabDesc2, btnDesc1, btnDesc2, signupTitle1,
						signupTitle2, tabTitle, tompaymentPresent, channelId, id,
						signupTitle3,rechargeHasLowType.booleanValue(),throwOutTwelveType.booleanValue(),
						firstRechargeInfo,twelveList,phoneCardItems,eighteenList,fourteenList);

				return gameProductInfo;
			}
		} catch (JSONException e) 
		{

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Starts the SDK: the activity must be stored first, since the other methods here read it,
	 * then resources are bound and the config loader and payment check start in the background.
	 */
	public static void startUpNotify(Activity activity) 
	{
		TomPaymentStartup.activity = activity;
		
		//初始化资源ID
		ResIds.init(activity);
		
		ResIds.bind(TomPaymentStartup.activity);
		ResIds.load();
		// PropertiesConfigLoader runs on its own thread, so the caller does not wait for it.
		new Thread(new PropertiesConfigLoader()).start();
		new PaymentCheckTask().execute(new String[0]);
	}

	/**
	 * Loads the tompay.properties asset into the given Properties; an IOException propagates, and
	 * every caller here catches it and carries on with the defaults.
	 */
	public static void loadAssetProperties(Context context, Properties properties) throws IOException {
		InputStream in = context.getAssets().open("tompay.properties");
		try {
			properties.load(in);
		} finally {
			// Closing in finally releases the asset stream even when load throws.
			in.close();
		}
	}

	/**
	 * 抛出受检的 TompayException 而不改变公开方法的签名。
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast compiles to no check, so the checked exception passes unchanged;
		// callers write "throw" in front so the compiler knows control ends there.
		throw (T) thrown;
	}

}
