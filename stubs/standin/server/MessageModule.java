/*
 * Part of the stand-in server (see StandInServer): the players' messages (getMsgInfo) by type ("2" notices,
 * "3" battles, "4" prizes, "5" activities, "6" leave-messages), leaving a message on a board (userChat), the
 * simple messages (getSimpleMsgInfo: "a" the notice dialogs, "b" the PK tip, "4" the welcome title, "9" the PK
 * area's top messages and player events) and the message groups of the login reply. Its state: every player's
 * messages with their read state; the other modules post battle, prize and activity messages here. A player's
 * box starts with a welcome notice.
 */
package standin.server;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.PlatformModule.User;

public class MessageModule {

	public static final String NOTICE = "2", BATTLE = "3", PRIZE = "4", ACTIVITY = "5", LEAVE = "6";

	/** The message groups' titles, by type. */
	private static final String[][] GROUPS = { { NOTICE, "公告信息" }, { BATTLE, "对战信息" }, { PRIZE, "中奖信息" },
			{ ACTIVITY, "活动信息" }, { LEAVE, "留言信息" } };

	/** The class name of the screen that a battle message's page key (p06) stands for, which the PK tip opens. */
	public static final String BATTLES_SCREEN = "com.rendabex.sdk.module.battle.MyBattleActivity";

	/** The welcome title's picture. */
	public static final String BANNER = PlatformModule.MPIC + "welcome.png";

	/** One message in a player's box. */
	public static final class Message {
		public final int id;
		public final String type, content, referId, fromUid, fromName, time;
		public boolean read;
		/** Shown already as a notice dialog or as the PK tip. */
		public boolean shown;

		Message(int id, String type, String content, String referId, String fromUid, String fromName, String time) {
			this.id = id;
			this.type = type;
			this.content = content;
			this.referId = referId;
			this.fromUid = fromUid;
			this.fromName = fromName;
			this.time = time;
		}
	}

	private final StandInServer server;
	/** uid → the player's messages, the latest first. */
	private final Map<String, List<Message>> boxes = new HashMap<String, List<Message>>();
	private int nextMessage = 1;

	public MessageModule(StandInServer server) {
		this.server = server;
		server.file(URI.create(BANNER).getPath(), StandInServer.png(240, 60, 0x3070C0));
		server.command("getMsgInfo", this::getMsgInfo);
		server.command("userChat", this::userChat);
		server.command("getSimpleMsgInfo", this::getSimpleMsgInfo);
	}

	private PlatformModule platform() {
		return server.module(PlatformModule.class);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** The player's messages, the latest first; a new box holds the welcome notice. */
	public List<Message> box(String uid) {
		List<Message> box = boxes.get(uid);
		if (box == null) {
			box = new ArrayList<Message>();
			box.add(new Message(nextMessage++, NOTICE, "欢迎来到游戏竞技场，挑战好友赢取金牌！", "p14", "", "系统", now()));
			boxes.put(uid, box);
		}
		return box;
	}

	/** Puts a message of the type into the player's box; from null: the system. */
	public Message post(String uid, String type, String content, String referId, User from) {
		Message m = new Message(nextMessage++, type, content, referId, from == null ? "" : from.uid,
				from == null ? "系统" : from.name, now());
		box(uid).add(0, m);
		return m;
	}

	/** Adds the player's message groups to a reply: type, title and the count of unread messages. */
	public void groups(User u, Reply reply) {
		for (String[] group : GROUPS) {
			int unread = 0;
			for (Message m : box(u.uid)) {
				unread += m.type.equals(group[0]) && !m.read ? 1 : 0;
			}
			reply.open("group").add("gtype", group[0]).add("gtitle", group[1]).add("gcount", unread)
					.add("gicon", "icon_msg_" + group[0] + ".png").close();
		}
	}

	// ------------------------------------------------------------ commands

	/** The unread messages of the type in the box of vid (the user's own when empty); they are read afterwards. */
	private Reply getMsgInfo(Request request) {
		String owner = request.get("vid").length() > 0 ? request.get("vid") : request.get("uid");
		if (platform().user(owner) == null) {
			return Reply.fail("用户不存在");
		}
		String type = request.get("type");
		List<Message> list = new ArrayList<Message>();
		for (Message m : box(owner)) {
			if (m.type.equals(type) && !m.read) {
				list.add(m);
			}
		}
		if (list.isEmpty()) {
			return Reply.fail("暂无新消息");
		}
		Reply reply = Reply.ok().add("vsn", list.get(0).id).add("vid", list.get(0).fromUid).add("time", now());
		for (Message m : list) {
			reply.open("msg").add("mid", m.id).add("mtype", m.type).add("content", m.content).add("referid", m.referId)
					.add("fromuid", m.fromUid).add("fromname", m.fromName).add("mvid", owner).add("mtime", m.time)
					.add("readed", m.read ? "1" : "0").close();
			m.read = true;
		}
		return reply;
	}

	/** Leaves the content on the board of the player vid. */
	private Reply userChat(Request request) {
		User me = platform().userOf(request);
		User u = platform().user(request.get("vid"));
		String content = request.get("content").trim();
		if (me == null || u == null) {
			return Reply.fail("用户不存在");
		}
		if (content.isEmpty()) {
			return Reply.fail("留言内容不能为空");
		}
		Message m = post(u.uid, LEAVE, content, "p16", me);
		return Reply.ok().add("vid", u.uid).add("vsn", m.id).add("etag", m.time);
	}

	private Reply getSimpleMsgInfo(Request request) {
		User me = platform().userOf(request);
		if (me == null) {
			return Reply.fail("用户不存在");
		}
		String type = request.get("type");
		Reply reply = Reply.ok();
		if ("a".equals(type)) {
			for (Message m : box(me.uid)) {
				if (m.type.equals(NOTICE) && !m.shown) {
					m.shown = true;
					reply.open("item").add("action", "1").add("url", PlatformModule.HTML + "p04.jsp").add("title", "公告")
							.add("content", m.content).close();
				}
			}
		} else if ("b".equals(type)) {
			for (Message m : box(me.uid)) {
				if (m.type.equals(BATTLE) && !m.read && !m.shown) {
					m.shown = true;
					reply.open("item").add("text", m.content).add("classname", BATTLES_SCREEN).close();
					break;
				}
			}
		} else if ("4".equals(type)) {
			reply.open("item").add("name", "欢迎你，" + me.name).add("img", BANNER).close();
		} else if ("9".equals(type)) {
			for (Message m : box(me.uid)) {
				if (m.type.equals(NOTICE)) {
					reply.open("item").add("action", "1").add("url", PlatformModule.HTML + "p04.jsp").add("title", "公告")
							.add("content", m.content).add("icon", "").close();
				}
			}
			int n = 0;
			for (BattleModule.Battle b : server.module(BattleModule.class).latest()) {
				User challenger = platform().user(b.uid);
				GameModule.Game game = server.module(GameModule.class).find(b.gameId, "", "");
				if (n++ == 10) {
					break;
				}
				reply.open("dyn").add("uid", challenger.uid).add("name", challenger.name).add("content", "发起了" + b.entries.size() + "人挑战：" + b.talk)
						.add("icon", UserModule.picUrl(challenger, request)).add("type", BATTLE).add("topid", b.id)
						.add("gameid", b.gameId).add("gameurl", game == null ? "" : PlatformModule.DOWN + game.downName())
						.add("gamename", game == null ? "" : game.name).close();
			}
		}
		return reply;
	}
}
