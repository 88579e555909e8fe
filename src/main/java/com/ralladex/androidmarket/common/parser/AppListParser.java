/*
 * Turns the boutique data texts into model objects, reusing JsonParser's array splitting and its
 * app mapping.
 */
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
		for (JSONObject o : JsonParser.toObjects(text)) {
			JSONObject app = o.optJSONObject("app");
			// A banner without an "app" object gets a null app; a missing imageUrl becomes "".
			list.add(new BannerItem(o.optString("imageUrl"), app == null ? null : JsonParser.toGameInfo(app)));
		}
		return list;
	}

	/** A boutique page; null if the text is not a JSON array. */
	public static ListResponse parseListResponse(String text) {
		try {
			// The text is parsed once only to check it: a non-array gives null, which tells a bad
			// reply apart from an empty page, because parseAppList would give an empty list in
			// both cases.
			new JSONArray(text);
		} catch (Exception e) {
			return null;
		}
		return new ListResponse(JsonParser.parseAppList(text));
	}
}
