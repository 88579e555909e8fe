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
		JSONArray array = toArray(text);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				list.add(toGameInfo(o));
			}
		}
		return list;
	}

	public static List parseClassifyList(String text) {
		List list = new ArrayList();
		JSONArray array = toArray(text);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				ClassifyItem item = new ClassifyItem();
				item.setId(o.optInt("id"));
				item.setName(o.optString("name"));
				item.setIconUrl(o.optString("iconUrl"));
				list.add(item);
			}
		}
		return list;
	}

	public static List parseCommentList(String text) {
		List list = new ArrayList();
		JSONArray array = toArray(text);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				CommentInfo comment = new CommentInfo();
				comment.setStatus(o.optInt("status"));
				comment.setContent(o.optString("content"));
				comment.setTime(o.optString("time"));
				comment.setUserName(o.optString("userName"));
				comment.setPageIndex(o.optInt("pageIndex"));
				list.add(comment);
			}
		}
		return list;
	}

	/** The screenshots of an app's detail page. */
	public static List parseDetailList(String text) {
		List list = new ArrayList();
		JSONArray array = toArray(text);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				ImageInfo image = new ImageInfo();
				image.setImageUrl(o.optString("imageUrl"));
				list.add(image);
			}
		}
		return list;
	}

	public static List parseHotLabels(String text) {
		List list = new ArrayList();
		JSONArray array = toArray(text);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				SearchLabel label = new SearchLabel();
				label.setName(o.optString("name"));
				list.add(label);
			}
		}
		return list;
	}

	public static VersionInfo parseVersionInfo(String text) {
		VersionInfo info = new VersionInfo();
		JSONObject o;
		try {
			o = new JSONObject(text);
		} catch (Exception e) {
			o = new JSONObject();
		}
		info.setVersionCode(o.optString("versionCode", "0"));
		info.setDescription(o.optString("description"));
		info.setDownloadUrl(o.optString("downloadUrl"));
		return info;
	}

	static GameInfo toGameInfo(JSONObject o) {
		GameInfo game = new GameInfo();
		game.setId(o.optInt("id"));
		game.setName(o.optString("name"));
		game.setPackageName(o.optString("packageName"));
		game.setVersionCode(o.optInt("versionCode"));
		game.setVersionName(o.optString("versionName"));
		game.setSize(o.optString("size"));
		game.setDownloadCount(o.optString("downloadCount"));
		game.setRecommend(o.optString("recommend"));
		game.setRemark(o.optString("remark"));
		game.setAuthority(o.optInt("authority"));
		game.setIntroduce(o.optString("introduce"));
		game.setIconUrl(o.optString("iconUrl"));
		game.setDownloadUrl(o.optString("downloadUrl"));
		return game;
	}

	static JSONArray toArray(String text) {
		try {
			return new JSONArray(text);
		} catch (Exception e) {
			return new JSONArray();
		}
	}
}
