/*
 * Maps each translated download status to the update row's button label and look, mostly through
 * adapter.styleButton. For the finished status it consults AppVersionUtil and the downloaded file
 * on disk.
 */
package com.ralladex.androidmarket.adapter;

import android.view.View;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;

import java.io.File;

/**
 * Restyles an UpdateListAdapter row from its download record. The row's tag must hold an
 * UpdateViewHolder.
 */
public class UpdateStateUpdater extends BaseHolder {
	final UpdateListAdapter adapter;

	public UpdateStateUpdater(UpdateListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected void applyState(View view, Object object) {
		// Casts without a check, so anything but a DownloadInfo throws ClassCastException.
		applyState(view, (com.mozillaonline.providers.downloads.DownloadInfo) object);
	}

	protected void applyState(View view,
			com.mozillaonline.providers.downloads.DownloadInfo info) {
		UpdateViewHolder holder = (UpdateViewHolder) view.getTag();

		switch (com.mozillaonline.providers.DownloadStatus.translate(info.status)) {
		case 1:
			adapter.styleButton(holder.actionButton, 0xffffffff, "等待",
					R.drawable.selector_install_button_bg);
			break;
		case 2:
			// Only the text colour, padding and progress text change here; the background stays
			// whatever the previous styling set. setPadding takes pixels.
			holder.actionButton.setTextColor(0xff15aaeb);
			holder.actionButton.setPadding(15, 5, 15, 5);
			holder.actionButton.setText(CommonUtil.formatProgress(info.currentBytes,
					info.totalBytes, 0));
			break;
		case 4:
			adapter.styleButton(holder.actionButton, 0xffffffff, "继续",
					R.drawable.selector_down_button_bg);
			break;
		case 8:
			int apkState;
			apkState = AppVersionUtil.getInstallState(view.getContext(),
					info.packageName, info.versionCode);
			if (apkState == 3
					|| apkState == 2) {
				// The 打开 label uses grey text 0xff9fa7aa, while every other styleButton call here
				// uses white.
				adapter.styleButton(holder.actionButton, 0xff9fa7aa, "打开",
						R.drawable.selector_open_button_bg);
			} else {
				// info.path must be non-null here, since new File(null) throws.
				File file = new File(info.path);
				// A missing file shows 更新 here, where DownloadStateUpdater shows 下载; an existing
				// file shows 安装 in both.
				if (!file.exists()) {
					adapter.styleButton(holder.actionButton, 0xffffffff, "更新",
							R.drawable.selector_install_button_bg);
				} else {
					adapter.styleButton(holder.actionButton, 0xffffffff, "安装",
							R.drawable.selector_install_button_bg);
				}
			}
			break;
		case 16:
			adapter.styleButton(holder.actionButton, 0xffffffff, "重试",
					R.drawable.selector_install_button_bg);
			break;
		// Any status outside 1, 2, 4, 8 and 16 shows 重新下载.
		default:
			adapter.styleButton(holder.actionButton, 0xffffffff, "重新下载",
					R.drawable.selector_install_button_bg);
			break;
		}

	}
}
