/*
 * Posted by onDownloadsChanged to bind the recommend rows again. The downloads array itself is not
 * passed on.
 */
package com.ralladex.androidmarket.classify;

class NotifyAdapterOnDownloadsTask implements Runnable {

	final MainGameRecommendActivity activity;

	NotifyAdapterOnDownloadsTask(MainGameRecommendActivity activity) {
		this.activity = activity;
	}

	/**
	 * Same body as NotifyAdapterTask; adapter stays null until the first page loads.
	 */
	public void run() {
		if (activity.adapter != null)
			activity.adapter.notifyDataSetChanged();
	}
}
