/*
 * Retry button handler for the category page: it shows the progress bar, hides the error panel and
 * requests the category list again.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final MainSoftWareClassifyActivity activity;

	ReloadClickListener(MainSoftWareClassifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.noResultLayout.setVisibility(View.GONE);
		activity.loadClassifyData();

	}
}
