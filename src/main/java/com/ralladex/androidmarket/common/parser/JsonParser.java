/*
 * Every list parser goes through toObjects, which splits the array text and drops entries that are
 * not objects. Each object is then mapped with opt getters, so a missing field becomes 0 or ""
 * instead of throwing. All app objects pass through toGameInfo, which AppListParser also uses. No
 * state is kept, so the methods may run on the request threads.
 */
package com.ralladex.androidmarket.common.parser;

import com.ralladex.androidmarket.model.ClassifyItem;
import com.ralladex.androidmarket.model.CommentInfo;
import com.ralladex.androidmarket.model.GameInfo;
import com.ralladex.androidmarket.model.ImageInfo;
import com.ralladex.androidmarket.model.SearchLabel;
import com.ralladex.androidmarket.model.VersionInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the "data" text of market server replies (HttpResponse.getContent()). Shapes:
 * <ul>
 * <li>app list: [app, ...], app = {"id":1,"name":"","packageName":"","versionCode":1,
 * "versionName":"","size":"12.5MB","downloadCount":"1200","recommend":"","remark":"",
 * "authority":0,"introduce":"","iconUrl":"","downloadUrl":""} (authority 0 = official)</li>
 * <li>categories: [{"id":1,"name":"","iconUrl":""}, ...]</li>
 * <li>comments: [{"status":1,"content":"","time":"","userName":"","pageIndex":2}, ...]
 * (status 0 = hidden by the admin, pageIndex = the next page to fetch)</li>
 * <li>screenshots: [{"imageUrl":""}, ...]; hot words: [{"name":""}, ...]</li>
 * <li>version: {"versionCode":"2","description":"","downloadUrl":""}</li>
 * </ul>
 * List parsers return an empty list for a missing or malformed text.
 */
public class JsonParser {

	/** A list of apps (app lists, update lists, related apps). */
	public static List<GameInfo> parseAppList(String text) {
		List<GameInfo> list = new ArrayList<GameInfo>();
		for (JSONObject o : toObjects(text)) {
			list.add(toGameInfo(o));
		}
		return list;
	}

	public static List parseClassifyList(String text) {
		List list = new ArrayList();
		for (JSONObject o : toObjects(text)) {
			list.add(new ClassifyItem(o.optInt("id"), o.optString("name"), o.optString("iconUrl")));
		}
		return list;
	}

	public static List parseCommentList(String text) {
		List list = new ArrayList();
		for (JSONObject o : toObjects(text)) {
			CommentInfo comment = new CommentInfo();
			comment.setStatus(o.optInt("status"));
			comment.setContent(o.optString("content"));
			comment.setTime(o.optString("time"));
			comment.setUserName(o.optString("userName"));
			comment.setPageIndex(o.optInt("pageIndex"));
			list.add(comment);
		}
		return list;
	}

	/** The screenshots of an app's detail page. */
	public static List parseDetailList(String text) {
		List list = new ArrayList();
		for (JSONObject o : toObjects(text)) {
			list.add(new ImageInfo(o.optString("imageUrl")));
		}
		return list;
	}

	public static List parseHotLabels(String text) {
		List list = new ArrayList();
		for (JSONObject o : toObjects(text)) {
			list.add(new SearchLabel(o.optString("name")));
		}
		return list;
	}

	public static VersionInfo parseVersionInfo(String text) {
		JSONObject o;
		try {
			o = new JSONObject(text);
		} catch (Exception e) {
			// Text that is not a JSON object, including a JSON array, is read as an empty object,
			// so the result is version "0" with an empty description and URL.
			o = new JSONObject();
		}
		return new VersionInfo(o.optString("versionCode", "0"), o.optString("description"),
				o.optString("downloadUrl"));
	}

	static GameInfo toGameInfo(JSONObject o) {
		GameInfo game = new GameInfo();
		game.setId(o.optInt("id"));
		game.setName(o.optString("name"));
		game.setPackageName(o.optString("packageName"));
		// optInt converts numeric strings, so "versionCode":"3" still gives 3; a missing or
		// non-numeric value gives 0, which getInstallState treats as older than any installed
		// version.
		game.setVersionCode(o.optInt("versionCode"));
		game.setVersionName(o.optString("versionName"));
		game.setSize(o.optString("size"));
		// size and downloadCount are kept as display text, e.g. "12.5MB" and "1200", and are never
		// turned into numbers.
		game.setDownloadCount(o.optString("downloadCount"));
		game.setRecommend(o.optString("recommend"));
		game.setRemark(o.optString("remark"));
		game.setAuthority(o.optInt("authority"));
		game.setIntroduce(o.optString("introduce"));
		game.setIconUrl(o.optString("iconUrl"));
		game.setDownloadUrl(o.optString("downloadUrl"));
		return game;
	}

	/** The objects of a JSON array text; none for a missing or malformed text. */
	static List<JSONObject> toObjects(String text) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray array;
		try {
			// A null or malformed text throws here and yields the empty list; "null" or "{}" also
			// give no items.
			array = new JSONArray(text);
		} catch (Exception e) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			// Entries that are not objects are skipped, so [{"id":1},5,null] gives one object, and
			// list indexes may not match array indexes.
			if (array.optJSONObject(i) != null) {
				list.add(array.optJSONObject(i));
			}
		}
		return list;
	}
}
