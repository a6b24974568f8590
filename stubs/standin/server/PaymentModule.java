/*
 * Part of the stand-in server (see StandInServer): the payment server's /pay/*.jsp pages (product sets,
 * device accounts, card and pay-service orders, order queries, SMS billing, T coin payments, the pay log)
 * and the app store's update check (updateVersion.jsp). Its settings are the merchant of the game's
 * tompay.properties with the md5 key both sides share, and the merchant's product sets; its state is
 * the accounts, orders and log entries made so far. Every request's payKey is checked against that key.
 * It holds no money and no card network: no order is ever reported paid (cards fail, pay-service
 * orders wait for a notice that never comes, T coin accounts are empty, SMS bills await the carrier).
 */
package standin.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaymentModule {

	/** The merchant tompay.properties names (tompaybusinessId) and the key that signs its requests (tompaymd5key). */
	public static final String BUSINESS_ID = "2001";
	static final String MD5_KEY = "5f3a9c2e7b1d4068";

	/** One pay point: its id, its price in fen and in coins. */
	static final class PayPoint {
		final String payId, spMoney, otherMoney;
		final ProductSet set;

		PayPoint(String payId, String spMoney, String otherMoney, ProductSet set) {
			this.payId = payId;
			this.spMoney = spMoney;
			this.otherMoney = otherMoney;
			this.set = set;
		}
	}

	/** A product set (the game's, the PK guess's): its pay points and recharge entries "type:fen:coins". */
	static final class ProductSet {
		final String payId, payType, moneyType, productId;
		final List<PayPoint> points = new ArrayList<PayPoint>();
		final List<String[]> recharges = new ArrayList<String[]>();

		ProductSet(String payId, String payType, String moneyType, String productId) {
			this.payId = payId;
			this.payType = payType;
			this.moneyType = moneyType;
			this.productId = productId;
		}

		boolean offers(String type, String fen) {
			for (String[] r : recharges) {
				if (r[0].equals(type) && (fen == null || r[1].equals(fen))) {
					return true;
				}
			}
			return false;
		}
	}

	/** One order: a recharge (card or pay service), an SMS bill or a T coin payment. */
	public static final class Order {
		public final String serialNo, orderId, userId, payId, type, money;
		/** "failed" (card not verified), "waiting" (for the pay service or the carrier), "refused" (no T coins). */
		public String state;
		public boolean smsSent;

		Order(String serialNo, String orderId, String userId, String payId, String type, String money, String state) {
			this.serialNo = serialNo;
			this.orderId = orderId;
			this.userId = userId;
			this.payId = payId;
			this.type = type;
			this.money = money;
			this.state = state;
		}
	}

	private static final String CARD_FAILURE = "充值卡未能通过验证，未扣款";

	private final StandInServer server;
	private final Map<String, ProductSet> sets = new LinkedHashMap<String, ProductSet>();
	private final Map<String, PayPoint> points = new LinkedHashMap<String, PayPoint>();
	/** device id ("And<imei>_<imsi>_<mac>") → account id. */
	private final Map<String, String> accounts = new LinkedHashMap<String, String>();
	/** order id → order; serial number → order. */
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	private final Map<String, Order> serials = new LinkedHashMap<String, Order>();
	/** The pay log: {userId, type, payId, ua} per entry. */
	private final List<String[]> payLog = new ArrayList<String[]>();
	/** app-store game id → {latest version, download address}. */
	private final Map<String, String[]> releases = new LinkedHashMap<String, String[]>();
	private int nextSerial = 1;

	public PaymentModule(StandInServer server) {
		this.server = server;
		ProductSet game = addSet("3001", "7", "T币", "PAY3001");
		addPoint(game, "300101", "100", "1");
		addPoint(game, "300102", "200", "2");
		addPoint(game, "300103", "500", "5");
		addPoint(game, "300104", "1000", "10");
		addRecharges(game, "1:1000:10,1:2000:20,2:2000:20,3:5000:50,9:1000:10,10:100:1,11:0:0,12:100:1,12:500:5,"
				+ "12:1000:10,14:1000:10,14:2000:20,18:500:5,18:1000:10,22:1000:10");
		ProductSet pk = addSet("3002", "6", "G花", "PAY3002");
		addPoint(pk, "300201", "100", "10");
		addPoint(pk, "300202", "500", "50");
		addRecharges(pk, "1:1000:100,2:2000:200,10:100:10,12:500:50,18:500:50,14:1000:100");
		release("1001", "0.0.33");
		server.page("/pay/productinfo.jsp", this::productInfo);
		server.page("/pay/getUserInfo.jsp", this::userInfo);
		server.page("/pay/payRecharge.jsp", this::payRecharge);
		server.page("/pay/rechargecheck.jsp", this::rechargeCheck);
		server.page("/pay/pay.jsp", this::pay);
		server.page("/pay/zc.jsp", this::chargeSms);
		server.page("/pay/smssucc.jsp", this::smsSent);
		server.page("/pay/log.jsp", this::log);
		server.page("/updateVersion.jsp", this::updateVersion);
	}

	private ProductSet addSet(String payId, String payType, String moneyType, String productId) {
		ProductSet set = new ProductSet(payId, payType, moneyType, productId);
		sets.put(payId, set);
		return set;
	}

	private void addPoint(ProductSet set, String payId, String spMoney, String otherMoney) {
		PayPoint point = new PayPoint(payId, spMoney, otherMoney, set);
		set.points.add(point);
		points.put(payId, point);
	}

	private static void addRecharges(ProductSet set, String entries) {
		for (String entry : entries.split(",")) {
			set.recharges.add(entry.split(":"));
		}
	}

	/** Publishes a version of a game in the app store: its APK is served and older versions are offered the update. */
	public synchronized void release(String game, String version) {
		String path = "/appstore/" + game + "-" + version + ".apk";
		releases.put(game, new String[] { version, server.getBaseUrl() + path });
		server.file(path, ("APK of game " + game + " version " + version).getBytes(StandardCharsets.UTF_8));
	}

	public synchronized Order order(String orderId) {
		return orders.get(orderId);
	}

	/** Every order made so far, oldest first. */
	public synchronized List<Order> orders() {
		return new ArrayList<Order>(orders.values());
	}

	public synchronized List<String[]> getPayLog() {
		return new ArrayList<String[]>(payLog);
	}

	// ---- pages ----

	private synchronized String productInfo(Map<String, String> p) {
		String error = check(p, "businessId payId versionId", "businessId payId versionId");
		if (error != null) {
			return json("returnCode", error);
		}
		ProductSet set = sets.get(p.get("payId"));
		if (set == null) {
			return json("returnCode", "00700");
		}
		StringBuilder payInfo = new StringBuilder("[");
		for (PayPoint point : set.points) {
			payInfo.append(payInfo.length() > 1 ? "," : "").append(json("otherMoney", point.otherMoney, "payId", point.payId,
					"spMoney", point.spMoney, "isPasswd", "0", "uleMoney", point.spMoney, "walletMoney", point.spMoney));
		}
		StringBuilder recharge = new StringBuilder();
		for (String[] r : set.recharges) {
			recharge.append(recharge.length() > 0 ? "," : "").append(String.join(":", r));
		}
		String reply = json("returnCode", "00000", "payInfo", new Raw(payInfo.append("]").toString()), "rechargeInfo",
				recharge.toString(), "payType", set.payType, "present", new Raw("0"), "channelId", "CH" + set.payId, "cpId",
				BUSINESS_ID, "productId", set.productId, "moneyType", b64(set.moneyType), "tabDesc1", b64("话费卡充值"),
				"tabDesc2", b64("支付宝充值"), "btnDesc1", b64("确定"), "btnDesc2", b64("取消"), "signupTitle1",
				b64("充值中心"), "signupTitle2", b64("选择充值方式"), "tabTitle", b64("充值"), "signupTitle3",
				b64("1元=" + ratio(set) + set.moneyType));
		return reply;
	}

	private static String ratio(ProductSet set) {
		for (String[] r : set.recharges) {
			if (r[0].equals("10")) {
				return String.valueOf(Integer.parseInt(r[2]) * 100 / Integer.parseInt(r[1]));
			}
		}
		return "1";
	}

	/** The device's account id; "" when the request is refused. */
	private synchronized String userInfo(Map<String, String> p) {
		if (check(p, "businessId userId payId versionId", "businessId userId payId versionId") != null) {
			return "";
		}
		return account(p.get("userId"));
	}

	private String account(String device) {
		String id = accounts.get(device);
		if (id == null) {
			id = "TP" + (100001 + accounts.size());
			accounts.put(device, id);
		}
		return id;
	}

	private synchronized String payRecharge(Map<String, String> p) {
		String error = check(p, "businessId payId userId rechargeType orderId versionId",
				"businessId payId userId rechargeType cardNo cardPwd cardMoney callbackUrl orderId versionId");
		if (error != null) {
			return json("returnCode", error);
		}
		String type = p.get("rechargeType");
		boolean card = isCard(type);
		ProductSet set = setOf(p.get("payId"));
		if (card && (value(p, "cardNo").isEmpty() || value(p, "cardPwd").isEmpty())) {
			return json("returnCode", "00103");
		}
		if (!set.offers(type, null)) {
			return json("returnCode", "00210");
		}
		if (card && !set.offers(type, value(p, "cardMoney"))) {
			return json("returnCode", "00200");
		}
		if (orders.containsKey(p.get("orderId"))) {
			return json("returnCode", "00301");
		}
		Order order = newOrder(p.get("orderId"), p.get("userId"), p.get("payId"), type, value(p, "cardMoney"),
				card ? "failed" : "waiting");
		String payString = "";
		if ("12".equals(type)) {
			payString = "partner=\"" + BUSINESS_ID + "\"&seller=\"" + p.get("payId") + "\"&out_trade_no=\"" + order.orderId
					+ "\"&subject=\"" + value(p, "payMoney") + set.moneyType + "\"&total_fee=\"" + yuan(order.money)
					+ "\"&notify_url=\"" + enc(value(p, "callbackUrl")) + "\"";
		} else if ("18".equals(type)) {
			payString = "TK" + order.serialNo;
		} else if ("14".equals(type)) {
			payString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"LanchPay.Req\"><merchantId>"
					+ BUSINESS_ID + "</merchantId><merchantOrderId>" + order.orderId + "</merchantOrderId><merchantOrderAmt>"
					+ order.money + "</merchantOrderAmt><backEndUrl>" + enc(value(p, "callbackUrl")) + "</backEndUrl></upomp>";
		}
		return json("returnCode", "00000", "serialNo", order.serialNo, "orderId", order.orderId, "isWait", new Raw("1"),
				"waitTime", new Raw("2"), "tomId", account(order.userId), "status", "0", "alipaystr", payString);
	}

	/** The product set of a pay point, or the set a product set id names. */
	private ProductSet setOf(String payId) {
		PayPoint point = points.get(payId);
		return point != null ? point.set : sets.get(payId);
	}

	private static boolean isCard(String type) {
		return type.equals("22") || type.matches("[1-9]");
	}

	private Order newOrder(String orderId, String userId, String payId, String type, String money, String state) {
		Order order = new Order(String.format("%012d", nextSerial++), orderId, userId, payId, type, money, state);
		orders.put(orderId, order);
		serials.put(order.serialNo, order);
		return order;
	}

	private synchronized String rechargeCheck(Map<String, String> p) {
		String error = check(p, "businessId rechargeId versionId", "businessId rechargeId versionId");
		if (error != null) {
			return json("returnCode", error);
		}
		Order order = serials.get(p.get("rechargeId"));
		if (order == null) {
			return json("returnCode", "00203");
		}
		if ("failed".equals(order.state)) {
			return json("returnCode", "00202", "orderStatus", "3", "message", b64(CARD_FAILURE));
		}
		return json("returnCode", "00205", "orderStatus", "0", "message", "");
	}

	/** A T coin payment: the device's account (made on first use) pays from its balance, which the stand-in never fills. */
	private synchronized String pay(Map<String, String> p) {
		String error = check(p, "businessId payId payMoney orderId userId versionId",
				"businessId payId payMoney orderId userId userPwd payType couponId versionId");
		if (error != null) {
			return json("returnCode", error);
		}
		account(p.get("userId"));
		if (orders.containsKey(p.get("orderId"))) {
			return json("returnCode", "00301");
		}
		if (number(p.get("payMoney")) <= 0) {
			return json("returnCode", "00200");
		}
		Order order = newOrder(p.get("orderId"), p.get("userId"), p.get("payId"), "pay", p.get("payMoney"), "refused");
		// the account's balance is 0, which covers no price above 0
		return json("returnCode", "00107", "orderId", order.orderId);
	}

	/** The SMS billing instruction of a pay point; its price must be the one asked. */
	private synchronized String chargeSms(Map<String, String> p) {
		String error = check(p, "businessId payId userId payMoney serviceId versionId",
				"businessId userID=userId payId payMoney serviceId versionId");
		if (error != null) {
			return json("returnCode", error);
		}
		PayPoint point = points.get(p.get("payId"));
		if (point == null || !point.spMoney.equals(p.get("payMoney")) || !point.set.offers("11", null)) {
			return json("returnCode", "00500");
		}
		String orderId = "SMS" + point.payId + "_" + nextSerial;
		Order order = newOrder(orderId, p.get("userId"), point.payId, "sms", point.spMoney, "waiting");
		return json("returnCode", "00000", "orderId", order.orderId, "smsNumber", "1066" + BUSINESS_ID,
				"smsContent", "ZF#" + p.get("serviceId") + "#" + order.orderId);
	}

	private synchronized String smsSent(Map<String, String> p) {
		String error = check(p, "businessId userId payId orderId versionId", "businessId userId payId orderId versionId");
		if (error != null) {
			return json("returnCode", error);
		}
		Order order = orders.get(p.get("orderId"));
		if (order == null || !"sms".equals(order.type)) {
			return json("returnCode", "00114");
		}
		order.smsSent = true;
		return json("returnCode", "00000", "orderId", order.orderId);
	}

	private synchronized String log(Map<String, String> p) {
		payLog.add(new String[] { value(p, "userId"), value(p, "type"), value(p, "payId"), value(p, "ua") });
		return json("returnCode", "00000", "count", new Raw(String.valueOf(payLog.size())));
	}

	private synchronized String updateVersion(Map<String, String> p) {
		String[] release = releases.get(value(p, "gid"));
		if (release == null) {
			return json("rspCode", "0002", "rspMsg", "未知的游戏");
		}
		if (LaunchModule.compareVersions(release[0], value(p, "v")) <= 0) {
			return json("rspCode", "0001", "rspMsg", "已是最新版本");
		}
		return json("rspCode", "0000", "rspMsg", "发现新版本" + release[0], "url", release[1]);
	}

	private static int number(String s) {
		return s.matches("\\d+") ? Integer.parseInt(s) : 0;
	}

	// ---- checks ----

	/**
	 * Checks a signed request: the required values are there ("00103"), the merchant ("00101") and pay id
	 * ("00102") are known, the version is 1.0 ("00105") and payKey is the md5 of the signed values
	 * ("name=value&...&" + key; "label=name" signs a value under another label) ("00104"). Null when it passes.
	 */
	private String check(Map<String, String> p, String required, String signed) {
		for (String name : required.split(" ")) {
			if (value(p, name).isEmpty()) {
				return "00103";
			}
		}
		if (!BUSINESS_ID.equals(p.get("businessId"))) {
			return "00101";
		}
		if (p.containsKey("payId") && setOf(p.get("payId")) == null) {
			return "00102";
		}
		StringBuilder text = new StringBuilder();
		for (String item : signed.split(" ")) {
			int eq = item.indexOf('=');
			String label = eq < 0 ? item : item.substring(0, eq);
			String name = eq < 0 ? item : item.substring(eq + 1);
			String v = name.equals("callbackUrl") ? enc(value(p, name)) : value(p, name);
			text.append(label).append('=').append(v).append('&');
		}
		if (!md5(text.append(MD5_KEY).toString()).equals(p.get("payKey"))) {
			return "00104";
		}
		if (!"1.0".equals(p.get("versionId"))) {
			return "00105";
		}
		return null;
	}

	private static String value(Map<String, String> p, String name) {
		String v = p.get(name);
		return v == null ? "" : v;
	}

	/** The form sends the callback address URL-encoded and signs it so; the form decoding undid that. */
	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	private static String yuan(String fen) {
		int f = number(fen);
		return f / 100 + "." + String.format("%02d", f % 100);
	}

	/** A JSON value written as it is (a number, an array). */
	private static final class Raw {
		final String text;

		Raw(String text) {
			this.text = text;
		}
	}

	/** A JSON object of the key/value pairs, in order; strings are quoted and escaped. */
	private static String json(Object... pairs) {
		StringBuilder out = new StringBuilder("{");
		for (int i = 0; i < pairs.length; i += 2) {
			out.append(i > 0 ? "," : "").append('"').append(pairs[i]).append("\":");
			Object v = pairs[i + 1];
			if (v instanceof Raw) {
				out.append(((Raw) v).text);
			} else {
				out.append('"');
				for (char c : String.valueOf(v).toCharArray()) {
					if (c == '"' || c == '\\') {
						out.append('\\').append(c);
					} else if (c < 0x20) {
						out.append(String.format("\\u%04x", (int) c));
					} else {
						out.append(c);
					}
				}
				out.append('"');
			}
		}
		return out.append('}').toString();
	}
}
