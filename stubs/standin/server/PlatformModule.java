/*
 * Part of the stand-in server (see StandInServer): getInit, getCmdCostInfo, clientCmdRecorder, and the users every
 * other module reads (uid, name, beans, ...). It stands in for the platform's own server: its prices, SMS ports,
 * adverts and web pages are this module's settings, and every reply is built from them, the users and the request.
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Encript;

public class PlatformModule {

	/** Address prefixes the getInit reply names; the names in other replies are joined to them. */
	public static final String UPIC = GameMessage.SERVER_URL + "upic/";
	public static final String GPIC = GameMessage.SERVER_URL + "gpic/";
	public static final String DOWN = GameMessage.SERVER_URL + "down/";
	public static final String MPIC = GameMessage.SERVER_URL + "mpic/";
	public static final String MSGPIC = GameMessage.SERVER_URL + "msgpic/";
	public static final String TABPIC = GameMessage.SERVER_URL + "tabpic/";
	public static final String HTML = GameMessage.SERVER_URL + "html/";

	/** Mission types of the cost reply (and of the task wall): download a game, bind the phone, head picture, share. */
	public static final String MISSION_DOWNLOAD = "47", MISSION_BIND = "48", MISSION_HEAD = "49", MISSION_SHARE = "51";

	/** One user of the platform. */
	public static final class User {
		public final String uid;
		public String name;
		/** "0" male, "1" female, "2" secret. */
		public String gender = "0";
		/** "yyyy-MM-dd", "" unknown. */
		public String birthday = "";
		public int age;
		public int level = 1;
		/** Game beans (also called gold, ug). */
		public int beans;
		/** Gold medals (fg). */
		public int medals;
		/** The bound phone number, "" none. */
		public String phone = "";
		/** The uploaded head picture's file name under {@link PlatformModule#UPIC}, "" none (a default head). */
		public String avatar = "";
		/** The default head, 1..13. */
		public final int head;
		public String sign = "";
		public String address = "";
		public String imei = "";
		public String imsi = "";
		/** The id of the game the user last played or bound, "" none. */
		public String game = "";

		User(String uid, int head) {
			this.uid = uid;
			this.head = head;
			this.name = "玩家" + uid;
		}

		/**
		 * The picture name a reply gives for this user (upic): the uploaded one, or the default head for the
		 * requesting screen's size ("3_480.jpg"), which the program shows from its own pictures.
		 */
		public String upic(Request request) {
			return avatar.length() > 0 ? avatar : head + "_" + request.get("size") + ".jpg";
		}
	}

	/** One clientCmdRecorder record. */
	public static final class Record {
		public final String uid, code, info;

		Record(String uid, String code, String info) {
			this.uid = uid;
			this.code = code;
			this.info = info;
		}
	}

	// settings
	/** Beans a yuan buys. */
	public int beansPerYuan = 100;
	/** Beans to send a challenge (fee[2], PK style two) and to take one (fee[7], style one). */
	public int startBattleCost = 20, takeBattleCost = 10;
	/** Price of one charge SMS in yuan (fee[9]) and in fen (fee[35]). */
	public int smsPrice = 2;
	/** Beans a share earns (fee[26]), binding the phone, uploading a head picture. */
	public int shareReward = 5, bindReward = 30, headReward = 10;
	/** Charge SMS a day (fee[27]). */
	public int dailySmsLimit = 10;
	public String chargePort = "10669588", chargeCmd = "PKCZ";
	public String activatePort = "10669588", activateCmd = "PKJH";
	public String bindPort = "10669588", bindCmd = "PKBD";
	/** Pay channels offered when beans are short: SMS, prepaid card, Alipay. */
	public boolean smsPay = true, cardPay = true, alipayPay = true;
	public String servicePhone = "4008000000";
	/** The page keys of the top bar's tabs (index 2 is the root screen) and the one shown first. */
	public String[] tabs = { "p01", "p15", "p14", "p08", "p03" };
	public int indexTab = 0;
	/** Adverts: page key, shown, text. */
	public final List<String[]> adverts = new ArrayList<String[]>();
	/** Web pages by key: title. */
	public final Map<String, String> pages = new LinkedHashMap<String, String>();

	private final StandInServer server;
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final List<Record> records = new ArrayList<Record>();
	private int nextUid = 10001;
	private int inits;

	public PlatformModule(StandInServer server) {
		this.server = server;
		adverts.add(new String[] { "p12", "1", "充值即送游戏豆，多充多送" });
		adverts.add(new String[] { "p24", "1", "每日签到领游戏豆" });
		adverts.add(new String[] { "p00", "1", "邀请好友PK，赢取金牌" });
		pages.put("p04", "活动");
		pages.put("p26", "帮助");
		pages.put("p27", "服务条款");
		pages.put("p25", "登录");
		pages.put("p07", "中奖名单");
		for (Map.Entry<String, String> page : pages.entrySet()) {
			serve(HTML + page.getKey() + ".jsp", ("<html><head><meta charset='utf-8'><title>" + page.getValue()
					+ "</title></head><body><h3>" + page.getValue() + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
		}
		serve(MPIC + "pk_adv.png", StandInServer.png(240, 80, 0xE07030));
		serve(TABPIC + "tab_pk.png", StandInServer.png(48, 48, 0x808080));
		serve(TABPIC + "tab_pk_s.png", StandInServer.png(48, 48, 0x3080E0));
		for (String type : new String[] { MISSION_BIND, MISSION_HEAD, MISSION_SHARE }) {
			serve(GPIC + "m" + type + ".png", StandInServer.png(48, 48, 0x40A040));
		}
		server.command("getInit", this::getInit);
		server.command("getCmdCostInfo", this::getCmdCostInfo);
		server.command(GameMessage.CLIENT_CMD_RECORDER, this::clientCmdRecorder);
	}

	/** Serves data by GET at the path of a URL the replies name (e.g. {@link #GPIC} + "g1.png"). */
	public void serve(String url, byte[] data) {
		server.file(URI.create(url).getPath(), data);
	}

	// ------------------------------------------------------------ users

	/** The user with the uid, or null. */
	public synchronized User user(String uid) {
		return users.get(uid);
	}

	/** The user the request's uid names, or null. */
	public synchronized User userOf(Request request) {
		return users.get(request.get("uid"));
	}

	/** The user already made for the device (by imei), else a new one for it. */
	public synchronized User register(String imei, String imsi) {
		if (imei != null && imei.length() > 0) {
			for (User u : users.values()) {
				if (imei.equals(u.imei)) {
					return u;
				}
			}
		}
		User u = createUser(null);
		u.imei = imei == null ? "" : imei;
		u.imsi = imsi == null ? "" : imsi;
		return u;
	}

	/** A new user with the next uid and no beans; name null gives the default name. */
	public synchronized User createUser(String name) {
		String uid = String.valueOf(nextUid++);
		User u = new User(uid, 1 + users.size() % 13);
		if (name != null) {
			u.name = name;
		}
		users.put(uid, u);
		return u;
	}

	/** All users, in uid order. */
	public synchronized List<User> users() {
		return new ArrayList<User>(users.values());
	}

	/** Takes beans from the user: false, and nothing taken, when the user has fewer. */
	public synchronized boolean takeBeans(User u, int n) {
		if (u.beans < n) {
			return false;
		}
		u.beans -= n;
		return true;
	}

	public synchronized void addBeans(User u, int n) {
		u.beans += n;
	}

	/** The clientCmdRecorder records of a user ("" for those sent before the user had a uid). */
	public synchronized List<Record> records(String uid) {
		List<Record> list = new ArrayList<Record>();
		for (Record r : records) {
			if (r.uid.equals(uid)) {
				list.add(r);
			}
		}
		return list;
	}

	// ------------------------------------------------------------ commands

	/**
	 * The platform's settings for the user: ports, prices, adverts, tabs, addresses, web pages, and the user's game,
	 * for a user who came from the SDK's icon the game released as the program's version (sdk).
	 */
	private Reply getInit(Request request) {
		String released = server.module(LaunchModule.class).gameReleasedAs(request.get("sdk"));
		synchronized (this) {
			return getInit(request, released);
		}
	}

	private Reply getInit(Request request, String released) {
		User u = userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		if (request.get("imsi").length() > 0) {
			u.imsi = request.get("imsi");
		}
		Reply reply = Reply.ok().add("rid", ++inits)
				.add("s", chargePort).add("c", chargeCmd)
				.add("acts", activatePort).add("actc", activateCmd)
				.add("ms", bindPort).add("mc", bindCmd)
				.add("fee", fee());
		StringBuilder adv = new StringBuilder();
		for (String[] a : adverts) {
			adv.append(adv.length() > 0 ? "," : "").append(a[0]).append(':').append(a[1]).append(':').append(a[2]);
		}
		reply.add("adv", adv).add("tab", String.join(",", tabs)).add("indextab", indexTab);
		reply.add("tabpic", TABPIC).open("tables").open("table")
				.add("timg", "tab_pk.png").add("str1", "PK").add("str2", "挑战好友").add("str3", "")
				.add("tn", "PK").add("button1img", "tab_pk.png").add("tpid", "p15")
				.add("timgselect", "tab_pk_s.png").add("button1", "进入").add("modifytime", "0")
				.close().close();
		reply.open("addrs");
		for (String key : pages.keySet()) {
			reply.open("a").add("add", HTML + key + ".jsp").add("pg", key).close();
		}
		reply.close();
		reply.open("pkinfo").add("pkstr", "PK需消耗" + startBattleCost + "游戏豆").add("pkimg", MPIC + "pk_adv.png").close();
		return reply.add("shareinfo", "分享给好友，每次可得" + shareReward + "游戏豆")
				.add("dynstr", "发起挑战需" + startBattleCost + "游戏豆，应战需" + takeBattleCost + "游戏豆")
				.add("gameid", u.game.length() > 0 ? u.game : released)
				.add("upic", UPIC).add("gpic", GPIC).add("downurl", DOWN).add("mpic", MPIC).add("msgpic", MSGPIC);
	}

	/** The 36 fee fields: [0] beans a yuan, [2] challenge, [7] take, [9] SMS price, [26] share, [27] SMS a day, [35] SMS in fen. */
	private String fee() {
		int[] fee = new int[36];
		fee[0] = beansPerYuan;
		fee[2] = startBattleCost;
		fee[7] = takeBattleCost;
		fee[9] = smsPrice;
		fee[26] = shareReward;
		fee[27] = dailySmsLimit;
		fee[35] = smsPrice * 100;
		StringBuilder s = new StringBuilder();
		for (int f : fee) {
			s.append(s.length() > 0 ? "," : "").append(f);
		}
		return s.toString();
	}

	/** Beans a command costs: 1 send a challenge (once, whatever num), 2 take one (times num), 6 and 7 a prop of num beans. */
	public int cost(String cmdType, int num) {
		if ("1".equals(cmdType)) {
			return startBattleCost;
		}
		if ("2".equals(cmdType)) {
			return takeBattleCost * Math.max(1, num);
		}
		return Math.max(0, num);
	}

	/**
	 * Whether the user's beans cover the command (isok 0, else 1), the beans (ugold), the charge SMS that cover
	 * what is short (sms), the pay channels, and the missions that still earn beans: the task wall's games to
	 * download (TaskModule, GameModule) and bind, head picture, share.
	 */
	private Reply getCmdCostInfo(Request request) {
		List<GameModule.Game> downloads = new ArrayList<GameModule.Game>();
		List<Integer> downloadRewards = new ArrayList<Integer>();
		for (TaskModule.Featured f : server.module(TaskModule.class).featured) {
			GameModule.Game g = server.module(GameModule.class).find(f.gid, "", "");
			if (g != null) {
				downloads.add(g);
				downloadRewards.add(f.before + f.after);
			}
		}
		synchronized (this) {
			return getCmdCostInfo(request, downloads, downloadRewards);
		}
	}

	private Reply getCmdCostInfo(Request request, List<GameModule.Game> downloads, List<Integer> downloadRewards) {
		User u = userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		int cost = cost(request.get("cmdtype"), request.getInt("num", 1));
		int owed = Math.max(0, cost - u.beans);
		int beansPerSms = Math.max(1, smsPrice * beansPerYuan);
		Reply reply = Reply.ok().add("isok", owed == 0 ? "0" : "1").add("ugold", u.beans)
				.add("sms", (owed + beansPerSms - 1) / beansPerSms).add("costg", cost).add("oweg", owed);
		reply.open("billing").add("note", smsPay ? "1" : "0").add("other", cardPay ? "1" : "0")
				.add("alipay", alipayPay ? "1" : "0")
				.add("smsnote", "发短信 , 每条" + smsPrice + "元得" + beansPerSms + "游戏豆")
				.add("othernote", "话费充值卡 , 1元得" + beansPerYuan + "游戏豆")
				.add("alipaynote", "支付宝 , 1元得" + beansPerYuan + "游戏豆").close();
		reply.open("task");
		for (int i = 0; i < downloads.size(); i++) {
			GameModule.Game g = downloads.get(i);
			if (!g.id.equals(u.game)) {
				reply.open("ui").add("mid", MISSION_DOWNLOAD).add("mt", MISSION_DOWNLOAD).add("mtitle", g.name)
						.add("mpic", g.picName()).add("mc", "下载《" + g.name + "》，得" + downloadRewards.get(i) + "游戏豆")
						.add("mgold", downloadRewards.get(i)).add("downurl", g.downName()).add("pkgname", g.pkg)
						.add("gid", g.id).close();
			}
		}
		if (u.phone.length() == 0) {
			mission(reply, MISSION_BIND, "绑定手机", bindReward);
		}
		if (u.avatar.length() == 0) {
			mission(reply, MISSION_HEAD, "上传头像", headReward);
		}
		mission(reply, MISSION_SHARE, "分享给好友", shareReward);
		reply.close();
		return reply.add("pf", request.get("from")).add("tel", servicePhone);
	}

	private static void mission(Reply reply, String type, String title, int gold) {
		reply.open("ui").add("mid", type).add("mt", type).add("mtitle", title).add("mpic", "m" + type + ".png")
				.add("mc", title + "，得" + gold + "游戏豆").add("mgold", gold).close();
	}

	/**
	 * Records a client command. A signed record (with key) must carry the key the program's Encript makes of
	 * uid, cmdcode, openid, cmdinfo, thirdurl, thirdid, thirdprice and "thirdtrans". A prop paid with beans (c40
	 * with the number of beans as cmdinfo) takes them from the user, refused when the user has fewer.
	 */
	private synchronized Reply clientCmdRecorder(Request request) {
		String code = request.get("cmdcode");
		if (code.length() == 0) {
			return Reply.fail("no cmdcode");
		}
		if (request.values().containsKey("key")) {
			String signed = request.get("uid") + code + request.get("openid") + request.get("cmdinfo")
					+ request.get("thirdurl") + request.get("thirdid") + request.get("thirdprice") + "thirdtrans";
			if (!Encript.encrypt(signed).equals(request.get("key"))) {
				return Reply.fail("key mismatch");
			}
		}
		User u = userOf(request);
		int beans = request.getInt("cmdinfo", 0);
		if ("c40".equals(code) && u != null && beans > 0 && !takeBeans(u, beans)) {
			return Reply.fail("游戏豆不足");
		}
		records.add(new Record(request.get("uid"), code, request.get("cmdinfo")));
		return Reply.ok().add("cmdcode", code).add("count", records(request.get("uid")).size());
	}
}
