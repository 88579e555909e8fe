/*
 * Handles a tap on a download row's action button, whose tag is the row's DownloadInfo as set by
 * DownloadAdapter.getChildView. The task is fetched again from the adapter's downloadStore, so the
 * branch follows its current status rather than the tag's copy. Statuses 1 and 2 pause, 4 resumes,
 * 8 installs or opens the app, and 16 restarts. When the store no longer holds the task, the app
 * is opened if it is installed and is otherwise downloaded afresh through the adapter's
 * startDownload.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.GameInfo;

import java.io.File;

class ActionClickListener implements View.OnClickListener {
	final DownloadAdapter adapter;

	ActionClickListener(DownloadAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		if ((v.getTag() instanceof com.mozillaonline.providers.downloads.DownloadInfo)) {
			com.mozillaonline.providers.downloads.DownloadInfo dnInfo = (com.mozillaonline.providers.downloads.DownloadInfo) v
					.getTag();
			// Re-reading by id matters because the tag was captured when the row was bound, and
			// its status may be stale by the time of the tap.
			com.mozillaonline.providers.downloads.DownloadInfo info = this.adapter.downloadStore.byId(dnInfo.id);
			// A GameInfo is built from the tag for restartDownload and startDownload; fields not
			// copied are set to empty or 0.
			GameInfo game = new GameInfo(); 
			game.setDownloadUrl(dnInfo.url);
			game.setIconUrl(dnInfo.iconUrl);
			game.setId(dnInfo.id);
			game.setName(dnInfo.title);
			game.setPackageName(dnInfo.packageName);
			game.setVersionName("");
			game.setVersionCode(dnInfo.versionCode);
			if (info != null) {
				try {
					Context context = v.getContext();
					// Status codes other than 1, 2, 4, 8 and 16 fall through with no action.
					switch (com.mozillaonline.providers.DownloadStatus.translate(info.status)) {
					case 1:
					case 2:
						this.adapter.downloadController.pause(info.id);
						break;
					case 4:
						this.adapter.downloadController.resume(-1, info.id);
						break;
					case 8:
						// 检测是否已安装
						int status = AppVersionUtil.getInstallState(context, info.packageName,
								info.versionCode);
						switch (status) {
						// Install status 0 means not installed; the package file is opened if it
						// exists, otherwise restartDownload is called.
						case 0:
							// 检测apk信息,查看本地是否存在该apk的安装包
							String path = info.path;
							if (!TextUtils.isEmpty(path)) {
								if (new File(path).exists()) {
									CommonUtil.installApk(context, path);// 展示安装包
								} else {
									this.adapter.restartDownload(game); // 不存在再下一次
								}
							} else {
								this.adapter.restartDownload(game); // 不存在再下一次
							}
							break;
						// Install states 1 to 3 open the app by package name; any other non-zero
						// value does nothing here.
						case 1:
						case 2:
						case 3:
							AppVersionUtil.openApp(context, info.packageName);
							break;
						}
						break;
					case 16:
						this.adapter.restartDownload(game);
						break;
					}
				} catch (Exception ex) {
					// Failures from the controller or the install checks are only logged, so the
					// tap then has no visible effect.
					ex.printStackTrace();
				}
			} else {
				try {
					int installStatus = AppVersionUtil
							.getInstallState(this.adapter.context, dnInfo.packageName, dnInfo.versionCode);
					// Here any non-zero state counts as installed, unlike the 1-to-3 check in the
					// status-8 branch above.
					if (installStatus != 0) {// 已安装
						// 直接运行
						AppVersionUtil.openApp(this.adapter.context, dnInfo.packageName);
					} else {// 未安装时
						this.adapter.startDownload(game);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
