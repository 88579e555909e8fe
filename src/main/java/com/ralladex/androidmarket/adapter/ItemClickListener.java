/*
 * Opens DetailedMainActivity for the game captured when GameListAdapter bound the row. The game is
 * passed as the serializable extra "GameInfo", the same key that DownloadClickListener's broadcast
 * uses.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralladex.androidmarket.DetailedMainActivity;
import com.ralladex.androidmarket.model.GameInfo;

class ItemClickListener implements View.OnClickListener {
	/**
	 * 游戏实体
	 */
	private final GameInfo game;
	final GameListAdapter adapter;

	
	ItemClickListener(GameListAdapter adapter,GameInfo game)
	{
		this.adapter = adapter;
		this.game = game;
	}

	/**
	 * 点击列表项的处理
	 */
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.context, DetailedMainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("GameInfo", game);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}

}
