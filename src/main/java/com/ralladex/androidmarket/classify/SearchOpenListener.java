/*
 * Search bar click handler for MainSoftWareActivity: each click starts SearchActivity with a plain
 * intent.
 */
package com.ralladex.androidmarket.classify;

import android.content.Intent;
import android.view.View;

import com.ralladex.androidmarket.SearchActivity;

class SearchOpenListener implements View.OnClickListener {

	final MainSoftWareActivity activity;

	SearchOpenListener(MainSoftWareActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchActivity.class);
		activity.startActivity(intent);
	}
}
