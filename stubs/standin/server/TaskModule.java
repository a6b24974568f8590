/*
 * Part of the stand-in server (see StandInServer): the task wall (getMissionList), finishing a task's step
 * (missionDone), the daily sign-in (userSign) and sharing (userShare). Its state: the catalogue's games to download
 * with their rewards (settings), the rewards each player was given and the days each signed in. Rewards
 * are beans added through PlatformModule, each told by a prize message (MessageModule).
 */
package standin.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.PlatformModule.User;

public class TaskModule {

	public static final String MISSION_LOGIN = "50", MISSION_SIGN = "52";

	/** One game of the catalogue (GameModule) the task wall offers to download, with its rewards. */
	public static final class Featured {
		public final String gid;
		/** Beans when the download starts and when it has finished. */
		public final int before, after;

		public Featured(String gid, int before, int after) {
			this.gid = gid;
			this.before = before;
			this.after = after;
		}
	}

	// settings
	/** Beans of a sign-in and of the daily login task. */
	public int signReward = 10, loginReward = 5;
	public final List<Featured> featured = new ArrayList<Featured>();

	private final StandInServer server;
	/** uid → the rewards given ("48", "51:2024-01-31", "47:g1:0", ...). */
	private final Map<String, Set<String>> rewarded = new HashMap<String, Set<String>>();
	/** uid → the days signed in. */
	private final Map<String, Set<String>> signed = new HashMap<String, Set<String>>();

	public TaskModule(StandInServer server) {
		this.server = server;
		featured.add(new Featured("1004", 5, 20));
		featured.add(new Featured("1005", 5, 15));
		server.command("getMissionList", this::getMissionList);
		server.command("missionDone", this::missionDone);
		server.command("userSign", this::userSign);
		server.command("userShare", this::userShare);
	}

	private PlatformModule platform() {
		return server.module(PlatformModule.class);
	}

	private static String today() {
		return LocalDate.now().toString();
	}

	private Set<String> rewardsOf(String uid) {
		Set<String> set = rewarded.get(uid);
		if (set == null) {
			set = new HashSet<String>();
			rewarded.put(uid, set);
		}
		return set;
	}

	/** Whether the player signed in today. */
	public boolean signedToday(String uid) {
		Set<String> days = signed.get(uid);
		return days != null && days.contains(today());
	}

	/**
	 * Gives the player the reward of the key once: the beans given, 0 when it was given before. A prize
	 * message tells of it.
	 */
	public int reward(User u, String key, int beans) {
		if (!rewardsOf(u.uid).add(key)) {
			return 0;
		}
		platform().addBeans(u, beans);
		server.module(MessageModule.class).post(u.uid, MessageModule.PRIZE, "完成任务，获得" + beans + "游戏豆", "p17", null);
		return beans;
	}

	private boolean given(User u, String key) {
		return rewardsOf(u.uid).contains(key);
	}

	// ------------------------------------------------------------ commands

	/**
	 * The tasks; a download's before and after tell whether the reward of its start and of its end was given
	 * ("1") or not yet ("0"), as the task wall reads them.
	 */
	private Reply getMissionList(Request request) {
		User u = platform().userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		PlatformModule p = platform();
		Reply reply = Reply.ok();
		for (Featured f : featured) {
			GameModule.Game g = server.module(GameModule.class).find(f.gid, "", "");
			if (g == null) {
				continue;
			}
			boolean done = given(u, "47:" + f.gid + ":1");
			reply.open("task").add("mid", PlatformModule.MISSION_DOWNLOAD).add("gid", f.gid).add("title", "下载《" + g.name + "》")
					.add("desc", "下载即得" + f.before + "豆，下载完成再得" + f.after + "豆").add("reward", f.before + f.after)
					.add("url", PlatformModule.DOWN + g.downName()).add("pkg", g.pkg)
					.add("icon", PlatformModule.GPIC + g.picName()).add("gname", g.name)
					.add("before", given(u, "47:" + f.gid + ":0") ? "1" : "0").add("after", done ? "1" : "0")
					.add("section", "精品推荐").add("state", done ? "1" : "0")
					.add("statetext", g.pkg).close();
		}
		task(reply, u, PlatformModule.MISSION_BIND, "绑定手机", "绑定手机号，账号更安全", p.bindReward, "每日任务");
		task(reply, u, PlatformModule.MISSION_HEAD, "上传头像", "换一个喜欢的头像", p.headReward, "每日任务");
		task(reply, u, MISSION_LOGIN, "马上登录", "每天登录一次", loginReward, "每日任务");
		task(reply, u, PlatformModule.MISSION_SHARE, "分享给好友", "每天分享一次", p.shareReward, "普通任务");
		boolean today = signedToday(u.uid);
		reply.open("task").add("mid", MISSION_SIGN).add("title", "每日签到").add("reward", signReward)
				.add("url", today ? "" : PlatformModule.HTML + "sign.jsp").add("section", "签到")
				.add("state", today ? "1" : "0").close();
		return reply;
	}

	private void task(Reply reply, User u, String mid, String title, String desc, int reward, String section) {
		boolean done = given(u, rewardKey(mid));
		reply.open("task").add("mid", mid).add("title", title).add("desc", desc).add("reward", reward)
				.add("icon", PlatformModule.GPIC + "m" + mid + ".png").add("section", section)
				.add("state", done ? "1" : "0").close();
	}

	/** The key of a task's reward: once for binding and the head picture, once a day for login and sharing. */
	private static String rewardKey(String mid) {
		return MISSION_LOGIN.equals(mid) || PlatformModule.MISSION_SHARE.equals(mid) ? mid + ":" + today() : mid;
	}

	/**
	 * A task's step: mid the task, name the game of a download (state "0" started, "1" finished). The reply
	 * tells the beans given and first ("0" when more follow once the download has finished).
	 */
	private Reply missionDone(Request request) {
		User u = platform().userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		PlatformModule p = platform();
		String mid = request.get("mid");
		int gold;
		String first = "1";
		if (PlatformModule.MISSION_DOWNLOAD.equals(mid)) {
			Featured f = null;
			for (Featured g : featured) {
				if (g.gid.equals(request.get("name"))) {
					f = g;
				}
			}
			if (f == null) {
				return Reply.fail("任务不存在");
			}
			boolean finished = "1".equals(request.get("state"));
			gold = reward(u, "47:" + f.gid + (finished ? ":1" : ":0"), finished ? f.after : f.before);
			first = finished ? "1" : "0";
		} else if (PlatformModule.MISSION_BIND.equals(mid)) {
			if (!server.module(UserModule.class).phoneBound(u)) {
				return Reply.fail("手机尚未绑定，请稍后再试");
			}
			gold = reward(u, mid, p.bindReward);
		} else if (PlatformModule.MISSION_HEAD.equals(mid)) {
			if (u.avatar.isEmpty()) {
				return Reply.fail("请先上传头像");
			}
			gold = reward(u, mid, p.headReward);
		} else if (MISSION_LOGIN.equals(mid)) {
			gold = reward(u, rewardKey(mid), loginReward);
		} else if (PlatformModule.MISSION_SHARE.equals(mid)) {
			gold = reward(u, rewardKey(mid), p.shareReward);
		} else {
			return Reply.fail("任务不存在");
		}
		if (gold == 0) {
			return Reply.fail("任务已经完成");
		}
		return Reply.ok().add("gold", gold).add("first", first);
	}

	/** Today's sign-in: the sign-in reward, once a day. */
	private Reply userSign(Request request) {
		User u = platform().userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		Set<String> days = signed.get(u.uid);
		if (days == null) {
			days = new HashSet<String>();
			signed.put(u.uid, days);
		}
		if (!days.add(today())) {
			return Reply.fail("今天已经签到过了");
		}
		platform().addBeans(u, signReward);
		server.module(MessageModule.class).post(u.uid, MessageModule.ACTIVITY, "签到成功，获得" + signReward + "游戏豆", "p17",
				null);
		return Reply.ok().add("gold", signReward);
	}

	/** A share: the share task's reward, once a day (gold 0 after that). */
	private Reply userShare(Request request) {
		User u = platform().userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		int gold = reward(u, rewardKey(PlatformModule.MISSION_SHARE), platform().shareReward);
		return Reply.ok().add("gold", gold);
	}
}
