/*
 * The row button of IgnoreListAdapter, with info fixed when getView binds the row.
 * DataCache.remove rewrites the ignore file at once, while the DownloadCache add stays in memory
 * only.
 */
package com.ralladex.androidmarket.adapter;

import android.view.View;

import com.ralladex.androidmarket.cache.DataCache;
import com.ralladex.androidmarket.cache.DownloadCache;
import com.ralladex.androidmarket.model.GameInfo;

/**
 * Takes the game out of DataCache by id and adds it to DownloadCache, then pings the adapter's
 * handler with message 0.
 */
class CancelIgnoreClickListener implements View.OnClickListener{
    final IgnoreListAdapter adapter;
    private final GameInfo info;

    CancelIgnoreClickListener(IgnoreListAdapter adapter,GameInfo info) {
        this.adapter = adapter;
        this.info=info;
    }

	@Override
	public void onClick(View v) {
		DataCache.getInstance().remove(info.getId());
        DownloadCache.getInstance().add(info);
        // Sent last, so whatever handles message 0 sees both cache changes.
        adapter.handler.sendEmptyMessage(0);
	}    
}
