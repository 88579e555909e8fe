/*
 * Adds nothing to RelevantAdapter. It only passes the context and item list up, so all row
 * building and behavior live in RelevantAdapter.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;

import java.util.List;

/**
 * Grid of recommended apps (GameInfo): icon, name and download button, the same cells as the
 * related-apps grid. Used by the download manager and the search screen.
 */
public class RecommendAdapter extends RelevantAdapter {

	public RecommendAdapter(Context context, List items) {
		super(context, items);
	}
}
