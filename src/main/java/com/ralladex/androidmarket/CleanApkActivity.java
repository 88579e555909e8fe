/*
 * Each load builds two parallel lists: display rows for the adapter and the matching files.
 * Because the positions match, a selected position maps straight to a file. loadList runs on
 * create and after every delete, and it resets the selection and the select-all box. The adapter
 * reports row checks back through CleanListener, while the select-all box drives the adapter in
 * the other direction.
 */
package com.ralladex.androidmarket;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ralladex.androidmarket.adapter.CleanApkAdapter;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.ApkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * APK cleanup: lists the *.apk files of the download folder (the app's external files dir
 * "download", else "download" under its files dir); the checked ones can be deleted.
 */
public class CleanApkActivity extends BaseActivity implements CleanListener, View.OnClickListener {

	private ListView listView;
	private CheckBox selectAllBox;
	private CleanApkAdapter adapter;
	/**
	 * Shared with the adapter by reference; loadList clears and refills it instead of replacing
	 * it, so the adapter sees the new rows.
	 */
	private List apkList = new ArrayList();
	/** The file of each row of apkList, same positions. */
	private List<File> files = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_apk_layout);
		listView = (ListView) findViewById(R.id.clean_list_lv);
		selectAllBox = (CheckBox) findViewById(R.id.clean_select_all);
		// A click, not a check change: setAllChecked(false) unticks the box without clearing rows.
		selectAllBox.setOnClickListener(this);
		findViewById(R.id.clean_delete).setOnClickListener(this);
		findViewById(R.id.clean_back).setOnClickListener(this);
		listView.setEmptyView(findViewById(R.id.clean_empty));
		adapter = new CleanApkAdapter(apkList, this);
		listView.setAdapter(adapter);
		loadList();
	}

	private void loadList() {
		apkList.clear();
		files.clear();
		// External storage may be unavailable, in which case null comes back and the folder under
		// the internal files dir is used.
		File dir = getExternalFilesDir("download");
		if (dir == null) {
			dir = new File(getFilesDir(), "download");
		}
		// listFiles gives null when the folder is missing or unreadable; the lists then stay empty
		// and the empty view shows.
		File[] found = dir.listFiles();
		if (found != null) {
			PackageManager pm = getPackageManager();
			for (File file : found) {
				if (!file.isFile() || !file.getName().endsWith(".apk")) {
					continue;
				}
				// Defaults are set first, so an archive the package manager cannot parse still
				// gets a row with its file name and a generic icon.
				ApkInfo apk = new ApkInfo();
				apk.setName(file.getName());
				apk.setIcon(pm.getDefaultActivityIcon());
				apk.setSize(file.length());
				apk.setVersionName("");
				apk.setStatus("");
				PackageInfo info = pm.getPackageArchiveInfo(file.getPath(), 0);
				if (info != null && info.applicationInfo != null) {
					ApplicationInfo appInfo = info.applicationInfo;
					// An archive's ApplicationInfo carries no source path; setting both lets
					// loadLabel and loadIcon read the label and icon from the APK file itself.
					appInfo.sourceDir = file.getPath();
					appInfo.publicSourceDir = file.getPath();
					apk.setName(appInfo.loadLabel(pm).toString());
					apk.setIcon(appInfo.loadIcon(pm));
					apk.setVersionName(info.versionName);
					// The status is one of two fixed labels, chosen by whether the archive's
					// package is already installed on the device.
					apk.setStatus(CommonUtil.isAppInstalled(this, info.packageName) ? "已安装" : "未安装");
				}
				apkList.add(apk);
				files.add(file);
			}
		}
		// Old selected positions would point at the wrong rows after a reload, so they are dropped
		// along with the box's tick.
		adapter.clearSelection();
		selectAllBox.setChecked(false);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.clean_back) {
			finish();
		} else if (v == selectAllBox) {
			// By the time onClick runs, the click has already toggled the box, so isChecked is the
			// new state.
			if (selectAllBox.isChecked()) {
				adapter.selectAll();
			} else {
				adapter.clearSelection();
			}
			adapter.notifyDataSetChanged();
		} else {
			// Any other click is the delete button. Files are deleted by position, and then both
			// lists are rebuilt from disk, so a file that is still there reappears as a row.
			for (Integer position : adapter.getSelectedPositions()) {
				files.get(position).delete();
			}
			loadList();
		}
	}

	@Override
	public void setAllChecked(boolean allChecked) {
		selectAllBox.setChecked(allChecked);
	}

	@Override
	public void onItemChecked(int position, boolean checked) {
	}
}
