/*
 * Restyles a BoutiqueAdapter row's action button to match a download record, reading the row's
 * DownloadViewHolder from the view's tag. The translated status picks a label and a background
 * through ShareUtils.setButtonStyle, always with white text. For the finished status it also asks
 * AppVersionUtil about the installed version and checks the downloaded file on disk.
 */
package com.ralladex.androidmarket.adapter;

import android.view.View;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.ShareUtils;

import java.io.File;

public class DownloadStateUpdater extends BaseHolder {
	final BoutiqueAdapter adapter;

	public DownloadStateUpdater(BoutiqueAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected void applyState(View view, Object object) {
		// Throws ClassCastException for anything but a DownloadInfo. A null object passes the cast
		// but then fails on info.status.
		applyState(view, (com.mozillaonline.providers.downloads.DownloadInfo) object);
	}

	protected void applyState(View view,
			com.mozillaonline.providers.downloads.DownloadInfo info) {

		// The view's tag must already be a DownloadViewHolder, or this cast throws.
		DownloadViewHolder holder = (DownloadViewHolder) view
				.getTag();
		switch (com.mozillaonline.providers.DownloadStatus.translate(info.status)) {
		case 1:
			ShareUtils.setButtonStyle(this.adapter.context, holder.actionButton, 0xffffffff,
					"等待",
					R.drawable.selector_install_button_bg);
			break;
		case 2:
			ShareUtils.setButtonStyle(this.adapter.context, holder.actionButton, 0xffffffff,
					CommonUtil.formatProgress(info.currentBytes,
							info.totalBytes, 0),
					R.drawable.selector_down_button_bg);
			break;
		case 4:
		// 已预约 needs all three conditions: raw status exactly 195, networkMode equal to 2 and
		// currentBytes not above zero. Any other record in this group shows 继续.
		if (info.status == 195
				&& info.networkMode == 2
				&& info.currentBytes <= 0L) {// 预约中
			ShareUtils.setButtonStyle(this.adapter.context, holder.actionButton, 0xffffffff,
					"已预约",
					R.drawable.selector_install_button_bg);
		} else {
			// 下载暂停
			ShareUtils.setButtonStyle(this.adapter.context, holder.actionButton, 0xffffffff,
					"继续",
					R.drawable.selector_down_button_bg);
		}
		break;

		case 8:
			int apkState;
			// Uses the record's own versionCode, the same value DownloadButtonClickListener passes
			// when it installs or launches.
			apkState = AppVersionUtil.getInstallState(view.getContext(),
					info.packageName, info.versionCode);
			// Install states 2 and 3 show 打开, as in UpdateStateUpdater; an older installed version
			// (1) shows 安装 for the downloaded update.
			if (apkState == 2 || apkState == 3) {

				ShareUtils.setButtonStyle(this.adapter.context, holder.actionButton, 0xffffffff,
						"打开",
						R.drawable.selector_open_button_bg);

			} else {

				// info.path must be non-null here, since new File(null) throws.
				File file = new File(info.path);
				// With this check, a finished download whose APK was removed offers 下载 again.
				// DownloadButtonClickListener then sends such a game through handleDownloadClick
				// instead of installing it.
				if (!file.exists()) {
					ShareUtils.setButtonStyle(this.adapter.context, holder.actionButton, 0xffffffff,
							"下载",
							R.drawable.selector_down_button_bg);

				} else {
					ShareUtils.setButtonStyle(this.adapter.context, holder.actionButton, 0xffffffff,
							"安装",
							R.drawable.selector_install_button_bg);

				}

			}
			break;
		case 16:
			ShareUtils.setButtonStyle(this.adapter.context, holder.actionButton, 0xffffffff,
					"重试",
					R.drawable.selector_install_button_bg);
			break;
		// Any translated status other than 1, 2, 4, 8 and 16 falls here and shows 重新下载.
		default:
			ShareUtils.setButtonStyle(this.adapter.context, holder.actionButton, 0xffffffff,
					"重新下载",
					R.drawable.selector_install_button_bg);
			break;
		}
	}

}
