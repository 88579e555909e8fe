/*
 * Writes one download task's state into a row built by DownloadAdapter.getChildView, reading the
 * DownloadItemHolder from the row's tag. applyState overrides BaseHolder and forwards here. The
 * progress percent and bar come from current and total bytes. The translated status picks the
 * state text, the button label and background (via the adapter's setButtonStyle), and the size
 * text.
 */
package com.ralladex.androidmarket.adapter;

import android.graphics.Color;
import android.view.View;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.CommonUtil;

import java.text.DecimalFormat;

/**
 * 进度条的处理 *
 */
public class ProgressUpdater extends BaseHolder {

	/** 数据源 **/
	final DownloadAdapter adapter;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            DownloadAdapter
	 */
	public ProgressUpdater(DownloadAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 更新View
	 * 
	 * @param view
	 *            视图View
	 * @param info
	 *            下载DownloadInfory
	 * @return void
	 */
	protected void updateItemView(View view, com.mozillaonline.providers.downloads.DownloadInfo info) {
		DownloadItemHolder holder = (DownloadItemHolder) view.getTag();
		// The translated status drives the switch, while the raw info.status is still checked in
		// the paused case.
		int status = com.mozillaonline.providers.DownloadStatus.translate(info.status);
		long current_size = info.currentBytes;
		long total_size = info.totalBytes;
		DecimalFormat df = new DecimalFormat("0");
		// With 512 of 2048 bytes, percent is 0.25, giving "25%" and a bar of 25. The text rounds
		// but the bar truncates, so 996 of 1000 shows "100%" with a bar of 99. A total of 0 or
		// less shows 0%.
		if (total_size > 0) {
			float percent = (float) current_size / (float) total_size;
			holder.percentText.setText(df.format(100 * percent) + "%");
			holder.progressBar.setProgress((int) (percent * 100));
		} else {
			holder.percentText.setText(df.format(100 * 0) + "%");
			holder.progressBar.setProgress((int) (0 * 100));
		}
		// Both sizes are formatted before the switch, although the completed case uses only the
		// total.
		String downloadedSize = DownloadAdapter.formatSize(info.currentBytes, view.getContext());
		String totalSize = DownloadAdapter.formatSize(info.totalBytes, view.getContext());

		holder.titleText.setText(info.title);
		// Each handled case sets the state text, the button and the size text; the default case
		// changes the button only for error statuses.
		switch (status) {
		case 1:// 等待下载
			holder.stateText.setText("等待");
			adapter.setButtonStyle(holder.actionButton, Color.WHITE, "等待",
					R.drawable.selector_install_button_bg);
			holder.sizeText.setText(downloadedSize + "/" + totalSize);
			break;
		case 2:// 下载
			holder.stateText.setText("正在下载");
			adapter.setButtonStyle(holder.actionButton, Color.WHITE, "暂停",
					R.drawable.selector_install_button_bg);
			holder.sizeText.setText(downloadedSize + "/" + totalSize);
			break;
		case 4:
			// In the paused state, raw status 195 with networkMode equal to 2 and nothing received
			// yet shows "已预约" instead of "继续".
			if (info.status == 195 && info.networkMode == 2 && info.currentBytes <= 0) {
				adapter.setButtonStyle(holder.actionButton, Color.WHITE, "已预约",
						R.drawable.selector_install_button_bg);
			} else {
				adapter.setButtonStyle(holder.actionButton, Color.WHITE, "继续",
						R.drawable.selector_down_button_bg);
			}
			holder.stateText.setText("暂停");
			holder.sizeText.setText(downloadedSize + "/" + totalSize);
			break;
		case 8:// 下载完成
			// The install state is checked on every update; any non-zero state shows the open
			// button.
			int state = AppVersionUtil.getInstallState(adapter.context, info.packageName, info.versionCode);
			if (state == 0) {// 未安装
				holder.stateText.setText("已下载");
				adapter.setButtonStyle(holder.actionButton, Color.WHITE, "安装",
						R.drawable.selector_install_button_bg);
			} else {
				holder.stateText.setText("已下载");
				adapter.setButtonStyle(holder.actionButton, Color.WHITE, "打开",
						R.drawable.selector_open_button_bg);
			}
			// A finished task shows the total size only, not downloaded/total.
			holder.sizeText.setText(totalSize);
			break;
		case 16:// 下载失败
			holder.stateText.setText("下载失败");
			adapter.setButtonStyle(holder.actionButton, Color.WHITE, "下载",
					R.drawable.selector_down_button_bg);
			holder.sizeText.setText(downloadedSize + "/" + totalSize);
			break;
		default:// 下载错误
			// Only error statuses (Downloads.isStatusError) get the error label; sizes show either
			// way.
			if(com.mozillaonline.providers.downloads.Downloads.isStatusError(status)){
				holder.stateText.setText("下载错误");
				adapter.setButtonStyle(holder.actionButton, Color.WHITE, "下载",
						R.drawable.selector_down_button_bg);
			}
			holder.sizeText.setText(downloadedSize + "/" + totalSize);
			break;
		}
		// Logs the title and the label left on the button after the switch.
		CommonUtil.log(info.title + ";" + holder.actionButton.getText().toString());

	}

	/**
	 * * 更新View
	 * 
	 * @param view
	 *            View
	 * @param info
	 *            Object
	 * @return void
	 */
	@Override
	protected void applyState(View view, Object info) {
		// info must be a DownloadInfo; any other type throws ClassCastException.
		updateItemView(view, (com.mozillaonline.providers.downloads.DownloadInfo) info);
	}
}
