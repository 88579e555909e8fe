/*
 * Overrides the parent's paging hook and its change hooks. Each page request gets a new
 * RecommendPage holding that request's action and refresh. Install and download changes post a
 * redraw to the UI thread.
 */
package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.callback.ApiRequester;
import com.mozillaonline.providers.downloads.DownloadInfo;

/**
 * Recommend page of the game section: the software recommend page, with its reply handled by
 * RecommendPage and its row refreshes by NotifyAdapterTask / NotifyAdapterOnDownloadsTask.
 */
public class MainGameRecommendActivity extends MainSoftWareRecommendActivity {

	/**
	 * action 0 loads page 1, any other action page + 1.
	 */
	@Override
	public void loadPage(int action, boolean refresh) {
		// page is the last page loaded. For example, with page at 3, action 1 asks for page 4 and
		// action 0 asks for page 1.
		ApiRequester.requestRecommendList(action == 0 ? 1 : page + 1, true,
				new RecommendPage(this, action, refresh));
	}

	@Override
	public void onPackageInstalled(String packageName) {
		runOnUiThread(new NotifyAdapterTask(this));
	}

	@Override
	public void onDownloadsChanged(DownloadInfo[] downloads) {
		runOnUiThread(new NotifyAdapterOnDownloadsTask(this));
	}
}
