/*
 * Opens the detail screen for one game when the view is tapped. It puts the GameInfo captured at
 * construction into a bundle as a serializable extra under the key "GameInfo", and starts the
 * activity from the adapter's context.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralladex.androidmarket.DetailedMainActivity;
import com.ralladex.androidmarket.model.GameInfo;

class DetailClickListener implements View.OnClickListener {
	final IgnoreListAdapter adapter;
	private final GameInfo info;

	DetailClickListener(IgnoreListAdapter adapter, GameInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, DetailedMainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("GameInfo", this.info);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
