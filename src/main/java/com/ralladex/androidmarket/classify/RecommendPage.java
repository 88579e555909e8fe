/*
 * Each instance belongs to one request. action and refresh are stored at creation and passed to
 * whichever task the reply triggers, so overlapping requests each keep their own values. The tasks
 * receive this callback rather than the activity. onStart does nothing.
 */
package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

/**
 * Reply of a game recommend page (twin of RecommendResponseCallback): RecommendListTask on
 * success, RecommendFailTask on failure, both on the UI thread. action 0 replaces the list.
 */
class RecommendPage implements NetworkCallback {
	final MainGameRecommendActivity activity;
	private final int action;
	private final boolean refresh;

	RecommendPage(MainGameRecommendActivity activity, int action, boolean refresh) {
		this.activity = activity;
		this.action = action;
		this.refresh = refresh;
	}

	@Override
	public void onStart(int type) {
	}

	@Override
	public void onSuccess(int type, HttpResponse resp, Object tag) {
		// runOnUiThread runs the task at once when already on the UI thread; otherwise it is
		// queued.
		activity.runOnUiThread(new RecommendListTask(this, resp, action, refresh));
	}

	@Override
	public void onFailure(int type, HttpResponse resp, Object tag) {
		activity.runOnUiThread(new RecommendFailTask(this, action));
	}
}
