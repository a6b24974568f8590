/*
 * Part of the stand-in server (see StandInServer): the players' lists (getUserList: players, follows,
 * followers, visitors), profiles (getUserInfo, updateUserInfo), following (userFollow), head pictures
 * (getPhotoList, uploadUserPic, updateUserPic), the phone binding (linkUserMobile), login
 * (userLogin), a player's games (getMissionInfo, getMyGameList), charge orders (getUserRandomId) and page
 * visits (pageInfo). Its state: who follows whom, who visited whom, the pictures, the players' games and the
 * visit counts; the users themselves are PlatformModule's.
 */
package standin.server;

import java.net.URI;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import standin.server.PlatformModule.User;

public class UserModule {

	/** The preset head pictures getPhotoList offers (ids 1..n). */
	public static final int PHOTOS = 6;

	/** "yyyy-M-d": the program sends month and day without zero padding. */
	private static final Pattern BIRTHDAY = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}");

	private final StandInServer server;
	/** uid → the uids the player follows. */
	private final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();
	/** uid → the uids that looked at the player's profile, the latest first. */
	private final Map<String, List<String>> visitors = new HashMap<String, List<String>>();
	/** uid → game id → game name, the games the player has taken on. */
	private final Map<String, Map<String, String>> games = new HashMap<String, Map<String, String>>();
	/** uid → page key → visits. */
	private final Map<String, Map<String, Integer>> visits = new HashMap<String, Map<String, Integer>>();
	private int uploads;
	private int cursors;
	private int nextOrder = 1;

	public UserModule(StandInServer server) {
		this.server = server;
		int[] colours = { 0xE04040, 0x40A0E0, 0x40C060, 0xE0A020, 0xA060E0, 0x808080 };
		for (int id = 1; id <= PHOTOS; id++) {
			servePhoto(id, colours[(id - 1) % colours.length]);
		}
		server.command("getUserList", this::getUserList);
		server.command("getUserInfo", this::getUserInfo);
		server.command("updateUserInfo", this::updateUserInfo);
		server.command("userFollow", this::userFollow);
		server.command("getPhotoList", this::getPhotoList);
		server.command("uploadUserPic", this::uploadUserPic);
		server.command("updateUserPic", this::updateUserPic);
		server.command("linkUserMobile", this::linkUserMobile);
		server.command("userLogin", this::userLogin);
		server.command("getMissionInfo", this::getMissionInfo);
		server.command("getMyGameList", this::getMyGameList);
		server.command("getUserRandomId", this::getUserRandomId);
		server.command("pageInfo", this::pageInfo);
	}

	private PlatformModule platform() {
		return server.module(PlatformModule.class);
	}

	/** The full URL of the player's head picture. */
	public static String picUrl(User u, Request request) {
		return PlatformModule.UPIC + u.upic(request);
	}

	/** Whether the player a follows the player b. */
	public boolean follows(String a, String b) {
		Set<String> set = follows.get(a);
		return set != null && set.contains(b);
	}

	/** The games the player has taken on or logged in to: id → name. */
	public Map<String, String> gamesOf(String uid) {
		Map<String, String> map = games.get(uid);
		if (map == null) {
			map = new LinkedHashMap<String, String>();
			games.put(uid, map);
		}
		return map;
	}

	/**
	 * Whether the player's phone is bound. The bind SMS (bind command and uid to the bind port) binds the phone,
	 * under a number made from the uid: when the SMS gateway hands it over, or when the program reports having
	 * sent it (clientCmdRecorder c35).
	 */
	public boolean phoneBound(User u) {
		for (PlatformModule.Record r : platform().records(u.uid)) {
			if (r.code.equals("c35") && r.info.equals(platform().bindPort + "+" + platform().bindCmd + u.uid)) {
				sms(platform().bindPort, platform().bindCmd + u.uid);
			}
		}
		return !u.phone.isEmpty();
	}

	/** The SMS gateway: a text that a phone sent to the number to. A bind SMS binds; a charge SMS pays nothing. */
	public void sms(String to, String text) {
		if (to.equals(platform().bindPort) && text.startsWith(platform().bindCmd)) {
			User u = platform().user(text.substring(platform().bindCmd.length()));
			if (u != null && u.phone.isEmpty()) {
				u.phone = String.format("138%08d", Long.parseLong(u.uid));
			}
		}
	}

	private void servePhoto(int id, int rgb) {
		server.file(URI.create(PlatformModule.UPIC + "photo_" + id + ".png").getPath(), StandInServer.png(100, 100, rgb));
	}

	// ------------------------------------------------------------ commands

	/**
	 * A page of a list of the player vid: "0" every other player, "1" those vid follows, "2" those who
	 * follow vid, "3" vid's visitors, the latest first.
	 */
	private Reply getUserList(Request request) {
		User me = platform().userOf(request);
		if (me == null) {
			return Reply.fail("用户不存在");
		}
		String owner = request.get("vid").length() > 0 ? request.get("vid") : me.uid;
		String type = request.get("type");
		List<User> list = new ArrayList<User>();
		if ("0".equals(type)) {
			for (User u : platform().users()) {
				if (!u.uid.equals(me.uid)) {
					list.add(u);
				}
			}
		} else if ("1".equals(type)) {
			for (User u : platform().users()) {
				if (follows(owner, u.uid)) {
					list.add(u);
				}
			}
		} else if ("2".equals(type)) {
			for (User u : platform().users()) {
				if (follows(u.uid, owner)) {
					list.add(u);
				}
			}
		} else if ("3".equals(type)) {
			List<String> seen = visitors.get(owner);
			if (seen != null) {
				for (String uid : seen) {
					list.add(platform().user(uid));
				}
			}
		} else {
			return Reply.fail("列表类型错误");
		}
		int size = Math.max(1, request.getInt("ps", 8));
		int page = Math.max(1, request.getInt("pn", 1));
		int pages = (list.size() + size - 1) / size;
		BattleModule battles = server.module(BattleModule.class);
		// The token is the declaration offered for the next challenge: the user's last one.
		Reply reply = Reply.ok().add("cursor", "c" + ++cursors).add("token", battles.lastTalk(me.uid)).add("pagecount", pages);
		for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
			User u = list.get(i);
			reply.open("user").add("uid", u.uid).add("name", u.name).add("gender", u.gender)
					.add("pic", picUrl(u, request)).add("score", battles.score(u.uid, request.get("gameid")))
					.add("friend", follows(me.uid, u.uid) ? "1" : "0").close();
		}
		return reply;
	}

	/** The profile of the player vid; looking at another player's profile makes the user its visitor. */
	private Reply getUserInfo(Request request) {
		User me = platform().userOf(request);
		String vid = request.get("vid").length() > 0 ? request.get("vid") : request.get("uid");
		User u = platform().user(vid);
		if (me == null || u == null) {
			return Reply.fail("用户不存在");
		}
		if (!u.uid.equals(me.uid)) {
			List<String> seen = visitors.get(u.uid);
			if (seen == null) {
				seen = new ArrayList<String>();
				visitors.put(u.uid, seen);
			}
			seen.remove(me.uid);
			seen.add(0, me.uid);
		}
		return profile(Reply.ok(), me, u, request);
	}

	private Reply profile(Reply reply, User me, User u, Request request) {
		return reply.add("uid", u.uid).add("name", u.name).add("gender", u.gender).add("age", u.age)
				.add("birthday", u.birthday).add("sign", u.sign).add("address", u.address).add("level", u.level)
				.add("ug", u.beans).add("ufg", u.medals).add("pic", picUrl(u, request))
				.add("follow", follows(me.uid, u.uid)).add("phone", u.phone)
				.add("signed", server.module(TaskModule.class).signedToday(u.uid) ? "1" : "0");
	}

	/** Changes the user's nickname, gender ("0", "1", "2"), age and birthday ("yyyy-MM-dd"); absent ones stay. */
	private Reply updateUserInfo(Request request) {
		User u = platform().userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		Map<String, String> v = request.values();
		String name = v.containsKey("nickname") ? request.get("nickname").trim() : u.name;
		String gender = v.containsKey("gender") ? request.get("gender") : u.gender;
		String birthday = v.containsKey("birthday") ? request.get("birthday") : u.birthday;
		int age = v.containsKey("age") ? request.getInt("age", -1) : u.age;
		if (name.isEmpty() || name.length() > 16) {
			return Reply.fail("昵称须为1到16个字");
		}
		if (!gender.matches("[012]")) {
			return Reply.fail("性别错误");
		}
		if (age < 0 || age > 150) {
			return Reply.fail("年龄错误");
		}
		if (!birthday.isEmpty() && !BIRTHDAY.matcher(birthday).matches()) {
			return Reply.fail("生日格式错误");
		}
		u.name = name;
		u.gender = gender;
		u.age = age;
		u.birthday = birthday;
		return profile(Reply.ok(), u, u, request);
	}

	/** Follows the player vid, or stops following when the user already does. */
	private Reply userFollow(Request request) {
		User me = platform().userOf(request);
		User u = platform().user(request.get("vid"));
		if (me == null || u == null) {
			return Reply.fail("用户不存在");
		}
		if (me == u) {
			return Reply.fail("不能关注自己");
		}
		Set<String> set = follows.get(me.uid);
		if (set == null) {
			set = new LinkedHashSet<String>();
			follows.put(me.uid, set);
		}
		if (!set.remove(u.uid)) {
			set.add(u.uid);
		}
		return Reply.ok().add("follow", follows(me.uid, u.uid));
	}

	private Reply getPhotoList(Request request) {
		if (platform().userOf(request) == null) {
			return Reply.fail("用户不存在");
		}
		Reply reply = Reply.ok();
		for (int id = 1; id <= PHOTOS; id++) {
			reply.open("pic").add("picid", id).add("url", PlatformModule.UPIC + "photo_" + id + ".png").close();
		}
		return reply;
	}

	/**
	 * Stores the uploaded picture (Base64 data) as the user's head picture and serves it; the key of the
	 * head-picture task gives that task's reward.
	 */
	private Reply uploadUserPic(Request request) {
		User u = platform().userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		byte[] data;
		try {
			data = Base64.getDecoder().decode(request.get("data").trim());
		} catch (IllegalArgumentException e) {
			data = new byte[0];
		}
		if (data.length < 8) {
			return Reply.fail("图片无效");
		}
		String name = "u" + u.uid + "_" + ++uploads + ".jpg";
		platform().serve(PlatformModule.UPIC + name, data);
		u.avatar = name;
		if (PlatformModule.MISSION_HEAD.equals(request.get("key"))) {
			server.module(TaskModule.class).reward(u, PlatformModule.MISSION_HEAD, platform().headReward);
		}
		return Reply.ok().add("pic", PlatformModule.UPIC + name);
	}

	/** Makes the preset picture picid the user's head picture. */
	private Reply updateUserPic(Request request) {
		User u = platform().userOf(request);
		int id = request.getInt("picid", -1);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		if (id < 0) {
			return Reply.fail("图片不存在");
		}
		if (id == 0 || id > PHOTOS) {
			servePhoto(id, 0x606060 + id * 0x101010 % 0x9F9F9F);
		}
		u.avatar = "photo_" + id + ".png";
		return Reply.ok().add("pic", PlatformModule.UPIC + u.avatar);
	}

	/** The user's bound phone; the first time it is seen bound, the binding's reward is given. */
	private Reply linkUserMobile(Request request) {
		User u = platform().userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		if (!phoneBound(u)) {
			return Reply.fail("手机尚未绑定，请稍后再试");
		}
		int beans = server.module(TaskModule.class).reward(u, PlatformModule.MISSION_BIND, platform().bindReward);
		return Reply.ok().add("phone", u.phone).add("beans", beans > 0 ? String.valueOf(beans) : "");
	}

	/** Logs the user in to the game: the game's details and the user's message groups. */
	private Reply userLogin(Request request) {
		User u = platform().userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		String gameId = request.get("gameid");
		Reply reply = Reply.ok();
		if (!gameId.isEmpty()) {
			u.game = gameId;
			if (!gamesOf(u.uid).containsKey(gameId)) {
				gamesOf(u.uid).put(gameId, gameId);
			}
			game(reply, gameId, gamesOf(u.uid).get(gameId));
		}
		server.module(MessageModule.class).groups(u, reply);
		return reply;
	}

	/** Takes on the task of a game: the game joins the user's games. */
	private Reply getMissionInfo(Request request) {
		User u = platform().userOf(request);
		String gameId = request.get("gameid");
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		if (gameId.isEmpty()) {
			return Reply.fail("游戏不存在");
		}
		if (gamesOf(u.uid).containsKey(gameId)) {
			return Reply.fail("已经领取过这个游戏的任务");
		}
		String name = request.get("gname").isEmpty() ? gameId : request.get("gname");
		gamesOf(u.uid).put(gameId, name);
		return Reply.ok().add("message", "已领取《" + name + "》的任务");
	}

	/** The games of the player vid: those taken on, logged in to, and the player's current game. */
	private Reply getMyGameList(Request request) {
		String vid = request.get("vid").length() > 0 ? request.get("vid") : request.get("uid");
		User u = platform().user(vid);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		if (!u.game.isEmpty()) {
			gamesOf(u.uid).putIfAbsent(u.game, u.game);
		}
		Reply reply = Reply.ok();
		for (Map.Entry<String, String> e : gamesOf(u.uid).entrySet()) {
			game(reply.open("game"), e.getKey(), e.getValue()).close();
		}
		return reply;
	}

	/** The values of a game: its id and name, and the catalogue's details when GameModule has the game. */
	private Reply game(Reply reply, String gameId, String name) {
		GameModule.Game game = server.module(GameModule.class).find(gameId, "", "");
		if (game == null) {
			return reply.add("gameid", gameId).add("gname", name);
		}
		return reply.add("gameid", game.id).add("gname", game.name).add("guniqcode", game.code).add("pkg", game.pkg)
				.add("icon", PlatformModule.GPIC + game.picName()).add("downurl", PlatformModule.DOWN + game.downName())
				.add("desc", game.desc);
	}

	/** A new charge order id for the user. */
	private Reply getUserRandomId(Request request) {
		User u = platform().userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		return Reply.ok().add("rid", u.uid + String.format("%06d", nextOrder++));
	}

	/** Counts a visit of the page by the user. */
	private Reply pageInfo(Request request) {
		String page = request.get("pageid");
		if (page.isEmpty()) {
			return Reply.fail("no pageid");
		}
		Map<String, Integer> counts = visits.get(request.get("uid"));
		if (counts == null) {
			counts = new HashMap<String, Integer>();
			visits.put(request.get("uid"), counts);
		}
		counts.merge(page, 1, Integer::sum);
		return Reply.ok().add("count", counts.get(page));
	}
}
