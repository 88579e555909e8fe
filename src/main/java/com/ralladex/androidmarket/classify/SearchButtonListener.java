/*
 * Click handler that starts SearchActivity from the MainGameActivity it holds, with no extras on
 * the intent.
 */
package com.ralladex.androidmarket.classify;

import android.content.Intent;
import android.view.View;

import com.ralladex.androidmarket.SearchActivity;

class SearchButtonListener implements View.OnClickListener {

	final MainGameActivity activity;

	SearchButtonListener(MainGameActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchActivity.class);
		activity.startActivity(intent);
	}
}
