/*
 * Each public method builds one endpoint's path, plus a JSON body for POSTs, and hands it to send.
 * send does the HTTP exchange on a new thread and unpacks the reply envelope into an HttpResponse.
 * The int passed to send comes back to the callback as type, so one callback shared by several
 * requests can tell the replies apart; the other requesters reuse send with 21, 22 and 31 to 33.
 * No state is kept between requests.
 */
package com.ralladex.androidmarket.common.callback;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests to the market server. Each request runs over HTTP on its own background thread at the
 * address of R.string.server_url. The callback gets onSuccess(type, response, null) for a 2xx reply
 * or onFailure(type, response, null) otherwise; the failure response is never null (code 0 when the
 * server could not be reached, else the reply's code, e.g. 104 for a banned poster). onStart(type)
 * reports a cancelled request (RefreshCallback ends its spinner with "获取取消"); no request is ever
 * cancelled, so it is not called. The boolean argument every caller passes as true has no effect.
 *
 * Reply envelope: {"code":200,"page":1,"data":...}; HttpResponse gets code, page and the text of
 * "data" (read by common.parser.JsonParser / AppListParser).
 */
public class ApiRequester {

	/** GET /apps/classify?id=&page= : apps of a category, 20 a page. */
	public static void getClassifyGames(int page, int classifyId, boolean flag, NetworkCallback cb) {
		send(1, "/apps/classify?id=" + classifyId + "&page=" + page, null, cb);
	}

	/** GET /comments?id=&page= : comments of an app, 50 a page; the reply page is the next page. */
	public static void requestComments(int page, int gameId, boolean flag, NetworkCallback cb) {
		send(2, "/comments?id=" + gameId + "&page=" + page, null, cb);
	}

	/** POST /comments {"id","client","userId","content"}; a banned client or user gets 104. */
	public static void postComment(String client, String userId, int gameId, String content, boolean flag,
			NetworkCallback cb) {
		send(3, "/comments", json("id", gameId, "client", client, "userId", userId, "content", content), cb);
	}

	/** GET /detail?id= : the app's screenshots. */
	public static void requestDetail(int gameId, boolean flag, NetworkCallback cb) {
		send(4, "/detail?id=" + gameId, null, cb);
	}

	/** GET /apps/recommend?page= : recommended apps, 20 a page. */
	public static void requestRecommendList(int page, boolean flag, NetworkCallback cb) {
		send(5, "/apps/recommend?page=" + page, null, cb);
	}

	/** GET /apps/rank?page= : apps by download count, 20 a page. */
	public static void requestRankList(int page, boolean flag, NetworkCallback cb) {
		send(6, "/apps/rank?page=" + page, null, cb);
	}

	/** GET /categories : all categories. */
	public static void requestClassifyList(boolean flag, NetworkCallback cb) {
		send(7, "/categories", null, cb);
	}

	/** POST /feedback {"cpid","content","deviceId","contact"}. */
	public static void sendFeedback(String cpid, String content, String deviceId, String contact, boolean flag,
			NetworkCallback cb) {
		send(8, "/feedback", json("cpid", cpid, "content", content, "deviceId", deviceId, "contact", contact), cb);
	}

	/** GET /search?keyword=&page= : apps whose name, remark or intro hold the keyword, 20 a page. */
	public static void searchGames(int page, String keyword, boolean flag, NetworkCallback cb) {
		// The keyword is the only free text placed in a query string, so it alone goes through
		// encode; "a b+c" is sent as a%20b%2Bc.
		send(9, "/search?keyword=" + AppVersionUtil.encode(keyword) + "&page=" + page, null, cb);
	}

	/** GET /search/recommend : the apps suggested on the search screen. */
	public static void requestRecommend(boolean flag, NetworkCallback cb) {
		send(10, "/search/recommend", null, cb);
	}

	/** POST /update with the JSON of PackageUtils.toJson: the apps that have a newer version. */
	public static void checkUpdate(String json, boolean flag, NetworkCallback cb) {
		send(11, "/update", json, cb);
	}

	/** GET /version : the market app's own latest version. */
	public static void checkVersion(boolean flag, NetworkCallback cb) {
		send(12, "/version", null, cb);
	}

	/** GET /apps/type?id=&page= : apps of a type (0 必备, 1 必玩, 2 热门, 3 精选), 20 a page. */
	public static void requestTypeList(int page, int typeId, boolean flag, NetworkCallback cb) {
		send(13, "/apps/type?id=" + typeId + "&page=" + page, null, cb);
	}

	/** A request body: the JSON object of the name, value pairs. */
	static String json(Object... pairs) {
		JSONObject body = new JSONObject();
		try {
			// pairs must alternate name and value and have an even length; an odd length throws
			// ArrayIndexOutOfBoundsException, which the JSONException catch does not cover.
			for (int i = 0; i < pairs.length; i += 2) {
				// With org.json a null value removes the name, so a null argument is left out of
				// the body rather than sent as null.
				body.put((String) pairs[i], pairs[i + 1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body.toString();
	}

	/** Sends a GET (body null) or a POST of the JSON body on a new thread and reports to cb. */
	static void send(final int type, final String path, final String body, final NetworkCallback cb) {
		new Thread(new Runnable() {
			public void run() {
				HttpResponse response = new HttpResponse();
				boolean ok = false;
				try {
					String server = ApplicationData.appContext.getString(R.string.server_url);
					HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
					// Connect is bounded at 10 seconds and read at 20, so a dead server ends in
					// onFailure instead of a thread that never finishes.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					if (body != null) {
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					int http = conn.getResponseCode();
					// getInputStream throws for 4xx and 5xx codes, so those replies are read from
					// the error stream, which is null when there is no body.
					InputStream in = http < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream text = new ByteArrayOutputStream();
					if (in != null) {
						CommonUtil.copy(in, text);
					}
					conn.disconnect();
					// Success is judged by the HTTP code alone: a 2xx reply counts as success even
					// when its envelope code says otherwise.
					ok = http / 100 == 2;
					// The HTTP code is set before parsing, so an empty body or an error page that
					// is not JSON still reports it, e.g. 500.
					response.setStatus(http);
					JSONObject envelope = new JSONObject(text.toString("UTF-8"));
					// The envelope's code replaces the HTTP code when it is present; HTTP 200 with
					// {"code":104} reports 104.
					response.setStatus(envelope.optInt("code", http));
					response.setPage(envelope.optInt("page"));
					Object data = envelope.opt("data");
					// data is kept as JSON text for the parsers: an array or object prints as its
					// JSON, and a missing value gives "".
					response.setContent(data == null ? "" : data.toString());
				} catch (Exception e) {
					// Every failure lands here and goes to onFailure, including a null appContext,
					// a timeout, or a reply that is not a JSON object.
					ok = false;
				}
				// Both callbacks run on this worker thread, so code in them that touches views
				// must post to the main thread.
				if (ok) {
					cb.onSuccess(type, response, null);
				} else {
					cb.onFailure(type, response, null);
				}
			}
		}).start();
	}
}
