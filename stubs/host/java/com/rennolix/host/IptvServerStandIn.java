/*
 * Serves the launcher's /iptv2/ calls on a loopback HttpServer. start reads iptv-server.json, puts
 * this server's address and port in place of each {host} marker, and keeps the parsed tree as the
 * one mutable state; the handlers and client reach it only under this object's lock. serve hands
 * the path after /iptv2/ to answer, which finds the client by its mac parameter and switches on
 * the call name; it gives back JSON text, or null for an unknown call, which becomes a 404.
 * addConsume and addFoodOrder record bills through addToBill, and paid and entitled later check
 * those bills against the current time. serveFixedHost answers the proxied fixed host from the
 * same packages and channels. start must run before port, client or stop, since they use the
 * server or data it sets.
 */
package com.rennolix.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the hotel's IPTV server (test scope), which is not in the tree and can't be had. An HTTP server on
 * 127.0.0.1 that answers every /iptv2/ call of the launcher (GET or POST form alike) from the content in
 * iptv-server.json, keeps the state those calls change (clients with their online state and version, money and
 * consumption, favourites, food orders, VOD click rate), serves placeholder images and the update apk, and answers
 * the fixed host iptv-server.example:8980 (/live/webService/customCategory and customProgram) through
 * {@link HostProxy}. Each start loads the content afresh.
 */
public class IptvServerStandIn {
	/** The fixed host that ClassesActivity and InternetPlayerActivity call. */
	public static final String FIXED_HOST = "iptv-server.example:8980";
	private static final String JSON = "application/json; charset=utf-8";
	private static final long HOUR = 3600_000L;

	private final int requestedPort;
	private HttpServer server;
	private JsonObject data;
	private int nextOrderId = 1;

	/** A stand-in on a free port. */
	public IptvServerStandIn() {
		this(0);
	}

	/** A stand-in on the given port (0: a free one). */
	public IptvServerStandIn(int port) {
		requestedPort = port;
	}

	/** Starts: the IPTV server on 127.0.0.1, and the fixed host on the JVM's proxy. */
	public synchronized IptvServerStandIn start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
		String text;
		try (InputStream in = IptvServerStandIn.class.getResourceAsStream("iptv-server.json")) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		data = JsonParser.parseString(text.replace("{host}", "127.0.0.1:" + port())).getAsJsonObject();
		data.getAsJsonObject("settings").addProperty("timeshiftPlayPort", port());
		server.createContext("/iptv2/", this::serve);
		server.start();
		HostProxy.register(FIXED_HOST, this::serveFixedHost);
		return this;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Not synchronized: stop waits for a request in progress, whose handler takes this object's lock. */
	public void stop() {
		HostProxy.unregister(FIXED_HOST);
		server.stop(0);
	}

	/**
	 * The state of the client with this MAC (bean fields, plus mac, ip, online, versionCode, versionName,
	 * consumes, favorites, orders), or null. Live: a test may change money or enable here.
	 */
	public synchronized JsonObject client(String mac) {
		for (JsonElement e : data.getAsJsonArray("clients"))
			if (e.getAsJsonObject().get("mac").getAsString().equalsIgnoreCase(mac))
				return e.getAsJsonObject();
		return null;
	}

	/** Usage: [port (default 8080) [MAC of the launcher, given to room 8001]]. */
	public static void main(String[] args) throws IOException {
		IptvServerStandIn s = new IptvServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
		if (args.length > 1)
			s.client(IptvServerForTests.ROOM_8001).addProperty("mac", args[1]);
		System.out.println("IPTV server stand-in on http://127.0.0.1:" + s.port() + "/iptv2/");
		System.out.println("proxy for " + FIXED_HOST + " on 127.0.0.1:" + HostProxy.port());
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().normalize().getPath().substring("/iptv2/".length());
			Map<String, String> p = params(ex);
			if (path.startsWith("res/logo/") || path.startsWith("manager/")) {
				send(ex, 200, "image/png", png(path.hashCode()));
				return;
			}
			String reply;
			synchronized (this) {
				if (find(data.getAsJsonArray("versions"), "url", path) != null) {
					send(ex, 200, "application/vnd.android.package-archive", apk());
					return;
				}
				reply = answer(path, p);
			}
			if (reply == null)
				send(ex, 404, JSON, "{}".getBytes(StandardCharsets.UTF_8));
			else
				send(ex, 200, JSON, reply.getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private String answer(String tag, Map<String, String> p) {
		JsonObject client = p.containsKey("mac") ? client(p.get("mac")) : null;
		long now = System.currentTimeMillis();
		switch (tag) {
		case "GetCurrentTimeMillis":
			return String.valueOf(now);
		case "GetSettings":
			return data.get("settings").toString();
		case "GetClient":
			return client == null ? "null" : clientBean(client);
		case "UpdateClient":
			if (client == null)
				return "null";
			client.addProperty("ip", p.get("ip"));
			client.addProperty("online", "1".equals(p.get("online")));
			client.addProperty("versionCode", number(p.get("versionCode"), 0));
			client.addProperty("versionName", p.get("versionName"));
			return clientBean(client);
		case "GetSubtitles":
			return data.get("subtitles").toString();
		case "GetSubtitleStyle":
			return data.get("subtitleStyle").toString();
		case "GetConsume": {
			JsonArray out = new JsonArray();
			for (JsonElement e : list(client, "consumes")) {
				JsonObject c = e.getAsJsonObject().deepCopy();
				long end = c.get("endTime").getAsLong();
				c.addProperty("timeout", end > 0 && now > end);
				out.add(c);
			}
			return out.toString();
		}
		case "AddConsume":
			return addConsume(client, number(p.get("typeId"), 0), number(p.get("consumeId"), 0), now);
		case "GetLivePackage":
			return data.get("livePackages").toString();
		case "GetLiveTV": {
			JsonArray out = new JsonArray();
			int packageId = number(p.get("packageId"), -1);
			for (JsonElement e : data.getAsJsonArray("liveChannels")) {
				int pkg = e.getAsJsonObject().get("packageId").getAsInt();
				// 0 is the client's own list: free packages and those it paid for
				if (packageId < 0 || pkg == packageId || packageId == 0 && client != null && entitled(client, pkg, now))
					out.add(strip(e.getAsJsonObject(), "packageId", "epg"));
			}
			return out.toString();
		}
		case "GetLiveEPG": {
			JsonObject ch = find(data.getAsJsonArray("liveChannels"), "id", p.get("liveId"));
			return ch == null ? "[]" : ch.get("epg").toString();
		}
		case "GetRecTV": {
			JsonArray out = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("recChannels"))
				out.add(strip(e.getAsJsonObject(), "programs"));
			return out.toString();
		}
		case "GetRecProgram":
			return recordings(find(data.getAsJsonArray("recChannels"), "id", p.get("liveId")));
		case "GetVodType":
			return data.get("vodTypes").toString();
		case "GetVod":
			return vods(p);
		case "GetVodUrl": {
			JsonObject vod = find(data.getAsJsonArray("vods"), "id", p.get("vodId"));
			return vod == null ? "[]" : vod.get("urls").toString();
		}
		case "UpdateVodClickRate": {
			JsonObject vod = find(data.getAsJsonArray("vods"), "id", p.get("vodId"));
			if (vod == null)
				return "0";
			vod.addProperty("clickRate", vod.get("clickRate").getAsInt() + 1);
			return vod.get("clickRate").toString();
		}
		case "GetFavorite": {
			if (client == null)
				return "null";
			List<String> ids = new ArrayList<>();
			for (JsonElement e : list(client, "favorites"))
				ids.add(e.getAsString());
			JsonObject fav = new JsonObject();
			int clientId = data.getAsJsonArray("clients").asList().indexOf(client) + 1;
			fav.addProperty("id", clientId);
			fav.addProperty("clientId", clientId);
			fav.addProperty("vodIds", String.join(",", ids));
			fav.addProperty("packageIds", "");
			fav.addProperty("caterIds", "");
			fav.addProperty("serviceIds", "");
			return fav.toString();
		}
		case "AddFavorite":
		case "RemoveFavorite": {
			if (client == null || find(data.getAsJsonArray("vods"), "id", p.get("vodId")) == null)
				return "500";
			JsonArray favs = list(client, "favorites");
			JsonPrimitive id = new JsonPrimitive(number(p.get("vodId"), 0));
			boolean had = favs.remove(id);
			if (tag.equals("AddFavorite"))
				favs.add(id);
			return had == tag.equals("AddFavorite") ? "100" : "200";
		}
		case "GetFoodType":
			return data.get("foodTypes").toString();
		case "GetFood": {
			JsonArray out = new JsonArray();
			int typeId = number(p.get("typeId"), 0);
			for (JsonElement e : data.getAsJsonArray("foods"))
				if (typeId <= 0 || e.getAsJsonObject().get("typeId").getAsInt() == typeId)
					out.add(strip(e.getAsJsonObject(), "typeId"));
			return out.toString();
		}
		case "GetFoodOrder":
			return list(client, "orders").toString();
		case "AddFoodOrder":
			return addFoodOrder(client, p.get("countAndIds"), now);
		case "GetScenery":
			return data.get("scenery").toString();
		case "GetAdvVideo":
			return data.get("advVideos").toString();
		case "GetAdvImage":
			return data.get("advImages").toString();
		case "GetVersion":
			return data.get("versions").toString();
		default:
			return null;
		}
	}

	/** 200 paid, 100 already paid and not expired, 300 not enough money, 500 no such client or item. */
	private String addConsume(JsonObject client, int typeId, int id, long now) {
		JsonObject item = typeId == 1 ? find(data.getAsJsonArray("livePackages"), "id", String.valueOf(id))
				: typeId == 2 ? find(data.getAsJsonArray("vods"), "id", String.valueOf(id)) : null;
		if (client == null || item == null)
			return "500";
		if (paid(client, typeId, id, now))
			return "100";
		double price = item.get("price").getAsDouble();
		double money = client.get("money").getAsDouble();
		if (money < price)
			return "300";
		client.addProperty("money", money - price);
		long hours = data.getAsJsonObject("settings").get("timeout").getAsLong();
		addToBill(client, typeId, id, item.get("name").getAsString(), price, 1, now, now + hours * HOUR);
		return "200";
	}

	/** countAndIds is "foodId_count," pairs; 200 when each food exists and each count is positive, else 400. */
	private String addFoodOrder(JsonObject client, String countAndIds, long now) {
		if (client == null)
			return "500";
		JsonArray items = new JsonArray();
		for (String pair : countAndIds == null ? new String[0] : countAndIds.split(",")) {
			if (pair.trim().isEmpty())
				continue;
			String[] idCount = pair.trim().split("_");
			JsonObject food = idCount.length == 2 ? find(data.getAsJsonArray("foods"), "id", idCount[0]) : null;
			int count = idCount.length == 2 ? number(idCount[1], 0) : 0;
			if (food == null || count <= 0)
				return "400";
			JsonObject item = new JsonObject();
			item.addProperty("id", items.size() + 1);
			item.add("food", strip(food, "typeId"));
			item.addProperty("count", count);
			items.add(item);
		}
		if (items.isEmpty())
			return "400";
		JsonObject order = new JsonObject();
		order.addProperty("id", nextOrderId++);
		order.addProperty("status", 1);
		order.addProperty("orderTime", now);
		order.addProperty("responseTime", 0);
		order.addProperty("preparedTime", 0);
		order.addProperty("finishTime", 0);
		order.add("list", items);
		list(client, "orders").add(order);
		for (JsonElement e : items) {
			JsonObject food = e.getAsJsonObject().getAsJsonObject("food");
			addToBill(client, 3, food.get("id").getAsInt(), food.get("name").getAsString(),
					food.get("price").getAsDouble(), e.getAsJsonObject().get("count").getAsInt(), now, 0);
		}
		return "200";
	}

	private void addToBill(JsonObject client, int typeId, int id, String name, double price, int count, long start,
			long end) {
		JsonObject c = new JsonObject();
		c.addProperty("consumeId", id);
		c.addProperty("typeId", typeId);
		c.addProperty("name", name);
		c.addProperty("price", price);
		c.addProperty("count", count);
		c.addProperty("startTime", start);
		c.addProperty("endTime", end);
		c.addProperty("timeout", false);
		list(client, "consumes").add(c);
		client.addProperty("costSum", client.get("costSum").getAsDouble() + price * count);
	}

	private boolean paid(JsonObject client, int typeId, int id, long now) {
		for (JsonElement e : list(client, "consumes")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("typeId").getAsInt() == typeId && c.get("consumeId").getAsInt() == id
					&& now <= c.get("endTime").getAsLong())
				return true;
		}
		return false;
	}

	private boolean entitled(JsonObject client, int packageId, long now) {
		JsonObject pkg = find(data.getAsJsonArray("livePackages"), "id", String.valueOf(packageId));
		return pkg != null && (pkg.get("price").getAsDouble() == 0 || paid(client, 1, packageId, now));
	}

	/** Seven arrays, [6] today (only what has ended) back to [0] six days ago. */
	private String recordings(JsonObject channel) {
		JsonArray days = new JsonArray();
		LocalDate today = LocalDate.now();
		String time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
		for (int i = 0; i < 7; i++) {
			JsonArray day = new JsonArray();
			for (JsonElement e : channel == null ? new JsonArray() : channel.getAsJsonArray("programs")) {
				JsonObject r = e.getAsJsonObject().deepCopy();
				if (i == 6 && r.get("endTime").getAsString().compareTo(time) > 0)
					continue;
				r.addProperty("date", today.minusDays(6 - i).toString());
				day.add(r);
			}
			days.add(day);
		}
		return days.toString();
	}

	/** By ids (POST ids=1,2), else by typeId (0: all), isHot=1 (hot ones, most clicked first), keyword, then page. */
	private String vods(Map<String, String> p) {
		List<JsonObject> found = new ArrayList<>();
		JsonArray vods = data.getAsJsonArray("vods");
		if (p.containsKey("ids")) {
			for (String id : p.get("ids").split(","))
				if (find(vods, "id", id.trim()) != null)
					found.add(find(vods, "id", id.trim()));
		} else {
			int typeId = number(p.get("typeId"), 0);
			boolean hot = "1".equals(p.get("isHot"));
			String keyword = p.getOrDefault("keyword", "").trim().toUpperCase(Locale.ROOT);
			for (JsonElement e : vods) {
				JsonObject v = e.getAsJsonObject();
				if ((typeId <= 0 || v.get("typeId").getAsInt() == typeId) && (!hot || v.get("hot").getAsBoolean())
						&& (v.get("initials").getAsString().startsWith(keyword)
								|| v.get("name").getAsString().toUpperCase(Locale.ROOT).contains(keyword)))
					found.add(v);
			}
			if (hot)
				found.sort(Comparator.comparingInt((JsonObject v) -> v.get("clickRate").getAsInt()).reversed());
			int start = Math.min(Math.max(number(p.get("startIndex"), 0), 0), found.size());
			int count = number(p.get("pageCount"), found.size());
			found = found.subList(start, Math.min(found.size(), start + Math.max(count, 0)));
		}
		JsonArray out = new JsonArray();
		for (JsonObject v : found)
			out.add(strip(v, "typeId", "initials", "hot", "clickRate", "urls"));
		return out.toString();
	}

	/** The fixed host: live packages as categories, and their channels with the stream addresses. */
	private void serveFixedHost(HttpExchange ex) throws IOException {
		try {
			Map<String, String> p = params(ex);
			JsonArray out = new JsonArray();
			String path = ex.getRequestURI().getPath();
			synchronized (this) {
				if (path.equals("/live/webService/customCategory")) {
					for (JsonElement e : data.getAsJsonArray("livePackages")) {
						JsonObject c = new JsonObject();
						c.add("id", e.getAsJsonObject().get("id"));
						c.add("name", e.getAsJsonObject().get("name"));
						out.add(c);
					}
				} else if (path.equals("/live/webService/customProgram")) {
					int categoryId = number(p.get("categoryId"), -1);
					for (JsonElement e : data.getAsJsonArray("liveChannels")) {
						JsonObject ch = e.getAsJsonObject();
						if (ch.get("packageId").getAsInt() != categoryId)
							continue;
						JsonObject tv = new JsonObject();
						tv.add("id", ch.get("id"));
						tv.add("name", ch.get("name"));
						JsonArray urls = new JsonArray();
						for (String key : new String[] { "url", "hlsUrl" }) {
							JsonObject u = new JsonObject();
							u.add("address", ch.get(key));
							urls.add(u);
						}
						tv.add("urls", urls);
						out.add(tv);
					}
				} else {
					send(ex, 404, JSON, "[]".getBytes(StandardCharsets.UTF_8));
					return;
				}
			}
			send(ex, 200, JSON, out.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private String clientBean(JsonObject client) {
		return strip(client, "mac", "ip", "online", "versionCode", "versionName", "consumes", "favorites", "orders")
				.toString();
	}

	/** The client's array under key, made on first use; an empty one for no client. */
	private static JsonArray list(JsonObject client, String key) {
		if (client == null)
			return new JsonArray();
		if (!client.has(key))
			client.add(key, new JsonArray());
		return client.getAsJsonArray(key);
	}

	private static JsonObject find(JsonArray array, String key, String value) {
		for (JsonElement e : array)
			if (value != null && e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value))
				return e.getAsJsonObject();
		return null;
	}

	private static JsonObject strip(JsonObject o, String... keys) {
		JsonObject copy = o.deepCopy();
		for (String k : keys)
			copy.remove(k);
		return copy;
	}

	private static int number(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	/** Query parameters and, for a POST, the url-encoded form body. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : new String[] { ex.getRequestURI().getRawQuery(), body }) {
			if (part == null || part.isEmpty())
				continue;
			for (String pair : part.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		ex.getResponseBody().write(body);
	}

	/** A 16x16 PNG of one colour taken from seed, so different images look different. */
	static byte[] png(int seed) throws IOException {
		int rgb = (seed & 0x7f7f7f) | 0x404040;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			for (int y = 0; y < 16; y++) {
				z.write(0);
				for (int x = 0; x < 16; x++) {
					z.write(rgb >> 16);
					z.write(rgb >> 8);
					z.write(rgb);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(body);
		out.write(ByteBuffer.allocate(4).putInt(body.length).array());
		out.write(t);
		out.write(body);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	/** The update download: a small zip that says what it is; nothing installs it. */
	private static byte[] apk() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("README"));
			zip.write("update apk of the IPTV server stand-in".getBytes(StandardCharsets.US_ASCII));
		}
		return out.toByteArray();
	}
}
