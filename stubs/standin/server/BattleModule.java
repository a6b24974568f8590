/*
 * Part of the stand-in server (see StandInServer): challenges (startBattle), answers (takeBattle), the lists of
 * challenges (getBattleList), the players' scores and the game's ranking (getUserTopboard). Its state: every
 * battle with its challenger, talk, game and one entry per challenged player, and the scores per game. A
 * challenge costs the challenger PlatformModule's price once, whatever the number of players, an answer the
 * taker's price; each answer gives the taker and the challenger one point in the game; both are told by a
 * battle message (MessageModule).
 */
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.PlatformModule.User;

public class BattleModule {

	/** How long a challenge stays open. */
	public static final long OPEN_MILLIS = 3L * 24 * 60 * 60 * 1000;

	/** One challenged player's part of a battle. */
	public static final class Entry {
		public final String id, uid;
		public boolean answered;

		Entry(String id, String uid) {
			this.id = id;
			this.uid = uid;
		}
	}

	/** One challenge. */
	public static final class Battle {
		public final String id, uid, gameId, talk;
		public final long created;
		public final List<Entry> entries = new ArrayList<Entry>();

		Battle(String id, String uid, String gameId, String talk, long created) {
			this.id = id;
			this.uid = uid;
			this.gameId = gameId;
			this.talk = talk;
			this.created = created;
		}

		/** The player's entry in this battle, or null. */
		public Entry entryOf(String uid) {
			for (Entry e : entries) {
				if (e.uid.equals(uid)) {
					return e;
				}
			}
			return null;
		}
	}

	private final StandInServer server;
	/** Every battle, the oldest first. */
	private final List<Battle> battles = new ArrayList<Battle>();
	/** game id → uid → score. */
	private final Map<String, Map<String, Integer>> scores = new HashMap<String, Map<String, Integer>>();
	private int nextBattle = 1;
	private int nextEntry = 1;

	public BattleModule(StandInServer server) {
		this.server = server;
		server.command("startBattle", this::startBattle);
		server.command("takeBattle", this::takeBattle);
		server.command("getBattleList", this::getBattleList);
		server.command("getUserTopboard", this::getUserTopboard);
	}

	private PlatformModule platform() {
		return server.module(PlatformModule.class);
	}

	/** The player's score in the game ("" any game: the sum over all games). */
	public int score(String uid, String gameId) {
		int sum = 0;
		for (Map.Entry<String, Map<String, Integer>> game : scores.entrySet()) {
			if (gameId == null || gameId.isEmpty() || game.getKey().equals(gameId)) {
				Integer s = game.getValue().get(uid);
				sum += s == null ? 0 : s;
			}
		}
		return sum;
	}

	/** The battles, the latest first. */
	public List<Battle> latest() {
		List<Battle> list = new ArrayList<Battle>(battles);
		Collections.reverse(list);
		return list;
	}

	/** The talk of the player's latest challenge, "" when there is none. */
	public String lastTalk(String uid) {
		for (Battle b : latest()) {
			if (b.uid.equals(uid)) {
				return b.talk;
			}
		}
		return "";
	}

	private Battle battle(String id) {
		for (Battle b : battles) {
			if (b.id.equals(id)) {
				return b;
			}
		}
		return null;
	}

	private void addScore(String gameId, String uid) {
		Map<String, Integer> game = scores.get(gameId);
		if (game == null) {
			game = new HashMap<String, Integer>();
			scores.put(gameId, game);
		}
		game.merge(uid, 1, Integer::sum);
	}

	// ------------------------------------------------------------ commands

	/** Challenges the players vsuids (comma-separated) with the talk msg in the game. */
	private Reply startBattle(Request request) {
		User me = platform().userOf(request);
		if (me == null) {
			return Reply.fail("用户不存在");
		}
		List<User> targets = new ArrayList<User>();
		for (String uid : request.get("vsuids").split(",")) {
			User u = platform().user(uid.trim());
			if (u != null && u != me && !targets.contains(u)) {
				targets.add(u);
			}
		}
		if (targets.isEmpty()) {
			return Reply.fail("请选择挑战对象");
		}
		if (!platform().takeBeans(me, platform().cost("1", 1))) {
			return Reply.fail("游戏豆不足");
		}
		Battle b = new Battle(String.valueOf(nextBattle++), me.uid, request.get("gameid"), request.get("msg"),
				System.currentTimeMillis());
		MessageModule messages = server.module(MessageModule.class);
		for (User u : targets) {
			b.entries.add(new Entry(String.valueOf(nextEntry++), u.uid));
			messages.post(u.uid, MessageModule.BATTLE, me.name + "向你发起了挑战：" + b.talk, "p06", me);
		}
		battles.add(b);
		return Reply.ok().add("bid", b.id);
	}

	/** Answers the challenge bid with the user's entry bbid (the user's open entry when bbid is empty). */
	private Reply takeBattle(Request request) {
		User me = platform().userOf(request);
		if (me == null) {
			return Reply.fail("用户不存在");
		}
		Battle b = battle(request.get("bid"));
		Entry entry = b == null ? null : b.entryOf(me.uid);
		if (entry == null || (request.get("bbid").length() > 0 && !entry.id.equals(request.get("bbid")))) {
			return Reply.fail("战书不存在");
		}
		if (entry.answered) {
			return Reply.fail("你已经应战过了");
		}
		if (System.currentTimeMillis() > b.created + OPEN_MILLIS) {
			return Reply.fail("战书已过期");
		}
		if (!platform().takeBeans(me, platform().cost("2", 1))) {
			return Reply.fail("游戏豆不足");
		}
		entry.answered = true;
		addScore(b.gameId, me.uid);
		addScore(b.gameId, b.uid);
		server.module(MessageModule.class).post(b.uid, MessageModule.BATTLE, me.name + "应战了你的挑战", "p06", me);
		return Reply.ok().add("bid", b.id);
	}

	/**
	 * The battle id, or a page (ps, pn) of the open challenges to the user (type "0") or of the user's own
	 * challenges (type "1"), the latest first.
	 */
	private Reply getBattleList(Request request) {
		User me = platform().userOf(request);
		if (me == null) {
			return Reply.fail("用户不存在");
		}
		List<Battle> list = new ArrayList<Battle>();
		if (request.get("id").length() > 0) {
			Battle b = battle(request.get("id"));
			if (b == null) {
				return Reply.fail("战书不存在");
			}
			list.add(b);
		} else {
			long now = System.currentTimeMillis();
			for (Battle b : latest()) {
				Entry e = b.entryOf(me.uid);
				if ("1".equals(request.get("type")) ? b.uid.equals(me.uid)
						: e != null && !e.answered && now <= b.created + OPEN_MILLIS) {
					list.add(b);
				}
			}
		}
		int size = Math.max(1, request.getInt("ps", 5));
		int page = Math.max(1, request.getInt("pn", 1));
		Reply reply = Reply.ok().add("pagecount", (list.size() + size - 1) / size).add("extra", "共" + list.size() + "封战书");
		for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
			battle(reply.open("battle"), list.get(i), me, request).close();
		}
		return reply;
	}

	private Reply battle(Reply reply, Battle b, User me, Request request) {
		User challenger = platform().user(b.uid);
		Entry mine = b.entryOf(me.uid);
		long left = Math.max(0, b.created + OPEN_MILLIS - System.currentTimeMillis()) / 60000;
		int answered = 0;
		for (Entry e : b.entries) {
			answered += e.answered ? 1 : 0;
		}
		reply.add("bid", b.id).add("bbid", mine == null ? "" : mine.id).add("title", challenger.name + "的战书")
				.add("talk", b.talk).add("nickname", challenger.name)
				.add("endtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(b.created + OPEN_MILLIS)))
				.add("remain", left / 1440 + ":" + left / 60 % 24 + ":" + left % 60)
				.add("status", mine == null ? answered + "/" + b.entries.size() + "已应战" : mine.answered ? "已应战" : "未应战")
				.add("medal", b.entries.size()).add("pkcost", platform().cost("2", 1)).add("num", 1)
				.add("pcount", b.entries.size() + 1);
		player(reply, challenger, true, me, b, request);
		for (Entry e : b.entries) {
			player(reply, platform().user(e.uid), e.answered, me, b, request);
		}
		return reply;
	}

	private void player(Reply reply, User u, boolean answered, User me, Battle b, Request request) {
		reply.open("player").add("pid", u.uid).add("pname", u.name).add("pgender", u.gender)
				.add("ppic", UserModule.picUrl(u, request))
				.add("pfriend", server.module(UserModule.class).follows(me.uid, u.uid) ? "1" : "0")
				.add("pscore", score(u.uid, b.gameId)).add("pstate", answered ? 1 : 0).close();
	}

	/**
	 * The players of the game by score (the best 20 and the user), the user's last talk as the declaration
	 * (title) and the user's place (summary).
	 */
	private Reply getUserTopboard(Request request) {
		User me = platform().userOf(request);
		if (me == null) {
			return Reply.fail("用户不存在");
		}
		final String gameId = request.get("gameid");
		List<User> ranked = platform().users();
		Collections.sort(ranked, (a, b) -> score(b.uid, gameId) - score(a.uid, gameId));
		int place = ranked.indexOf(me) + 1;
		Reply reply = Reply.ok().add("title", lastTalk(me.uid))
				.add("summary", "我的排名：第" + place + "名，积分" + score(me.uid, gameId));
		for (int i = 0; i < ranked.size(); i++) {
			User u = ranked.get(i);
			if (i < 20 || u == me) {
				reply.open("player").add("uid", u.uid).add("name", u.name).add("level", u.level)
						.add("mark", score(u.uid, gameId)).add("pic", UserModule.picUrl(u, request)).close();
			}
		}
		return reply;
	}
}
