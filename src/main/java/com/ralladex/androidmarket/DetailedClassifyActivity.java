/*
 * Lists the games of one category, page by page from the server, and keeps each row's download
 * state in step with the download manager. onCreate reads the category title and id from the
 * intent extras before building the views, registers this activity as a download listener and as
 * an observer, creates the download manager, then loads the first page. loadPage passes the load
 * type and refresh flag to its response callback along with this activity. Status changes and
 * download updates are pushed to taskManager by download URL, while installs and changed downloads
 * post refresh tasks on the UI thread. onDestroy removes both registrations.
 */
package com.ralladex.androidmarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.androidmarket.adapter.GameListAdapter;
import com.ralladex.androidmarket.common.callback.ApiRequester;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.ScollListView;
import com.ralladex.androidmarket.listener.DownloadObserver;
import com.ralladex.androidmarket.listener.ObserverRegistry;
import com.mozillaonline.providers.downloads.DownloadInfo;
import com.mozillaonline.providers.downloads.DownloadListeners;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DetailedClassifyActivity extends BaseActivity implements
		DownloadObserver, com.mozillaonline.providers.downloads.DownloadListener {

	private com.mozillaonline.providers.downloads.DownloadManager downloadManager;

	ScollListView listView;

	LinearLayout noResultLayout;

	TextView headTipText;

	ImageView tipImage;

	ProgressBar progressBar;

	Button reloadButton;

	/**
	 * Rows that back the list.
	 */
	List dataList = new ArrayList();

	/**
	 * Last page loaded; any load type other than 0 asks for the page after it.
	 */
	int pageIndex = 1;

	int pageSize = 20;

	private TextView titleText;

	private RelativeLayout headLayout;

	private String title;

	/**
	 * Stays 0 when the extras lack "ClassifyId", because getInt returns 0 for a missing key.
	 */
	private int classifyId;

	Handler handler = new DetailedClassifyHandler(this);

	Context context;

	GameListAdapter adapter;

	/**
	 * Can be null; every use in this class checks it first.
	 */
	BaseHolder taskManager;

	private void loadIntentExtras() {
		try {
			Intent intent = getIntent();
			if (intent == null) {
				return;
			}
			Bundle extras = intent.getExtras();
			if (extras == null) {
				return;
			}

			title = extras.getString("Title");
			classifyId = extras.getInt("ClassifyId");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Type 0 starts over at page 1; any other type asks for the page after pageIndex. For example,
	 * with pageIndex 3, type 1 requests page 4.
	 */
	public void loadPage(final int type, final boolean refresh) {
		int startPage = 1;
		if (type == 0) {
			startPage = 1;
		} else {
			startPage = pageIndex + 1;
		}

		ApiRequester.getClassifyGames(
				startPage,
				classifyId,
				true,
				new DetailedClassifyResponseCallback(this, type, refresh));
	}

	@Override
	public void onPackageInstalled(String packageName) {
		// An install can change any row's button, so the whole adapter is refreshed, posted to the
		// UI thread.
		runOnUiThread(new DetailedClassifyAdapterRefreshTask(this));
	}

	@Override
	public void onStatusChanged(String packageName, int status) {

		// Looks up the record by package name and status. If there is no record or no taskManager,
		// nothing happens.
		DownloadInfo info = downloadManager.byKey(packageName, status);
		if (info != null && taskManager != null) {
			CommonUtil.log("doneInstall", info.title + "");
			String downloadUrl = info.url;
			taskManager.updateInfo(downloadUrl, info);
			taskManager.refresh(downloadUrl);
		}

	}

	@Override
	public void onDownloadsUpdated(Collection changed) {
		// The passed collection is not read; the list comes from downloadManager instead. Entries
		// with null info or an empty download URL are skipped.
		List infoList = downloadManager.all(true);
		if (infoList.isEmpty())
			return;
		// The length is read once, before the loop, from the manager's snapshot.
		int len = infoList.size();
		for (int i = 0; i < len; i++) {
			DownloadInfo info = (DownloadInfo) infoList.get(i);
			if (info != null) {
				String downloadUrl = info.url;
				if (!TextUtils.isEmpty(downloadUrl) && taskManager != null) {
					taskManager.updateInfo(downloadUrl, info);
					taskManager.refresh(downloadUrl);
				}
			}
		}

	}

	@Override
	public void onDownloadsChanged(DownloadInfo[] downloads) {

		// Posts a notify task on the UI thread, since this callback can come from another thread.
		runOnUiThread(new DetailedClassifyNotifyTask(this));
	}

	public void initViews() {

		progressBar = (ProgressBar) findViewById(R.id.progress_wv);
		noResultLayout = (LinearLayout) findViewById(R.id.get_data_no_result);
		reloadButton = (Button) findViewById(R.id.get_data_reload);
		tipImage = (ImageView) findViewById(R.id.get_data_tip_iv);

		headTipText = (TextView) findViewById(R.id.get_data_head_tip);

		reloadButton.setOnClickListener(new DetailedClassifyRetryListener(this));

		titleText = (TextView) findViewById(R.id.detailed_classify_title);
		// Falls back to the default caption when the extras carried no title or an empty one.
		titleText.setText(TextUtils.isEmpty(title) ? "分类" : title);
		listView = (ScollListView) findViewById(R.id.detailed_classify_lv);

		// Pull-to-refresh and load-more each get a listener that holds this activity.
		listView.setonRefreshListener(new DetailedClassifyRefreshListener(
				this));
		listView.setOnLoadMoreListener(new DetailedClassifyLoadMoreListener(
				this));
		headLayout = (RelativeLayout) findViewById(R.id.detailed_classify_head);
		headLayout.setOnClickListener(new DetailedClassifyBackListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalied_classify_layout);
		context = this;
		loadIntentExtras();
		initViews();
		DownloadListeners.add(this);
		ObserverRegistry.addObserver(this);
		downloadManager = new com.mozillaonline.providers.downloads.DownloadManager(
				getApplicationContext());

		// The first load uses type 0 with refresh false, so it requests page 1.
		loadPage(0, false);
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
