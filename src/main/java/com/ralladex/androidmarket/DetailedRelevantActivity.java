/*
 * Shows a grid of related games whose download buttons follow the download system. onCreate builds
 * the views, registers this activity as a download listener and as an observer, creates the
 * download manager, then requests related games; the response listener receives this activity.
 * Status changes and download updates go to taskManager by download URL, while installs and
 * changed downloads post refresh runnables on the UI thread. onDestroy removes both registrations.
 */
package com.ralladex.androidmarket;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralladex.androidmarket.adapter.RelevantAdapter;
import com.ralladex.androidmarket.common.callback.HotWordRequester;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.listener.DownloadObserver;
import com.ralladex.androidmarket.listener.ObserverRegistry;
import com.mozillaonline.providers.downloads.DownloadInfo;
import com.mozillaonline.providers.downloads.DownloadListeners;

import java.util.Collection;
import java.util.List;

public class DetailedRelevantActivity extends BaseActivity implements
		DownloadObserver, com.mozillaonline.providers.downloads.DownloadListener {

	GridView gridView;
	Context context;

	/**
	 * Not initialised here; it holds no list until something assigns it.
	 */
	List dataList;

	RelevantAdapter adapter;

	LinearLayout noResultLayout;

	TextView headTipText;

	ImageView tipImage;

	ProgressBar progressBar;

	Button reloadButton;

	private com.mozillaonline.providers.downloads.DownloadManager downloadManager;

	/**
	 * Can be null; every use here checks it first.
	 */
	BaseHolder taskManager;

	@Override
	public void onPackageInstalled(String packageName) {
		// An install can affect any cell, so the adapter refresh is posted to the UI thread.
		runOnUiThread(new RelevantAdapterRefreshRunnable(this));
	}

	@Override
	public void onStatusChanged(String packageName, int status) {

		// Looks up the record by package name and status; nothing happens if there is no record or
		// no taskManager.
		DownloadInfo info = downloadManager.byKey(packageName, status);
		if (info != null && taskManager != null) {
			CommonUtil.log("TAG", info.title + "");
			String downloadUrl = info.url;
			taskManager.updateInfo(downloadUrl, info);
			taskManager.refresh(downloadUrl);
		}

	}

	@Override
	public void onDownloadsUpdated(Collection changed) {
		// The passed collection is not read; the list comes from downloadManager. Entries with
		// null info or an empty download URL are skipped.
		List infoList = downloadManager.all(true);
		if (infoList.isEmpty())
			return;
		// The length is read once, before the loop, from the manager's snapshot.
		int len = infoList.size();
		for (int i = 0; i < len; i++) {
			DownloadInfo info = (DownloadInfo) infoList.get(i);
			if (info != null && taskManager != null) {
				String downloadUrl = info.url;
				if (!TextUtils.isEmpty(downloadUrl)) {
					taskManager.updateInfo(downloadUrl, info);
					taskManager.refresh(downloadUrl);
				}
			}
		}

	}

	@Override
	public void onDownloadsChanged(DownloadInfo[] downloads) {
		// Posts the list refresh on the UI thread, since this callback can come from another
		// thread.
		runOnUiThread(new RelevantListRefreshRunnable(this));
	}

	public void initViews() {

		progressBar = (ProgressBar) findViewById(R.id.progress_wv);
		noResultLayout = (LinearLayout) findViewById(R.id.get_data_no_result);
		reloadButton = (Button) findViewById(R.id.get_data_reload);
		tipImage = (ImageView) findViewById(R.id.get_data_tip_iv);

		headTipText = (TextView) findViewById(R.id.get_data_head_tip);

		// The retry listener holds this activity.
		reloadButton.setOnClickListener(new RelevantRetryClickListener(this));

		gridView = (GridView) findViewById(R.id.relevant_gv);
	}

	public void loadRelevantGames() {

		// The request carries no game id; the response listener holds this activity.
		HotWordRequester.requestRelated(true, new RelevantResponseListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relevant_layout);
		context = this;
		initViews();
		DownloadListeners.add(this);
		ObserverRegistry.addObserver(this);
		downloadManager = new com.mozillaonline.providers.downloads.DownloadManager(
				getApplicationContext());
		// Runs after the download manager exists, so download callbacks during the load have a
		// manager to query.
		loadRelevantGames();
	}

	@Override
	protected void onDestroy() {
		// Pairs with DownloadListeners.add(this) and ObserverRegistry.addObserver in onCreate.
		DownloadListeners.remove(this);
		ObserverRegistry.removeObserver(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
