/*
 * Runnable that refreshes the adapter of the activity it holds, and does nothing while that
 * adapter is still null.
 */
package com.ralladex.androidmarket.classify;

class NotifyAdapterTask implements Runnable {

	final MainGameRecommendActivity activity;

	NotifyAdapterTask(MainGameRecommendActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.adapter != null)
			activity.adapter.notifyDataSetChanged();
	}
}
