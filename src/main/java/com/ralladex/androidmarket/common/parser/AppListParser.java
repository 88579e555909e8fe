package com.ralladex.androidmarket.common.parser;

import com.ralladex.androidmarket.model.BannerItem;
import com.ralladex.androidmarket.model.ListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the boutique page's replies. Shapes: banners [{"imageUrl":"","app":app}, ...] and a
 * boutique page [app, ...], with app as in JsonParser.
 */
public class AppListParser {

	public static List parseBannerList(String text) {
		List list = new ArrayList();
		JSONArray array = JsonParser.toArray(text);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				BannerItem banner = new BannerItem();
				banner.setImageUrl(o.optString("imageUrl"));
				JSONObject app = o.optJSONObject("app");
				if (app != null) {
					banner.setGameInfo(JsonParser.toGameInfo(app));
				}
				list.add(banner);
			}
		}
		return list;
	}

	/** A boutique page; null if the text is not a JSON array. */
	public static ListResponse parseListResponse(String text) {
		try {
			new JSONArray(text);
		} catch (Exception e) {
			return null;
		}
		ListResponse response = new ListResponse();
		response.setList(JsonParser.parseAppList(text));
		return response;
	}
}
