/*
 * Opens DetailedMainActivity for the GameInfo captured when the update row was bound. The game
 * goes into the extras as a Serializable under "GameInfo", and the activity is started from the
 * adapter's context.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralladex.androidmarket.DetailedMainActivity;
import com.ralladex.androidmarket.model.GameInfo;

class UpdateDetailClickListener implements View.OnClickListener {

	final UpdateListAdapter adapter;
	private final GameInfo item;

	UpdateDetailClickListener(UpdateListAdapter adapter, GameInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				DetailedMainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("GameInfo", this.item);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}

}
