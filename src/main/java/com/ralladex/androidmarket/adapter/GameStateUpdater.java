/*
 * Draws a GameListAdapter row's download button from a DownloadInfo. applyState is the BaseHolder
 * hook; it casts the task and switches on its translated status to pick a label and background.
 * Status 1 shows 等待 (waiting) and 2 shows progress. Status 4 shows reserved or continue, and 8
 * shows open, install or download. Status 16 and any unlisted status show 重试 (retry).
 */
package com.ralladex.androidmarket.adapter;

import android.view.View;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.mozillaonline.providers.downloads.DownloadInfo;

import java.io.File;

public class GameStateUpdater extends BaseHolder {
	final GameListAdapter adapter;

	public GameStateUpdater(GameListAdapter adapter) {
		this.adapter = adapter;
	}

	protected void showDownloadState(View convertView,
			DownloadInfo task) {
		// The row's tag must be a GameViewHolder, as set in GameListAdapter.getView; any other row
		// fails this cast.
		GameViewHolder holder = (GameViewHolder) convertView
				.getTag();
		switch (com.mozillaonline.providers.DownloadStatus.translate(task.status)) {
		case 1:
			ShareUtils.setButtonStyle(adapter.context,holder.downloadButton, -1, "等待",
					R.drawable.selector_install_button_bg);
			break;

		// The label is the progress formatted from task.currentBytes and task.totalBytes.
		case 2:
			ShareUtils.setButtonStyle(adapter.context,holder.downloadButton, -1, CommonUtil.formatProgress(
					task.currentBytes, task.totalBytes, 0),
					R.drawable.selector_down_button_bg);
			break;

		case 4:
			// 195 with control 2 and nothing downloaded yet: the download is only reserved
			if (task.status == 195 && task.networkMode == 2
					&& task.currentBytes <= 0)
				ShareUtils.setButtonStyle(adapter.context,holder.downloadButton, -1, "已预约",
						R.drawable.selector_install_button_bg);
			else
				ShareUtils.setButtonStyle(adapter.context,holder.downloadButton, -1, "继续",
						R.drawable.selector_down_button_bg);
			break;

		// Finished download: an app installed at this version or newer shows open. Otherwise the
		// label is install if the file is still on disk, and download if it is not.
		case 8:

			int state = AppVersionUtil.getInstallState(convertView.getContext(),task.packageName, task.versionCode);
			// States 2 and 3 both count as installed here, just as DownloadClickListener opens the
			// app for either.
			if (state == 2 || state == 3) {
				ShareUtils.setButtonStyle(adapter.context,holder.downloadButton, -1, "打开",
						R.drawable.selector_open_button_bg);
			} else {
				String apkPath = task.path;

				File file = new File(apkPath);
				if (file.exists()) {
					ShareUtils.setButtonStyle(adapter.context,holder.downloadButton, -1, "安装",
							R.drawable.selector_install_button_bg);
				} else {
					ShareUtils.setButtonStyle(adapter.context,holder.downloadButton, -1, "下载",
							R.drawable.selector_down_button_bg);
				}
			}
			break;

		case 16:
			ShareUtils.setButtonStyle(adapter.context,holder.downloadButton, -1, "重试",
					R.drawable.selector_install_button_bg);
			break;
		default:
			ShareUtils.setButtonStyle(adapter.context,holder.downloadButton, -1, "重试",
					R.drawable.selector_install_button_bg);
			break;
		}
	}

	@Override
	protected void applyState(View convertView,
			Object task) {
		// The object passed in must be a DownloadInfo, or the cast throws.
		showDownloadState(convertView, (DownloadInfo) task);
	}
}
