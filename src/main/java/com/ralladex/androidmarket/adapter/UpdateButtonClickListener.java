/*
 * Handles the action button of one UpdateListAdapter row for the GameInfo captured at bind time.
 * It looks up the download record by URL. With no record, it starts a download from the item's
 * URL, id, version code, name, package and icon. Otherwise the translated status picks pause,
 * resume, restart, install or launch through the adapter's downloadController. Any exception is
 * caught and printed.
 */
package com.ralladex.androidmarket.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.GameInfo;

import java.io.File;

class UpdateButtonClickListener implements View.OnClickListener {

	final UpdateListAdapter adapter;
	private final GameInfo item;

	UpdateButtonClickListener(UpdateListAdapter adapter, GameInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		try {
			com.mozillaonline.providers.downloads.DownloadInfo downloadInfo = this.adapter.downloadManager
					.byUrl(this.item.getDownloadUrl());
			if (downloadInfo != null) {
				int control = downloadInfo.control;
				// Status 1 only logs, 2 pauses, 4 resumes, and 16 restarts; 8 depends on the
				// install state, and any unlisted status does nothing.
				switch (com.mozillaonline.providers.DownloadStatus.translate(downloadInfo.status)) {
				case 1:
					CommonUtil.log("TAG", "等待");
					break;
				case 2:
					CommonUtil.log("STATUS_RUNNING",
							"control" + control);
					this.adapter.downloadController.pause(downloadInfo.id);
					break;
				case 4:
					CommonUtil.log("STATUS_PAUSED_BY_APP",
							"control" + control);
					this.adapter.downloadController.resume(-1,
							downloadInfo.id);
					break;
				case 8:
					// Compares against the item's version code, not the record's. Only state 1
					// installs or restarts, 2 and 3 launch, and 0 or any other state does nothing.
					switch (AppVersionUtil.getInstallState(
							this.adapter.context,
							downloadInfo.packageName, this.item.getVersionCode())) {
					case 1:
						String filePath = downloadInfo.path;
						// An empty path and a missing file both end in the same restart(-1, id)
						// call as apkState 3 below.
						if (!TextUtils.isEmpty(filePath)) {
							File file = new File(filePath);
							if (file.exists()) {
								int apkState;
								// Rechecks using the APK file's own version code. If that gives
								// state 3, the record is restarted instead of the file being
								// installed; any other state installs the file.
								apkState = AppVersionUtil
										.getInstallState(this.adapter.context,
												downloadInfo.packageName,
												CommonUtil
														.getApkVersionCode(this.adapter.context,
																filePath));
								Log.d("Updata",
										"ToolUtil.getApkMessage(mContext, filePath)  ="
												+ CommonUtil
														.getApkVersionCode(this.adapter.context,
																filePath));
								if (apkState == 3) {
									this.adapter.downloadController
											.restart(-1,
													downloadInfo.id);
								} else {
									CommonUtil.installApk(
											this.adapter.context,
											filePath);
								}
							} else {
								this.adapter.downloadController
										.restart(-1,
												downloadInfo.id);
							}
						} else {
							this.adapter.downloadController
									.restart(-1,
											downloadInfo.id);
						}
						break;
					case 2:
					case 3:
						AppVersionUtil
								.openApp(this.adapter.context,
										downloadInfo.packageName);
						break;
					default:
						break;
					}
					break;
				// Restarts the same record id with -1 as the first argument, the same call used
				// when the file is missing.
				case 16:
					this.adapter.downloadController.restart(-1,
							downloadInfo.id);
					CommonUtil.log("TAG", "请求的目标已经存在");
					break;
				default:
					break;
				}
			} else {
				// 尚未下载处理
				this.adapter.downloadController.start(this.item
						.getDownloadUrl(), this.item.getId(),
						this.item.getVersionCode(), this.item.getName(),
						this.item.getPackageName(), this.item.getIconUrl());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
