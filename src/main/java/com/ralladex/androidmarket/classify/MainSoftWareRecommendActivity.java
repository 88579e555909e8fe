/*
 * Recommended-app list page, built like the rank page: a paged, pull-to-refresh ScollListView
 * filled by ApiRequester.requestRecommendList, plus live download status on each row. onCreate
 * registers with DownloadListeners and ObserverRegistry and creates the DownloadManager, then
 * binds the views and loads page 1; onDestroy unregisters from both. Replies go to a
 * RecommendResponseCallback. Download events either post notifier tasks to the UI thread or update
 * rows through downloadStore, once it is set.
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
import com.ralladex.androidmarket.common.callback.ApiRequester;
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

public class MainSoftWareRecommendActivity extends BaseActivity implements DownloadObserver, DownloadListener {

	ScollListView listView;
	com.ralladex.androidmarket.adapter.GameListAdapter adapter;
	LinearLayout noResultLayout;// 数据获取失败页面容器
	Button reloadButton;// 重新请求
	ImageView tipImage;// 异常提示图片
	TextView headTip;// 异常头提示
	ProgressBar progressBar;// 加载图标
	Context context;
	/**
	 * Current page; loadPage requests page + 1 for load-more.
	 */
	int page = 1;
	int pageSize = 20;
	Handler handler = new RecommendMessageHandler(this);
	List items = new ArrayList();
	private DownloadManager downloadManager;
	/**
	 * Row state updater. The download handlers do nothing while it is null.
	 */
	BaseHolder downloadStore;

	/**
	 * 按照分页加载
	 */
	public void loadPage(int action, boolean refresh) {
		// action 0 always asks for page 1; any other action asks for page + 1, for example page 2
		// after the first page. refresh only travels to the callback.
		int pageIndex = action == 0 ? 1 : page + 1;

		ApiRequester.requestRecommendList(pageIndex, true,
				new RecommendResponseCallback(this, action, refresh));
	}

	@Override
	public void onPackageInstalled(String packageName) {
		// An install only posts RecommendInstallNotifier to the UI thread, and packageName is
		// unused.
		runOnUiThread(new RecommendInstallNotifier(this));
	}

	@Override
	public void onStatusChanged(String downloadUrl, int status) {
		// The lookup uses both url and status. A miss, or a downloadStore that is still null,
		// leaves the rows untouched.
		DownloadInfo vo = downloadManager.byKey(downloadUrl, status);
		if (vo != null && (downloadStore != null)) {
			CommonUtil.log("doneInstall", vo.title + "");
			// The row key is the stored record's url, not the argument.
			downloadUrl = vo.url;
			downloadStore.updateInfo(downloadUrl, vo);
			downloadStore.refresh(downloadUrl);
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onDownloadsUpdated(Collection changed) {
		// changed is ignored: all(true) re-reads every download, and each record with a non-empty
		// url is pushed to its row, so every call resyncs the whole list.
		List list = downloadManager.all(true);

		if (!list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				DownloadInfo vo = (DownloadInfo) list.get(i);
				if (vo != null) {
					String downloadUrl = vo.url;
					CommonUtil.log(" 000000 ------  vo.downloadUrl =" + vo.url);
					if (!TextUtils.isEmpty(downloadUrl)
							&& downloadStore != null) {
						downloadStore.updateInfo(downloadUrl, vo);
						downloadStore.refresh(downloadUrl);
					}
				}
			}
		}
	}

	@Override
	public void onDownloadsChanged(final DownloadInfo[] vos) {
		// vos is not used; the notifier is posted so its work runs on the UI thread.
		runOnUiThread(new RecommendDownloadsNotifier(this));
	}

	/**
	 * Binds the error panel, progress bar and list, and attaches the retry, pull-to-refresh and
	 * load-more handlers.
	 */
	public void initViews() {
		noResultLayout = (LinearLayout) findViewById(R.id.get_data_no_result);
		reloadButton = (Button) findViewById(R.id.get_data_reload);
		headTip = (TextView) findViewById(R.id.get_data_head_tip);
		tipImage = (ImageView) findViewById(R.id.get_data_tip_iv);
		progressBar = (ProgressBar) findViewById(R.id.progress_wv);

		reloadButton.setOnClickListener(new RecommendRetryListener(this));

		listView = (ScollListView) findViewById(R.id.recommend_lv);
		// 设置监听器
		listView.setonRefreshListener(new RecommendRefreshListener(this));
		listView.setOnLoadMoreListener(new RecommendMoreListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_recommend_layout);
		context = this;
		// Paired with DownloadListeners.remove and ObserverRegistry.removeObserver in onDestroy.
		DownloadListeners.add(this);
		ObserverRegistry.addObserver(this);
		downloadManager = new DownloadManager(
				getApplicationContext());
		// initViews runs before the first loadPage, so the view fields are set before any reply
		// can arrive.
		initViews();
		loadPage(0, false);
	}

	@Override
	protected void onDestroy() {
		// Both registries are left before super.onDestroy, so neither one calls into a destroyed
		// activity.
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
