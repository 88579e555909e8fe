/*
 * Renders one game's detail page: the header, a shortened introduction, favourite and share icons,
 * a download button tied to the download system, and a grid of related games. onCreate reads
 * GameInfo and registers for download and install events. It then creates the download objects,
 * the taskManager view holder and the image options, builds the views, and starts the detail and
 * related-games requests. The download button is bound in taskManager under the game's download
 * URL. Download callbacks feed taskManager and the related grid's state updater by URL, and
 * install or delete events for this game post reset tasks. release, which the hosting pager calls,
 * unregisters both listeners, releases the movie layout and finishes.
 */
package com.ralladex.androidmarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralladex.androidmarket.adapter.MovieAdapter;
import com.ralladex.androidmarket.adapter.RelevantAdapter;
import com.ralladex.androidmarket.common.app.ActivityManagerHelper;
import com.ralladex.androidmarket.common.callback.ApiRequester;
import com.ralladex.androidmarket.common.callback.HotWordRequester;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.DatiledMainLayout;
import com.ralladex.androidmarket.common.util.MyGridView;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.data.SettingsManager;
import com.ralladex.androidmarket.cache.FavoriteManager;
import com.ralladex.androidmarket.listener.DownloadObserver;
import com.ralladex.androidmarket.listener.ObserverRegistry;
import com.ralladex.androidmarket.model.GameInfo;
import com.ralladex.androidmarket.view.ProgressButton;
import com.mozillaonline.providers.downloads.DownloadInfo;
import com.mozillaonline.providers.downloads.DownloadListeners;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.Collection;
import java.util.List;

public class DetailedMainActivity extends BaseActivity implements
		DownloadObserver, com.mozillaonline.providers.downloads.DownloadListener {

	Context context;

	DatiledMainLayout movieLayout;

	MovieAdapter detailAdapter;

	TextView introduceText;

	GameInfo gameInfo;

	ProgressButton downloadButton;

	com.mozillaonline.providers.downloads.DownloadManager downloadManager;

	com.mozillaonline.providers.DownloadController downloadProvider;

	/**
	 * View holder keyed by download URL; initViews binds the download button into it.
	 */
	private BaseHolder taskManager;

	ImageView collectIcon;

	private ImageView shareIcon;

	SettingsManager settings;

	boolean isExpanded;

	private ScrollView scrollView;

	TextView nameText;

	private TextView sizeText;

	private TextView downloadNumText;

	private TextView versionText;

	private TextView recommendText;

	private ImageView iconView;

	private DisplayImageOptions displayOptions;

	/**
	 * Replaced in onCreate by the loader from ShareUtils.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private TextView gameNameText;

	private Button authorityButton;

	RelevantAdapter relevantAdapter;

	MyGridView relevantGrid;

	/**
	 * Related games backing relevantGrid.
	 */
	List relevantList;

	@Override
	public void onPackageInstalled(String packageName) {
		// Goes through runOnUiThread so the reset runs on the UI thread, whichever thread delivers
		// the call. Only this game's package resets the button, and only while it is not installed.
		if (gameInfo != null && packageName.equals(gameInfo.getPackageName())
				&& AppVersionUtil.getInstallState(context, packageName, gameInfo.getVersionCode()) == 0)
			runOnUiThread(new DetailedMainUninstallResetTask(this));
	}

	@Override
	public void onStatusChanged(String packageName, int status) {

		// Looks up the record by package name and status; the button updates through taskManager
		// under its URL.
		DownloadInfo info = downloadManager.byKey(packageName, status);
		if (info != null && taskManager != null) {
			String downloadUrl = info.url;
			taskManager.updateInfo(downloadUrl, info);
			taskManager.refresh(downloadUrl);
		}

	}

	@Override
	public void onDownloadsUpdated(Collection changed) {
		// This game's record, looked up by its id, is refreshed. The passed collection is not
		// read.
		if (gameInfo != null) {
			int gameId = gameInfo.getId();

			// Looks up this game's record by its numeric id rather than by package or URL.
			DownloadInfo info = downloadManager.byId(gameId);
			if (info != null && taskManager != null) {
				String downloadUrl = info.url;
				if (!TextUtils.isEmpty(downloadUrl)) {
					taskManager.updateInfo(downloadUrl, info);
					taskManager.refresh(downloadUrl);
				}
			}
		}
		// The related grid's buttons follow their own downloads (bound by download URL).
		if (relevantAdapter != null) {
			// Rebinds every stored download each time, not only the changed ones.
			for (Object item : downloadManager.all(true)) {
				relevantAdapter.getStateUpdater().bindDownload(((DownloadInfo) item).url, (DownloadInfo) item);
			}
		}

	}

	@Override
	public void onDownloadsChanged(DownloadInfo[] downloads) {
		// Only a deleted download of this game resets the button, and only while it is not installed.
		for (DownloadInfo item : downloads) {
			// The loop checks each entry separately, so more than one matching entry posts the
			// reset more than once.
			if (gameInfo != null && item.url != null && item.url.equals(gameInfo.getDownloadUrl())
					&& AppVersionUtil.getInstallState(context, gameInfo.getPackageName(), gameInfo.getVersionCode()) == 0)
				runOnUiThread(new DetailedMainDownloadResetTask(this));
		}

	}

	protected void loadGameInfo() {

		try {
			Intent intent = getIntent();
			if (intent == null) {
				return;
			}
			gameInfo = (GameInfo) intent.getSerializableExtra("GameInfo");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Listeners are removed before finish so no download or install callback reaches a finishing
	 * page.
	 */
	public void release() {
		DownloadListeners.remove(this);
		ObserverRegistry.removeObserver(this);
		ActivityManagerHelper.getInstance().removeActivity(this);
		movieLayout.release();
		// Cleared after release so the layout is not kept by this activity.
		movieLayout = null;

		finish();
	}

	public void initViews() {

		scrollView = (ScrollView) findViewById(R.id.scollview);
		scrollView.setOnTouchListener(new DetailedMainScrollListener(this));
		nameText = (TextView) findViewById(R.id.game_list_item_name);
		sizeText = (TextView) findViewById(R.id.game_list_item_size);
		downloadNumText = (TextView) findViewById(R.id.game_list_item_down_num);
		iconView = (ImageView) findViewById(R.id.game_item_iv_head);
		versionText = (TextView) findViewById(R.id.game_list_item_version);
		authorityButton = (Button) findViewById(R.id.game_item_iv_authority);

		gameNameText = (TextView) findViewById(R.id.game_name);
		recommendText = (TextView) findViewById(R.id.detail_xb_recommend);
		((ImageView) findViewById(R.id.detailed_back_iv))
				.setOnClickListener(new DetailedMainBackListener(this));

		// The header is filled only when gameInfo is present.
		if (gameInfo != null) {
			nameText.setText(gameInfo.getName());
			sizeText.setText("大小:" + gameInfo.getSize());
			downloadNumText.setText(new StringBuilder()
					.append(gameInfo.getDownloadCount()).append("次下载").toString());
			versionText.setText("版本:" + gameInfo.getVersionName());
			recommendText.setText(gameInfo.getRecommend());
			gameNameText.setText("" + gameInfo.getName());
			if (gameInfo.getAuthority() == 0) {
				authorityButton.setBackgroundResource(R.drawable.icon_officail);
			}

			imageLoader.displayImage(gameInfo.getIconUrl(), iconView, displayOptions);

			((ImageView) findViewById(R.id.game_item_iv_search))
					.setOnClickListener(new DetailedMainSearchListener(this));

			((ImageView) findViewById(R.id.game_item_iv_down))
					.setOnClickListener(new DetailedMainShareListener(this));
		}

		movieLayout = (DatiledMainLayout) findViewById(R.id.movieLayout);

		introduceText = (TextView) findViewById(R.id.detail_main_instroduce);
		// long introductions are shortened; a click shows the rest
		if (gameInfo.getIntroduce().length() > 197) {
			// Text longer than 197 characters keeps its first 198 plus "...". For example, 250
			// characters show 198 plus "...", while 197 characters show in full.
			introduceText.setText(gameInfo.getIntroduce().substring(0, 198) + "...");
			introduceText.setOnClickListener(new DetailedMainExpandListener(
					this));
		} else {
			introduceText.setText(gameInfo.getIntroduce());
		}

		downloadButton = (ProgressButton) findViewById(R.id.detail_main_down);
		collectIcon = (ImageView) findViewById(R.id.collect);

		shareIcon = (ImageView) findViewById(R.id.share);
		relevantGrid = (MyGridView) findViewById(R.id.relevant_gv);
		collectIcon.setOnClickListener(new DetailedMainFavoriteListener(this));

		// The collect icon reflects whether FavoriteManager holds this game's id.
		if (FavoriteManager.getInstance().contains(gameInfo.getId())) {
			collectIcon.setBackgroundResource(R.drawable.collect_btn_press);
		} else {
			collectIcon.setBackgroundResource(R.drawable.collect_btn_normal);
		}

		shareIcon.setOnClickListener(new DetailedMainAppShareListener(this));

		// 0: not installed, 1: update available, otherwise installed
		int status = AppVersionUtil.getInstallState(context, gameInfo.getPackageName(),
				gameInfo.getVersionCode());
		// Only the not-installed state sets the selector background; the other two keep the
		// layout's default.
		if (status == 0) {
			downloadButton.setText("下载");
			downloadButton
					.setBackgroundResource(R.drawable.selector_public_btn);
		} else if (status == 1) {
			downloadButton.setText("更新");
		} else {
			downloadButton.setText("打开");
		}
		// Registers the button under the game's download URL so later updateInfo and refresh calls
		// with that URL reach it. taskManager is created in onCreate before this runs.
		taskManager.bindView(gameInfo.getDownloadUrl(), downloadButton);
		// A stored download record of this game takes over the button, as in the list rows.
		DownloadInfo task = downloadManager.byUrl(gameInfo.getDownloadUrl());
		if (task != null) {
			taskManager.bindDownload(gameInfo.getDownloadUrl(), task);
		}
		// The click listener holds this activity.
		downloadButton.setOnClickListener(new DownloadButtonClickListener(this));
	}

	public void loadDetail() {

		// The detail response goes to MainResponseListener, which holds this activity.
		ApiRequester.requestDetail(gameInfo.getId(), true,
				new MainResponseListener(this));
	}

	public void loadRelevantGames() {

		// The call passes no game id.
		HotWordRequester.requestRelated(true, new DetailedMainLoadCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailed_main_layout);
		context = this;

		// Runs before initViews and loadDetail, which both read gameInfo.
		loadGameInfo();
		// Shared settings instance fetched for this context.
		settings = SettingsManager.getInstance(context);
		DownloadListeners.add(this);
		ObserverRegistry.addObserver(this);
		// Created alongside downloadManager before the views are built.
		downloadProvider = new com.mozillaonline.providers.DownloadController(context);
		downloadManager = new com.mozillaonline.providers.downloads.DownloadManager(context);
		// Must exist before initViews, which calls bindView and bindDownload on it.
		taskManager = new DownloadStatusViewHolder(this);
		// The (initialised) loader and its options, made before initViews uses them in displayImage.
		imageLoader = ShareUtils.getImageLoader(context);
		// Shows ic_launcher while loading or when the URL is empty, caches in memory and on disk,
		// and rounds corners with radius 120.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(120)).build();
		initViews();
		// Both requests start after initViews, so their callbacks find the views already set.
		loadDetail();
		loadRelevantGames();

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
