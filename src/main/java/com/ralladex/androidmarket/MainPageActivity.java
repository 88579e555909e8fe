/*
 * onCreate builds the tab host in order: a LocalActivityManager with this activity as parent, fed
 * the saved state; then the four tab views; then tab 0. Tab screens are kept by id in the manager,
 * so switching tabs brings back an existing screen rather than a new one. The lifecycle methods
 * forward resume, pause and destroy to the manager, so the embedded screens follow the host. The
 * event receiver lives from onCreate to onDestroy.
 */
package com.ralladex.androidmarket;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralladex.androidmarket.classify.MainGameActivity;
import com.ralladex.androidmarket.classify.MainSoftWareActivity;
import com.ralladex.androidmarket.common.callback.ApiRequester;
import com.ralladex.androidmarket.data.SettingsManager;
import com.ralladex.androidmarket.dialog.PromptDialog;

/**
 * Root screen opened by StartActivity: four tabs (精品, 软件, 游戏, 管理) whose screens are embedded in
 * main_content through a LocalActivityManager. It also listens for the download service's
 * broadcasts (MarketEventReceiver) and checks for a newer version of the app on start.
 */
public class MainPageActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to this in onCreate for listeners that need a context.
	 */
	Context context;
	SettingsManager preferences;

	private LocalActivityManager activityManager;
	private FrameLayout contentLayout;
	private TextView[] tabs;
	private MarketEventReceiver eventReceiver;

	/**
	 * Index-aligned with TAB_CLASSES and the tabs array; index 0 is the tab shown on start.
	 */
	private static final String[] TAB_IDS = { "boutique", "software", "game", "manage" };
	private static final Class[] TAB_CLASSES = { MainBoutiqueActivity.class, MainSoftWareActivity.class,
			MainGameActivity.class, CommonSetActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page_layout);
		context = this;
		preferences = SettingsManager.getInstance(this);

		// The true argument puts the manager in single mode, keeping at most one embedded screen
		// resumed.
		activityManager = new LocalActivityManager(this, true);
		// Must follow construction and come before any startActivity, so embedded screens can
		// restore their saved state.
		activityManager.dispatchCreate(savedInstanceState);

		contentLayout = (FrameLayout) findViewById(R.id.main_content);
		tabs = new TextView[] { (TextView) findViewById(R.id.main_tab_boutique),
				(TextView) findViewById(R.id.main_tab_software), (TextView) findViewById(R.id.main_tab_game),
				(TextView) findViewById(R.id.main_tab_manage) };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		// Called only after tabs is filled, because showTab recolors every tab.
		showTab(0);

		eventReceiver = new MarketEventReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("come.market.down.notify");
		filter.addAction("come.market.app.install");
		filter.addAction("come.market.space.full");
		filter.addAction("come.market.no.sd");
		// From Android 14 (target 34) a receiver of app broadcasts must say whether it is exported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(eventReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(eventReceiver, filter);
		}

		// Package added/removed events reach the observers through ActionService.
		startService(new Intent(this, ActionService.class));
		// Runs on every creation of the host; the listener is given this activity, and
		// showUpdateDialog is the path to the user.
		ApiRequester.checkVersion(true, new MainPageUpdateListener(this));
	}

	/**
	 * Starts (or brings back) the tab's screen and shows its window in main_content.
	 */
	private void showTab(int index) {
		// For an id that is already running with an equal intent, the manager returns that same
		// screen, so a tab keeps its state across switches.
		View view = activityManager.startActivity(TAB_IDS[index], new Intent(this, TAB_CLASSES[index]))
				.getDecorView();
		// Only one tab's window is attached to main_content at a time.
		contentLayout.removeAllViews();
		contentLayout.addView(view);
		for (int i = 0; i < tabs.length; i++) {
			// The selected tab gets the first color and every other tab the second.
			tabs[i].setTextColor(i == index ? 0xFF22C485 : 0xFF646464);
		}
	}

	@Override
	public void onClick(View v) {
		// Matches the clicked view by identity against the tab views; a click from anything else
		// changes nothing.
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				showTab(i);
			}
		}
	}

	/**
	 * Called by VersionCheckTask when the server has a newer version; confirming downloads it.
	 */
	public void showUpdateDialog(String description, String url) {
		PromptDialog dialog = new PromptDialog(this, "发现新版本", description);
		// The confirm listener receives both the url to download and the dialog itself.
		dialog.setConfirmListener(new DownloadDialogClickListener(this, url, dialog));
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing tells the manager whether the embedded screens are finishing along with the
		// host.
		activityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		// Unregistered first, so no broadcast reaches the host while its embedded screens are
		// being destroyed.
		unregisterReceiver(eventReceiver);
		activityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}
}
