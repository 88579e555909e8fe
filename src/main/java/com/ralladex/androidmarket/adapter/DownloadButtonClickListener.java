/*
 * Decides what the action button of a BoutiqueAdapter row does, using the GameInfo stored in the
 * button's tag and the download record found by that game's URL. When a record exists, its
 * translated status picks pause, resume, install, launch or a new download through the adapter.
 * Without a record, the installed version decides. Exceptions are caught and printed, so a failing
 * call ends the click with only a stack trace.
 */
package com.ralladex.androidmarket.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.GameInfo;

import java.io.File;

class DownloadButtonClickListener implements View.OnClickListener {
	final BoutiqueAdapter adapter;

	DownloadButtonClickListener(BoutiqueAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		if (tag instanceof GameInfo) {
			GameInfo gameInfo = (GameInfo) view.getTag();
			com.mozillaonline.providers.downloads.DownloadInfo info = this.adapter.downloadHelper.byUrl(gameInfo
					.getDownloadUrl());
			try {
				if (info != null) {
					// Statuses 1 and 2 pause, 4 resumes with -1 as the first argument, 8 depends
					// on the install state, and 16 starts over through handleDownloadClick. Any
					// other value does nothing.
					switch (com.mozillaonline.providers.DownloadStatus.translate(info.status)) {
					case 1:
					case 2:
						this.adapter.downloadController.pause(info.id);
						break;
					case 4:
						this.adapter.downloadController.resume(-1, info.id);
						break;
					case 8:
						CommonUtil.log("TAG", "安装");
						int apkState;
						// Install states 2 and 3 launch the app and 0 and 1 install the file,
						// matching DownloadStateUpdater's 打开 and 安装.
						apkState = AppVersionUtil.getInstallState(this.adapter.context,
								info.packageName, info.versionCode);
						switch (apkState) {
						case 0:
						case 1:
							// Installs the saved file only when the path is non-empty and the file
							// still exists. Otherwise the game goes back through
							// handleDownloadClick, matching the 下载 label DownloadStateUpdater
							// shows for a missing file.
							String filePath = info.path;

							if (!TextUtils.isEmpty(filePath)) {

								File file = new File(filePath);

								if (file.exists()) {

									CommonUtil.installApk(this.adapter.context, filePath);

								} else {

									this.adapter.handleDownloadClick(gameInfo);

								}

							} else {

								this.adapter.handleDownloadClick(gameInfo);

							}

							break;
						case 2:
						case 3:
							AppVersionUtil.openApp(this.adapter.context,
									info.packageName);
							break;
						}
						break;
					case 16:
						this.adapter.handleDownloadClick(gameInfo);
						break;
					}
				} else {
					// With no record, an app installed at this version or newer is launched; an
					// older one (更新) downloads the update.
					try {

						String packageName = gameInfo.getPackageName();
						int installState;
						installState = AppVersionUtil.getInstallState(this.adapter.context,
								packageName, gameInfo.getVersionCode());
						if (installState > 1) {
							AppVersionUtil.openApp(
									this.adapter.context,
									gameInfo.getPackageName());

						} else {
							this.adapter.handleDownloadClick(gameInfo);

						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
