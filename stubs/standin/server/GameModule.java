/*
 * Part of the stand-in server (see StandInServer): the game centre's messages: categories (getGameCateList), the
 * games of a category (getGameListByCate), the hot list (getGameHotList), one game's details (getGameInfo) and the
 * user's standing in a game (getUserGameInfo). Its state is the catalogue of games below; each game's icon and APK
 * are served by GET, and its players are the platform's users whose game it is.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GameModule {

	/** One game of the catalogue. */
	public static final class Game {
		public final String id, code, name, pkg, type, info, desc;
		/** Bytes of the APK served at {@link #downName()}. */
		public final int size;
		public String version = "1.0";
		public String modifyTime = "20240101120000";

		Game(String id, String name, String type, String info, String desc, byte[] apk) {
			this.id = id;
			this.code = "g" + id;
			this.name = name;
			this.pkg = "com.example.game" + id;
			this.type = type;
			this.info = info;
			this.desc = desc;
			this.size = apk.length;
		}

		/** The icon's name under {@link PlatformModule#GPIC}. */
		public String picName() {
			return "g" + id + ".png";
		}

		/** The APK's name under {@link PlatformModule#DOWN}. */
		public String downName() {
			return pkg + ".apk";
		}
	}

	/** The page keys the arena's two buttons open: the players list and the ranking. */
	public static final String PLAYERS_PAGE = "p02", RANKING_PAGE = "p05";

	private final StandInServer server;
	/** type id → name. */
	private final Map<String, String> categories = new LinkedHashMap<String, String>();
	private final List<Game> games = new ArrayList<Game>();

	public GameModule(StandInServer server) {
		this.server = server;
		category("1", "休闲益智", 0x40A0E0);
		category("2", "动作射击", 0xE06040);
		category("3", "棋牌竞技", 0x60B060);
		add(LaunchModule.EXAMPLE_GAME, "星际突围", "2", "驾驶战机突破重围", "横版射击，和好友比拼得分。");
		add("1002", "泡泡连连", "1", "连出三个就消除", "轻松的三消游戏，步数越少得分越高。");
		add("1003", "欢乐对弈", "3", "和好友下一盘", "经典棋类对战，支持好友挑战。");
		add("1004", "极速赛道", "2", "转弯不减速", "赛车竞速，刷新最快圈速。");
		add("1005", "果园消消", "1", "消除水果得高分", "限时消除，连击加分。");
		add("1006", "钢铁前线", "2", "守住阵地", "塔防射击，一关比一关难。");
		add("1007", "指尖跳跃", "1", "点一下跳一下", "节奏跳跃，看谁跳得远。");
		add("1008", "迷宫探险", "3", "找到出口", "随机迷宫，比谁走得快。");
		server.command("getGameCateList", this::getGameCateList);
		server.command("getGameListByCate", this::getGameListByCate);
		server.command("getGameHotList", this::getGameHotList);
		server.command("getGameInfo", this::getGameInfo);
		server.command("getUserGameInfo", this::getUserGameInfo);
	}

	/** A category, with its icon served under {@link PlatformModule#GPIC}. */
	public synchronized void category(String typeId, String name, int rgb) {
		categories.put(typeId, name);
		serve(PlatformModule.GPIC + "t" + typeId + ".png", StandInServer.png(48, 48, rgb));
	}

	/** Adds a game to the catalogue and serves its icon and APK. */
	public synchronized Game add(String id, String name, String type, String info, String desc) {
		byte[] apk = apk(id, name);
		Game game = new Game(id, name, type, info, desc, apk);
		games.add(game);
		serve(PlatformModule.GPIC + game.picName(), StandInServer.png(64, 64, 0x302080 + 0x1F3A * games.size()));
		serve(PlatformModule.DOWN + game.downName(), apk);
		return game;
	}

	public synchronized List<Game> games() {
		return new ArrayList<Game>(games);
	}

	/** The game with the id, else the unique code, else the package; null when none matches. */
	public synchronized Game find(String id, String code, String pkg) {
		for (Game g : games) {
			if (id.length() > 0 && g.id.equals(id) || id.length() == 0 && code.length() > 0 && g.code.equals(code)
					|| id.length() == 0 && code.length() == 0 && pkg.length() > 0 && g.pkg.equals(pkg)) {
				return g;
			}
		}
		return null;
	}

	/** The users whose game it is, most medals first. */
	public synchronized List<PlatformModule.User> players(Game game) {
		List<PlatformModule.User> list = new ArrayList<PlatformModule.User>();
		for (PlatformModule.User u : platform().users()) {
			if (game.id.equals(u.game)) {
				list.add(u);
			}
		}
		list.sort(Comparator.comparingInt((PlatformModule.User u) -> -u.medals));
		return list;
	}

	// ------------------------------------------------------------ commands

	/** The categories with their game counts; ac the number of games, aic the number of categories. */
	private synchronized Reply getGameCateList(Request request) {
		Reply reply = Reply.ok().open("gametypes").add("ac", games.size()).add("aic", categories.size());
		for (Map.Entry<String, String> c : categories.entrySet()) {
			reply.open("gtype").add("typeid", c.getKey()).add("typename", c.getValue())
					.add("gamecount", ofType(c.getKey()).size())
					.add("typeicon", PlatformModule.GPIC + "t" + c.getKey() + ".png").close();
		}
		return reply.close();
	}

	/** One page (pn, ps games) of a category's games (type). */
	private synchronized Reply getGameListByCate(Request request) {
		if (!categories.containsKey(request.get("type"))) {
			return Reply.fail("没有这个分类");
		}
		List<Game> list = ofType(request.get("type"));
		return page(Reply.ok().open("games"), list, request).close();
	}

	/** One page of the games most played first; the arena of another game (gameid) leaves that game out. */
	private synchronized Reply getGameHotList(Request request) {
		List<Game> list = new ArrayList<Game>();
		for (Game g : games) {
			if (!g.id.equals(request.get("gameid"))) {
				list.add(g);
			}
		}
		list.sort(Comparator.comparingInt((Game g) -> -players(g).size()));
		int size = Math.max(1, request.getInt("ps", 10));
		Reply reply = Reply.ok().open("games").add("tp", (list.size() + size - 1) / size);
		return page(reply, list, request).close();
	}

	/** One game's details, by gameid, guniqcode or pkg. */
	private synchronized Reply getGameInfo(Request request) {
		Game g = find(request.get("gameid"), request.get("guniqcode"), request.get("pkg"));
		if (g == null) {
			return Reply.fail("游戏不存在");
		}
		return Reply.ok().open("game").add("gameid", g.id).add("guniqcode", g.code).add("gname", g.name)
				.add("gtype", g.type).add("size", g.size).add("pkgsize", Math.max(1, g.size / 1024) + "K").add("pkgname", g.pkg)
				.add("dcount", players(g).size()).add("gamevsn", g.version).add("gamedesc", g.desc)
				.add("gpic", g.picName()).add("downurl", g.downName()).add("modifytime", g.modifyTime).close();
	}

	/** How many play the game, the user's place among them (by medals) and the pages the arena's buttons open. */
	private synchronized Reply getUserGameInfo(Request request) {
		PlatformModule.User u = platform().userOf(request);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		Game g = find(request.get("gameid"), request.get("guniqcode"), request.get("pkg"));
		if (g == null) {
			return Reply.fail("游戏不存在");
		}
		List<PlatformModule.User> players = players(g);
		if (!players.contains(u)) {
			players.add(u);
			players.sort(Comparator.comparingInt((PlatformModule.User p) -> -p.medals));
		}
		return Reply.ok().open("game").add("gameid", g.id).add("guniqcode", g.code).add("gname", g.name)
				.add("pkgname", g.pkg).add("gpic", g.picName())
				.add("players", players.size() + "人在玩").add("position", "第" + (players.indexOf(u) + 1) + "名")
				.add("target1", PLAYERS_PAGE).add("target2", RANKING_PAGE).close();
	}

	// ------------------------------------------------------------ helpers

	private List<Game> ofType(String type) {
		List<Game> list = new ArrayList<Game>();
		for (Game g : games) {
			if (g.type.equals(type)) {
				list.add(g);
			}
		}
		return list;
	}

	/** Page pn (from 1) of ps games, each with up to three of its players. */
	private Reply page(Reply reply, List<Game> list, Request request) {
		int size = Math.max(1, request.getInt("ps", 10));
		int from = (Math.max(1, request.getInt("pn", 1)) - 1) * size;
		for (int i = from; i < Math.min(list.size(), from + size); i++) {
			Game g = list.get(i);
			reply.open("game").add("gameid", g.id).add("guniqcode", g.code).add("gname", g.name).add("pkgname", g.pkg)
					.add("gpic", g.picName()).add("modifytime", g.modifyTime).add("gtype", g.type).add("ginfo", g.info)
					.add("downurl", g.downName());
			List<PlatformModule.User> players = players(g);
			for (PlatformModule.User p : players.subList(0, Math.min(3, players.size()))) {
				reply.open("u").add("uid", p.uid).add("n", p.name).add("upic", p.upic(request)).close();
			}
			reply.close();
		}
		return reply;
	}

	private void serve(String url, byte[] data) {
		server.file(URI.create(url).getPath(), data);
	}

	private PlatformModule platform() {
		return server.module(PlatformModule.class);
	}

	/** A small APK-shaped archive (a zip) naming the game; the program only downloads and stores it. */
	private static byte[] apk(String id, String name) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("assets/game.txt"));
			zip.write(("game " + id + " " + name).getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
