/*
 * Broadcast receiver bound to a DetailedActivity; any intent it receives switches that screen's
 * pager to page 0, whatever the action.
 */
package com.ralladex.androidmarket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "come.market.app.comment" (sent when commenting on an app that is not installed) and
 * turns the game screen back to its detail tab, where the app can be downloaded.
 */
class CommentReceiver extends BroadcastReceiver {
	/**
	 * The screen whose pager is moved; the receiver must be unregistered before that screen goes
	 * away.
	 */
	final DetailedActivity activity;

	CommentReceiver(DetailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.viewPager.setCurrentItem(0);
	}
}
