/*
 * Feeds an ExpandableListView with download tasks grouped as downloading, paused and completed,
 * where each group is a list of DownloadInfo. Child rows are bound through a DownloadItemHolder
 * and handed to a ProgressUpdater, which fills in progress, state text and the action button. Each
 * row's button and clean text carry its DownloadInfo as a tag for ActionClickListener and
 * RemoveItemListener. Those listeners, GroupClickListener and DeleteThread reach back into the
 * package-private fields for the task lists, the DownloadController and the DownloadManager store.
 * startDownload and restartDownload pick a network mode from the connection type and saved
 * settings, or fall back to ChooseDialog.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.data.SettingsManager;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.NetworkUtils;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.dialog.ChooseDialog;
import com.ralladex.androidmarket.model.GameInfo;
import com.ralladex.androidmarket.model.DownloadGroup;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends BaseExpandableListAdapter {
	/**
	 * Holds only the non-empty lists among downloading, paused and completed, in that order, so a
	 * group index shifts when a list is empty. For example, with no downloads running, index 0 is
	 * the paused list. The groups list passed in must match this order and count, since group
	 * views come from groups and child counts from here.
	 */
	List childLists = new ArrayList();
	Context context;

	/** 下载完成数据列表 **/
	List completedList;
	/** 下载中数据列表 **/
	List downloadingList;
	/**
	 * Issues start, restart, pause, resume and remove for tasks by id; the listeners and
	 * DeleteThread use it too.
	 */
	com.mozillaonline.providers.DownloadController downloadController;

	/**
	 * Store used to fetch a task's current state by id; DeleteThread also locks on it.
	 */
	com.mozillaonline.providers.downloads.DownloadManager downloadStore;
	private List groups;

	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	private LayoutInflater inflater;

	private List pausedList;
	/**
	 * A ProgressUpdater bound to this adapter; getChildView and notifyDataSetChanged both use it.
	 */
	private BaseHolder viewUpdater;
	/**
	 * Settings read by startDownload and restartDownload: the isShowPompt flag and the ChooseType
	 * value, defaulting to false and 0.
	 */
	private SettingsManager prefsHelper;

	public DownloadAdapter(Context context, List groups, List downloadingList, List pausedList, List completedList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
		// The caller's list objects are stored as given, so removals made later by
		// RemoveItemListener on completedList or downloadingList are seen through childLists as
		// well.
		this.downloadingList = downloadingList;
		this.pausedList = pausedList;
		this.completedList = completedList;
		if (!this.downloadingList.isEmpty()) {
			this.childLists.add(this.downloadingList);
		}
		if (!this.pausedList.isEmpty()) {
			this.childLists.add(this.pausedList);
		}
		if (!this.completedList.isEmpty()) {
			this.childLists.add(this.completedList);
		}
		imageLoader = ShareUtils.getImageLoader(this.context);
		displayOptions = ShareUtils.getDisplayOptions(R.drawable.ic_launcher,
				R.drawable.image_loading_default_bg);
		this.downloadController = new com.mozillaonline.providers.DownloadController(context);
		this.downloadStore = new com.mozillaonline.providers.downloads.DownloadManager(context);
		this.viewUpdater = new ProgressUpdater(this);
		prefsHelper = SettingsManager.getInstance(context);
	}

	/**
	 * 开始下载 *
	 */
	final void startDownload(GameInfo info) {
		// On a WIFI connection the download starts at once with the plain start call. Off WIFI
		// with isShowPompt set, ChooseType 1 starts with a leading 2, ChooseType 2 starts as on
		// WIFI, and any other value shows ChooseDialog for the GameInfo. With isShowPompt unset,
		// the dialog is shown.
		if (NetworkUtils.getNetworkType(context).equals("WIFI")) {
			downloadController.start(info.getDownloadUrl(), info.getId(), info.getVersionCode(), info.getName(), info.getPackageName(),
					info.getIconUrl());
		} else {
			CommonUtil.log("------helper.getBoolean(isShowPompt, false)  ="
					+ prefsHelper.getBoolean("isShowPompt", new Boolean[] { false }));
			if (prefsHelper.getBoolean("isShowPompt", new Boolean[] { false })) {
				CommonUtil.log("------helper.getInteger(ChooseType, 0)  ="
						+ prefsHelper.getInteger("ChooseType", new Integer[] { 0 }));
				if (prefsHelper.getInteger("ChooseType", new Integer[] { 0 }) == 1) {
					downloadController.start(2, info.getDownloadUrl(), info.getId(), info.getVersionCode(), info.getName(),
							info.getPackageName(), info.getIconUrl());
				} else if (prefsHelper.getInteger("ChooseType", new Integer[] { 0 }) == 2) {
					downloadController.start(info.getDownloadUrl(), info.getId(), info.getVersionCode(), info.getName(),
							info.getPackageName(), info.getIconUrl());
				} else {
					ChooseDialog downloadDialog = new ChooseDialog(context);
					downloadDialog.setGameInfo(info);
					downloadDialog.show();
				}
			} else {
				ChooseDialog downloadDialog = new ChooseDialog(context);
				downloadDialog.setGameInfo(info);
				downloadDialog.show();
			}

		}
	}

	/**
	 * Delegates to Formatter.formatFileSize, whose text depends on the context's locale.
	 */
	static String formatSize(long size, Context context) {
		return Formatter.formatFileSize(context, size);
	}

	final void restartDownload(GameInfo info) {
		// Same branching as startDownload: WIFI or ChooseType 2 pass -1 to restart, ChooseType 1
		// passes 2, and anything else opens ChooseDialog.
		if (NetworkUtils.getNetworkType(context).equals("WIFI")) {
			downloadController.restart(-1, info.getId());
		} else {
			if (prefsHelper.getBoolean("isShowPompt", new Boolean[] { false })) {
				if (prefsHelper.getInteger("ChooseType", new Integer[] { 0 }) == 1) {
					downloadController.restart(2, info.getId());
				} else if (prefsHelper.getInteger("ChooseType", new Integer[] { 0 }) == 2) {
					downloadController.restart(-1, info.getId());
				} else {
					ChooseDialog downloadDialog = new ChooseDialog(context);
					downloadDialog.setGameInfo(info);
					downloadDialog.show();
				}
			} else {
				ChooseDialog downloadDialog = new ChooseDialog(context);
				downloadDialog.setGameInfo(info);
				downloadDialog.show();
			}

		}
	}

	/**
	 * Returns the same ProgressUpdater that getChildView binds rows with.
	 */
	public BaseHolder getStateUpdater() {
		return this.viewUpdater;
	}

	public void setButtonStyle(Button btn, int textColor, String text, int backgroundRes) {
		// Width steps with the value from AppVersionUtil.getScreenWidth: below 350 gives 100,
		// below 500 gives 120, below 750 gives 140, below 1100 gives 220, otherwise 300. For
		// example, 720 yields 140 and 1080 yields 220.
		int width = AppVersionUtil.getScreenWidth(context) < 350 ? 100
				: AppVersionUtil.getScreenWidth(context) < 500 ? 120 : AppVersionUtil.getScreenWidth(context) < 750 ? 140
						: AppVersionUtil.getScreenWidth(context) < 1100 ? 220 : 300;
		btn.setTextColor(textColor);
		btn.setText(text);
		btn.setBackgroundResource(backgroundRes);
		// New params are set on every call, replacing the row layout's own. The button is pinned
		// to the parent's right edge, 10 pixels from the top.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.topMargin = 10;
		btn.setLayoutParams(params);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) childLists.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child position serves as the id; with hasStableIds true, the list treats the same
		// position as the same item.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		DownloadItemHolder holder;
		if (convertView == null) {
			// Rows are inflated with a null parent, so the layout root's own layout params are not
			// applied.
			convertView = inflater.inflate(R.layout.download_manager_item_layout, null);
			holder = new DownloadItemHolder(this);

			holder.iconView = (ImageView) convertView.findViewById(R.id.down_icon);
			holder.titleText = (TextView) convertView.findViewById(R.id.download_title);
			holder.actionButton = (Button) convertView.findViewById(R.id.download_btn);
			holder.percentText = (TextView) convertView.findViewById(R.id.download_percentage);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.download_progress);
			holder.stateText = (TextView) convertView.findViewById(R.id.download_state);
			holder.sizeText = (TextView) convertView.findViewById(R.id.download_size_info);
			holder.cleanText = (TextView) convertView.findViewById(R.id.clean);
			convertView.setTag(holder);
		} else {
			holder = (DownloadItemHolder) convertView.getTag();
		}
		// If the group's list is empty, a recycled row keeps its previous content.
		List list = (List) childLists.get(groupPosition);
		if (!list.isEmpty()) {
			holder.titleText.setText(((com.mozillaonline.providers.downloads.DownloadInfo) ((List) childLists.get(groupPosition))
					.get(childPosition)).title);
			String iconUrl = ((com.mozillaonline.providers.downloads.DownloadInfo) ((List) childLists.get(groupPosition))
					.get(childPosition)).iconUrl;
			// A null icon url is replaced by an empty string, so the image loader is never given
			// null.
			if (iconUrl == null) {
				iconUrl = "";
			}
			imageLoader.displayImage(iconUrl, holder.iconView, displayOptions);
			// The task's download url is the key the updater files this row under.
			String key = ((com.mozillaonline.providers.downloads.DownloadInfo) list.get(childPosition)).url;
			// The task is put under its url just before bindView and removed right after it.
			viewUpdater.updateInfo(key, (com.mozillaonline.providers.downloads.DownloadInfo) list.get(childPosition));
			viewUpdater.bindView(key, convertView);
			viewUpdater.removeItem(key);
			// Both tags point to the list's own DownloadInfo object, which RemoveItemListener
			// later takes out of the lists with List.remove.
			holder.actionButton.setTag(list.get(childPosition));
			holder.cleanText.setTag(list.get(childPosition));
			// New listeners are made on every bind; they hold only the adapter and read the task
			// from the clicked view's tag.
			holder.cleanText.setOnClickListener(new RemoveItemListener(this));
			holder.actionButton.setOnClickListener(new ActionClickListener(this));
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) childLists.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.isEmpty() ? Integer.valueOf(0) : this.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.groups.isEmpty() ? 0 : this.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder(this);
			convertView = inflater.inflate(R.layout.group, null);
			holder.title = (TextView) convertView.findViewById(R.id.group);
			holder.function = (TextView) convertView.findViewById(R.id.function);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		holder.title.setText(((DownloadGroup) getGroup(groupPosition)).getTitle());
		holder.function.setText(((DownloadGroup) getGroup(groupPosition)).getAction());
		// A fresh GroupClickListener captures this group's position, so the header action works on
		// the child list at the same index.
		holder.function.setOnClickListener(new GroupClickListener(this, groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void notifyDataSetChanged() {
		// The updater is cleared first, and then observers are told to rebind the rows.
		viewUpdater.clear();
		super.notifyDataSetChanged();
	}
}
