package com.ralladex.androidmarket.adapter;

import android.os.Message;
import android.view.View;

import com.ralladex.androidmarket.cache.FavoriteManager;
import com.ralladex.androidmarket.model.GameInfo;

class CollectDownloadClickListener implements View.OnClickListener {
	final CollectListAdapter adapter;
	private final GameInfo collect_pkg;

	CollectDownloadClickListener(CollectListAdapter adapter, GameInfo collect_pkg) {
		this.adapter = adapter;
		this.collect_pkg = collect_pkg;
	}

	@Override
	public void onClick(View v) {
		// Favorites are removed by download URL.
		FavoriteManager.getInstance().remove(this.collect_pkg.getDownloadUrl());

		// 给UI线程发消息 通知更改UI
		Message message = new Message();
		// This adapter's items are not changed here. The row stays until the list is rebuilt.
		message.what = 0;
		adapter.handler.sendMessage(message);
	}
}
