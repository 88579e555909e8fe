/*
 * Ranked app list page, built as a paged, pull-to-refresh ScollListView that also shows live
 * download state on each row. onCreate binds the widgets, registers with DownloadListeners and
 * ObserverRegistry, creates a DownloadManager and loads page 1, and onDestroy unregisters. Paging
 * goes through loadPage and a SoftRankResponseCallback, while the list state (items, adapter,
 * page, downloadStore) sits in package-visible fields. A download event either posts a notifier to
 * the UI thread or pushes DownloadInfo records into downloadStore.
 */
package com.ralladex.androidmarket.classify;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralladex.androidmarket.BaseActivity;
import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.ScollListView;
import com.ralladex.androidmarket.listener.DownloadObserver;
import com.ralladex.androidmarket.listener.ObserverRegistry;
import com.mozillaonline.providers.downloads.DownloadManager;
import com.mozillaonline.providers.downloads.DownloadInfo;
import com.mozillaonline.providers.downloads.DownloadListeners;
import com.mozillaonline.providers.downloads.DownloadListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MainSoftWareRankActivity extends BaseActivity implements
		DownloadObserver, DownloadListener {

	com.ralladex.androidmarket.adapter.GameListAdapter adapter;
	LinearLayout noResultLayout;// 数据获取失败页面容器
	Button reloadButton;// 重新请求
	ImageView tipImage;// 异常提示图片
	TextView headTip;// 异常头提示
	ProgressBar progressBar;// 加载图标
	Context context;
	ScollListView listView;
	List items = new ArrayList();
	/**
	 * Current page number; loadPage asks for page + 1 when loading more.
	 */
	int page = 1;
	int pageSize = 20;
	private DownloadManager downloadManager;
	/**
	 * Row state updater. It starts null, and both download handlers skip their updates while it is
	 * null.
	 */
	BaseHolder downloadStore;
	Handler handler = new SoftRankMessageHandler(this);
	
	
	/**
	 * action 0 always requests page 1, for a first load or a refresh; any other action requests
	 * page + 1, so with page 3 a load-more asks for page 4. page is not changed here, and action
	 * and refresh only travel on to the callback.
	 */
	public void loadPage(int action, boolean refresh) {
		int pageIndex = action == 0 ? 1 : page + 1;
		com.ralladex.androidmarket.common.callback.ApiRequester.requestRankList(pageIndex, true,
				new SoftRankResponseCallback(this, action, refresh));
	}

	@Override
	public void onPackageInstalled(String packageName) {
		// packageName is not used; an install only posts a notifier to the UI thread.
		runOnUiThread(new SoftRankInstallNotifier(this));
	}

	@Override
	public void onStatusChanged(String downloadUrl, int status) {
		// byKey finds the download by url and status. Nothing happens if it returns null or if no
		// adapter has supplied downloadStore yet.
		DownloadInfo vo = downloadManager.byKey(downloadUrl, status);
		if (vo != null && (downloadStore != null)) {
			CommonUtil.log("doneInstall", vo.title + "");
			// The row is keyed by vo.url, not by the url passed in.
			downloadUrl = vo.url;
			downloadStore.updateInfo(downloadUrl, vo);
			downloadStore.refresh(downloadUrl);
		}
	}

	/**
	 * The argument is ignored. Every entry returned by downloadManager.all(true) is pushed to its
	 * row, skipping null entries and empty urls.
	 */
	@Override
	public void onDownloadsUpdated(Collection changed) {
		List list = downloadManager.all(true);

		if (!list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				DownloadInfo vo = (DownloadInfo) list.get(i);
				if (vo != null) {
					String downloadUrl = vo.url;
					if (!TextUtils.isEmpty(downloadUrl)
							&& (downloadStore != null)) {
						downloadStore.updateInfo(downloadUrl, vo);
						downloadStore.refresh(downloadUrl);
					}
				}
			}
		}
	}

	@Override
	public void onDownloadsChanged(DownloadInfo[] downloads) {
		// The downloads array is ignored, and the notifier is posted so that its work runs on the
		// UI thread.
		runOnUiThread(new SoftRankDownloadsNotifier(this));
	}

	/**
	 * Binds the error panel and the list from game_recommend_layout, the same layout the recommend
	 * page uses.
	 */
	public void initViews() {
		noResultLayout = (LinearLayout) findViewById(R.id.get_data_no_result);
		reloadButton = (Button) findViewById(R.id.get_data_reload);
		tipImage = (ImageView) findViewById(R.id.get_data_tip_iv);
		headTip = (TextView) findViewById(R.id.get_data_head_tip);
		progressBar = (ProgressBar) findViewById(R.id.progress_wv);

		reloadButton.setOnClickListener(new SoftRankRetryListener(this));

		listView = (ScollListView) findViewById(R.id.recommend_lv);
		// 设置监听器
		listView.setonRefreshListener(new SoftRankRefreshListener(this));
		listView.setOnLoadMoreListener(new SoftRankMoreListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_recommend_layout);
		context = this;
		initViews();
		// Paired with DownloadListeners.remove and ObserverRegistry.removeObserver in onDestroy.
		DownloadListeners.add(this);
		ObserverRegistry.addObserver(this);
		downloadManager = new DownloadManager(
				getApplicationContext());

		// action 0 with refresh false is the first load of page 1, with no pull-to-refresh header
		// to close.
		loadPage(0, false);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy means neither registry goes on calling this
		// activity once it is destroyed.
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
