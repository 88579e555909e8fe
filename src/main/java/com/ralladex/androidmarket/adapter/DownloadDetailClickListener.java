/*
 * Reads the GameInfo from the clicked view's tag at click time, so one instance can serve every
 * row. Views whose tag is not a GameInfo are ignored. Otherwise it opens DetailedMainActivity with
 * the game under the key "GameInfo".
 */
package com.ralladex.androidmarket.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralladex.androidmarket.DetailedMainActivity;
import com.ralladex.androidmarket.model.GameInfo;

class DownloadDetailClickListener implements View.OnClickListener {
	final BoutiqueAdapter adapter;

	DownloadDetailClickListener(BoutiqueAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof GameInfo) {
			GameInfo gameInfo = (GameInfo) tag;
			Intent intent = new Intent(adapter.context,
					DetailedMainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("GameInfo", gameInfo);
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
	}

}
