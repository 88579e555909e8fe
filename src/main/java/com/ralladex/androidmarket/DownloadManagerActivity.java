/*
 * Shows the download manager screen, split into three groups: in progress, finished but not
 * installed, and installed. onCreate builds the lists and views once. Each onResume then rebuilds
 * the lists from the download manager, creates a new adapter over them and shows either the
 * expandable list or the empty top view. Download and observer callbacks post runnables to the UI
 * thread. Callbacks are registered in onResume and removed in onDestroy. Recommended items are
 * requested once in onCreate, and the response goes to a listener that holds this activity.
 */
package com.ralladex.androidmarket;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.androidmarket.adapter.DownloadAdapter;
import com.ralladex.androidmarket.adapter.RecommendAdapter;
import com.ralladex.androidmarket.common.callback.HotWordRequester;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.PackageUtils;
import com.ralladex.androidmarket.listener.DownloadObserver;
import com.ralladex.androidmarket.listener.ObserverRegistry;
import com.ralladex.androidmarket.model.DownloadGroup;
import com.ralladex.androidmarket.view.OnGiveUpTouchEventListener;
import com.ralladex.androidmarket.view.OnHeaderUpdateListener;
import com.ralladex.androidmarket.view.PinnedHeaderExpandableListView;
import com.ralladex.androidmarket.view.StickyLayout;
import com.mozillaonline.providers.downloads.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DownloadManagerActivity extends BaseActivity implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, DownloadObserver, OnHeaderUpdateListener,
        OnGiveUpTouchEventListener, com.mozillaonline.providers.downloads.DownloadListener {

	public Button finishButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_manager_layout);

		// refreshData queries this manager for unfinished and finished entries on every resume.
		downloadManager = new com.mozillaonline.providers.downloads.DownloadManager(this);

		downloadingList = new ArrayList<DownloadInfo>();
		finishedList = new ArrayList<DownloadInfo>();
		installedList = new ArrayList<DownloadInfo>();
		notInstalledList = new ArrayList<DownloadInfo>();
		// initViews hands this same list object to RecommendAdapter, so it must exist before that
		// call.
		recommendedList = new ArrayList();

		expandableList = (PinnedHeaderExpandableListView) findViewById(R.id.expandablelist);
		// stickyLayout must be found before initViews, which looks up the recommended grid inside
		// it.
		stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new DownloadManagerBackClickListener(this));

		finishButton = (Button) findViewById(R.id.finish_btn);
		finishButton.setOnClickListener(new DownloadManagerCloseClickListener(this));

		// initViews relies on stickyLayout and recommendedList, so it must come after both.
		initViews();

		loadRecommended();
	}

	@Override
	protected void onDestroy() {
		// Unregister the listener.
		com.mozillaonline.providers.downloads.DownloadListeners.remove(this);
		// Pairs with the two registrations made in onResume.
		ObserverRegistry.removeObserver(this);

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The lists and adapter are rebuilt before the callbacks are registered below.
		refreshData();

		// Register observer to listen for data changes.
		com.mozillaonline.providers.downloads.DownloadListeners.add(this);
		ObserverRegistry.addObserver(this);

		// finishedList is not checked, so finished entries that are neither installed nor still on
		// disk count as empty.
		toggleEmptyView(downloadingList.isEmpty() && installedList.isEmpty() && notInstalledList.isEmpty());

		super.onResume();

	}

	private ImageView backButton;

	DownloadAdapter adapter;
	com.mozillaonline.providers.downloads.DownloadManager downloadManager;
	/**
	 * Taken from the adapter at the end of refreshData and replaced on every refresh.
	 */
	BaseHolder taskHelper;
	List downloadingList;
	private List finishedList;
	List installedList;
	List notInstalledList;
	List recommendedList;
	RecommendAdapter recommendedAdapter;
	/**
	 * buildGroups assigns a new list here on each call, and refreshData passes it to the adapter.
	 */
	private ArrayList groupList;
	private PinnedHeaderExpandableListView expandableList;
	private StickyLayout stickyLayout;

	private View topView;
	private GridView recommendedGrid;

	/**
	 * Exactly one of topView and the expandable list is visible after this call.
	 */
	void toggleEmptyView(boolean isEmpty) {
		if (isEmpty) {
			topView.setVisibility(View.VISIBLE);
			expandableList.setVisibility(View.GONE);
		} else {
			topView.setVisibility(View.GONE);
			expandableList.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {

		topView = findViewById(R.id.download_top);
		// The grid is looked up inside stickyLayout rather than the activity root.
		recommendedGrid = (GridView) stickyLayout.findViewById(R.id.recommended_grid);

		recommendedAdapter = new RecommendAdapter(this, recommendedList);
		recommendedGrid.setAdapter(recommendedAdapter);

	}


	/**
	 * The clear-then-refill order matters because classifyDownloads only appends. The list objects
	 * keep their identity, so earlier references to them stay valid.
	 */
	final void refreshData() {
		downloadingList.clear();
		finishedList.clear();
		installedList.clear();
		notInstalledList.clear();

		downloadingList.addAll( downloadManager.unfinished(false));
		finishedList.addAll(downloadManager.finished(false));
	
		// classifyDownloads returns the list it is given, so finishedList keeps the same object;
		// its output is what it appends to installedList and notInstalledList.
		finishedList = classifyDownloads(finishedList);

		// One group is built per non-empty list;
		// 3 downloading, 2 not installed and 1 installed give 进行中(3), 待安装(2) then 已完成(1).
		buildGroups(downloadingList, notInstalledList, installedList);

		// Each refresh creates a new adapter over the same list objects and the new groupList.
		adapter = new DownloadAdapter(this, groupList, downloadingList, notInstalledList, installedList);
		expandableList.setAdapter(adapter);

		// expand all Groups
		int count = expandableList.getCount();
		for (int i = 0; i < count; i++) {
			expandableList.expandGroup(i);
		}

		// With no rows, the header, click and touch listeners are not set up.
		if (expandableList.getCount() > 0) {
			expandableList.setOnHeaderUpdateListener(this);
			expandableList.setOnChildClickListener(this);
			expandableList.setupHeader(this, false);

			stickyLayout.setOnGiveUpTouchEventListener(this);
		}

		taskHelper = adapter.getStateUpdater();
	}

	/**
	 * 加载推荐列表
	 */
	private void loadRecommended() {
		// The response listener holds this activity and receives the related items.
		HotWordRequester.requestRelated(true, new DownloadManagerResponseListener(this));
	}

	/**
	 * An entry goes to installedList when CommonUtil.isAppInstalled is true for it, otherwise
	 * to notInstalledList only if its file exists; entries failing both land in neither list. It
	 * only appends, so callers clear both lists first.
	 */
	public List classifyDownloads(List list) {

		for (int i = 0; i < list.size(); i++) {
			if(CommonUtil.isAppInstalled(this,((DownloadInfo)list.get(i)).packageName)){
				installedList.add(list.get(i));
			}else{
				// When the app is not installed, the entry's downloaded file path decides whether
				// it can still be installed.
				File file = new File(((DownloadInfo)list.get(i)).path);
				if(file.exists()){
					notInstalledList.add(list.get(i));
				}
			}

		}
		CommonUtil.log("Updata", "downloadCompleteInstallList.size()  =" + installedList.size());
		CommonUtil.log("Updata", "downloadCompleteNoInstallList.size()  =" + notInstalledList.size());
		return list;

	}

	@Override
	public void updateHeader(View header, int firstVisibleGroupPos) {
		// The group at the first visible position supplies the title and action text for the
		// pinned header.
		DownloadGroup group = (DownloadGroup) adapter.getGroup(firstVisibleGroupPos);

		((TextView) header.findViewById(R.id.group)).setText(group.getTitle());

		TextView actionText = (TextView) header.findViewById(R.id.function);

		actionText.setText(group.getAction());
	}

	@Override
	public boolean isListAtTop(MotionEvent ev) {
		View v = expandableList.getChildAt(0);
		// True only when the first item is position 0 and its top edge is not scrolled above the
		// list. An empty list, where v is null, gives false.
		if (expandableList.getFirstVisiblePosition() == 0 && v != null && v.getTop() >= 0) {
			return true;
		}
		return false;
	}

	@Override
	public View createGroupHeader() {
		// Inflating with a null root drops the XML layout params, so width MATCH_PARENT and height
		// WRAP_CONTENT are set explicitly.
		ViewGroup group = (ViewGroup) getLayoutInflater().inflate(R.layout.group, null);
		group.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));

		return group;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Returning false leaves child clicks unconsumed.
		return false;
	}

	/**
	 * Counts the non-empty lists, then uses the loop index to pick each title in the fixed order
	 * 进行中, 待安装, 已完成. For example, with nothing downloading, 2 not installed and 1 installed,
	 * groupsNumber is 2: i=0 gives 待安装(2) and i=1 matches the third branch, giving 已完成(1).
	 */
	public void buildGroups(List downloadingList, List notInstalledList, List installedList) {
		int groupsNumber = 0;
		if (!downloadingList.isEmpty()) {
			groupsNumber++;
		}
		if (!notInstalledList.isEmpty()) {
			groupsNumber++;
		}
		if (!installedList.isEmpty()) {
			groupsNumber++;
		}
		// A new list is made on every call instead of clearing the old one.
		groupList = new ArrayList();
		for (int i = 0; i < groupsNumber; i++) {
			DownloadGroup group = new DownloadGroup();

			if (i == 0) {
				if (!downloadingList.isEmpty()) {
					group.setTitle("进行中(" + downloadingList.size() + ")");
					group.setAction("");
				} else if (!notInstalledList.isEmpty()) {
					group.setTitle("待安装(" + notInstalledList.size() + ")");
					group.setAction("一键安装");

				} else if (!installedList.isEmpty()) {
					group.setTitle("已完成(" + installedList.size() + ")");
					group.setAction("清空历史");

				}

			} else if (i == 1) {
				// At i=1, exactly one of the three conditions holds for any case where two or more
				// lists are non-empty.
				if (!downloadingList.isEmpty() && !notInstalledList.isEmpty()) {
					if (!notInstalledList.isEmpty()) {
						group.setTitle("待安装(" + notInstalledList.size() + ")");
						group.setAction("一键安装");
					}

				}
				if (!downloadingList.isEmpty() && notInstalledList.isEmpty() && !installedList.isEmpty()) {
					if (!installedList.isEmpty()) {
						group.setTitle("已完成(" + installedList.size() + ")");
						group.setAction("清空历史");
					}
				}
				if (downloadingList.isEmpty() && !notInstalledList.isEmpty() && !installedList.isEmpty()) {
					if (!installedList.isEmpty()) {
						group.setTitle("已完成(" + installedList.size() + ")");
						group.setAction("清空历史");
					}
				}
			} else {
				// Reached only when all three lists are non-empty, so index 2 is always the
				// installed group.
				group.setTitle("已完成(" + installedList.size() + ")");
				group.setAction("清空历史");
			}

			groupList.add(group);
		}
	}

	@Override
	public void onDownloadsChanged(DownloadInfo[] downloads) {
		// runOnUiThread runs the runnable on the UI thread whatever thread delivers the callback.
		runOnUiThread(new DownloadManagerDeleteRunnable(this));

	}

	@Override
	public void onPackageInstalled(String packageName) {
		// The package-installed event is also handled through runOnUiThread.
		runOnUiThread(new DownloadManagerUninstallRunnable(this));
	}

	@Override
	public void onStatusChanged(String packageName, int status) {
		runOnUiThread(new DownloadManagerInstallRunnable(this));
	}

	@Override
	public void onDownloadsUpdated(Collection changed) {

		// Progress updates go through the UI thread in the same way.
		runOnUiThread(new DownloadManagerProgressRunnable(this));
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true consumes group clicks, so tapping a header does not expand or collapse
		// the group.
		return true;
	}
}
