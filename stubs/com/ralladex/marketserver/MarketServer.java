/*
 * Stand-in for the market server, which cannot be had: a small HTTP server on loopback (the JDK's
 * com.sun.net.httpserver) that answers the requests of common.callback.*Requester from the catalog
 * data file stubs/catalog.json. Start: MarketServer.start(port) / stop(), or main([port]) (default
 * port 8765).
 */
package com.ralladex.marketserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The market server stand-in. Every JSON reply is the envelope {"code":C,"page":P,"data":D}:
 * code 200 with data, 102 when a list (or its page) is empty, 104 (HTTP 403) for a banned poster.
 * Lists come in pages of 20 (comments: 50). Links in replies (icons, screenshots, banners, APKs)
 * point back at this server through the request's Host header.
 *
 * The endpoints are listed in README.md.
 */
public class MarketServer {

	static final int PAGE_SIZE = 20;
	static final int COMMENT_PAGE_SIZE = 50;
	static final int APK_CAP = 64 * 1024;

	private final HttpServer server;
	private final JSONObject catalog;
	private final List<JSONObject> apps = new ArrayList<JSONObject>();
	private final Set<String> banned = new HashSet<String>();
	/** app id -> its comments, oldest first. */
	private final Map<Integer, List<JSONObject>> comments = new HashMap<Integer, List<JSONObject>>();
	private final File logFile = new File("target", "market-server-feedback.log");

	private MarketServer(int port) throws IOException, JSONException {
		catalog = new JSONObject(new String(Files.readAllBytes(new File("stubs", "catalog.json").toPath()), "UTF-8"));
		JSONArray appArray = catalog.getJSONArray("apps");
		for (int i = 0; i < appArray.length(); i++) {
			apps.add(appArray.getJSONObject(i));
		}
		JSONArray bannedArray = catalog.getJSONArray("banned");
		for (int i = 0; i < bannedArray.length(); i++) {
			banned.add(bannedArray.getString(i));
		}
		JSONArray commentArray = catalog.getJSONArray("comments");
		for (int i = 0; i < commentArray.length(); i++) {
			JSONObject comment = commentArray.getJSONObject(i);
			commentsOf(comment.getInt("app")).add(comment);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				try {
					route(ex);
				} catch (Exception e) {
					e.printStackTrace();
					send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", "error".getBytes("UTF-8"));
				} finally {
					ex.close();
				}
			}
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public static MarketServer start(int port) {
		try {
			return new MarketServer(port);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		start(port);
		System.out.println("market server on http://127.0.0.1:" + port);
	}

	private void route(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String base = "http://" + ex.getRequestHeaders().getFirst("Host");
		boolean post = "POST".equals(ex.getRequestMethod());
		String[] parts = path.split("/");
		if (path.equals("/apps/classify")) {
			page(ex, base, where("category", num(q, "id")), q);
		} else if (path.equals("/apps/recommend")) {
			List<JSONObject> list = new ArrayList<JSONObject>(apps);
			Collections.reverse(list);
			page(ex, base, list, q);
		} else if (path.equals("/apps/rank")) {
			page(ex, base, byDownloads(apps), q);
		} else if (path.equals("/apps/type")) {
			page(ex, base, where("type", num(q, "id")), q);
		} else if (path.equals("/boutique")) {
			page(ex, base, apps, q);
		} else if (path.equals("/banners")) {
			JSONArray data = new JSONArray();
			JSONArray banners = catalog.getJSONArray("banners");
			for (int i = 0; i < banners.length(); i++) {
				JSONObject banner = new JSONObject();
				banner.put("imageUrl", base + "/banner/" + i + ".png");
				banner.put("app", app(base, find(banners.getJSONObject(i).getInt("app"))));
				data.put(banner);
			}
			reply(ex, 200, 1, data);
		} else if (path.equals("/categories")) {
			JSONArray data = new JSONArray();
			JSONArray cats = catalog.getJSONArray("categories");
			for (int i = 0; i < cats.length(); i++) {
				JSONObject c = cats.getJSONObject(i);
				data.put(new JSONObject().put("id", c.getInt("id")).put("name", c.getString("name"))
						.put("iconUrl", base + "/category/" + c.getInt("id") + ".png"));
			}
			reply(ex, 200, 1, data);
		} else if (path.equals("/search")) {
			String key = q.containsKey("keyword") ? q.get("keyword").trim().toLowerCase(Locale.ROOT) : "";
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject app : apps) {
				String text = (app.getString("name") + " " + app.getString("remark") + " "
						+ app.getString("introduce")).toLowerCase(Locale.ROOT);
				if (key.length() > 0 && text.contains(key)) {
					list.add(app);
				}
			}
			page(ex, base, list, q);
		} else if (path.equals("/search/recommend")) {
			list(ex, base, slice(byDownloads(where("type", 3)), 1, 8), 1);
		} else if (path.equals("/related")) {
			list(ex, base, slice(byDownloads(where("type", 2)), 1, 8), 1);
		} else if (path.equals("/hotwords")) {
			JSONArray data = new JSONArray();
			JSONArray words = catalog.getJSONArray("hotWords");
			for (int i = 0; i < words.length(); i++) {
				data.put(new JSONObject().put("name", words.getString(i)));
			}
			reply(ex, 200, 1, data);
		} else if (path.equals("/detail")) {
			JSONObject app = find(num(q, "id"));
			JSONArray data = new JSONArray();
			for (int i = 0; app != null && i < app.getInt("screenshots"); i++) {
				data.put(new JSONObject().put("imageUrl", base + "/shot/" + app.getInt("id") + "/" + i + ".png"));
			}
			reply(ex, 200, 1, data);
		} else if (path.equals("/comments") && post) {
			JSONObject body = new JSONObject(body(ex));
			if (banned.contains(body.optString("client")) || banned.contains(body.optString("userId"))) {
				reply(ex, 104, 0, null);
				return;
			}
			JSONObject comment = new JSONObject();
			comment.put("app", body.optInt("id"));
			// shown the way the app names its own new comment (CommonUtil.getUserName)
			String user = body.optString("userId");
			comment.put("userName", "用户" + (user.length() > 4 ? user.substring(user.length() - 4) : user));
			comment.put("content", body.optString("content"));
			comment.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			comment.put("status", 1);
			synchronized (this) {
				commentsOf(body.optInt("id")).add(comment);
			}
			reply(ex, 200, 0, null);
		} else if (path.equals("/comments")) {
			int page = Math.max(1, num(q, "page"));
			JSONArray data = new JSONArray();
			synchronized (this) {
				List<JSONObject> all = new ArrayList<JSONObject>(commentsOf(num(q, "id")));
				Collections.reverse(all);
				for (JSONObject c : slice(all, page, COMMENT_PAGE_SIZE)) {
					data.put(new JSONObject().put("status", c.getInt("status")).put("content", c.getString("content"))
							.put("time", c.getString("time")).put("userName", c.getString("userName"))
							.put("pageIndex", page + 1));
				}
			}
			reply(ex, 200, page + 1, data);
		} else if ((path.equals("/feedback") || path.equals("/report")) && post) {
			JSONObject body = new JSONObject(body(ex));
			synchronized (this) {
				logFile.getParentFile().mkdirs();
				Writer w = new OutputStreamWriter(new FileOutputStream(logFile, true), "UTF-8");
				w.write(path.substring(1) + " " + body + "\n");
				w.close();
			}
			reply(ex, 200, 0, null);
		} else if (path.equals("/update") && post) {
			JSONArray sent = new JSONArray(body(ex));
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (int i = 0; i < sent.length(); i++) {
				JSONObject installed = sent.getJSONObject(i);
				for (JSONObject app : apps) {
					if (app.getString("packageName").equals(installed.optString("packageName"))
							&& app.getInt("versionCode") > installed.optInt("versionCode")) {
						list.add(app);
					}
				}
			}
			list(ex, base, list, 1);
		} else if (path.equals("/version")) {
			JSONObject self = catalog.getJSONObject("self");
			JSONObject data = new JSONObject();
			data.put("versionCode", String.valueOf(self.getInt("versionCode")));
			data.put("description", self.getString("description"));
			data.put("downloadUrl", base + "/apk/self.apk");
			reply(ex, 200, 0, data);
		} else if (parts.length >= 3 && path.endsWith(".png")
				&& (parts[1].equals("icon") || parts[1].equals("category") || parts[1].equals("shot")
						|| parts[1].equals("banner"))) {
			int w = 96, h = 96;
			if (parts[1].equals("shot")) {
				w = 240;
				h = 400;
			} else if (parts[1].equals("banner")) {
				w = 480;
				h = 200;
			}
			send(ex, HttpURLConnection.HTTP_OK, "image/png", png(w, h, path.hashCode()));
		} else if (parts.length == 3 && parts[1].equals("apk") && path.endsWith(".apk")) {
			String name = parts[2].substring(0, parts[2].length() - 4);
			JSONObject app = name.equals("self") ? catalog.getJSONObject("self") : find(Integer.parseInt(name));
			if (app == null) {
				send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes("UTF-8"));
				return;
			}
			byte[] apk = new byte[(int) Math.min(app.optLong("size", APK_CAP), APK_CAP)];
			for (int i = 0; i < apk.length; i++) {
				apk[i] = (byte) (i * 31 + name.hashCode());
			}
			apk(ex, apk);
		} else {
			send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes("UTF-8"));
		}
	}

	/** Sends the APK bytes, or the rest from "Range: bytes=N-" as a 206. */
	private void apk(HttpExchange ex, byte[] apk) throws IOException {
		String range = ex.getRequestHeaders().getFirst("Range");
		int from = 0;
		if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
			from = Integer.parseInt(range.substring(6, range.length() - 1));
		}
		if (from > 0 && from < apk.length) {
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
			byte[] rest = new byte[apk.length - from];
			System.arraycopy(apk, from, rest, 0, rest.length);
			send(ex, HttpURLConnection.HTTP_PARTIAL, "application/vnd.android.package-archive", rest);
		} else {
			send(ex, HttpURLConnection.HTTP_OK, "application/vnd.android.package-archive", apk);
		}
	}

	/** The request's page (1 if none) of list. */
	private void page(HttpExchange ex, String base, List<JSONObject> list, Map<String, String> q) throws Exception {
		int page = Math.max(1, num(q, "page"));
		list(ex, base, slice(list, page, PAGE_SIZE), page);
	}

	private void list(HttpExchange ex, String base, List<JSONObject> list, int page) throws Exception {
		JSONArray data = new JSONArray();
		for (JSONObject app : list) {
			data.put(app(base, app));
		}
		reply(ex, 200, page, data);
	}

	/** The app as the client reads it (see common.parser.JsonParser). */
	private JSONObject app(String base, JSONObject a) throws JSONException {
		JSONObject o = new JSONObject();
		int id = a.getInt("id");
		o.put("id", id);
		o.put("name", a.getString("name"));
		o.put("packageName", a.getString("packageName"));
		o.put("versionCode", a.getInt("versionCode"));
		o.put("versionName", a.getString("versionName"));
		o.put("size", String.format(Locale.ROOT, "%.1fMB", a.getLong("size") / 1048576.0));
		o.put("downloadCount", String.valueOf(a.getLong("downloads")));
		o.put("recommend", a.getString("recommend"));
		o.put("remark", a.getString("remark"));
		o.put("authority", a.getInt("authority"));
		o.put("introduce", a.getString("introduce"));
		o.put("iconUrl", base + "/icon/" + id + ".png");
		o.put("downloadUrl", base + "/apk/" + id + ".apk");
		return o;
	}

	private JSONObject find(int id) throws JSONException {
		List<JSONObject> list = where("id", id);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The catalog apps whose field is value. */
	private List<JSONObject> where(String field, int value) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject app : apps) {
			if (app.getInt(field) == value) {
				list.add(app);
			}
		}
		return list;
	}

	private static List<JSONObject> byDownloads(List<JSONObject> list) {
		List<JSONObject> sorted = new ArrayList<JSONObject>(list);
		Collections.sort(sorted, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.optLong("downloads"), a.optLong("downloads"));
			}
		});
		return sorted;
	}

	/** Page page (from 1) of list, size items a page. */
	private static <T> List<T> slice(List<T> list, int page, int size) {
		return list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
	}

	private List<JSONObject> commentsOf(int id) {
		List<JSONObject> list = comments.get(id);
		if (list == null) {
			list = new ArrayList<JSONObject>();
			comments.put(id, list);
		}
		return list;
	}

	private static int num(Map<String, String> q, String name) {
		try {
			return Integer.parseInt(q.get(name));
		} catch (Exception e) {
			return 0;
		}
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	private static String body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}

	/** The envelope; an empty list makes code 102, and 104 goes with HTTP 403. */
	private static void reply(HttpExchange ex, int code, int page, Object data) throws Exception {
		if (data instanceof JSONArray && ((JSONArray) data).length() == 0) {
			code = 102;
		}
		JSONObject envelope = new JSONObject();
		envelope.put("code", code);
		envelope.put("page", page);
		if (data != null) {
			envelope.put("data", data);
		}
		send(ex, code == 104 ? HttpURLConnection.HTTP_FORBIDDEN : HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", envelope.toString().getBytes("UTF-8"));
	}

	private static void send(HttpExchange ex, int http, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(http, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** A plain PNG of one colour (taken from seed), w x h. */
	static byte[] png(int w, int h, int seed) throws IOException {
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0; y < h; y++) {
			int row = y * (1 + w * 3);
			for (int x = 0; x < w; x++) {
				raw[row + 1 + x * 3] = (byte) (0x40 + (seed & 0x7f));
				raw[row + 2 + x * 3] = (byte) (0x40 + ((seed >> 8) & 0x7f));
				raw[row + 3 + x * 3] = (byte) (0x40 + ((seed >> 16) & 0x7f));
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		while (!deflater.finished()) {
			zipped.write(buffer, 0, deflater.deflate(buffer));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		int32(ihdr, w);
		int32(ihdr, h);
		ihdr.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", ihdr.toByteArray());
		chunk(out, "IDAT", zipped.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		int32(out, data.length);
		byte[] t = type.getBytes("US-ASCII");
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int32(out, (int) crc.getValue());
	}

	private static void int32(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
