/*
 * Opens DetailedMainActivity for the GameInfo captured when the row was bound. The game goes into
 * the extras as a Serializable under the key "GameInfo", and the activity is started from the
 * adapter's context.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralladex.androidmarket.DetailedMainActivity;
import com.ralladex.androidmarket.model.GameInfo;

class CollectDetailClickListener implements View.OnClickListener {

	final CollectListAdapter adapter;
	private final GameInfo gameInfo;

	CollectDetailClickListener(CollectListAdapter adapter, GameInfo gameInfo) {
		this.adapter = adapter;
		this.gameInfo = gameInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, DetailedMainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("GameInfo", this.gameInfo);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
