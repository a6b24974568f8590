/*
 * Part of the stand-in server (see StandInServer): the launch facade's own messages: the device's uid
 * (getUserUid), linking a game's account to it (getGameidRelevanceUid), the game's update address
 * (getGameUpdateUrl) and the props a game sells (getPropInfo). Its state: the games' releases and props
 * (settings), and the accounts linked so far.
 */
package standin.server;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class LaunchModule {

	/** One prop a game sells: its id, name, price in beans and pay position in the payment's product set. */
	public static final class Prop {
		public final String pid, name;
		public final int price, pos;

		Prop(String pid, String name, int price, int pos) {
			this.pid = pid;
			this.name = name;
			this.price = price;
			this.pos = pos;
		}
	}

	/** The game the AIR host example runs (its init passes this id). */
	public static final String EXAMPLE_GAME = "1001";

	private static final Pattern ACCOUNT = Pattern.compile("[A-Za-z0-9_]{1,32}");

	private final StandInServer server;
	/** game id → {latest version, download address}. */
	private final Map<String, String[]> releases = new LinkedHashMap<String, String[]>();
	/** game id → its props. */
	private final Map<String, List<Prop>> props = new LinkedHashMap<String, List<Prop>>();
	/** game/server/account → uid. */
	private final Map<String, String> links = new LinkedHashMap<String, String>();

	public LaunchModule(StandInServer server) {
		this.server = server;
		release(EXAMPLE_GAME, "0.0.33");
		addProp(EXAMPLE_GAME, "1", "金币袋", 10, 0);
		addProp(EXAMPLE_GAME, "2", "复活卡", 20, 1);
		server.command("getUserUid", this::getUserUid);
		server.command("getGameidRelevanceUid", this::getGameidRelevanceUid);
		server.command("getGameUpdateUrl", this::getGameUpdateUrl);
		server.command("getPropInfo", this::getPropInfo);
	}

	/** Publishes a version of a game: its APK is served and older versions are offered the update. */
	public synchronized void release(String game, String version) {
		String url = PlatformModule.DOWN + "update/" + game + "-" + version + ".apk";
		releases.put(game, new String[] { version, url });
		server.file(URI.create(url).getPath(), ("APK of game " + game + " version " + version).getBytes(StandardCharsets.UTF_8));
	}

	public synchronized void addProp(String game, String pid, String name, int price, int pos) {
		props.computeIfAbsent(game, g -> new ArrayList<Prop>()).add(new Prop(pid, name, price, pos));
	}

	/** The game whose latest release is the version (the program's own game when its version is the SDK's), "" none. */
	public synchronized String gameReleasedAs(String version) {
		for (Map.Entry<String, String[]> r : releases.entrySet()) {
			if (r.getValue()[0].equals(version)) {
				return r.getKey();
			}
		}
		return "";
	}

	/** The uid an account of the game on the server is linked to, or null. */
	public synchronized String linkedUid(String game, String serverId, String account) {
		return links.get(game + "/" + serverId + "/" + account);
	}

	private PlatformModule platform() {
		return server.module(PlatformModule.class);
	}

	/** The device's user (found by imei, or made), who from now plays the game appid. */
	private synchronized Reply getUserUid(Request request) {
		PlatformModule.User u = platform().register(request.get("imei"), request.get("imsi"));
		if (request.get("appid").length() > 0) {
			u.game = request.get("appid");
		}
		return Reply.ok().add("uid", u.uid);
	}

	/** Links the account (gameid on serverid) of the user's game to the uid, unless it is linked to another. */
	private synchronized Reply getGameidRelevanceUid(Request request) {
		PlatformModule.User u = platform().userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		String account = request.get("gameid");
		String serverId = request.get("serverid");
		if (!ACCOUNT.matcher(account).matches() || !ACCOUNT.matcher(serverId).matches()) {
			return Reply.fail("游戏帐号无效");
		}
		String key = u.game + "/" + serverId + "/" + account;
		String linked = links.get(key);
		if (linked != null && !linked.equals(u.uid)) {
			return Reply.fail("该游戏帐号已绑定其他用户");
		}
		links.put(key, u.uid);
		return Reply.ok().add("uid", u.uid);
	}

	/** The download address of the game's latest version when the request's version is older, else "". */
	private synchronized Reply getGameUpdateUrl(Request request) {
		String[] latest = releases.get(request.get("gameid"));
		String url = "";
		if (latest != null && compareVersions(request.get("version"), latest[0]) < 0) {
			url = latest[1];
		}
		return Reply.ok().add("url", url);
	}

	/** The props the game sells. */
	private synchronized Reply getPropInfo(Request request) {
		if (platform().userOf(request) == null) {
			return Reply.fail("用户不存在");
		}
		Reply reply = Reply.ok();
		List<Prop> list = props.get(request.get("gameid"));
		if (list != null) {
			for (Prop p : list) {
				reply.open("prop").add("pid", p.pid).add("pname", p.name).add("price", p.price).add("pos", p.pos).close();
			}
		}
		return reply;
	}

	/** Compares dotted versions part by part as numbers ("0.0.9" is older than "0.0.33"); a missing part is 0. */
	static int compareVersions(String a, String b) {
		String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
