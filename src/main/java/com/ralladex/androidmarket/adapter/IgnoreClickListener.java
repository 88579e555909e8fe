/*
 * The row action of UpdateListAdapter that ignores an update. It first posts message 0 to the
 * adapter's handler. It then stores the game in DataCache, replacing any entry with the same id,
 * and drops its download URL from DownloadCache.
 */
package com.ralladex.androidmarket.adapter;

import android.view.View;

import com.ralladex.androidmarket.cache.DataCache;
import com.ralladex.androidmarket.cache.DownloadCache;
import com.ralladex.androidmarket.model.GameInfo;

class IgnoreClickListener implements View.OnClickListener {
	final UpdateListAdapter adapter;
	private final GameInfo item;

	IgnoreClickListener(UpdateListAdapter adapter, GameInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// If the handler runs on this thread's looper, message 0 is handled after onClick returns,
		// so it already sees both cache changes below.
		this.adapter.handler.sendEmptyMessage(0);
		DataCache.getInstance().ignore(this.item);
		DownloadCache.getInstance().remove(this.item.getDownloadUrl());
	}
}
