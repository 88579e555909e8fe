/*
 * Removes the bound game from FavoriteManager, keyed by its download URL. It then sends a message
 * with what set to 0 through the Handler the adapter was built with.
 */
package com.ralladex.androidmarket.adapter;

import android.os.Message;
import android.view.View;

import com.ralladex.androidmarket.cache.FavoriteManager;
import com.ralladex.androidmarket.model.GameInfo;

class CollectDownloadClickListener implements View.OnClickListener {
	final CollectListAdapter adapter;
	private final GameInfo gameInfo;

	CollectDownloadClickListener(CollectListAdapter adapter, GameInfo gameInfo) {
		this.adapter = adapter;
		this.gameInfo = gameInfo;
	}

	@Override
	public void onClick(View v) {
		FavoriteManager.getInstance().remove(this.gameInfo.getDownloadUrl());

		// 给UI线程发消息 通知更改UI
		Message message = new Message();
		message.what = 0;
		adapter.handler.sendMessage(message);
	}
}
